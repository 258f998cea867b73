/*
 * Shows a clickable card with a prompt until an item is chosen, then a caller-supplied layout,
 * inflated from a view stub, bound to that item. The item is stored both here and in the binding's
 * item variable. getSelectedItem also serves as validation, showing an error icon when nothing is
 * chosen.
 */
package lt.evtaro.presentationlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.ViewDataBinding
import lt.evtaro.presentationlib.databinding.ViewSelectionBinding

@BindingMethods(
    BindingMethod(
        type = SelectionView::class,
        attribute = "app:bindSelectedView",
        method = "bindSelectedView"
    ),
)
class SelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewSelectionBinding

    private var item: Any? = null
    private var selectedBinding: ViewDataBinding? = null

    init {
        binding = ViewSelectionBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    /**
     * Sets the stub's layout and inflates it, keeping its binding; that layout stays INVISIBLE
     * until a non-null item arrives, and an item set earlier is re-applied at the end. A null
     * resource ID is ignored.
     */
    fun bindSelectedView(resourceId: Int?) {
        if (resourceId == null) return
        binding.vsItemView.viewStub?.layoutResource = resourceId
        binding.vsItemView.viewStub?.inflate()
        selectedBinding = binding.vsItemView.binding
        selectedBinding?.root?.visibility = View.INVISIBLE

        setSelectedItem(item)
    }

    fun setSelectedItem(item: Any?) {
        this.item = item
        binding.item = item
        if (item != null) {
            binding.txtSelect.visibility = GONE
            binding.ivError.visibility = GONE
            selectedBinding?.root?.visibility = View.VISIBLE
        } else {
            // Clearing the item shows the prompt but leaves the error icon and the selected layout
            // as they were.
            binding.txtSelect.visibility = View.VISIBLE
        }
    }

    fun <T> getSelectedItem(): T? {
        if (item == null) {
            binding.ivError.visibility = VISIBLE
        }

        // Unchecked cast: a wrong T is not caught here but only where the caller uses the result.
        return item as T?
    }

    /**
     * Clicks are routed to the card container rather than to this view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.cvContainer.setOnClickListener(listener)
    }
}
