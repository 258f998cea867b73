/*
 * Runs a dialog that assigns a portable warehouse place to a parent place. Each scanned barcode
 * goes to WhpBarcodeHelper, which reports the resolved place to onWhpSelected. The first place
 * becomes the portable place and adds a second row for the parent, and later places fill the
 * parent. Confirming validates both ids and sends them to the server, then closes the dialog on
 * success.
 */
package lt.renbevan.pickerWHM.dialogs.transferdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.views.LabeledItem;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

public class PortableWhpTransferDialog extends BaseDialog implements BarcodeListener, WhpSelectionListener {
    /**
     * Resolves barcodes into places and passes each one to onWhpSelected, because this dialog is
     * registered as its selection listener.
     */
    private WhpBarcodeHelper mWhpBarcodeHelper;
    private BasicViewHolder mPortableWhpInfo, mParentWhpInfo;

    /**
     * Both stay null until a place is resolved; a null mPortableWhpId is what sends the next
     * selection to the portable slot.
     */
    private String mPortableWhpId, mParentWhpId;

    public PortableWhpTransferDialog(Context context) {
        super(context);
        this.mWhpBarcodeHelper = new WhpBarcodeHelper(context, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_portable_whp_transfer));

        addBarcodeInputMenu();
        // The portable row is created at once, but the parent row is added only after the portable
        // place is known, so rows appear in scan order.
        this.mPortableWhpInfo = getBasicViewHolder(R.string.title_portable_whp, R.string.hint_scan_portable_whp);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each id is validated on its own. The first failing check throws, the catch
                    // below shows its message, and registerTransfer is not reached.
                    RenbevanRequestDataValidator.validateFields(getContext(), EnumSet.of(RenbevanRequestDataValidator.ValidationType.PORTABLE_WHP_ID.withValidationObject(mPortableWhpId)));
                    RenbevanRequestDataValidator.validateFields(getContext(), EnumSet.of(RenbevanRequestDataValidator.ValidationType.PARENT_WHP_ID.withValidationObject(mParentWhpId)));

                    registerTransfer();
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * Builds a labeled row whose value shows the hint until a place is set, appends it to
     * mInfoContainer and returns its holder for later updates.
     */
    private BasicViewHolder getBasicViewHolder(int titleResId, int hintResId) {
        LabeledItem lwiPortableWhpInfo = new LabeledItem(getContext());
        lwiPortableWhpInfo.getTxtLabel().setText(titleResId);

        BasicViewHolder holder = lwiPortableWhpInfo.getWhpInfoHolder();
        holder.setSimpleValue(getContext().getString(hintResId));
        mInfoContainer.addView(lwiPortableWhpInfo);

        return holder;
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }

    @Override
    public void onWhpSelected(WarehousePlace warehousePlace) {
        try {
            // Only the first resolved place becomes the portable one. Every later place takes the
            // else branch and overwrites the parent, so scanning again changes the parent but
            // never the portable place.
            if(mPortableWhpId == null) {
                this.mPortableWhpId = warehousePlace.getId();
                mPortableWhpInfo.showHeader(true);
                mPortableWhpInfo.setViewData(getContext(), warehousePlace, ViewDataType.ForInfo);

                // Created here so that the parent row exists before the else branch uses
                // mParentWhpInfo.
                this.mParentWhpInfo = getBasicViewHolder(R.string.title_warehouse_place, R.string.hint_scan_whp);
            } else {
                this.mParentWhpId = warehousePlace.getId();
                mParentWhpInfo.showHeader(true);
                mParentWhpInfo.setViewData(getContext(), warehousePlace, ViewDataType.ForInfo);
            }
        } catch (Exception e) {
            NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
        }
    }

    private void registerTransfer() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        // Every outcome dismisses the progress dialog. Success also dismisses this dialog, while
        // failures show the server's message and keep the entered places.
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismiss();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), jsonObject);
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), message);
            }
        };

        WSRequest.setWhpParent(getContext(), mPortableWhpId, mParentWhpId, wsRequestListener);
    }
}
