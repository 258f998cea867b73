/*
 * Lets the user register a quantity of a product received from production as moving into or out of
 * a WHP. The init block seeds the entered quantity from the scanned barcode weight and builds the
 * list of WHP choices with their quantities. onCreate then builds the info rows, a WHP selector
 * fed by that list, and a quantity input whose watcher keeps the computed new quantity current. A
 * scanned WHP barcode also changes the selection through onReceiveBarcode. The confirm button
 * validates the WHP and the quantity, may warn about expiry, then calls makeApiCall, which sends a
 * signed quantity and passes a callback that dismisses the dialog.
 */
package lt.renbevan.pickerWHM.activities

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.activities.Gs1ProductInfo.Info
import lt.renbevan.pickerWHM.adapters.GenericListAdapter
import lt.renbevan.pickerWHM.dialogs.BaseDialog
import lt.renbevan.pickerWHM.dialogs.SelectionDialog
import lt.renbevan.pickerWHM.interfaces.DataBindListener
import lt.renbevan.pickerWHM.types.ViewDataType
import lt.renbevan.pickerWHM.utils.NotificationUtils
import lt.renbevan.pickerWHM.utils.Utils
import lt.renbevan.pickerWHM.utils.WSRequest
import lt.renbevan.pickerWHM.utils.helpers.WSHelper
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.setIconColor
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo

/**
 * isProgressIn fixes the direction for the dialog's whole life: true adds the entered quantity to
 * a WHP, false takes it out. The toggle button reopens a new dialog rather than changing this
 * flag.
 */
