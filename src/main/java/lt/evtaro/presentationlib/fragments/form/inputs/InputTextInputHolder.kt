/*
 * Text field with a caller-chosen hint and Android input type, defaulting to no suggestions; valid
 * only when the text is non-null and non-empty.
 */
package lt.evtaro.presentationlib.fragments.form.inputs

import android.text.InputType
import androidx.annotation.StringRes
import lt.evtaro.presentationlib.R

class InputTextInputHolder (
        @StringRes
        override val hintResId: Int,
        val inputType: Int = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
        defValue: String? = null
): InputHolder<String>(defValue) {

    override val layoutResId = R.layout.item_input_text_input

    override fun validate() = value != null && value!!.isNotEmpty()

}
