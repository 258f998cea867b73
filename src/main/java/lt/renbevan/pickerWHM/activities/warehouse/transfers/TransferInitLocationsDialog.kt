/*
 * Collects the source and destination locations for a product transfer, where each side asks for
 * either a warehouse place found by barcode or a warehouse found by code, as the TransferSettings
 * flags decide. onCreate builds both sides through initSelectionView and wires the find buttons
 * into onFindWhp, which looks places up through WhpBarcodeHelper, or into onFindWhs.
 * onReceiveBarcode sends scanned codes into the same two methods. Both methods store their results
 * in the shared transferIds, repaint that side's info holder and status dot, and then call
 * validate. validate enables the confirm button only when every id the settings require has moved
 * off its "1" default, and confirming hands transferIds to onConfirm and dismisses the dialog.
 */
package lt.renbevan.pickerWHM.activities.warehouse.transfers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.dialogs.BaseDialog
import lt.renbevan.pickerWHM.models.system.TransferSettings
import lt.renbevan.pickerWHM.types.ViewDataType
import lt.renbevan.pickerWHM.utils.NotificationUtils
import lt.renbevan.pickerWHM.utils.Utils
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo

/**
 * Implements BarcodeListener so scanned codes reach onReceiveBarcode; onConfirm receives the same
 * TransferIds instance the dialog keeps mutating.
 */
