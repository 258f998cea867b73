/*
 * Wraps a Boolean form field as an input holder over the given getter and setter.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

class CheckBoxInputHolder(
    hintResId: Int,
    isRequired: Boolean = false,
    getter: () -> Boolean,
    setter: (Boolean) -> Unit
) : InputHolder<Boolean>(hintResId, isRequired, getter, setter) {

    /**
     * Valid whenever any value is held, so false passes as well as true.
     */
    override fun isValid(): Boolean = getValue().get() != null

}
