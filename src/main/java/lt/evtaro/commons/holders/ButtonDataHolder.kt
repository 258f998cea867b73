/*
 * Pairs optional image and text resources with a click action taking a nullable value.
 */
package lt.evtaro.commons.holders

data class ButtonDataHolder<T> (
    val imageResId: Int? = null,
    val textResId: Int? = null,
    val clickAction: (T?) -> Unit
)
