/*
 * Lets the user send a sale-collect document's items for checking after scanning the code of the
 * chosen check type. The items are listed read-only in a RecyclerView. Confirm starts disabled and
 * is enabled only while the last scan equals the check type code. Confirm sends one batch request
 * with each item's remaining transferable quantity. On success it tells the owner activity that
 * data changed, then closes.
 */
package lt.renbevan.pickerWHM.dialogs.transferdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.ItemCheckType;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferToCheckDialog extends BaseDialog implements BarcodeListener {
    /**
     * The check type whose code must be scanned before confirm works.
     */
    ItemCheckType mCheckType;
    /**
     * The items shown in the list; the confirm request is built from these.
     */
    List<SaleCollectTask.SaleCollectItem> mItems;

    public TransferToCheckDialog(Context context, ItemCheckType checkType, List<SaleCollectTask.SaleCollectItem> items) {
        super(context);
        mCheckType = checkType;
        mItems = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_transfer_to_check));

        addBarcodeInputMenu();
        BasicViewHolder.addHintItem(mHintContainer, getContext(), getContext().getString(R.string.hint_transfer_to_check));

        RecyclerView rvItems = new RecyclerView(getContext());
        // The bind listener ignores the tag; every row shows only the item's info, with header and
        // quantities hidden.
        rvItems.setAdapter(GenericListAdapter.getListAdapter(getContext(), mItems,
                "TAG",
                R.layout.simple_header_item,
                new DataBindListener() {
                    @Override
                    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T item) {
                        BasicViewHolder basicViewHolder = (BasicViewHolder) holder;
                        basicViewHolder.setForceHideHeader(true);
                        basicViewHolder.setHideQuantities(true);
                        basicViewHolder.setViewData(getContext(), item, ViewDataType.ForInfo);
                    }
                }));
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));

        mInfoContainer.addView(rvItems);

        // Any exception thrown while building the array is shown to the user, and nothing is sent.
        mBtnConfirm.setOnClickListener(v -> {
            try {
                JSONArray items = getItemsJSONArray();
                sendWsRequest(items);
            } catch (Exception e) {
                NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
            }
        });

        // Stays disabled until onReceiveBarcode sees the matching code.
        mBtnConfirm.setEnabled(false);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Each scan sets the state again, so a wrong scan after a right one disables confirm.
        mBtnConfirm.setEnabled(mCheckType.getCode().equals(barcode));

        if (!mCheckType.getCode().equals(barcode)) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_invalid_barcode), null, null);
        }
    }

    private JSONArray getItemsJSONArray() throws Exception {
        JSONArray itemArray = new JSONArray();
        for (SaleCollectTask.SaleCollectItem item : mItems) {
            // Items without check info, or already fully transferred, are left out.
            if (item.getCheckInfo() == null || item.getCheckInfo().getQtyTransferred() >= item.getQuantity()) {
                continue;
            }

            double quantityNeeded = item.getQuantity() - item.getCheckInfo().getQtyTransferred();
            // The amount sent is what is still needed, capped by what can be transferred now. For
            // example, quantity 10, transferred 4 and can-transfer 3 give needed 6 and send 3.
            double quantity = Math.min(quantityNeeded, item.getCheckInfo().getQtyCanTransfer());

            // An item whose can-transfer is zero or less is skipped.
            if (quantity <= 0) {
                continue;
            }

            JSONObject jsonItem = new JSONObject();
            jsonItem.put("ItemId", item.getId());
            jsonItem.put("Qty", quantity);
            itemArray.put(jsonItem);
        }
        return itemArray;
    }

    private void sendWsRequest(JSONArray jsonArray) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                progressDialog.dismiss();
                // The owner activity is refreshed only if it implements DataChangedListener; this
                // happens before the dialog closes.
                if (getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener)getOwnerActivity()).onDataChanged();
                }
                dismiss();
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

        // The array is sent even when every item was skipped and it is empty.
        WSRequest.salesCollectDocumentItemCheckBatch(getContext(), jsonArray, wsRequestListener);
    }
}
