/*
 * Declares an empty class that has no members, state or behavior.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

class FormGroupedFragmentKt
