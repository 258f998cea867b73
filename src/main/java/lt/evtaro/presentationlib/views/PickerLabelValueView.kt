/*
 * Shows a label and a value in an outlined box, taking its first text from XML attributes and
 * later values from setValues or data binding. Every setter stores its input in the label, value
 * or isHideEmptyView field and then calls updateDisplayValues, which writes both fields into the
 * inflated layout and decides the view's visibility. The outline and label backgrounds are built
 * once at construction from the theme's primary and surface colors.
 */
package lt.evtaro.presentationlib.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import lt.evtaro.commons.utils.Utils
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.ViewLabelValueBinding

@BindingMethods(
    BindingMethod(
        type = lt.evtaro.presentationlib.views.PickerLabelValueView::class,
        attribute = "app:bindValue",
        method = "bindValue"
    ),
    BindingMethod(
        type = lt.evtaro.presentationlib.views.PickerLabelValueView::class,
        attribute = "app:bindHideEmptyView",
        method = "bindHideEmptyView"
    ),
)
class PickerLabelValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: ViewLabelValueBinding

    /**
     * Held as Any and turned into text only in updateDisplayValues through Utils.getStringFromAny.
     */
    var label: Any? = null
    var value: Any? = null
    /**
     * When true, a null, empty String or "--:--" value makes the whole view INVISIBLE, so it keeps
     * its layout space.
     */
    var isHideEmptyView = false

    init {
        this.orientation = VERTICAL

        // Inflated without a parent and attached with addView at the end of init, after the text
        // and backgrounds are set.
        binding = ViewLabelValueBinding.inflate(LayoutInflater.from(context))
        binding.apply {
            // Moves both text views ahead of their siblings in drawing order, so they draw over
            // the other children of their parent.
            txtLabel.bringToFront()
            txtValue.bringToFront()
        }

        // Attributes are read only when the view comes from XML; both are read as strings, so
        // label and value start as a String or null.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PickerLabelValueView)

            label = typedArray.getString(R.styleable.PickerLabelValueView_label)
            value = typedArray.getString(R.styleable.PickerLabelValueView_value)

            typedArray.recycle()
        }

        updateDisplayValues()
        setViewBackgrounds()

        addView(binding.root)
    }

    /**
     * Both parameters are non-null; bindValue is the way to set a null value.
     */
    fun setValues(label: Any, value: Any) {
        this.label = label
        this.value = value
        updateDisplayValues()
    }


    private fun updateDisplayValues() {
        binding.apply {
            txtLabel.text = Utils.getStringFromAny(label)
            // A null value leaves txtValue showing its previous text; only the visibility check
            // below reacts to null.
            value?.let {
                val value = Utils.getStringFromAny(value)
                txtValue.text = value
            }

            // Example: with the flag on, a value of null, "" or "--:--" hides the view, while "0"
            // or a non-String object keeps it visible; with the flag off the view is always made
            // VISIBLE here.
            visibility = if (isHideEmptyView && (value == null || (value is String && (value as String).isEmpty()) || value == "--:--")) {
                INVISIBLE
            } else {
                VISIBLE
            }
        }
    }

    fun bindValue(value: Any?) {
        this.value = value
        updateDisplayValues()
    }

    fun bindHideEmptyView(isHide: Boolean) {
        this.isHideEmptyView = isHide
        updateDisplayValues()
    }

    private fun setViewBackgrounds() {
        val colorPrimary = Utils.getAttributeColor(context, R.attr.colorPrimary)
        val colorSurface = Utils.getAttributeColor(context, R.attr.colorSurface)

        val shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            R.style.ShapeAppearance_PickerCore_SmallComponent,
            0
        ).build()
        // Outline for vwOutline: surface-colored fill with a 2-pixel primary-colored stroke,
        // shaped by the small-component shape appearance.
        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ColorStateList.valueOf(colorSurface)
            strokeWidth = 2.0F
            strokeColor = ColorStateList.valueOf(colorPrimary)
        }
        binding.vwOutline.background = materialShapeDrawable

        // Same shape with the surface fill but no stroke, so the label's area is painted in the
        // box's background color.
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ColorStateList.valueOf(colorSurface)
        }
        binding.txtLabel.background = shapeDrawable
    }
}
