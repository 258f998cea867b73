/*
 * Data binding adapters render a Debt into list views: a coloured circle keyed by payment delay
 * days, a space-grouped amount, and a delay label with two text sizes. The delay label is built in
 * a SpannableStringBuilder, and setSpanTextSize applies an absolute pixel size from a dimension
 * resource to a range of it. Colours come from the view's context, while strings and dimensions
 * come from ApplicationBase.appContext, so that context must be set before binding.
 */
package lt.evtaro.customerlib.utils

import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.Debt

@BindingAdapter("setDebtIcon")
fun setDebtIcon(view: ImageView, debt: Debt) {
    // A missing payment or delay counts as 0 days, which falls in the white band.
    val debtDelay = debt.payment?.debtDelayDays ?: 0

    // Bands are checked in order, for example 3 gives red, -7 or 0 gives white, and -8 gives
    // green.
    val fillColorId = when {
        debtDelay > 0 -> R.color.color_pastel_red

        debtDelay in -7..0 -> R.color.color_white

        else -> R.color.color_pastel_green
    }

    // A new drawable is built on every bind, so recycled views never share one background
    // instance.
    val drawable = GradientDrawable()
    drawable.setColor(
        ContextCompat.getColor(
            view.context,
            fillColorId
        )
    )
    drawable.shape = GradientDrawable.OVAL

    view.background = drawable
}

@BindingAdapter("setDebtAmount")
fun setDebtAmount(view: TextView, debt: Debt) {
    view.text =
        if (debt.payment?.debt != null) {
            // The pattern groups by thousands with a space and keeps at most two fraction digits
            // with no trailing zeros, for example 1234567.5 becomes "1 234 567.5". The decimal
            // separator follows the default locale.
            val symbols =
                DecimalFormatSymbols.getInstance()
            symbols.groupingSeparator = ' '
            val formatter =
                DecimalFormat(
                    "###,###.##",
                    symbols
                )
            formatter.format(debt.payment!!.debt!!.toDouble())
        } else "?"
}

@BindingAdapter("setDebtDelay")
fun setDebtDelay(view: TextView, debt: Debt) {
    // A missing delay is shown as "?" so the label still renders.
    val debtDelay =
        (debt.payment?.debtDelayDays ?: "?").toString()
    val daysText =
        ApplicationBase.appContext.getString(R.string.abbrev_days)

    val delayDaysText = SpannableStringBuilder()
    delayDaysText.append(debtDelay)
    setSpanTextSize(delayDaysText, R.dimen.text_size_medium, 0, debtDelay.length)

    // The end of the number marks where the smaller-size span starts, so it is captured before the
    // suffix is appended.
    val currentLength = delayDaysText.length
    delayDaysText.append(" ")
    delayDaysText.append(daysText)
    delayDaysText.append(" ")

    val totalDate =
        DateUtils.getDaysFromDate(
            debt.document?.date,
            debt.payment?.term
        )
    val totalDateText = "($totalDate)"

    delayDaysText.append(totalDateText)

    // Everything after the delay number is shown in the smaller text size
    setSpanTextSize(delayDaysText, R.dimen.text_size_small, currentLength, delayDaysText.length)

    view.text = delayDaysText
}

/**
 * With SPAN_INCLUSIVE_INCLUSIVE, text later inserted at either edge of the range also takes this
 * size.
 */
private fun setSpanTextSize(builder: SpannableStringBuilder, textSizeResId: Int, start: Int, end: Int) {
    builder.setSpan(
        AbsoluteSizeSpan(
            ApplicationBase.appContext.resources.getDimensionPixelSize(
                textSizeResId
            )
        ),
        start,
        end,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
}
