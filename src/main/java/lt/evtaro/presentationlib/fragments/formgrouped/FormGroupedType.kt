/*
 * Lists the two form modes, NEW and EDIT, held in the fragment's formType.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

enum class FormGroupedType {
    NEW, EDIT
}