class TransferInitLocationsDialog(context: Context, private val settings: TransferSettings,
                                  val onConfirm: (ids: TransferIds) -> Unit
) : BaseDialog(context), BarcodeListener {

    /**
     * Every field starts at "1"; validate treats a required id still equal to "1" as not chosen,
     * while ids the settings do not require may stay "1" when confirmed.
     */
    val transferIds = TransferIds()

    /**
     * Set by the viewSetter callbacks in onCreate; the lookup helpers take these as nullable and
     * skip the UI update when they are null.
     */
    private var srcInfoHolder: BasicViewHolder? = null
    private var srcStatus: ImageView? = null
    private var destInfoHolder: BasicViewHolder? = null
    private var destStatus: ImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(context.getString(R.string.cat_product_transfer))
        addBarcodeInputMenu()

        // Inflated with attachToRoot false so layout params come from mActionsContainer, and added
        // to it by hand at the end of onCreate.
        val view = LayoutInflater.from(context).inflate(R.layout.controls_init_transfer_locations,
            mActionsContainer, false)

        val srcLocSelectContainer = view.findViewById<View>(R.id.src_location_selection)
        // Source side: the warehouse list is narrowed to entries flagged isSrc, and a found place
        // writes both whpIdSrc and whsIdSrc.
        initSelectionView(srcLocSelectContainer,
            viewSetter = { infoHolder, status ->
                srcInfoHolder = infoHolder
                srcStatus = status
            },
            isSingleWhp = settings.isSingleWhpSrc.toBool,
            whpReqLabelResId = R.string.title_trans_src_whp,
            onFindWhp = { barcode ->
                onFindWhp(barcode, settings.whpTypesSrc,
                    isSingleWhs = settings.isSingleWarehouseSrc.toBool,
                    warehouses = settings.warehouses?.filter { it.isSrc.toBool },
                    srcInfoHolder, srcStatus) { whpId, whsId ->
                    transferIds.whpIdSrc = whpId
                    transferIds.whsIdSrc = whsId
                }
            },
            isSingleWhs = settings.isSingleWarehouseSrc.toBool,
            whsReqLabelResId = R.string.title_trans_src_whs,
            warehouses = settings.warehouses?.filter { it.isSrc.toBool },
            onWarehouseFound = { whs ->
                onFindWhs(whs, srcInfoHolder, srcStatus) { whsId ->
                    transferIds.whsIdSrc = whsId
                }
            }
        )

        // Destination side mirrors the source setup but reads the Dest flags, whpTypesDest and
        // warehouses flagged isDest.
        val destLocSelectContainer = view.findViewById<View>(R.id.dest_location_selection)
        initSelectionView(destLocSelectContainer,
            viewSetter = { infoHolder, status ->
                destInfoHolder = infoHolder
                destStatus = status
            },
            isSingleWhp = settings.isSingleWhpDest.toBool,
            whpReqLabelResId = R.string.title_trans_dest_whp,
            onFindWhp = { barcode ->
                onFindWhp(barcode, settings.whpTypesDest,
                    isSingleWhs = settings.isSingleWarehouseDest.toBool,
                    warehouses = settings.warehouses?.filter { it.isDest.toBool },
                    destInfoHolder, destStatus) { whpId, whsId ->
                    transferIds.whpIdDest = whpId
                    transferIds.whsIdDest = whsId
                }
            },
            isSingleWhs = settings.isSingleWarehouseDest.toBool,
            whsReqLabelResId = R.string.title_trans_dest_whs,
            warehouses = settings.warehouses?.filter { it.isDest.toBool },
            onWarehouseFound = { whs ->
                onFindWhs(whs, destInfoHolder, destStatus) { whsId ->
                    transferIds.whsIdDest = whsId
                }
            }
        )

        mActionsContainer.addView(view)
        // Runs even when nothing was auto-selected, so the button starts disabled whenever any
        // required id is still "1".
        validate()
    }

    /**
     * Configures one side in one of three modes: place required (isSingleWhp), warehouse required
     * (isSingleWhs), or neither. The title resource is picked per mode and applied at the end.
     */
    private fun initSelectionView(view: View, viewSetter: (infoHolder: BasicViewHolder, status: ImageView) -> Unit,
                                  isSingleWhp: Boolean,
                                  @StringRes whpReqLabelResId: Int,
                                  onFindWhp: (barcode: String) -> Unit,
                                  isSingleWhs: Boolean,
                                  @StringRes whsReqLabelResId: Int,
                                  warehouses: List<TransferSettings.TransferSettingsWarehouse>?,
                                  onWarehouseFound: (warehouse: TransferSettings.TransferSettingsWarehouse) -> Unit
        ) {
        val labelTextView = view.findViewById<TextView>(R.id.txt_label)
        val statusImage = view.findViewById<ImageView>(R.id.iv_status)
        val infoContainer = view.findViewById<View>(R.id.shm_info)
        val barcodeInputContainer = view.findViewById<View>(R.id.bc_input)
        val barcodeEditText = barcodeInputContainer.findViewById<EditText>(R.id.et_barcode)
        val btnFind = barcodeInputContainer.findViewById<ImageButton>(R.id.btn_find)

        val infoHolder = BasicViewHolder(infoContainer)
        // Must run before any onWarehouseFound call below, because that path reads the holder and
        // status fields this sets.
        viewSetter(infoHolder, statusImage)

        var title: Int
        if (isSingleWhp) {
            title = whpReqLabelResId
            infoHolder.setSimpleValue(context.getString(R.string.select))
            statusImage.setImageBitmap(Utils.createCircleBitMap(ContextCompat.getColor(context, R.color.color_pastel_red)))

            barcodeInputContainer.visibility = View.VISIBLE
            btnFind.setOnClickListener {
                // Ignores empty or whitespace-only input; the text is passed on untrimmed.
                if (barcodeEditText.text.isNullOrEmpty() || barcodeEditText.text.isBlank()) return@setOnClickListener

                onFindWhp(barcodeEditText.text.toString())
            }
        }
        else {
            if (isSingleWhs) {
                title = whsReqLabelResId
                // With exactly one candidate it is selected at once, and the barcode input is not
                // made visible here.
                if (warehouses != null && warehouses.size == 1) {
                    // if only single warehouse exists, select it by default
                    onWarehouseFound(warehouses[0])
                }
                else {
                    infoHolder.setSimpleValue(context.getString(R.string.select))
                    statusImage.setImageBitmap(Utils.createCircleBitMap(ContextCompat.getColor(context, R.color.color_pastel_red)))

                    barcodeInputContainer.visibility = View.VISIBLE
                    btnFind.setOnClickListener {
                        if (barcodeEditText.text.isNullOrEmpty() || barcodeEditText.text.isBlank()) return@setOnClickListener

                        // Exact, case-sensitive match on the warehouse code against the filtered
                        // list only; the first match wins.
                        val warehouse = warehouses?.firstOrNull { it.code == barcodeEditText.text.toString() }
                        if (warehouse == null) {
                            NotificationUtils.showMessage(context, context.getString(R.string.msg_could_not_find_whs), null, null)
                        } else {
                            onWarehouseFound(warehouse)
                        }
                    }
                }
            }
            else {
                // Neither is required, so no input is shown and this side's ids stay at "1", which
                // validate accepts because both flags are off.
                title = whsReqLabelResId
                infoHolder.setSimpleValue(context.getString(R.string.title_all))
            }
        }

        labelTextView.text = context.getString(title)
    }

    /**
     * Each nested check passes when its flag is off or its id has changed from "1". Example:
     * isSingleWhpSrc true and whpIdSrc still "1" fails the first check, so the button is disabled;
     * once a place lookup sets it, the remaining three checks decide.
     */
    private fun validate() {
        var isValid = false
        if (!settings.isSingleWhpSrc.toBool || transferIds.whpIdSrc != "1") {
            if (!settings.isSingleWarehouseSrc.toBool || transferIds.whsIdSrc != "1") {
                if (!settings.isSingleWhpDest.toBool || transferIds.whpIdDest != "1") {
                    if (!settings.isSingleWarehouseDest.toBool || transferIds.whsIdDest != "1") {
                        isValid = true
                    }
                }
            }
        }

        if (isValid) {
            mBtnConfirm.isEnabled = true
            // The listener is reassigned on every valid pass; when invalid it stays attached, but
            // a disabled button does not fire it.
            mBtnConfirm.setOnClickListener {
                onConfirm(transferIds)
                dismiss()
            }
        }
        else {
            mBtnConfirm.isEnabled = false
        }
    }

    /**
     * Accepts a found place only if whpTypes is null or contains its type. When isSingleWhs is
     * set, the place's warehouse must pass Utils.isValidId and appear among the given warehouses,
     * otherwise a message is shown and nothing is stored. When isSingleWhs is off, the warehouse
     * id passed to setter stays "1".
     */
    private fun onFindWhp(barcode: String, whpTypes: List<String>?, isSingleWhs: Boolean, warehouses: List<TransferSettings.TransferSettingsWarehouse>?,
                          infoHolder: BasicViewHolder?, status: ImageView?,
                          setter: (whpId: String, whsId: String) -> Unit) {
        WhpBarcodeHelper(context) { whp ->
            if (whpTypes == null || whpTypes.contains(whp.whpTypeId)) {
                var whsId = "1"

                if (isSingleWhs) {
                    if (!Utils.isValidId(whp.whsId)) {
                        NotificationUtils.showMessage(context, context.getString(R.string.msg_whp_does_not_have_whs), null, null)
                        // Both early returns skip validate, leaving the button state as it was.
                        return@WhpBarcodeHelper
                    }

                    val whs = warehouses?.firstOrNull { it.id == whp.whsId }
                    if (whs == null) {
                        NotificationUtils.showMessage(context, context.getString(R.string.msg_invalid_scanned_whp), null, null)
                        return@WhpBarcodeHelper
                    }
                    whsId = whs.id
                }

                infoHolder?.setViewData(context, whp, ViewDataType.ForCodeDisplay)
                status?.setImageBitmap(Utils.createCircleBitMap(ContextCompat.getColor(context, R.color.color_pastel_green)))

                setter(whp.id, whsId)
            }
            else {
                NotificationUtils.showMessage(context, context.getString(R.string.msg_invalid_scanned_whp), null, null)
            }
            // Also runs after a rejected place type, although no id changed then.
            validate()
        }.getWhpByBarcode(barcode)
    }

    private fun onFindWhs(whs: TransferSettings.TransferSettingsWarehouse?,
                          infoHolder: BasicViewHolder?, status: ImageView?,
                          setter: (whsId:String) -> Unit) {
        // A null warehouse, as from a scan whose code matched nothing, is ignored without a
        // message, unlike the button path, which shows one.
        if (whs == null) return
        infoHolder?.setViewData(context, whs, ViewDataType.ForCodeDisplay)
        status?.setImageBitmap(Utils.createCircleBitMap(ContextCompat.getColor(context, R.color.color_pastel_green)))
        setter(whs.id)
        validate()
    }

    /**
     * Fills the first missing slot in a fixed order: source place, source warehouse, destination
     * place, destination warehouse. Once every checked slot passes Utils.isValidId, the scan is
     * ignored. A side in place mode gets its warehouse through the place lookup, which is why the
     * warehouse branches require the place flag to be off.
     */
    override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
        if (settings.isSingleWhpSrc.toBool && !Utils.isValidId(transferIds.whpIdSrc)) {
            onFindWhp(barcode = barcode, settings.whpTypesSrc,
                isSingleWhs = settings.isSingleWarehouseSrc.toBool,
                warehouses = settings.warehouses?.filter { it.isSrc.toBool },
                srcInfoHolder, srcStatus) { whpId, whsId ->
                transferIds.whpIdSrc = whpId
                transferIds.whsIdSrc = whsId
            }
        }
        else if (!settings.isSingleWhpSrc.toBool && settings.isSingleWarehouseSrc.toBool &&
            !Utils.isValidId(transferIds.whsIdSrc)) {
            // Filters by isSrc and code in a single pass instead of using a pre-filtered list.
            val whs = settings.warehouses?.firstOrNull { it.isSrc.toBool && it.code == barcode }
            onFindWhs(whs, srcInfoHolder, srcStatus) { whsId ->
                transferIds.whsIdSrc = whsId
            }
        }
        else if (settings.isSingleWhpDest.toBool && !Utils.isValidId(transferIds.whpIdDest)) {
            onFindWhp(barcode = barcode, settings.whpTypesDest,
                isSingleWhs = settings.isSingleWarehouseDest.toBool,
                warehouses = settings.warehouses?.filter { it.isDest.toBool },
                destInfoHolder, destStatus) { whpId, whsId ->
                transferIds.whpIdDest = whpId
                transferIds.whsIdDest = whsId
            }
        }
        else if (!settings.isSingleWhpDest.toBool && settings.isSingleWarehouseDest.toBool &&
            !Utils.isValidId(transferIds.whsIdDest)) {
            val whs = settings.warehouses?.firstOrNull { it.isDest.toBool && it.code == barcode }
            onFindWhs(whs, destInfoHolder, destStatus) { whsId ->
                transferIds.whsIdDest = whsId
            }
        }
    }

    /**
     * Mutable fields so the lookup callbacks can set ids in place on the one instance the dialog
     * holds.
     */
    data class TransferIds(
        var whpIdSrc: String = "1",
        var whsIdSrc: String = "1",
        var whpIdDest: String = "1",
        var whsIdDest: String = "1"
    )
}
