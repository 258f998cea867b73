/*
 * Runs a dialog that moves every stock of a source warehouse place to a destination place in one
 * request. Scanned barcodes are resolved by the inherited helper, first into the source place and
 * then into the destination. Each update shows the destination section, and once both places are
 * known it also shows the confirm button. Confirming checks the stock list and both places, builds
 * one transfer item per stock, serializes the list with Gson and posts it, and closes the dialog
 * on success.
 */
package lt.renbevan.pickerWHM.dialogs.transferdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.BatchTransferItem;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

public class BatchTransferDialog extends BaseTransferDialog implements BarcodeListener {
    public BatchTransferDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_unload_all));
        mWhlStockInWhpInfoHolder.setSimpleValue(getContext().getString(R.string.title_all_products));
        mWhlStockInWhpInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));

        // Quantity entry is hidden because each item carries the stock's whole quantity, not a
        // typed amount.
        findViewById(R.id.ll_qty_input_container).setVisibility(View.GONE);

        mBtnConfirm = findViewById(R.id.btn_confirm);
        // Stays invisible until updateTransferData sees both the source and destination places
        // set.
        mBtnConfirm.setVisibility(View.INVISIBLE);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BatchTransferItem> btItems = null;
                try {
                    btItems =  getBatchTransferItems();
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                }

                // btItems stays null when a check throws, so only the message is shown and no
                // request is sent.
                if(btItems != null)
                    registerBatchTransfer(new BatchTransferItem.BatchTransferRequest(btItems));
            }
        });

        // The dialog subscribes to scanner barcodes itself only when no data-changed listener is
        // set.
        if(mDataChangedListener == null)
            ApplicationBase.Companion.registerBarcodeListener(this);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Scans fill the source first, then the destination; once both are set, this method
        // ignores further barcodes.
        if(mSourceWhp == null)
            mWhpBarcodeHelper.getWhpByBarcode(barcode);
        else if(mDestWhp == null)
            mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }

    @Override
    protected void updateTransferData() {
        super.updateTransferData();

        // The two checks are independent: after the source is known only the destination section
        // appears, and once the destination is also set the confirm button shows too.
        if(mSourceWhp != null) {
            mDestWhpContainer.setVisibility(View.VISIBLE);
            scrollInfoContainer();
        }

        if(mSourceWhp != null && mDestWhp != null) {
            mBtnConfirm.setVisibility(View.VISIBLE);
            scrollInfoContainer();
        }
    }

    /**
     * Returns one item per stock or throws a RenbevanException with a localized message at the
     * first broken rule, so no partial batch is returned. Example: with three stocks where the
     * second needs storage control the destination lacks, the loop throws on the second and
     * nothing is sent.
     */
    private List<BatchTransferItem> getBatchTransferItems() throws Exception {
        if(mStocksInWhp == null || mStocksInWhp.size() == 0)
            throw new RenbevanException(getContext().getString(R.string.title_no_products));

        if(mSourceWhp == null || !Utils.isValidId(mSourceWhp.getId()))
            throw new RenbevanException(getContext().getString(R.string.msg_undef_source_whp));

        if(mDestWhp == null || !Utils.isValidId(mDestWhp.getId()))
            throw new RenbevanException(getContext().getString(R.string.msg_undef_dest_whp));

        List<BatchTransferItem> batchTransferItems = new ArrayList<>();
        BatchTransferItem batchTransferItem;

        for (StockInWhp stock : mStocksInWhp) {
            // Non-product stock must carry a lot, because the lot's id is attached to the item
            // below.
            if(!stock.isProductStock() && stock.getWhlProductLot() == null)
              throw new RenbevanException(getContext().getString(R.string.msg_invalid_lot));

            // A stock that requires storage control needs a destination whose storage conditions
            // have the same id; a destination with no conditions fails as well.
            if(stock.getStorageCon() != null && stock.getStorageCon().isStorageControlRequired() &&
                    (mDestWhp.getStorageCon() == null || !stock.getStorageCon().getId().equals(mDestWhp.getStorageCon().getId()))) {
                throw new RenbevanException(getContext().getString(R.string.msg_storage_conditions_missmatch_batch));
            }

            // Portable destinations send their parent place id; any other destination sends the
            // fixed value "1".
            String destWhpIdParent = mDestWhp.getIsPortable() ? mDestWhp.getParentWhpId() : "1";
            batchTransferItem = new BatchTransferItem(stock.getId(), stock.getQuantity(), mSourceWhp.getId(), mDestWhp.getId(), destWhpIdParent);
            if(!stock.isProductStock())
              batchTransferItem.setWhlLotId(stock.getWhlProductLot().getId());

            batchTransferItems.add(batchTransferItem);
        }

        return batchTransferItems;
    }

    private void registerBatchTransfer(BatchTransferItem.BatchTransferRequest batchTransferRequest) {
        Gson gson = new Gson();
        String requestString = gson.toJson(batchTransferRequest);
        requestString = Utils.formatJSONRequestString(requestString);
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        // Every outcome dismisses the progress dialog. Only success also closes this dialog via
        // onBackPressed, while failures show a message and keep the chosen places.
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onBackPressed();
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

        WSRequest.registerQuickProductRearrangeBatch(getContext(), requestString, wsRequestListener);
    }
}
