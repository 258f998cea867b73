/*
 * Keys a form section by its header string resource id.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

data class InputGroup(
    val hintResId: Int
)
