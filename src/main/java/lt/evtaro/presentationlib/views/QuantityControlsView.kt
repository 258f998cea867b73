/*
 * Holds a quantity text field with minus and plus buttons that change it by one, with a maximum on
 * the plus side. Both buttons share onClick, which reads the current text, computes the new value
 * with BigDecimal at four decimal places and writes it back with the cursor at the end.
 * getQuantity validates the text and sets an error on the input, which PickerTextInput clears on
 * the next edit.
 */
package lt.evtaro.presentationlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import java.math.BigDecimal
import java.math.RoundingMode
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.textString
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.ViewQuantityControlsBinding

class QuantityControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) :
    LinearLayout(context, attrs, defStyleAttrs), View.OnClickListener {

    private val binding: ViewQuantityControlsBinding
    private val etQuantity: EditText
    /**
     * Upper limit applied by the plus button; Double.MAX_VALUE means no limit.
     */
    private var maxQty: Double = Double.MAX_VALUE

    init {
        this.orientation = VERTICAL

        binding = ViewQuantityControlsBinding.inflate(LayoutInflater.from(context))
        etQuantity = binding.etQuantity.textInputEditText
        binding.btnLess.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)
        addView(binding.root)
    }

    override fun onClick(view: View) {
        // Text that parses to NaN is treated as zero.
        var curQuantity = Utils.parseDouble(etQuantity.textString())
        if (curQuantity.isNaN()) curQuantity = 0.0
        // BigDecimal(double) keeps the exact binary value, so it is rounded to four decimals
        // before stepping.
        var quantity = BigDecimal(curQuantity).setScale(4, BigDecimal.ROUND_HALF_UP)
            .stripTrailingZeros()
        if (view.id == R.id.btn_more) {
            // Example: with maxQty 5, 4.5 becomes 5 instead of 5.5, while 2.3 becomes 3.3.
            if (1 + curQuantity > maxQty) {
                quantity = BigDecimal(maxQty).setScale(4, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros()
            } else {
                quantity = quantity.add(BigDecimal.ONE)
            }
        } else if (view.id == R.id.btn_less) {
            // Subtracts one, then rounds up to a whole number: 2.3 becomes 2, 1 becomes 0 and 0.4
            // becomes 0; zero and negative values stay unchanged.
            if (BigDecimal.ZERO < quantity) {
                quantity = quantity.subtract(BigDecimal.ONE).setScale(0, RoundingMode.CEILING)
            }
        }
        etQuantity.setText(Utils.roundDownToDisplayString(quantity.toDouble(), 4))
        binding.etQuantity.textInputEditText.setSelection(
            etQuantity.textString().length)
    }

    fun setDefaultQuantity(quantity: Double?) {
        etQuantity.setText(Utils.roundDownToDisplayString(quantity ?: 0.0, 4))
    }

    fun setMaxQuantity(quantity: Double?) {
        // Null removes the limit; the current text is cleared in either case.
        maxQty = quantity ?: Double.MAX_VALUE
        etQuantity.text.clear()
    }

    fun getQuantity(): Double? {
        val quantity = Utils.parseDouble(etQuantity.textString())
        // Invalid input shows the required message on the field and returns null.
        return if (Utils.isValidQuantity(quantity)) {
            quantity
        } else {
            binding.etQuantity.textInputLayout.error = context.getString(R.string.msg_required)
            null
        }
    }
}
