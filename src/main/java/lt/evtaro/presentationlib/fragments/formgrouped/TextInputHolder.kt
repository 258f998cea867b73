/*
 * Holds a grouped-form text field and counts it as valid only when its current value is neither
 * null nor empty.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import android.text.InputType
import kotlin.Unit

class TextInputHolder(
    hintResId: Int,
    isRequired: Boolean = false,
    val inputType: Int = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    getter: () -> String?,
    setter: (item: String?) -> Unit,
) :
    InputHolder<String>(hintResId, isRequired, getter, setter) {
    override fun isValid(): Boolean {
        // Only null and empty are rejected, so a value of a single space still passes.
        return !getValue().get().isNullOrEmpty()
    }

}
