/*
 * Handles barcodes on the receive-from-production screen. A barcode arrives either from the
 * scanner or from text typed into the screen and re-broadcast, and goes to whichever of the two
 * dialogs is showing. With no dialog showing, it opens a product lookup dialog, seeded with a
 * matching product record when a GS1 barcode can be resolved. The two dialog fields are the shared
 * state that decides routing, and `showQuantityDialog` moves from the product dialog to the
 * quantity dialog.
 */
package lt.renbevan.pickerWHM.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.activities.base.BaseActivity
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo

class ReceiveFromProductionActivity : BaseActivity() {
    private var productFindDialog: ProductFindDialog? = null
    private var quantityDialog: QuantityDialog? = null

    override fun setTitle() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before `super.onCreate` so the value is already in place while the base class's
        // `onCreate` runs.
        mAddBarcodeInput = true
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.title_receive_from_production))
        BasicViewHolder.addHintItem(mHeaderContainer, this, getString(R.string.hint_receive_from_production_barcode_input))

        val controls = LayoutInflater.from(this).inflate(R.layout.controls_receive_from_production, mContainer)
        val etBarcode = controls.findViewById(R.id.et_barcode) as EditText
        (controls.findViewById(R.id.btn_button) as Button).apply {
            setText(R.string.btn_confirm)
            setOnClickListener {
                val text = etBarcode.text.toString()
                if (text.isNotEmpty()) {
                    // Typed text is broadcast instead of handled here, so manual entry takes the
                    // same path as a scanned code.
                    DgsBarcodeBroadcastReceiver.sendBarcodeBroadcast(text)
                }
            }
        }
    }

    override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
        // Visible dialogs take priority, and the product dialog is checked first. Forwarded
        // barcodes carry no GS1 info, so each dialog works from the raw string.
        if (isVisibleDialog(productFindDialog)) {
            productFindDialog?.onReceiveBarcode(barcode, null)
        } else if (isVisibleDialog(quantityDialog)) {
            quantityDialog?.onReceiveBarcode(barcode, null)
        } else {
            if (gs1info?.getBarcode() != null) {
                // The lookup answers through a callback. The last returned record flagged
                // `isProduct` is used, and `knk` is null when the list is null or has no product.
                KnkBarcodeHelper.getKnks(this, gs1info.getBarcode(), null) {
                    val knk = it?.lastOrNull { knk -> knk.isProduct }
                    showDialog(ProductFindDialog(this@ReceiveFromProductionActivity, gs1info, knk).also { dialog ->
                        productFindDialog = dialog
                    })
                }
            } else {
                // Without a parsed GS1 barcode, the raw string is wrapped in a new
                // `Gs1BarcodeInfo`.
                showDialog(ProductFindDialog(this@ReceiveFromProductionActivity, gs1info ?: Gs1BarcodeInfo(barcode), null).also { dialog ->
                    productFindDialog = dialog
                })
            }
        }
    }

    fun showQuantityDialog(productInfo: Gs1ProductInfo, barcodeInfo: Gs1BarcodeInfo, isProgressIn: Boolean) {
        // Dismisses the product dialog first so that barcode routing falls through to the quantity
        // dialog.
        dismissDialog(productFindDialog)
        quantityDialog = QuantityDialog(this, productInfo, barcodeInfo, isProgressIn).also {
            showDialog(it)
        }
    }

}
