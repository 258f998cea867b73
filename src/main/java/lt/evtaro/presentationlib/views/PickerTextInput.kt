/*
 * Wraps a Material text input layout and its edit text, exposing both through textInputLayout and
 * textInputEditText. Any edit to the text clears the layout's error message, so an error set by a
 * validator stays only until the user types again.
 */
package lt.evtaro.presentationlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.evtaro.presentationlib.databinding.ViewTextInputBinding

class PickerTextInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var textInputLayout: TextInputLayout
    lateinit var textInputEditText: TextInputEditText

    init {
        val binding = ViewTextInputBinding.inflate(LayoutInflater.from(context))
        textInputLayout = binding.inputContainer
        textInputEditText = binding.inputValue

        textInputEditText.doAfterTextChanged {
            textInputLayout.error = null
        }

        addView(binding.root)
    }
}
