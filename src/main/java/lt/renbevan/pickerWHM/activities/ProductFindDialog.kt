/*
 * Identifies the product being received from production and its expiry date, then asks the server
 * for lot information and hands off to the owning activity's quantity dialog. The product can come
 * from the barcode given at construction, from a later scan through onReceiveBarcode, or from a
 * picker list of products in stock. The expiry date comes from the barcode or from a date picker.
 * The fields knk and expiryDate are shared state: the input rows and the scan handler fill them,
 * and the confirm button reads them. Both the product picker and the confirm path cast
 * ownerActivity to ReceiveFromProductionActivity, so the dialog must be owned by that activity.
 */
package lt.renbevan.pickerWHM.activities

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.adapters.GenericListAdapter
import lt.renbevan.pickerWHM.dialogs.BaseDialog
import lt.renbevan.pickerWHM.dialogs.SelectionDialog
import lt.renbevan.pickerWHM.interfaces.DataBindListener
import lt.renbevan.pickerWHM.models.Knk
import lt.renbevan.pickerWHM.models.Product
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject
import lt.renbevan.pickerWHM.types.ViewDataType
import lt.renbevan.pickerWHM.utils.Utils
import lt.renbevan.pickerWHM.utils.WSRequest
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper
import lt.renbevan.pickerWHM.utils.helpers.ProductListHelper
import lt.renbevan.pickerWHM.utils.helpers.WSHelper
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder
import lt.renbevan.pickerWHM.utils.viewholders.Gs1LotInfoViewHolder
import lt.evtaro.commons.utils.DateOps
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo
import com.google.gson.Gson

