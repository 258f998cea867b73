/*
 * Dialog that starts a product transfer. It shows one row per transfer setting, and tapping a row
 * either opens a location selection dialog or calls the transfer-init web service directly. On
 * success it hands the new document id to the callback and closes. Replenish and management task
 * counts are fetched only on request, and each response rebuilds all rows so the counts appear.
 * Scanned barcodes are passed on to the location dialog.
 */
package lt.renbevan.pickerWHM.activities.warehouse.transfers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.activities.SettingsActivity
import lt.renbevan.pickerWHM.dialogs.BaseDialog
import lt.renbevan.pickerWHM.models.system.TransferSettings
import lt.renbevan.pickerWHM.utils.Utils
import lt.renbevan.pickerWHM.utils.WSRequest
import lt.renbevan.pickerWHM.utils.helpers.WSHelper
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo

class TransferInitDialog(context: Context, private val transferCreatedCallback: (docId: String) -> Unit) : BaseDialog(context), BarcodeListener {
    /**
     * The `!!` throws when creating the dialog if no transfer settings are available.
     */
    private val settings = TransferSettings.getTransferSettings()!!
    private lateinit var container: LinearLayout
    /**
     * A null count means it has not been fetched yet and is drawn as `*`.
     */
    private var managementCount: Int? = null
    private var replenishCount: Int? = null
    private var locationSelectionDialog: TransferInitLocationsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(context.getString(R.string.cat_product_transfer))
        setHint(R.string.title_select_operation_type)
        val controls = LayoutInflater.from(context).inflate(R.layout.controls_init_transfer, mInfoContainer, false)
        container = controls.findViewById(R.id.ll_container)
        addTaskButtons()

        // The task-count button is shown only when at least one setting allows managing or
        // replenishing.
        if (settings.firstOrNull { it.isCanManage.toBool || it.isCanReplenish.toBool } != null) {
            controls.findViewById<AppCompatButton>(R.id.btn_check_tasks).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    showTaskCounts()
                }
            }
        }

        mInfoContainer.addView(controls)

        // Opens the settings screen with the stock-management preference file. Returning true
        // marks the menu item as handled.
        addMenuItem(88, R.string.menu_settings) {
            ownerActivity?.let {
                it.startActivity(
                    Intent(context, SettingsActivity::class.java).setAction("lt.evtaro.settings")
                        .putExtra("settings_pref_xml_res_id", R.xml.prefs_stock_management)
                )
            }
            return@addMenuItem true
        }

        // The rows themselves are the actions, so there is nothing to confirm.
        mBtnConfirm.visibility = View.GONE
    }

    /**
     * Rebuilds every row from scratch, both on create and after each count response. Clearing the
     * container first keeps the rows from being added twice.
     */
    private fun addTaskButtons() {
        container.removeAllViews()
        settings.forEach { ts ->
            val inflater = LayoutInflater.from(context)
            val item = inflater.inflate(R.layout.item_init_transfer_item, container, false)
            item.findViewById<TextView>(R.id.txt_transfer_name).text = ts.name
            if (!ts.isCanReplenish.toBool && !ts.isCanManage.toBool) {
                item.findViewById<TextView>(R.id.txt_transfer_count).visibility = View.GONE
            } else {
                item.findViewById<TextView>(R.id.txt_transfer_count).text = StringBuilder().apply {
                    if (!ts.isCanReplenish.toBool) {
                        append("-")
                    } else {
                        if (replenishCount == null) {
                            append("*")
                        } else {
                            append(replenishCount)
                        }
                    }

                    append("/")

                    if (!ts.isCanManage.toBool) {
                        append("-")
                    } else {
                        if (managementCount == null) {
                            append("*")
                        } else {
                            append(managementCount)
                        }
                    }
                }.toString()
            }

            item.setOnClickListener {
                // Taken together, the condition holds whenever any of the four single warehouse /
                // single whp flags is set.
                if (
                    ((ts.isSingleWarehouseSrc.toBool || ts.isSingleWarehouseDest.toBool) && !ts.isSingleWhpSrc.toBool)
                    || ts.isSingleWhpSrc.toBool || ts.isSingleWhpDest.toBool
                ) {
                    // The location dialog returns the chosen ids, which are used to start the
                    // transfer.
                    locationSelectionDialog = TransferInitLocationsDialog(context, ts) {
                        initTransfer(ts, it)
                    }
                    locationSelectionDialog?.show()
                } else {
                    // No location choice is needed, so default, empty `TransferIds` are sent.
                    initTransfer(ts)
                }
            }

            container.addView(item)
        }
    }

    private fun showTaskCounts() {
        // The hide-restock preference defaults to true, so restock counts are fetched only after
        // the user turns it off. The count is the length of `RestockDest`, or 0 when that field is
        // null.
        if (!Utils.getBooleanPref(context, context.getString(R.string.pref_product_transfer_hide_restock), true)) {
            WSHelper.makeCall(
                context,
                callWebservice = { c, l: WSRequest.WSRequestListener -> WSRequest.getWhpsForRestock(c, l) },
                onSuccess = {
                    replenishCount = if (!it.isNull("RestockDest")) it.getJSONArray("RestockDest").length() else 0
                    addTaskButtons()
                })
        }

        // Management counts are skipped only when the filter preference equals the "do not show"
        // value. Otherwise the filter is sent with the request. The two requests are independent,
        // and each success redraws the rows.
        if (Utils.getStringPref(context, context.getString(R.string.pref_product_transfer_management_filter)) != context.getString(R.string.pref_value_do_not_show_management)) {
            WSHelper.makeCall(
                context,
                callWebservice = { c, l ->
                    WSRequest.getWhlLotsStock(
                        c,
                        Utils.getStringPref(c, c.getString(R.string.pref_product_transfer_management_filter)),
                        l
                    )
                },
                onSuccess = {
                    managementCount = if (!it.isNull("Stock")) it.getJSONArray("Stock").length() else 0
                    addTaskButtons()
                }
            )
        }
    }

    /**
     * Sends the setting id and the four source and destination location ids. The dialog is
     * dismissed only after a successful response and after the callback has received `DocId`.
     */
    fun initTransfer(ts: TransferSettings, transferIds: TransferInitLocationsDialog.TransferIds = TransferInitLocationsDialog.TransferIds()) {
        WSHelper.makeCall(
            context,
            callWebservice = { c, l -> WSRequest.initProductTransfer(c, ts.id, transferIds.whpIdSrc, transferIds.whsIdSrc, transferIds.whpIdDest, transferIds.whsIdDest, l) },
            onSuccess = {
                transferCreatedCallback(it.getString("DocId"))
                dismiss()
            }
        )
    }

    override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
        // Barcodes go only to the location dialog, and are ignored if that dialog was never
        // opened.
        locationSelectionDialog?.onReceiveBarcode(barcode, gs1info)
    }
}
