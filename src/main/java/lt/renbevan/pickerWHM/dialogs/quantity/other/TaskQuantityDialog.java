/*
 * Dialog that registers a whole-number quantity for one event of a task. On create it adds the
 * quantity input to the actions area and starts getTaskInfo. That call fetches the task with its
 * products, stores the quantity still to do and fills the info area. The confirm button parses the
 * input, rejects values above that quantity and passes the result to the listener before
 * dismissing. mQtyTodo stays zero until the fetch succeeds, so until then only quantities of zero
 * or below are accepted.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.other;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.models.tasks.Task;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class TaskQuantityDialog extends BaseDialog {

    private String mTaskId;
    private String mEventId;

    private EditText mEtQuantity;
    private TextView mTxtQtyTodo;

    private TaskQuantityConfirmationListener mListener;

    /**
     * The upper limit for confirmation. It is set from the fetched task, and the same value is
     * shown as "not done".
     */
    private int mQtyTodo;

    public TaskQuantityDialog(Context context, String taskId, String eventId, TaskQuantityConfirmationListener listener) {
        super(context);

        mTaskId = taskId;
        mEventId = eventId;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_register_quantity));

        View v = LayoutInflater.from(getContext()).inflate(R.layout.controls_quantity_input, mActionsContainer, false);

        mActionsContainer.addView(v);

        // Hide unneeded buttons.
        v.findViewById(R.id.btn_fill_quantity).setVisibility(View.GONE);
        v.findViewById(R.id.btn_change_uom).setVisibility(View.GONE);

        // Quantity input
        mEtQuantity = (EditText) v.findViewById(R.id.et_quantity);
        // Signed whole numbers are accepted. The confirm check tests only the upper bound, so
        // negative entries reach the listener unchanged.
        mEtQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        // Change to "quantity not done" from "available quantity".
        ((TextView) v.findViewById(R.id.txt_quantity_available_label)).setText(R.string.title_not_done);

        // Quantity to do
        mTxtQtyTodo = (TextView) v.findViewById(R.id.txt_quantity_available);

        mBtnConfirm.setOnClickListener(v1 -> {
            try {
                // Empty or decimal text makes parseInt throw, and that lands in the same catch as
                // an over-limit value. For example, with 5 to do, entering 7 shows the error,
                // while entering 5 passes 5 to the listener and closes the dialog.
                int qty = Integer.parseInt(mEtQuantity.getText().toString());

                if (qty > mQtyTodo) {
                    throw new Exception();
                }

                mListener.onQuantityConfirmed(qty);

                dismiss();
            } catch (Exception e) {
                mEtQuantity.setError(getContext().getString(R.string.msg_required));
            }
        });

        // The fetch starts after the views exist, because initView writes to mTxtQtyTodo.
        getTaskInfo();
    }

    private void initView(Task task) {
        // Builds the info row from the product's barcode, code and name when a product is set. It
        // also adds the quantity of the first event whose id equals mEventId.
        ViewDataGetter vdg = (context, vdt) -> {
            ViewData viewData = new ViewData();

            if (task.getProduct() != null) {
                viewData.setHighlightedInfo(new ViewData.TextObject(task.getProduct().getBarcode()));
                viewData.setAdditionalInfo(new ViewData.TextObject(task.getProduct().getCode()));
                viewData.setName(new ViewData.TextObject(task.getProduct().getName()));
            }

            if (task.getEvents() != null) {
                for (Task.Event event : task.getEvents()) {
                    if (event.getId().equals(mEventId)) {
                        viewData.addInfoListItem(R.string.title_quantity, Utils.roundDoubleToDisplayString(event.getQty()));
                        break;
                    }
                }
            }

            return viewData;
        };

        BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer, vdg, ViewDataType.ForInfo);

        // Shows the same value that was stored in mQtyTodo before this call.
        mTxtQtyTodo.setText(String.valueOf(task.getQuantityTodo()));
    }

    /**
     * Shows a progress dialog and requests the task by id. Every listener path dismisses the
     * progress dialog, and only the success path updates the limit and the view.
     */
    public void getTaskInfo() {
        // Show progress
        final ProgressDialog pd = ProgressUtils.getProgressDialog(getContext());
        pd.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Gson gson = new Gson();

                    // Task and Products arrive as JSON strings inside the result. The whole
                    // product list is then handed to the task.
                    Task task = gson.fromJson(result.getString("Task"), Task.class);
                    List<Product> product = gson.fromJson(result.getString("Products"), new TypeToken<List<Product>>() {
                    }.getType());

                    // Concat product and task
                    task.setProduct(product);

                    // The limit is stored before the view is built. If parsing throws earlier, the
                    // limit keeps its previous value.
                    mQtyTodo = task.getQuantityTodo();

                    initView(task);
                } catch (Exception e) {
                    // Any parse or view failure shows its message as a notification. The finally
                    // block still closes the progress dialog.
                    NotificationUtils.notificationException(getContext(), e.getMessage());
                } finally {
                    pd.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                // A response with a wrong status closes the progress dialog and shows the server's
                // message. The limit stays unchanged.
                pd.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), jsonObject);
            }

            @Override
            public void onError(String message) {
                pd.dismiss();
                NotificationUtils.notificationError(getContext(), message);
            }
        };

        WSRequest.getTaskInfo(getContext(), mTaskId, wsRequestListener);
    }

    /**
     * Receives the confirmed whole-number quantity before the dialog dismisses itself.
     */
    public interface TaskQuantityConfirmationListener {
        void onQuantityConfirmed(int quantity);
    }
}
