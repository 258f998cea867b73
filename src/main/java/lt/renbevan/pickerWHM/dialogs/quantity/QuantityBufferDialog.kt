/*
 * Collects a picked quantity in steps from weight or product barcodes and hands the net total back
 * through quantityListener. Each scan is kept in scans as a pair of a register flag and an amount.
 * Scans made while the dialog is open go through onQtyReceived. updateScanInfo then recomputes
 * qtyScanned and scanCount from the whole list and redraws the remaining-quantity line, the
 * counter and the reversed list. GS1 barcodes are matched in onReceiveBarcode, and other barcodes
 * are resolved by barcodeHelper, whose callback picks a matching product Knk. The action button
 * flips whether the next scan adds or subtracts, and confirm or back returns qtyScanned.
 */
package lt.renbevan.pickerWHM.dialogs.quantity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.adapters.GenericListAdapter
import lt.renbevan.pickerWHM.dialogs.BaseDialog
import lt.renbevan.pickerWHM.interfaces.DataBindListener
import lt.renbevan.pickerWHM.interfaces.GetterLotData
import lt.renbevan.pickerWHM.interfaces.TodoQuantityGetter
import lt.renbevan.pickerWHM.models.Knk
import lt.renbevan.pickerWHM.models.WhlProductLot
import lt.renbevan.pickerWHM.models.base.BaseItem
import lt.renbevan.pickerWHM.types.ViewDataType
import lt.renbevan.pickerWHM.utils.NotificationUtils
import lt.renbevan.pickerWHM.utils.Utils
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder
import lt.renbevan.pickerWHM.utils.viewholders.BufferScanItemViewHolder
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo

