/*
 * Shows a dialog listing the batch's items that still have a positive to-do quantity and lets the
 * user mark the check as good or bad before registering progress for all of them in one
 * web-service call. The good and bad buttons each set both the quantity-error flag and the
 * destination place, choosing between the two ids given to the constructor, so the last choice
 * before confirming decides where the items go. Confirming checks the place ids, builds the item
 * array with the same filter used for display, and sends it. On success the listener is told and
 * the dialog closes.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.TodoQuantityGetter;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchProgressDialog <T extends BaseItem> extends BaseDialog {
    private List<T> mItems;
    private String mTaskId;
    private String mSourceWhpId;
    private String mDestWhpId;
    private String mDestOkWhpIdOk;
    private String mDestOkWhpIdErr;
    /**
     * False until the bad button is pressed; it is sent with the request as the quantity-error
     * flag.
     */
    private boolean mIsQuantityErr;
    private DataChangedListener mDataChangedListener;

    public BatchProgressDialog(Context context, String taskId, String sourceWhpId, String destWhpIdOk, String destWhpIdErr, List<T> items, DataChangedListener lis) {
        super(context);
        mTaskId = taskId;
        mSourceWhpId = sourceWhpId;
        // The good destination is the default, so confirming without touching either button sends
        // to destWhpIdOk with mIsQuantityErr false.
        mDestWhpId = destWhpIdOk;
        mDestOkWhpIdOk = destWhpIdOk;
        mDestOkWhpIdErr = destWhpIdErr;
        mItems = items;
        mDataChangedListener = lis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_batch_quantity));
        BasicViewHolder.addHintItem(mHintContainer, getContext(), getContext().getString(R.string.hint_batch_purchase_task));
        View controlsGoodBad = LayoutInflater.from(getContext()).inflate(R.layout.controls_good_bad, mActionsContainer, false);
        mActionsContainer.addView(controlsGoodBad);

        if (mItems != null){
            for (T item : mItems) {
                if (item instanceof TodoQuantityGetter && ((TodoQuantityGetter) item).getTodoQuantity() > 0) {
                    BasicViewHolder viewHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer);
                    viewHolder.setQuantityType(getContext().getString(R.string.title_tq_check));
                    viewHolder.setViewData(getContext(), item, ViewDataType.ForList);
                }
            }
        }
        final Button btnGood = ((Button) mActionsContainer.findViewById(R.id.btn_good));
        final Button btnBad = ((Button) mActionsContainer.findViewById(R.id.btn_bad));
        btnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button turns the other one gray and rewrites both the flag and the
                // destination, so the two states can be switched back and forth any number of
                // times.
                btnBad.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_gray));
                btnGood.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_green));
                mIsQuantityErr = false;
                mDestWhpId = mDestOkWhpIdOk;

            }
        });
        btnBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnBad.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_red));
                btnGood.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_gray));
                mIsQuantityErr = true;
                mDestWhpId = mDestOkWhpIdErr;
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation failures from initBatchRegister arrive as exceptions and are shown as
                // a message, and the dialog stays open.
                try {
                    initBatchRegister();
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(),null,null);
                }
            }
        });
    }

    private void initBatchRegister() throws Exception {
        // Both place ids are checked before any item is built; mDestWhpId holds whichever of the
        // good or bad ids was chosen last.
        if (!Utils.isValidId(mSourceWhpId)) {
            throw new RenbevanException(getContext().getString(R.string.msg_undef_source_whp));
        }
        if (!Utils.isValidId(mDestWhpId)) {
            throw new RenbevanException(getContext().getString(R.string.msg_undef_dest_whp));
        }
        JSONArray items = getItemsJSONArray();
        // An empty array means no item has a positive to-do quantity, so no request is sent.
        if (items.length() == 0){
            throw new RenbevanException(getContext().getString(R.string.msg_failed_to_generate_request));
        }
        sendWsRequest(items);
    }

    private JSONArray getItemsJSONArray() throws Exception {
        JSONArray itemArray = new JSONArray();
        for (T item : mItems) {
            if (item instanceof TodoQuantityGetter && ((TodoQuantityGetter) item).getTodoQuantity() > 0) {
                JSONObject jItem = new JSONObject();
                // Each entry pairs the item id with its full to-do quantity; for example, an item
                // with a to-do of 4 is sent as Qty 4.
                jItem.put("ItemId", item.getId());
                jItem.put("Qty", ((TodoQuantityGetter) item).getTodoQuantity());
                itemArray.put(jItem);
            }
        }
        return itemArray;
    }

    private void sendWsRequest (JSONArray items){
        final ProgressDialog dialog = ProgressUtils.getProgressDialog(getContext());
        dialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // The progress indicator is dismissed on each of the three outcomes. Only success
                // notifies the listener and closes this dialog; the other two show a message and
                // keep it open for another try.
                dialog.dismiss();
                if (mDataChangedListener != null){
                    mDataChangedListener.onDataChanged();
                }
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                dialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(),result);
            }

            @Override
            public void onError(String errorMessage) {
                dialog.dismiss();
                NotificationUtils.notificationError(getContext(),errorMessage);
            }
        };
        // The destination and error flag are read at send time, so they reflect the last button
        // pressed.
        WSRequest.registerPurchaseTaskProgressInBatch(getContext(),mTaskId,mSourceWhpId,mDestWhpId,mIsQuantityErr,items,wsRequestListener);
    }
}
