/*
 * Base state for one form field that the item layouts bind to: a typed value, a LiveData display
 * text and an error flag. isValid runs the subclass's validate and mirrors the result into
 * showError, while clearValues and clearError reset the field.
 */
package lt.evtaro.presentationlib.fragments.form.inputs

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import lt.evtaro.datalib.R

abstract class InputHolder <T>(
        val defValue: T? = null,
        defDisplayValue: String? = null
) {

    @get:StringRes
    abstract val hintResId: Int

    @get:LayoutRes
    abstract val layoutResId: Int

    val displayValue = MutableLiveData<String>()
    val showError = MutableLiveData<Boolean>()
    val errMessage = R.string.msg_required

    abstract fun validate(): Boolean
    open fun isValid(): Boolean {
        val valid = validate()
        showError.value = !valid
        return valid
    }
    var value: T? = null

    var required = false

    /**
     * This block comes after the value declaration, so a non-null default overwrites the initial
     * null instead of being reset by it.
     */
    init {
        defValue?.also {
            value = it
        }

        defDisplayValue?.also {
            displayValue.value = it
        }
    }

    fun clearValues() {
        value = null
        displayValue.value = ""
    }

    fun clearError() {
        showError.value = false
    }


}
