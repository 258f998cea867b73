/*
 * Lets the user pick an expiry date and returns the warehouse lot of this product that matches it.
 * The date comes only from a date picker and is kept in expiryDate. That field is shared by the
 * picker, the confirm handler and the preset path. On confirm, a web-service call fetches the lots
 * for the product and date, and the "Lots" JSON is parsed with Gson. If no lot is found, an alert
 * is shown. One lot goes straight to onLotSelected. Several lots are listed in a SelectionDialog,
 * where tapping a row returns that lot.
 */
package lt.renbevan.pickerWHM.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.adapters.GenericListAdapter
import lt.renbevan.pickerWHM.interfaces.DataBindListener
import lt.renbevan.pickerWHM.models.Product
import lt.renbevan.pickerWHM.models.WhlProductLot
import lt.renbevan.pickerWHM.types.ViewDataType
import lt.renbevan.pickerWHM.utils.WSRequest
import lt.renbevan.pickerWHM.utils.helpers.WSHelper
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder
import lt.evtaro.commons.utils.DateOps
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.NotificationUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * When selectedExpiryDate is non-null, the search starts as soon as the dialog is created, without
 * a confirm tap.
 */
class LotStockSelectionDialog(
    context: Context,
    val product: lt.renbevan.pickerWHM.models.Product,
    val selectedExpiryDate: String? = null,
    val onLotSelected: (WhlProductLot) -> Unit
) : BaseDialog(context) {

    /**
     * Assigned only after the input view is inflated in onCreate, so the picker callback and the
     * preset branch must not run before that.
     */
    private lateinit var etExpiry: EditText
    /**
     * Date in API format with the time removed; it is what the confirm handler sends, and confirm
     * does nothing while it is null.
     */
    var expiryDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(context.getString(R.string.title_lot_search))
        setHint(R.string.hint_enter_lot_validity)
        addBarcodeInputMenu()
        addInfoView(product, ViewDataType.ForCodeDisplay)

        val controls = LayoutInflater.from(context).inflate(R.layout.controls_expiry_selection, mActionsContainer as ViewGroup?, false)
        controls.findViewById<TextView>(R.id.txt_label).setText(R.string.title_exp_date)

        val etInput = controls.findViewById<EditText>(R.id.et_input)
        // TYPE_NULL and no focus keep the keyboard away, so the date can only be entered through
        // the picker opened on click.
        etInput.inputType = InputType.TYPE_NULL
        etInput.isFocusable = false

        etInput.setOnClickListener {
            // The picker always opens at today's date, not at a date chosen earlier.
            val calendar = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                etInput.context,
                { view, year, month, dayOfMonth ->
                    expiryDate = DateUtils.getApiDateStringFromDatePicker(year, month, dayOfMonth, DateOps.REMOVE_TIME)
                    // The field shows the date reformatted for display, while expiryDate keeps the
                    // API string.
                    etExpiry.setText(DateUtils.getParsedDate(expiryDate, DateType.DATE))
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()
        }
        // Must be set before the preset block below, which writes to etExpiry.
        etExpiry = etInput
        mActionsContainer.addView(controls)

        mBtnConfirm.setOnClickListener {
            if (expiryDate != null) {
                // Requests the lots by product id and chosen date, passing an empty string as the
                // fourth argument.
                WSHelper.makeCall(context, { c, l ->
                    WSRequest.getProductWhlLots(
                        c,
                        product.id,
                        expiryDate,
                        "",
                        l
                    )
                }, { jsonObject ->
                    val lots: List<WhlProductLot>? = if (!jsonObject.isNull("Lots")) {
                        // Reached only when "Lots" is present and not JSON null; a missing key
                        // yields null, which is treated like an empty list.
                        val json = jsonObject.getString("Lots")
                        // TypeToken keeps the element type so Gson builds WhlProductLot objects
                        // rather than generic maps.
                        val lotsType = object : TypeToken<List<WhlProductLot>>() {}.type
                        Gson().fromJson<List<WhlProductLot>>(json, lotsType)
                    } else null

                    if (lots == null || lots.isEmpty()) {
                        NotificationUtils.showAlertDialog(context, R.string.msg_item_not_found)
                    } else {
                        // A single match skips the chooser.
                        if (lots.size == 1) {
                            onLotSelected(lots[0])
                        } else {
                            val products = ArrayList<Product>()
                            lots.forEach {
                                // Wraps each lot in a copy of the base product so rows bind as
                                // products. The minValidityDays assignment writes onto the lot
                                // object itself.
                                val product2implement = Product(product.barcode, product.code, product.id, product.name)
                                product2implement.whlProductLot = it
                                product2implement.whlProductLot.minValidityDays = product.minValidityDays
                                products.add(product2implement)
                            }
                            // Declared before assignment so each row's click listener can dismiss
                            // the chooser that holds it.
                            var chooseDialog: Dialog? = null
                            chooseDialog = SelectionDialog(
                                context,
                                context.getString(R.string.select),
                                GenericListAdapter.getListAdapter(
                                    context, products,
                                    "LOTS_SELECTION",
                                    R.layout.simple_header_item, object : DataBindListener {
                                        override fun <T : Any?> bindAdapterData(
                                            adapterTag: String?,
                                            viewHolder: RecyclerView.ViewHolder?,
                                            data: T
                                        ) {
                                            val holder = viewHolder as BasicViewHolder
                                            holder.setViewData(context, data, ViewDataType.ForCodeDisplay)
                                            // Tapping a row closes the chooser and passes that
                                            // row's lot to the callback.
                                            holder.cvItem.setOnClickListener {
                                                chooseDialog?.dismiss()
                                                onLotSelected((data as Product).whlProductLot)
                                            }
                                        }
                                    }))
                            chooseDialog?.show()
                        }
                    }
                })
            }
        }

        // With a preset date, the field is filled and the confirm click is simulated, which starts
        // the lookup immediately.
        selectedExpiryDate?.let {
            expiryDate = it
            etExpiry.setText(DateUtils.getParsedDate(expiryDate, DateType.DATE))
            mBtnConfirm.callOnClick()
        }


    }
}