class QuantityBufferDialog(
    context: Context,
    private val infoItem: Any,
    scannedKnk: Knk?,
    scannedGs1BarcodeInfo: Gs1BarcodeInfo?,
    private val quantityListener: (Double) -> Unit
) : BaseDialog(context), BarcodeListener {
    private val qtyTodo = if (infoItem is TodoQuantityGetter) infoItem.todoQuantity else 0.0

    /**
     * Supplies validTill to the GS1 match in onReceiveBarcode and is null when infoItem is not a
     * GetterLotData.
     */
    private val lotData: WhlProductLot? = if (infoItem is GetterLotData) infoItem.lotData else null

    /**
     * Derived from scans by setScanInfo on every update and never adjusted on its own.
     */
    private var qtyScanned = 0.0
    private var scanCount = 0

    /**
     * first is true for a registered scan and false for a returned one, and second is the amount;
     * the list keeps scan order, oldest first.
     */
    private val scans: MutableList<Pair<Boolean, Double>> = mutableListOf()
    private var isRegister = true

    private lateinit var txtTodoQuantity: MaterialTextView
    private lateinit var txtScanCount: MaterialTextView
    private lateinit var scanListAdapter: GenericListAdapter<Pair<Boolean, Double>>

    /**
     * Keeps a Knk only if it has a positive quantity, is a product and has the same id as
     * infoItem.product. A null list, no match or an infoItem that is not a BaseItem shows the
     * invalid-barcode message instead.
     */
    private val barcodeHelper: KnkBarcodeHelper =
        KnkBarcodeHelper(context, null) { knks ->
            var selectedKnk: Knk? = null
            // When several Knks match, the last one wins because selectedKnk is overwritten on
            // each hit.
            knks?.forEach { knk ->
                if (knk.knkQuantity > 0 &&
                    infoItem is BaseItem &&
                    knk.isProduct() &&
                    infoItem.product.id == knk.id
                ) selectedKnk = knk
            }
            selectedKnk?.let { knk -> onQtyReceived(knk.knkQuantity) } ?: run {
                NotificationUtils.showMessage(
                    context,
                    context.getString(R.string.msg_invalid_barcode),
                    null,
                    null,
                    2
                )
            }

            // Runs on failure too; on success onQtyReceived has already refreshed once, so this
            // only recomputes the same values.
            updateScanInfo()
        }

    init {
        // Quantities scanned before opening are stored as registered without the limit checks in
        // onQtyReceived, and they first appear when onCreate calls updateScanInfo.
        if (scannedKnk != null) scans.add(true to scannedKnk.knkQuantity)
        if (scannedGs1BarcodeInfo != null) scans.add(true to scannedGs1BarcodeInfo.weight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(context.getString(R.string.title_register))

        addBarcodeInputMenu()
        BasicViewHolder.addHintItem(
            mHintContainer,
            context,
            context.getString(R.string.hint_scan_weight_barcode)
        )
        BasicViewHolder.getBasicListItemViewHolder(
            context,
            mInfoContainer,
            infoItem,
            ViewDataType.ForSimpleInfo
        )
        with(
            LayoutInflater.from(context)
                .inflate(R.layout.info_quantity_buffer, mInfoContainer, false)
        ) {
            txtScanCount = findViewById(R.id.txt_scan_count)
            // The adapter starts with scans itself, but updateScanInfo replaces its items with a
            // reversed copy.
            scanListAdapter = GenericListAdapter.getListAdapter(
                context,
                scans,
                "",
                R.layout.item_buffer_scan,
                object : DataBindListener {
                    override fun <T> bindAdapterData(
                        adapterTag: String,
                        viewHolder: RecyclerView.ViewHolder,
                        item: T
                    ) {
                        (viewHolder as BufferScanItemViewHolder).setData(item as Pair<Boolean, Double>)
                    }
                }
            )
            with(findViewById<RecyclerView>(R.id.rv_scanned_quantities)) {
                adapter = scanListAdapter
                layoutManager = LinearLayoutManager(context)
            }
            mInfoContainer.addView(this)
        }

        with(
            LayoutInflater.from(context)
                .inflate(R.layout.controls_quanity_buffer, mActionsContainer, false)
        ) {
            txtTodoQuantity = findViewById(R.id.txt_collect_quantity)
            findViewById<MaterialButton>(R.id.btn_change_action).apply {
                // Toggles between registering and returning scanned quantities
                setOnClickListener {
                    // Only later scans take the new mode, because earlier pairs keep the flag they
                    // were stored with.
                    isRegister = !isRegister
                    if (isRegister) {
                        backgroundTintList = ContextCompat.getColorStateList(
                            context,
                            R.color.color_primary
                        )
                        text = context.getText(R.string.title_action_register)
                    } else {
                        backgroundTintList = ContextCompat.getColorStateList(
                            context,
                            R.color.color_red
                        )
                        text = context.getText(R.string.title_action_return)
                    }
                }
            }
            mActionsContainer.addView(this)
        }

        // Returns the net total, which may be above qtyTodo.
        mBtnConfirm.setOnClickListener {
            quantityListener.invoke(qtyScanned)
            dismiss()
        }

        // The lambda returns true for every key, so all key events are consumed. Back on key-down
        // shows a two-choice message where one choice returns qtyScanned before dismissing and the
        // other dismisses without calling the listener.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN)
                NotificationUtils.showMessage(
                    context,
                    context.getString(R.string.msg_cancel_buffer_quantity),
                    { _, _ ->
                        quantityListener.invoke(qtyScanned)
                        dialog.dismiss()
                    },
                    { _, _ -> dialog.dismiss() }
                )
            true
        }
        // Must follow the inflation above, since it writes to the lateinit text views and the
        // adapter.
        updateScanInfo()
    }

    private fun setTodoQuantity() {
        val qtyRemaining = qtyTodo - qtyScanned

        val builder = SpannableStringBuilder()
            .append(Utils.roundDoubleToDisplayString(qtyTodo))
            .append(" - ")
            .append(Utils.roundDoubleToDisplayString(qtyScanned))
            .append(" = ")

        if (qtyRemaining < 0) {
            val color = Color.RED
            val foregroundColorSpan = ForegroundColorSpan(color)
            // The span starts after " = ", so only the remaining number is coloured.
            val start = builder.length
            builder.append(Utils.roundDoubleToDisplayString(qtyRemaining))
            builder.setSpan(
                foregroundColorSpan,
                start,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else builder.append(Utils.roundDoubleToDisplayString(qtyRemaining))

        txtTodoQuantity.text = builder
    }

    private fun setScanCount() {
        txtScanCount.text = context.getString(R.string.format_scan_count, scanCount)
    }

    // Registered scans add to the totals, returned scans subtract from them
    private fun setScanInfo() {
        // Reset first, so each call rebuilds the totals from the full list.
        qtyScanned = 0.0
        scanCount = 0

        scans.forEach { if (it.first) {
            qtyScanned += it.second
            scanCount++
        } else {
            qtyScanned -= it.second
            // Returns lower the count too: registers of 3 and 3 followed by a return of 2 give
            // qtyScanned 4 and scanCount 1.
            scanCount--
        } }
    }

    private fun updateScanInfo() {
        setScanInfo()
        setTodoQuantity()
        setScanCount()
        // Reversed so the newest scan is shown at the top.
        scanListAdapter.setItems(scans.reversed())
    }

    override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
        // A valid GS1 code is accepted only with a positive weight that matches the product
        // barcodes and lot expiry, and it is ignored without any message when infoItem is not a
        // BaseItem. Anything else goes to the Knk lookup.
        if (gs1info != null && gs1info.isValidGs1Barcode) {
            if (infoItem is BaseItem) {
                if (gs1info.weight > 0 &&
                    gs1info.isSame(
                        infoItem.productBarcodes,
                        lotData?.validTill
                    )
                ) {
                    onQtyReceived(gs1info.weight)
                } else NotificationUtils.showMessage(
                    context,
                    context.getString(R.string.msg_invalid_barcode),
                    null,
                    null,
                    2
                )
            }
        } else barcodeHelper.getKnksByBarcode(barcode)
    }

    private fun onQtyReceived(qty: Double) {
        if(isRegister && qtyTodo - qtyScanned < 0) NotificationUtils.showMessage(
            context,
            context.getString(R.string.msg_quantity_exceeded),
            null,
            null,
            2
        ) else if(!isRegister && qtyScanned - qty < 0) NotificationUtils.showMessage(
            context,
            context.getString(R.string.msg_invalid_action_quantity_too_low),
            null,
            null,
            2
        ) else scans.add(isRegister to qty)

        // Runs on rejection as well, so the display always reflects the current list.
        updateScanInfo()
    }
}
