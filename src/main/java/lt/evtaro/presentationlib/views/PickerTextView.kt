/*
 * Adds data binding setters to a Material text view that set its text, show or hide it depending
 * on whether the text is empty, and color it from a color resource.
 */
package lt.evtaro.presentationlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.google.android.material.textview.MaterialTextView

@BindingMethods(
    BindingMethod(
        type = lt.evtaro.presentationlib.views.PickerTextView::class,
        attribute = "app:bindText",
        method = "bindText"
    ),
    BindingMethod(
        type = lt.evtaro.presentationlib.views.PickerTextView::class,
        attribute = "app:bindTextOrHideView",
        method = "bindTextOrHideView"
    ),
    BindingMethod(
        type = lt.evtaro.presentationlib.views.PickerTextView::class,
        attribute = "app:bindTextOrInvisibleView",
        method = "bindTextOrInvisibleView"
    ),
    BindingMethod(
        type = lt.evtaro.presentationlib.views.PickerTextView::class,
        attribute = "app:bindColor",
        method = "bindColor"
    ),
)
class PickerTextView : MaterialTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    fun bindText(value: CharSequence?) {
        this.text = value
    }

    /**
     * Null or empty text removes the view from layout with GONE and leaves the old text in place;
     * any other text is set and the view is shown.
     */
    fun bindTextOrHideView(value: CharSequence?) {
        if (value.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        this.text = value
        visibility = View.VISIBLE
    }

    /**
     * Same as bindTextOrHideView but uses INVISIBLE, so the empty view still takes up its space in
     * the layout.
     */
    fun bindTextOrInvisibleView(value: CharSequence?) {
        if (value.isNullOrEmpty()) {
            visibility = View.INVISIBLE
            return
        }
        this.text = value
        visibility = View.VISIBLE
    }

    /**
     * Expects a color resource ID, not a packed color value; ContextCompat.getColor resolves it
     * against this view's context.
     */
    fun bindColor(color: Int) {
        this.setTextColor(ContextCompat.getColor(this.context, color))
    }
}
