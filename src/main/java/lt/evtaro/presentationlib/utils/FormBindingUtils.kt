/*
 * Data binding adapters for forms: one sets a required-field error on an EditText, the other
 * appends an asterisk to a TextInputLayout hint via markRequired. JvmStatic exposes them as static
 * methods, and false or null leaves the view unchanged.
 */
package lt.evtaro.presentationlib.utils

import android.widget.EditText

import androidx.databinding.BindingAdapter

import com.google.android.material.textfield.TextInputLayout

import kotlin.jvm.JvmStatic

import lt.evtaro.presentationlib.R

object FormBindingUtils {

    @BindingAdapter("setFormInputError")
    @JvmStatic
    fun setFormInputError(view: EditText, isError: Boolean?) {
        if (isError == true)
            view.error = view.context.getString(R.string.msg_required)
    }

    @BindingAdapter("setFromInputRequired")
    @JvmStatic
    fun setFromInputRequired(view: TextInputLayout, isRequired: Boolean?) {
        if (isRequired == true)
            view.markRequired()
    }
}

/**
 * Marks the field as required by ending its hint with an asterisk.
 */
fun TextInputLayout.markRequired() {
    // Adds the marker only once: "Name" becomes "Name *", "Name *" stays, and a null hint becomes
    // " *".
    if (hint?.endsWith(" *") != true) hint = "${hint ?: ""} *"
}
