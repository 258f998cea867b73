/*
 * Data-binding adapters that turn '+'-separated style codes into whole-text spans, a text color
 * and a two-layer background whose insets show gray borders. Each adapter splits its strings on
 * SEPARATOR, then getStyledText adds spans, setTextColor picks a C-prefixed color or a theme
 * color, getBackground stacks a surface layer over a gray one, and getBorders turns BT/BB/BL/BR
 * tokens into widths. Insetting the top layer (BORDER_INDEX) lets the gray layer show through on
 * those sides, and getBackgroundWithBorders changes which sides are inset depending on layout type
 * and name or value role.
 */
package lt.evtaro.productlib.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import lt.evtaro.commons.utils.Utils
import lt.evtaro.presentationlib.R

/**
 * Every style string is split on this, e.g. "BT+BB+C#FF0000" gives top and bottom borders plus a
 * red color.
 */
const val SEPARATOR = "+"
const val BORDER_TOP = "BT"
const val BORDER_BOTTOM = "BB"
const val BORDER_LEFT = "BL"
const val BORDER_RIGHT = "BR"
const val TEXT_BOLD = "B"
const val TEXT_ITALIC = "I"
const val TEXT_STRIKE_THROUGH = "S"
const val TEXT_UNDERLINE = "U"
const val TYPE_TEXT_TOP = "txt-top"
const val TYPE_TEXT_RIGHT = "txt-right"


/**
 * Width given to each enabled side; setLayerInset reads it as pixels.
 */
const val BORDER_THICKNESS = 4

/**
 * A token starting with this carries a string for Color.parseColor; only the first such token in a
 * list is used.
 */
const val COLOR_PREFIX = "C"
const val BORDER_COLOR = Color.GRAY
/**
 * Index of the surface layer built in getBackground; layer 0 is the gray border layer under it.
 */
const val BORDER_INDEX = 1

@BindingAdapter("setContainerBackStyle")
fun setBackStyle(view: View, backStyle: String?) {
    // A null style splits into one empty token, so the view gets the surface color and no borders.
    val styleString = backStyle ?: ""
    val styleVals = styleString.split(SEPARATOR)
    val background = getBackground(view.context, styleVals)
    val borders = getBorders(styleVals)
    // setLayerInset takes left, top, right, bottom, so the fields are reordered from Borders' top,
    // bottom, left, right order.
    background.setLayerInset(
        BORDER_INDEX,
        borders.bl,
        borders.bt,
        borders.br,
        borders.bb
    )
    view.background = background
}

@BindingAdapter(
    value = ["bind:setContainerText", "bind:setContainerForeStyle"]
)
/**
 * Both text and color come from the same style string; isValue is passed as true, so with no color
 * token the primary text color is used.
 */
fun setForeStyle(textView: TextView, text: String?, foreStyle: String?) {
    val styleString = foreStyle ?: ""
    val styleVals = styleString.split(SEPARATOR)
    textView.text = getStyledText(text, styleVals)
    setTextColor(textView, styleVals, true)
}


@BindingAdapter(
    value = ["bind:setInfoNameText", "bind:setInfoValueText", "bind:setInfoForeStyle", "bind:setInfoBackStyle",
        "bind:setInfoBorders", "bind:setInfoType", "bind:setInfoIsValue"]
)
/**
 * Styles one cell of a name/value pair: isValue picks the text shown and the fallback color, while
 * border tokens come from their own string, separate from backStyle.
 */
fun setInfoStyle(textView: TextView, nameText: String?, valueText: String?, foreStyle: String?, backStyle: String?,
                 borders: String?, type: String?, isValue: Boolean
) {
    val bordersString = borders ?: ""
    val foreStyleString = foreStyle ?: ""
    val backStyleString = backStyle ?: ""
    val foreStyleVals = foreStyleString.split(SEPARATOR)
    val backStyleVals = backStyleString.split(SEPARATOR)
    val borderVals = bordersString.split(SEPARATOR)

    textView.text = getStyledText(if (isValue) valueText else nameText, foreStyleVals)
    setTextColor(textView, foreStyleVals, isValue)
    textView.background =
        getBackgroundWithBorders(
            getBackground(textView.context, backStyleVals),
            getBorders(borderVals),
            type, nameText, isValue
        )
    // Only a name cell of type txt-top with a null or empty name is GONE; equals on a null type is
    // false, so a null type stays visible.
    textView.visibility = if (!isValue && type.equals(TYPE_TEXT_TOP)) {
        if (nameText.isNullOrEmpty()) View.GONE else View.VISIBLE
    } else View.VISIBLE
}

