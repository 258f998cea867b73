/*
 * Shows a modal dialog that sets the ordered quantity and order price of one product in one order
 * document, with all work done in the constructor. A main-thread coroutine loads the product and
 * any existing order line, fills the fields and stores productOuterId, orderedQty and
 * orderedPrice. The info button reads those fields later, so they stay null until loading ends.
 * The less and more buttons go to onClick, which steps the quantity by one, and confirm saves
 * through OrdersUseCases.addOrderedItem.
 */
package lt.evtaro.orderslib.order.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.textString
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.datalib.usecases.concrete.ProductUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.databinding.DialogSaleOrderQuantityBinding
import lt.evtaro.presentationlib.activities.ActivityBase
import lt.evtaro.productlib.info.ProductInfoNavFragment

class SaleOrderQuantityDialog(activity: ActivityBase, lifecycleOwner: LifecycleOwner, documentId: Long, productInnerId: Long) : View.OnClickListener {

    /**
     * While this is null, the info button opens no product info.
     */
    private var productOuterId: String? = null
    private var orderedQty: Double? = null
    /**
     * Starts as the product's finalPrice and is replaced by the order line's orderPrice when the
     * line has one.
     */
    private var orderedPrice: Double? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Dispatchers.Main lets
     * the coroutines touch views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var etQuantity: EditText
    private lateinit var etPrice: EditText

    init {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.title_quantity)

        val binding: DialogSaleOrderQuantityBinding = DialogSaleOrderQuantityBinding.inflate(LayoutInflater.from(activity))
        etPrice = binding.etPrice.textInputEditText
        etQuantity = binding.etQuantity.textInputEditText

        // The fields stay empty until this finishes. With no order line, quantity shows 0 and
        // price shows finalPrice, or 0.0 when the product is missing.
        scope.launch {
            val product = ProductUseCases.getProductForList(productInnerId)
            productOuterId = product?.outerId
            orderedPrice = product?.finalPrice

            var docItem = OrdersUseCases.getOrderedItem(documentId, productInnerId)
            orderedQty = docItem?.quantity

            if (docItem?.orderPrice != null) {
                orderedPrice = docItem.orderPrice
            }

            binding.item = product
            // The quantity is rounded down to four decimals for display.
            etQuantity.setText(Utils.roundDownToDisplayString(docItem?.quantity ?: 0.00, 4))
            etPrice.setText((orderedPrice ?: 0.00).toString())
        }

        builder.setView(binding.root)

        binding.btnLess.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)

        // This listener is left empty because the real handler is attached after show(), when
        // getButton can return the button.
        builder.setPositiveButton(R.string.btn_confirm) { _: DialogInterface, _: Int -> }
        builder.setNegativeButton(R.string.btn_cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.setNeutralButton(R.string.btn_more_info) { dialog: DialogInterface, _: Int ->
            productOuterId?.let {

                val infoDialog = ProductInfoNavFragment()
                infoDialog.arguments =  bundleOf(Pair("args_product_outer_id", productOuterId))
                // The fragment returns the price and quantity the user confirmed, which are saved
                // before it closes itself.
                infoDialog.confirmationListener = { price, quantity ->
                    scope.launch {
                        OrdersUseCases.addOrderedItem(documentId, productInnerId, quantity, price)
                        infoDialog.dismiss()
                    }
                }
                infoDialog.defaultPrice = orderedPrice
                infoDialog.defaultQuantity = orderedQty
                activity.showDialogFragment(infoDialog)
                dialog.dismiss()
            }
        }

        // show() must come before getButton, or the positive button is not yet available.
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()


        // Own click handling keeps the dialog open when the quantity is invalid
        (dialog.getButton(AlertDialog.BUTTON_POSITIVE)).setOnClickListener {
            scope.launch {

                val quantity = Utils.parseDouble(etQuantity.textString())
                // Only the quantity is validated, and the price is saved as parsed.
                val orderPrice = Utils.parseDouble(etPrice.textString())
                if (Utils.isValidQuantity(quantity)) {
                    OrdersUseCases.addOrderedItem(documentId, productInnerId, quantity, orderPrice)
                    dialog.dismiss()
                } else {
                    binding.etQuantity.textInputLayout.error = activity.getString(R.string.msg_required)
                }
            }
        }
        dialog.show()
    }

    override fun onClick(v: View) {
        // An empty or unparsable field counts as zero.
        var qty = Utils.parseDouble(etQuantity.textString())
        if (qty.isNaN()) {
            qty = 0.00
        }
        // This cleans the binary noise of the double to four places, so "2.5" stays 2.5 and more
        // makes it 3.5.
        var newQty = BigDecimal(qty).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
        if (v.id == R.id.btn_more) {
            newQty = newQty.add(BigDecimal.ONE)
        } else {
            // Decrements only while the quantity is above zero, and not below zero.
            if (BigDecimal.ZERO.compareTo(newQty) < 0) {
                newQty = newQty.subtract(BigDecimal.ONE).max(BigDecimal.ZERO)
            }
        }
        etQuantity.setText(Utils.roundDownToDisplayString(newQty.toDouble(), 4))
    }


}
