/*
 * Full-screen dialog that lists a document's additional items with quantity above zero and lets
 * the user register a quantity for any item through a web request. Tapping a listed item, or
 * choosing one from the full picker, opens the inner AddItemDialog. Its Add button parses the
 * quantity and calls sendWSRequest. On success, sendWSRequest stores the quantity on the item and
 * rebuilds the list. Any dismissal notifies the owner activity when it is one of the two sale pick
 * activities: one refreshes task info, the other shows its state change dialog.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.task.SalePickDeliveryTaskActivity;
import lt.renbevan.pickerWHM.activities.task.SalePickTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.AdditionalItem;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class AdditionalItemDialog extends BaseDialog implements DataBindListener {

    /**
     * Used as the request document id when Utils.isValidId accepts it. Otherwise each item's own
     * doc id is sent.
     */
    private String mDocumentId;
    /**
     * The same list backs both views: the info list shows entries with quantity above zero, while
     * the picker shows all entries. Quantities are updated on these objects in place.
     */
    private List<AdditionalItem> mAdditionalItems;

    private SelectionDialog mItemSelectionDialog;
    private AddItemDialog mAddItemDialog;

    public AdditionalItemDialog(Context context, String documentId, List<AdditionalItem> additionalItems) {
        super(context);
        mDocumentId = documentId;
        mAdditionalItems = additionalItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the base layout and containers. createAddedItemListItems needs mInfoContainer
        // and must come after it.
        super.onCreate(savedInstanceState);

        setTitle(getContext().getString(R.string.title_additional_items));

        createAddedItemListItems();

        View controlsView = LayoutInflater.from(getContext())
                .inflate(R.layout.simple_header_item, mActionsContainer, false);

        mActionsContainer.addView(controlsView);

        BasicViewHolder addItemControlHolder = new BasicViewHolder(controlsView);
        addItemControlHolder.setSimpleValue(getContext().getString(R.string.title_select_item));

        addItemControlHolder.cvItem.setOnClickListener(v -> showItemSelectionDialog());

        mBtnConfirm.setOnClickListener(v -> dismiss());

        // Runs on every dismissal, including the confirm button. If the owner activity is neither
        // type, or is not set, nothing happens.
        this.setOnDismissListener(dialogInterface -> {
            if (getOwnerActivity() instanceof SalePickTaskActivity){
                ((SalePickTaskActivity)getOwnerActivity()).getTaskInfo();
            }else if (getOwnerActivity() instanceof SalePickDeliveryTaskActivity){
                ((SalePickDeliveryTaskActivity)getOwnerActivity()).showTaskStateChangeDialog();
            }
        });
    }

    /**
     * Rebuilds the list from scratch; removeAllViews prevents duplicate rows when it runs again
     * after each registration. Items with quantity 0 or less are left out. When none qualify, for
     * example an empty list or all zeros, a single notification text is shown instead.
     */
    private void createAddedItemListItems() {
        mInfoContainer.removeAllViews();

        boolean containsAdditionalItems = false;

        for (AdditionalItem addItem : mAdditionalItems) {
            if (addItem.getQuantity() > 0) {
                containsAdditionalItems = true;

                View addedItemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.simple_header_item, mInfoContainer, false);

                BasicViewHolder addItemHolder = new BasicViewHolder(addedItemView);
                addItemHolder.setViewData(getContext(), addItem, ViewDataType.ForList);

                addItemHolder.cvItem.setOnClickListener(v -> showItemAddDialog(addItem));

                mInfoContainer.addView(addedItemView);
            }
        }

        if (!containsAdditionalItems) {
            TextView txtNotification = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.txt_notification,
                    mInfoContainer, false);
            txtNotification.setVisibility(TextView.VISIBLE);
            txtNotification.setText(getContext().getString(R.string.msg_no_additional_items));

            mInfoContainer.addView(txtNotification);
        }
    }

    /**
     * The picker covers every item, including those at zero quantity. The title string also serves
     * as the adapter tag.
     */
    private void showItemSelectionDialog() {
        String title = getContext().getString(R.string.title_select_item);

        mItemSelectionDialog = new SelectionDialog(getContext(), title,
                GenericListAdapter.getListAdapter(getContext(), mAdditionalItems, title,
                        R.layout.simple_header_item, this));
        mItemSelectionDialog.show();
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, T data) {
        BasicViewHolder holder = (BasicViewHolder) viewHolder;

        holder.setViewData(getContext(), data, ViewDataType.ForList);
        holder.cvItem.setOnClickListener(v -> {
            // The picker closes before the add dialog opens, so the two are not stacked.
            mItemSelectionDialog.dismiss();
            showItemAddDialog((AdditionalItem) data);
        });
    }

    /**
     * Stored in the field so sendWSRequest's success handler can close it.
     */
    private void showItemAddDialog(AdditionalItem additionalItem) {
        mAddItemDialog = new AddItemDialog(getContext(), additionalItem);
        mAddItemDialog.show();

    }

    /**
     * Inner class so its Add button can call the outer sendWSRequest.
     */
    private class AddItemDialog extends AlertDialog {

        private AdditionalItem mAdditionalItem;

        private AddItemDialog(Context context, AdditionalItem additionalItem) {
            super(context);
            mAdditionalItem = additionalItem;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.controls_additional_item, null);
            setView(view);

            BasicViewHolder itemInfoHolder = new BasicViewHolder(view.findViewById(R.id.cv_item));
            itemInfoHolder.setViewData(getContext(), mAdditionalItem, ViewDataType.ForInfo);

            // The available-quantity row in the shared layout is hidden in this dialog.
            view.findViewById(R.id.ll_qty_available_container).setVisibility(View.GONE);

            EditText etQuantity = view.findViewById(R.id.et_quantity);

            Button btnAdd = view.findViewById(R.id.btn_button);
            btnAdd.setText(getContext().getString(R.string.btn_add));
            btnAdd.setOnClickListener(v -> {
                double quantity = Utils.parseDouble(etQuantity.getText().toString());

                // Double.MIN_VALUE is treated as the no-value result from parsing. It marks the
                // field as required instead of sending. A typed 0 is not caught here and is sent.
                if (quantity != Double.MIN_VALUE) {
                    sendWSRequest(quantity, mAdditionalItem);
                } else {
                    etQuantity.setError(getContext().getString(R.string.msg_required));
                }
            });
            View titleView = getLayoutInflater().inflate(R.layout.dialog_custom_title, null);

            TextView txtDialogTitle = titleView.findViewById(R.id.txt_dialog_title);
            txtDialogTitle.setText(getContext().getString(R.string.title_additional_items));

            setCustomTitle(titleView);

            // setView and setCustomTitle are both called before super.onCreate so AlertDialog
            // builds with them.
            super.onCreate(savedInstanceState);
        }
    }

    private void sendWSRequest(double quantity, AdditionalItem additionalItem) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The add dialog is closed only on success. On a wrong status or error it stays
                // open for another attempt.
                mAddItemDialog.dismiss();
                // Stored before the rebuild, so the item now appears in the list. With a quantity
                // of 0 it drops out.
                additionalItem.setQuantity((int) quantity);

                createAddedItemListItems();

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

        String docId;

        // Prefers the dialog's document id and falls back to the item's own doc id when the dialog
        // id is not valid.
        if (Utils.isValidId(mDocumentId)){
            docId = mDocumentId;
        }else {
            docId = additionalItem.getDocId();
        }

        // The quantity is truncated to an int for the request, e.g. 2.7 is sent as 2. setQuantity
        // above stores the same truncated value.
        WSRequest.registerDocumentAdditionalItem(getContext(), docId, additionalItem.getId(),
                (int)quantity, wsRequestListener);
    }
}
