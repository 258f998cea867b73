/*
 * Check-box field that always validates and starts as false (unchecked) when no default is given.
 */
package lt.evtaro.presentationlib.fragments.form.inputs

import androidx.annotation.StringRes
import lt.evtaro.presentationlib.R

class CheckBoxInputHolder(
        @StringRes
        override val hintResId: Int,
        defValue: Boolean? = null
): InputHolder<Boolean>(defValue) {

    override val layoutResId = R.layout.item_input_check_box

    override fun validate() = true

    init {
        value = defValue ?: false
    }

}
