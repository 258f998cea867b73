/*
 * Loads a task, its events and the lookup lists they refer to from one response, links those lists
 * into the task and its events, and lists the events. Event action taps, scans and status choices
 * each send a single web request through makeCall. The success handler of every request calls
 * getTaskInfo instead of editing the models in place. mTask is set by onDataReceived and must be
 * present before the status dialog opens or a scan is sent.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.dialogs.RenbevanCameraDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.other.TaskQuantityDialog;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.tasks.Task;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * A task with events: each event is finished, given a result (with a quantity when its result
 * needs one), photographed or set by scanning its barcode; the task itself takes one of the
 * statuses it allows, which commits it from here.
 */
public class TaskActivity extends BaseTaskActivity {

    /**
     * Null until the first response arrives, and it gates both the header action and barcode
     * handling.
     */
    private Task mTask;
    private List<Status> mTaskStatuses;
    /**
     * Kept so that a status button's handler can dismiss the dialog it sits in.
     */
    private AlertDialog mStatusDialog;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.Tasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return view -> {
            if (mTask != null)
                showStatusDialog();
        };
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            Gson gson = new Gson();
            // A missing Task key makes getString throw, which ends in the catch. Every other list
            // is left null when its key is absent or JSON null.
            mTask = gson.fromJson(response.getString("Task"), Task.class);
            List<Product> products = response.isNull("Products") ? null : gson.fromJson(response.getString("Products"), new TypeToken<List<Product>>() {}.getType());
            List<BaseRenbevanObject> customers = response.isNull("Customers") ? null : gson.fromJson(response.getString("Customers"), new TypeToken<List<BaseRenbevanObject>>() {}.getType());
            mTaskStatuses = response.isNull("TasksStatuses") ? null : gson.fromJson(response.getString("TasksStatuses"), new TypeToken<List<Status>>() {}.getType());
            List<Task.EventType> eventTypes = response.isNull("EventsTypes") ? null : gson.fromJson(response.getString("EventsTypes"), new TypeToken<List<Task.EventType>>() {}.getType());
            List<Task.EventStatus> eventStatuses = response.isNull("EventsStatuses") ? null : gson.fromJson(response.getString("EventsStatuses"), new TypeToken<List<Task.EventStatus>>() {}.getType());
            List<Task.EventResult> eventResults = response.isNull("EventsResults") ? null : gson.fromJson(response.getString("EventsResults"), new TypeToken<List<Task.EventResult>>() {}.getType());
            List<User> users = response.isNull("Users") ? null : gson.fromJson(response.getString("Users"), new TypeToken<List<User>>() {}.getType());

            // The task's references are resolved before its events, because each event then takes
            // mTask.getProduct() as resolved here.
            mTask.setProduct(products);
            mTask.setCustomer(customers);
            mTask.setStatus(mTaskStatuses);
            if (mTask.getEvents() != null) {
                for (Task.Event event : mTask.getEvents()) {
                    // The type decides whether the event takes the product, so it is set first.
                    event.setType(eventTypes);
                    event.setStatus(eventStatuses);
                    event.setAvailableResults(eventResults);
                    event.setExcecutor(users);
                    event.setProduct(mTask.getProduct());
                }
            }
            checkInfoFragmentStatus(mTask);
            addListFragment(getString(R.string.title_events), null, mTask.getEvents(), R.layout.simple_header_item);
        } catch (Exception e) {
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        // The action handler reads the tapped view's tag, so each action control must carry either
        // an EventResult or one of the action strings checked below.
        Task.Event event = (Task.Event) data;
        ((BasicViewHolder) holder).setEventData(this, event, v -> onEventAction(event, v.getTag()));
    }

    private void onEventAction(Task.Event event, Object action) {
        // A result with isQtyNeeded true opens the quantity dialog and sends the quantity the user
        // enters, while a result without it sends quantity 0 at once. Any other tag does nothing.
        if (action instanceof Task.EventResult) {
            Task.EventResult result = (Task.EventResult) action;
            if (result.isQtyNeeded())
                showDialog(new TaskQuantityDialog(this, mTask.getId(), event.getId(), qty -> setEventResult(event, result, qty)));
            else
                setEventResult(event, result, 0);
        } else if ("action_finish".equals(action)) {
            // Finishing sends only the event id, and the task is reloaded when the call succeeds.
            makeCall((c, l) -> WSRequest.finishTaskEvent(c, event.getId(), l));
        } else if ("action_take_photo".equals(action)) {
            showDialog(new RenbevanCameraDialog<>(this, event));
        }
    }

    private void setEventResult(Task.Event event, Task.EventResult result, int qty) {
        // Sends the quantity together with the event id and the result id. For results that need
        // no quantity, qty is 0.
        makeCall((c, l) -> WSRequest.setTaskEventResult(c, qty, event.getId(), result.getId(), l));
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // An event is started or finished by scanning its start or finish barcode.
        if (mTask != null)
            makeCall((c, l) -> WSRequest.setTaskEventStatusByBarcode(c, mTask.getId(), barcode, l));
    }

    /**
     * Offers the statuses the task allows; setting one commits the task's state.
     */
    private void showStatusDialog() {
        // The buttons come from the statuses the task allows, and mTaskStatuses is passed
        // alongside them. Each button's tag must be a status id String, because it is cast here.
        View actionsView = BasicViewHolder.createTaskActionsView(this, mTask.getAvailableStatuses(), mTaskStatuses, v -> {
            String statusId = (String) v.getTag();
            dismissDialog(mStatusDialog);
            // A missing executor note is sent as an empty string, never as null.
            String note = mTask.getExecutorNote() != null ? mTask.getExecutorNote() : "";
            makeCall((c, l) -> WSRequest.setTaskOpStatus(c, mTask.getId(), statusId, note, l));
        });
        // A new dialog is built on every open and replaces the stored one.
        mStatusDialog = new AlertDialog.Builder(this).setTitle(R.string.title_change_task_state).setView(actionsView).create();
        mStatusDialog.show();
    }

    /**
     * Lets the Java lambdas describe a request without returning Kotlin's Unit, and makeCall
     * adapts them.
     */
    private interface TaskCall {
        void call(android.content.Context context, WSRequest.WSRequestListener listener);
    }

    /**
     * Wraps WSHelper's Kotlin callbacks, both of which must return Unit.INSTANCE. On success the
     * response body is ignored and getTaskInfo is called, so every action here ends in the same
     * reload.
     */
    private void makeCall(TaskCall taskCall) {
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            taskCall.call(c, l);
            return Unit.INSTANCE;
        }, response -> {
            getTaskInfo();
            return Unit.INSTANCE;
        });
    }
}