class QuantityDialog(
    context: Context,
    val productInfo: Gs1ProductInfo,
    val barcodeInfo: Gs1BarcodeInfo,
    val isProgressIn: Boolean
) : BaseDialog(context),
    BarcodeListener {

    private var etQuantity: EditText? = null
    private var txtWhpScanHint: TextView? = null

    private var bwhSelectedWhpViewHolder: BasicViewHolder? = null
    /**
     * Last value parsed from the quantity field. It is null when the text does not parse as a
     * Double, and confirm then treats it as 0 and rejects it.
     */
    private var mEnteredQuantity: Double? = null
    /**
     * Each pair holds a WHP and the quantity known for it, or null if unknown. It is built once in
     * init, listed by the selection dialog and searched by id when a WHP barcode is scanned.
     */
    private var mWhpSelections: MutableList<Pair<Info.WhpInfo, Double?>> = mutableListOf()

    /**
     * Null means no WHP is chosen yet, and setWhpViewData then shows the scan hint in place of the
     * WHP card.
     */
    internal var mSelectedWhp: Info.WhpInfo? = null
    /**
     * Base for the new-quantity calculation, and the upper bound checked for progress out.
     */
    internal var mAvailableQuantity: Double? = null
    private var txtNewQuantity: TextView? = null
    /**
     * Set in onCreate from the lot validity. It decides which expiry warning, if any, confirm
     * shows before sending.
     */
    private var expPercentage: Int = 0

    init {
        mEnteredQuantity = barcodeInfo.weight

        // Progress in starts on the default WHP with the produced quantity as its base. Progress
        // out starts with nothing chosen, so the user must pick or scan a source.
        mSelectedWhp = if (isProgressIn) productInfo.info.defaultWhp else null
        mAvailableQuantity = if (isProgressIn) productInfo.info.producedQuantity else null

        val sw = mSelectedWhp
        // Only progress in with a default WHP offers that single WHP. Every other case, including
        // progress in without a default, lists the WHPs from the movements.
        if (isProgressIn && sw != null) {
            mWhpSelections.add(Pair(sw, productInfo.info.producedQuantity))
        } else {
            val whpMovements = productInfo.info.movements
            if (whpMovements != null) {
                for (movement in whpMovements) {
                    // Each movement becomes its own entry, so a WHP seen in two movements is
                    // listed twice. A barcode lookup by id takes the first match.
                    val whp = Info.WhpInfo(movement.whpCode, movement.whpId, movement.whpName)
                    whp.barcode = movement.whpBarcode
                    mWhpSelections.add(Pair(whp, movement.quantity))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(context.getString(R.string.title_register_quantity))
        addBarcodeInputMenu()

        // Header
        val infoItemHeader =
            LayoutInflater.from(context)
                .inflate(R.layout.simple_header_item, mInfoContainer, false)
        val infoHeaderViewHolder = BasicViewHolder(infoItemHeader)
        infoHeaderViewHolder.setViewData(context, productInfo.productInfo, ViewDataType.ForCodeDisplay)
        mInfoContainer.addView(infoItemHeader)

        // Expiration date
        val infoItemExpDate =
            LayoutInflater.from(context)
                .inflate(R.layout.simple_horizontal_info_item, mInfoContainer, false)

        infoItemExpDate.findViewById<AppCompatTextView>(R.id.txt_label).setText(R.string.title_exp_date)
        // With no selected lot, null lot validity is passed to getParsedDate.
        infoItemExpDate.findViewById<AppCompatTextView>(R.id.txt_value)
            .setText(
                DateUtils.getParsedDate(productInfo.info.selectedLot?.lotValidity, DateType.DATE))

        mInfoContainer.addView(infoItemExpDate)

        // Production quantity
        val infoItemProducedQty =
            LayoutInflater.from(context)
                .inflate(R.layout.simple_horizontal_info_item, mInfoContainer, false)

        infoItemProducedQty.findViewById<AppCompatTextView>(R.id.txt_label).setText(R.string.title_produced)
        infoItemProducedQty.findViewById<AppCompatTextView>(R.id.txt_value)
            .setText("${productInfo.info.producedQuantity} ${productInfo.info.uom ?: ""}")

        mInfoContainer.addView(infoItemProducedQty)

        // Validity
        val validityItem =
            LayoutInflater.from(context)
                .inflate(R.layout.view_item_validity, mInfoContainer, false)

        validityItem.findViewById<TextView>(R.id.txt_validity_days)
            .setText("${productInfo.info.productValidityInDays ?: 0}")

        // A null result from calcElapsedPercentage becomes 0, which the confirm check treats like
        // an expired lot.
        expPercentage =
            DateUtils.calcElapsedPercentage(
                productInfo.info.productValidityInDays,
                productInfo.info.selectedLot?.lotValidity) ?: 0

        validityItem.findViewById<TextView>(R.id.txt_validity_percentage)
            .setText("${expPercentage} %")
        with(validityItem.findViewById<ProgressBar>(R.id.pb_validity)) {
            max = 100
            // A negative percentage shows a full bar. Values above 100 are passed through, and
            // ProgressBar caps them at max.
            progress = if (expPercentage >= 0) expPercentage else 100
            Utils.setProgressbarColor(this.context,
                this,
                DateUtils.getStockExpiryColor(
                    productInfo.info.selectedLot?.lotValidity,
                    productInfo.info.productValidityInDaysMin,
                    productInfo.info.productValidityInDays))
        }

        mInfoContainer.addView(validityItem)

        // Select WHP
        val whpItem =
            LayoutInflater.from(context)
                .inflate(R.layout.controls_selection_simple_header_item, mActionsContainer, false)

        // Set label
        whpItem.findViewById<TextView>(R.id.txt_label).setText(
            if (isProgressIn) R.string.title_progress_in_to else R.string.title_progress_out_from
        )

        // Set hint
        txtWhpScanHint = whpItem.findViewById(R.id.txt_hint)
        txtWhpScanHint?.setText(R.string.hint_scan_whp)

        bwhSelectedWhpViewHolder =
            BasicViewHolder.getBasicListItemViewHolder(whpItem.findViewById(R.id.cv_item))
        // Runs only after the hint and the view holder are assigned, because its null-safe calls
        // would otherwise do nothing.
        setWhpViewData()

        whpItem.setOnClickListener {
            // Declared before it is assigned so the row click listeners built inside can dismiss
            // this same dialog.
            var selectionDialog: AlertDialog? = null
            selectionDialog =
                SelectionDialog(context, context.getString(R.string.title_select),
                    GenericListAdapter.getListAdapter(context, mWhpSelections, "WHP_SELECTION",
                        R.layout.simple_header_item,
                        object : DataBindListener {
                            override fun <T> bindAdapterData(adapterTag: String?, viewHolder: RecyclerView.ViewHolder?, data: T) {
                                val vh = viewHolder as BasicViewHolder
                                // This unchecked cast holds because the adapter is fed
                                // mWhpSelections.
                                val d = (data as Pair<Info.WhpInfo, Double?>)
                                vh.setViewData(context, d.first, ViewDataType.ForCodeDisplay)
                                vh.cvItem.setOnClickListener {
                                    // Picking a row also takes that row's quantity as the base in
                                    // both directions. The WHP card and the computed new quantity
                                    // are then refreshed.
                                    mSelectedWhp = d.first
                                    mAvailableQuantity = d.second

                                    setWhpViewData()
                                    setNewQuantityData()
                                    selectionDialog?.dismiss()
                                }
                            }
                        })
                )
            selectionDialog.show()
        }

        mActionsContainer.addView(whpItem)

        // Fill input
        val quantityItem =
            LayoutInflater.from(context)
                .inflate(R.layout.controls_quantity_input, mActionsContainer, false)

        // Reopen the dialog for the opposite progress direction
        with(quantityItem.findViewById<MaterialButton>(R.id.btn_fill_quantity)) {
            // The label and colour show the current direction. A click asks the owner activity,
            // which must be a ReceiveFromProductionActivity for the cast, to open a dialog for the
            // opposite direction, then closes this one.
            setText(if (isProgressIn) R.string.title_progress_in else R.string.title_progress_out)
            backgroundTintList = ContextCompat.getColorStateList(context,
                if (isProgressIn) R.color.color_pastel_green else R.color.color_pastel_red)
            visibility = View.VISIBLE
            icon = null
            setOnClickListener {
                (ownerActivity as ReceiveFromProductionActivity)
                    .showQuantityDialog(productInfo, barcodeInfo, !isProgressIn)
                dismiss()
            }
        }

        // UOM
        with(quantityItem.findViewById<TextView>(R.id.btn_change_uom)) {
            setText(productInfo.info.uom ?: "")
            visibility = View.VISIBLE
        }

        // Quantity fields
        with(quantityItem.findViewById<TextView>(R.id.txt_quantity_available_label)) {
            setText(R.string.label_new_quantity)
        }

        txtNewQuantity = quantityItem.findViewById(R.id.txt_quantity_available)
        // Placeholder only; the watcher overwrites it as soon as the initial text is set.
        txtNewQuantity?.setText("0")

        etQuantity = quantityItem.findViewById(R.id.et_quantity)
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setNewQuantityData()
            }
        }
        // The watcher is attached before setText, so the initial text already runs
        // setNewQuantityData. That parses mEnteredQuantity and fills the new-quantity field.
        etQuantity?.addTextChangedListener(watcher)
        etQuantity?.setText(mEnteredQuantity.toString())
        etQuantity?.setSelectAllOnFocus(true)
        etQuantity?.requestFocus()
        // Only the key-up of ENTER triggers confirm, so one press sends one click. Every other
        // event returns false and is left to the field.
        etQuantity?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                mBtnConfirm.performClick()
                true
            } else false
        }

        mActionsContainer.addView(quantityItem)
    
        mBtnConfirm.setOnClickListener {
            // Validate WHP
            if (productInfo.info.isMandatoryWhp == true && mSelectedWhp == null) {
                NotificationUtils.showMessage(context, context.getString(R.string.msg_whp_undefined), null, null)
                return@setOnClickListener
            }

            // Validate quantity
            if ((mEnteredQuantity ?: 0.0) <= 0.0) {
                NotificationUtils.showMessage(context, context.getString(R.string.msg_quantity_error), null, null)
                return@setOnClickListener
            }

            // Validate progress out quantity
            if (!isProgressIn && (mEnteredQuantity ?: 0.0) > (mAvailableQuantity ?: 0.0)) {
                NotificationUtils.showMessage(context, context.getString(R.string.msg_quantity_error), null, null)
                return@setOnClickListener
            }

            when {
                // With 0 or less the lot is treated as expired. The request is sent only through
                // the message's positive listener, and the same holds for the over-100 case below.
                expPercentage <= 0 -> {
                    val msg =
                        NotificationUtils.showMessage(
                            context,
                            context.getString(R.string.msg_expired_items),
                            { _, _ -> makeApiCall() },
                            null)
                    msg.setIconColor(R.color.color_pastel_red)
                }
                expPercentage > 100 -> {
                    val msg = NotificationUtils.showMessage(context,
                        context.getString(R.string.msg_expiration_too_long),
                        { _, _ -> makeApiCall() },
                        null)
                    msg.setIconColor(R.color.color_pastel_yellow)
                }
                else -> {
                    makeApiCall()
                }
            }
        }
    }

    /**
     * Relies on confirm having rejected a null quantity before the !! below. Progress out sends
     * the quantity negated, so 5 becomes -5.
     */
    private fun makeApiCall() {
        WSHelper.makeCall(
            context,
            { c: Context, l: WSRequest.WSRequestListener ->
                with(productInfo) {
                    WSRequest.registerReceiptFromProductionInfo(
                        c,
                        info.productId,
                        info.selectedLot?.lotValidity,
                        if (isProgressIn) mEnteredQuantity!! else (mEnteredQuantity!! * -1),
                        mSelectedWhp?.id ?: "1",
                        info.selectedLot?.itemId ?: "1",
                        l)
                }
            },
            { dismiss() }
        )
    }

    /**
     * Switches between the scan hint and the selected WHP card, drawing the card from
     * mSelectedWhp.
     */
    private fun setWhpViewData() {
        if (mSelectedWhp == null) {
            txtWhpScanHint?.visibility = View.VISIBLE
            bwhSelectedWhpViewHolder?.itemView?.visibility = View.GONE
        } else {
            txtWhpScanHint?.visibility = View.GONE
            bwhSelectedWhpViewHolder?.itemView?.visibility = View.VISIBLE
            bwhSelectedWhpViewHolder?.setViewData(context, mSelectedWhp!!, ViewDataType.ForCodeDisplay)
        }
    }

    /**
     * With a base of 10 and 3 entered, this shows 13 for progress in and 7 for progress out. A
     * null base counts as 0.
     */
    private fun setNewQuantityData() {
        try {
            mEnteredQuantity = etQuantity?.text.toString().toDouble()

            val newQuantity = if (isProgressIn)
                (mAvailableQuantity ?: 0.0) + mEnteredQuantity!! else
                (mAvailableQuantity ?: 0.0) - mEnteredQuantity!!

            txtNewQuantity?.setText(Utils.roundDoubleToDisplayString(newQuantity))
        } catch (ex: Exception) {
            txtNewQuantity?.setText(Utils.roundDoubleToDisplayString(mAvailableQuantity ?: 0.0))
            mEnteredQuantity = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // An ENTER that reaches the dialog itself also confirms, just like the quantity
            // field's key listener.
            KeyEvent.KEYCODE_ENTER -> {
                mBtnConfirm.performClick()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The helper resolves the scanned code to a WHP and the callback makes it the selection.
     * Progress out takes its base from the matching entry in mWhpSelections, or null if the WHP is
     * not listed. Progress in keeps its current base.
     */
    override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
        // On WHP code scan
        WhpBarcodeHelper(context) { whp ->
            mSelectedWhp = Info.WhpInfo(whp.code, whp.id, whp.name)
            if (!isProgressIn) {
                mAvailableQuantity = mWhpSelections.find { it.first.id == whp.id }?.second
            }
            setWhpViewData()
            setNewQuantityData()
        }.getWhpByBarcode(barcode)
    }
}
