/*
 * Shows a selected ModelBase as its name in an inner input field and exposes it for two-way data
 * binding under the attribute "getSelectedModelBase". Binding writes go through
 * setSelectedModelBase, which stores the model and its text. Reads go through
 * getSelectedModelBase. The AttrChanged adapter installs listener. Code that changes
 * modelBaseValue must then call onModelBaseChange so binding reads the new value back.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.InverseBindingMethod
import androidx.databinding.InverseBindingMethods

import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.presentationlib.databinding.ViewFormInputListBinding

class FormInputListSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with no parent, then attached in init as the only child.
     */
    val binding = ViewFormInputListBinding.inflate(LayoutInflater.from(context))

    /**
     * Backing value for the inverse adapter; a direct assignment goes unnoticed until
     * onModelBaseChange is called.
     */
    var modelBaseValue: ModelBase? = null

    var listener: (() -> Unit)? = null

    init {
        addView(binding.root)
    }

    fun clearError() {
        binding.inputValue.error = null
    }

    fun onModelBaseChange() {
        listener?.invoke()
    }

    fun setHolder(holder: ListInputHolder<*>) {
        binding.holder = holder
    }

    /**
     * Forwards the listener to the inner input field instead of registering it on the frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.inputValue.setOnClickListener(listener)
    }

    @InverseBindingMethods(
        InverseBindingMethod(
            type = FormInputListSelectionView::class,
            attribute = "getSelectedModelBase",
            method = "getSelectedModelBase"
        )
    )
    companion object {
        @BindingAdapter("getSelectedModelBase")
        @JvmStatic
        fun setSelectedModelBase(view: FormInputListSelectionView, modelBase: ModelBase?) {
            view.modelBaseValue = modelBase
            // Text becomes empty when the model is null or has no name.
            view.binding.inputValue.setText(modelBase?.name ?: "")
        }

        @InverseBindingAdapter(attribute = "getSelectedModelBase")
        @JvmStatic
        fun getSelectedModelBase(view: FormInputListSelectionView): ModelBase? =
            view.modelBaseValue

        @BindingAdapter("getSelectedModelBaseAttrChanged")
        @JvmStatic
        fun setListener(view: FormInputListSelectionView, listener: InverseBindingListener) {
            // Replaces any earlier listener, so only the latest binding is notified.
            view.listener = {
                listener.onChange()
            }
        }
    }

}
