/*
 * Wraps an inflated icon-and-text layout in a FrameLayout so data binding can set its icon and
 * value through the app:bindIcon and app:bindValue attributes. Click listeners are passed on to
 * the inner container view.
 */
package lt.evtaro.presentationlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import lt.evtaro.commons.utils.Utils
import lt.evtaro.presentationlib.databinding.ViewIconedTextBinding

@BindingMethods(
    BindingMethod(type = IconedTextView::class, attribute = "app:bindIcon", method = "bindIcon"),
    BindingMethod(type = IconedTextView::class, attribute = "app:bindValue", method = "bindValue")
)
class IconedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so it is not attached here; the init block adds its root to this
     * layout.
     */
    private val binding = ViewIconedTextBinding.inflate(LayoutInflater.from(context))

    fun bindIcon(@DrawableRes iconResId: Int) {
        binding.ivIcon.setImageResource(iconResId)
    }

    fun bindValue(value: Any?) {
        binding.txtValue.text = Utils.getStringFromAny(value)
    }

    /**
     * The listener goes on the inner container instead of this FrameLayout, so clicks on the
     * container reach it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.cvContainer.setOnClickListener(listener)
    }

    init {
        addView(binding.root)
    }
}