class ProductFindDialog(context: Context, val barcodeInfo: Gs1BarcodeInfo, var knk: Knk?):
    BaseDialog(context), BarcodeListener {

    lateinit var infoHolder: BasicViewHolder
    /**
     * Filled by setControlData's editTextHandler, so that setNewProductInfo can later show the
     * barcode of the chosen product.
     */
    private var etProductionProduct: EditText? = null
    lateinit var controls: View
    private var etExpDate: EditText? = null
    /**
     * When this is already set from the barcode, the expiry row never opens a date picker.
     */
    private var expiryDate: String? = barcodeInfo.expiryAsApiDateFormat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(context.getString(R.string.title_production_product_search))

        addBarcodeInputMenu()

        BasicViewHolder.addHintItem(mHintContainer, context, context.getString(R.string.hint_production_product_search))

        // infoHolder is lateinit and must be assigned before setInfoData reads it.
        infoHolder = BasicViewHolder.getBasicListItemViewHolder(context, mInfoContainer as ViewGroup)
        setInfoData()

        // setControlData looks up its rows inside controls, so both of its calls must come after
        // this inflate.
        controls = LayoutInflater.from(context).inflate(R.layout.controls_find_production_product, mActionsContainer as ViewGroup)

        setControlData(R.id.ll_production_product, R.string.title_production_product, barcodeInfo.getBarcode(), {
            etProductionProduct = it

        }, {
            // Once a product is known, tapping the product row does nothing, so a chosen product
            // cannot be replaced here.
            if (knk != null) {
                return@setControlData
            }
            val helper = ProductListHelper()
            helper.findProductsInStock(context) { products ->
                var selectionDialog: Dialog? = null
                // The variable is declared first so that the item click listener below can capture
                // it and dismiss the list.
                selectionDialog = SelectionDialog(
                    context,
                    context.getString(R.string.select),
                    GenericListAdapter.getListAdapter(context, products, "PRODUCT_SELECTION", R.layout.simple_header_item, object: DataBindListener {
                        override fun <T> bindAdapterData(adapterTag: String?, viewHolder: RecyclerView.ViewHolder?, data: T?) {
                            val holder = viewHolder as BasicViewHolder
                            val item = data as Product
                            holder.setProductData(context, item)
                            holder.cvItem.setOnClickListener {
                                selectionDialog?.dismiss()
                                // The Knk is built from the product's code, id and name, and the
                                // row shows the product's own barcode rather than the scanned one.
                                setNewProductInfo(Knk(BaseRenbevanObject(item.code, item.id, item.name),
                                    null, null), item.barcode)
                            }
                        }
                    })
                )

                (ownerActivity as ReceiveFromProductionActivity).showDialog(selectionDialog)
            }
        })

        setControlData(R.id.ll_date_input, R.string.title_exp_date, DateUtils.getParsedDate(expiryDate, DateType.DATE),
            { etExpDate = it}, {
                // The picker opens only while no expiry is set, so after one date is picked the
                // row no longer reacts to taps.
                if (expiryDate == null) {
                    val currentDate = Calendar.getInstance()
                    // The picker starts on today; Calendar.MONTH is zero-based, which matches what
                    // DatePickerDialog expects.
                    DatePickerDialog(
                        context,
                        { datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                            expiryDate =
                                DateUtils.getApiDateStringFromDatePicker(year, month, dayOfMonth, DateOps.REMOVE_TIME)
                            etExpDate?.setText(DateUtils.getParsedDate(expiryDate, DateType.DATE))
                        },
                        currentDate[Calendar.YEAR],
                        currentDate[Calendar.MONTH],
                        currentDate[Calendar.DATE]
                    ).show()
                }
            })

        mBtnConfirm.setOnClickListener {
            // Confirm does nothing unless a product with a valid id and an expiry date are both
            // present.
            if (Utils.isValidId(knk?.id) && expiryDate != null) {
                // The first lambda issues the request and the second receives its result, which is
                // parsed here as JSON into Gs1ProductInfo.
                WSHelper.makeCall(context, { c, l ->
                    WSRequest.getReceiptFromProductionInfo(c, knk?.id, expiryDate, l)
                }, { id ->
                    val productInfo: Gs1ProductInfo = Gson().fromJson(id.toString(), Gs1ProductInfo::class.java)
                    // Lots are handled in three cases: two or more lots open a choice list;
                    // exactly one is selected automatically; a null or empty list gives a new lot.
                    if (productInfo.info.lots != null && productInfo.info.lots!!.size > 1) {
                        // Several lots: let the user pick one first
                        var selectionDialog: AlertDialog? = null
                        selectionDialog = SelectionDialog(
                            context,
                            context.getString(R.string.select),
                            GenericListAdapter.getListAdapter(context, productInfo.info.lots, "LOT_SELECTION", R.layout.item_gs1_lot_info, object: DataBindListener {
                                override fun <T> bindAdapterData(adapterTag: String?, viewHolder: RecyclerView.ViewHolder?, data: T?) {
                                    val holder = viewHolder as Gs1LotInfoViewHolder
                                    val item = data as Gs1ProductInfo.Info.Lot

                                    holder.setData(item)
                                    holder.container.setOnClickListener {
                                        // selectedLot is set before the quantity dialog opens,
                                        // because that dialog receives productInfo carrying the
                                        // chosen lot.
                                        productInfo.info.selectedLot = item
                                        selectionDialog?.dismiss()
                                        (ownerActivity as ReceiveFromProductionActivity).showQuantityDialog(productInfo, barcodeInfo, true)
                                    }
                                }
                            })
                        )
                        // This list is shown directly, while the product picker goes through the
                        // activity's showDialog.
                        selectionDialog.show()
                    } else if (productInfo.info.lots != null && productInfo.info.lots!!.size == 1) {
                        productInfo.info.selectedLot = productInfo.info.lots!![0]
                        (ownerActivity as ReceiveFromProductionActivity).showQuantityDialog(productInfo, barcodeInfo, true)
                    } else {
                        // No lots returned: use a new lot with the entered expiry date
                        productInfo.info.selectedLot = Gs1ProductInfo.Info.Lot().apply {
                            // The new lot carries only the expiry date entered in this dialog.
                            lotValidity = expiryDate
                        }
                        (ownerActivity as ReceiveFromProductionActivity).showQuantityDialog(productInfo, barcodeInfo, true)
                    }
                })
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the info card's space in the layout while no product is
     * known.
     */
    private fun setInfoData() {
        if (knk != null) {
            infoHolder.cvItem.visibility = View.VISIBLE
            if (knk != null)
                infoHolder.setViewData(context, knk!!, ViewDataType.ForCodeDisplay)
        } else {
            infoHolder.cvItem.visibility = View.INVISIBLE
        }
    }

    /**
     * Makes the row's value field read-only: TYPE_NULL plus no focus stops typing, so a tap on
     * either the field or the whole row runs clickHandler. editTextHandler receives the field so
     * the caller can keep a reference to it.
     */
    private fun setControlData(containerId: Int, title: Int, value: String?,
                               editTextHandler: (EditText) -> Unit,
                               clickHandler: (View) -> Unit) {
        controls.findViewById<View>(containerId).findViewById<TextView>(R.id.txt_label).setText(title)
        val valueView = controls.findViewById<View>(containerId).findViewById<EditText>(R.id.et_input)

        valueView.inputType = InputType.TYPE_NULL
        valueView.isFocusable = false

        valueView.setOnClickListener { clickHandler.invoke(it) }
        valueView.setText(value)

        editTextHandler.invoke(valueView)

        controls.findViewById<View>(containerId).setOnClickListener { clickHandler.invoke(it) }
    }

    /**
     * Replaces the product, refreshes the info card and shows the barcode in the product row.
     */
    private fun setNewProductInfo(knk: Knk?, barcode: String?) {
        this.knk = knk
        setInfoData()
        etProductionProduct?.setText(barcode)
    }

    override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
        // Scans are ignored once a product is set, which matches the product row's tap handler.
        if (knk != null) {
            return
        }
        // The GS1 product barcode is preferred; the raw scanned string is used only when the scan
        // has no GS1 info.
        val productBarcode: String = gs1info?.getBarcode() ?: barcode

        KnkBarcodeHelper.getKnks(context, productBarcode, null) { list ->
            if (list != null) {
                // setNewProductInfo runs for each product match, so when several Knk items are
                // products the last one in the list is the one kept.
                for (item in list) {
                    if (item.isProduct) {
                        setNewProductInfo(item, productBarcode)
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The Enter key, for example from a hardware keyboard, works like the confirm button and
        // is consumed here.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            mBtnConfirm.performClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