/**
 * Unknown tokens, including color and text codes, are ignored, and a repeated token just sets the
 * same width again.
 */
private fun getBorders(vals: List<String>): Borders {
    val borders = Borders(0, 0, 0, 0)
    vals.forEach {
        when (it) {
            BORDER_BOTTOM -> borders.bb = BORDER_THICKNESS
            BORDER_RIGHT -> borders.br = BORDER_THICKNESS
            BORDER_TOP -> borders.bt = BORDER_THICKNESS
            BORDER_LEFT -> borders.bl = BORDER_THICKNESS
        }
    }
    return borders
}

/**
 * Each span covers the whole text, so "B+I" stacks two StyleSpans and gives bold italic text.
 */
private fun getStyledText(text: String?, vals: List<String>): CharSequence {
    // A null text is treated as empty.
    val spanString = SpannableString(text ?: "")
    vals.forEach {
        when (it) {
            TEXT_BOLD -> spanString.setSpan(StyleSpan(Typeface.BOLD), 0, spanString.length, 0)
            TEXT_ITALIC -> spanString.setSpan(StyleSpan(Typeface.ITALIC), 0, spanString.length, 0)
            TEXT_STRIKE_THROUGH -> spanString.setSpan(StrikethroughSpan(), 0, spanString.length, 0)
            TEXT_UNDERLINE -> spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        }
    }
    return spanString
}

private fun setTextColor(textView: TextView, vals: List<String>, isValue: Boolean) {
    // For "B+C#0000FF" the token "C#0000FF" is found and "#0000FF" is parsed.
    val foundValue = vals.firstOrNull { it.startsWith(COLOR_PREFIX) }
    val col = foundValue?.removePrefix(COLOR_PREFIX)
    if (col != null) {
        try {
            textView.setTextColor(Color.parseColor(col))
        }catch (e: Exception) {
            // an unparsable color leaves the current text color unchanged
        }
    } else {
        // With no color token, values get the theme's primary text color and names the secondary
        // one.
        val color = Utils.getAttributeColor(
            textView.context,
            if (isValue) android.R.attr.textColorPrimary
            else android.R.attr.textColorSecondary
        )
        textView.setTextColor(color)
    }
}


/**
 * Gray layer 0 fills the bounds and the surface-colored layer 1 hides it until an inset uncovers
 * its edges.
 */
private fun getBackground(context: Context, vals: List<String>): LayerDrawable {
    val backCol = ShapeDrawable()
    // Theme colorSurface is used when no C token exists or it fails to parse.
    var backColor = Utils.getAttributeColor(context, R.attr.colorSurface)
    val colorString = vals.firstOrNull { it.startsWith(COLOR_PREFIX) }
    if(colorString != null) {
        try {
            backColor = Color.parseColor(colorString.removePrefix(COLOR_PREFIX))
        } catch (e: Exception) {
            // an unparsable color keeps the surface color
        }
    }
    backCol.paint.color = backColor

    val bordCol = ShapeDrawable()
    bordCol.paint.color = BORDER_COLOR
    val layers: Array<Drawable> = arrayOf(bordCol, backCol)
    return LayerDrawable(layers)
}

/**
 * A null type is treated as txt-right, and any other unknown type leaves the insets as built. For
 * txt-right, br is not read: a name cell with "BT+BL" gets insets left 0, top 4, right 4, bottom
 * 0, and a value cell gets bl on the left and 0 on the right.
 */
private fun getBackgroundWithBorders(
    background: LayerDrawable, borders: Borders, type: String?, nameText: String?,
    isValue: Boolean
): LayerDrawable {
    val resolvedType = type ?: TYPE_TEXT_RIGHT
    when (resolvedType) {
        TYPE_TEXT_RIGHT -> {
            if (isValue) {
                background.setLayerInset(BORDER_INDEX, borders.bl, borders.bt, 0, borders.bb)
            } else {
                background.setLayerInset(BORDER_INDEX, 0, borders.bt, borders.bl, borders.bb)
            }
        }
        // A value cell drops its bottom inset, and a name cell drops its top inset unless its name
        // is empty, when all four sides are inset.
        TYPE_TEXT_TOP -> {
            if (isValue) {
                background.setLayerInset(BORDER_INDEX, borders.bl, borders.bt, borders.br, 0)
            } else {
                if (nameText.isNullOrEmpty()) {
                    background.setLayerInset(BORDER_INDEX, borders.bl, borders.bt, borders.br, borders.bb)
                } else {
                    background.setLayerInset(BORDER_INDEX, borders.bl, 0, borders.br, borders.bb)
                }
            }
        }
    }
    return background
}
