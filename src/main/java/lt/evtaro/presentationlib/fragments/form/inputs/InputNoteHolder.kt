/*
 * Note field with a fixed hint, valid only when the text is non-null and non-empty, so whitespace
 * alone passes.
 */
package lt.evtaro.presentationlib.fragments.form.inputs

import lt.evtaro.presentationlib.R

class InputNoteHolder (
        defValue: String? = null
): InputHolder<String>(defValue) {

    override val layoutResId = R.layout.item_input_note
    override val hintResId = R.string.title_note

    override fun validate() = value != null && value!!.isNotEmpty()

}
