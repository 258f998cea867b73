/*
 * Shows a dialog where a warehouse task's state can be changed, and sends the chosen state to the
 * web service. onCreate builds three grey state buttons, then getTaskInfo loads the task for the
 * dialog's category and parses it into mTaskInfo. generateMessages then shows info lines and turns
 * on only the buttons whose states the task lists as allowed. A click on an enabled button goes
 * through onClick to commitTask, which sends the state with mNote and, for some categories,
 * mProcessId. Until the response arrives mTaskInfo is null, so every button stays grey and a click
 * on it shows nothing.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.NoteEditDialog;
import lt.renbevan.pickerWHM.interfaces.ActiveUserStringGetter;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.models.ItemCheckType;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask;
import lt.renbevan.pickerWHM.models.tasks.InventoryTask;
import lt.renbevan.pickerWHM.models.tasks.InventoryWhpTask;
import lt.renbevan.pickerWHM.models.tasks.ProductionTask;
import lt.renbevan.pickerWHM.models.tasks.PurchaseDocument;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask;
import lt.renbevan.pickerWHM.models.tasks.RearrangeTask;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.models.tasks.SalePickDeliveryTask;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.SalePickDeliveryHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class TaskStatusChangeDialog extends BaseDialog implements View.OnClickListener {

  /**
   * Identifies the task for every category except SalePickDeliveryTask, which uses the delivery
   * task and address ids instead.
   */
  private String mTaskId;
  private String mDeliveryTaskId;
  private String mDeliveryAddressId;
  private CategoryTypes mCategoryType;
  /**
   * Only the second constructor sets this, and only AssemblyCollectTasks reads it: for the hint
   * and as the destination id sent on commit.
   */
  private WarehousePlace mDestWhp;
  /**
   * Parsed task model, whose type depends on mCategoryType; other code reads it only through
   * instanceof checks against the getter interfaces.
   */
  private Object mTaskInfo;
  private AppCompatButton mBtnFinish;
  private AppCompatButton mBtnPause;
  private AppCompatButton mBtnFinishWithErrors;
  private View mControlsView;
  private EditText mEtQuantity;
  private EditText mEtNote;
  /**
   * The note text kept apart from the field; it changes only through NoteEditDialog via setNote,
   * and this value is what gets validated and sent.
   */
  private String mNote = "";
  /**
   * Filled only when a SalePickTasks or SalePickDeliveryTask response is parsed; it stays empty
   * otherwise, including when a commit happens before loading finishes.
   */
  private String mProcessId = "";

  public TaskStatusChangeDialog(Context context, String taskId, CategoryTypes categoryTypes) {
    super(context);
    mTaskId = taskId;
    mCategoryType = categoryTypes;
  }

  public TaskStatusChangeDialog(
      Context context, String taskId, CategoryTypes categoryTypes, WarehousePlace destWarehousePlace) {
    super(context);
    mTaskId = taskId;
    mCategoryType = categoryTypes;
    mDestWhp = destWarehousePlace;
  }

  /**
   * Used for delivery tasks; mTaskId stays null here, so the category passed should be
   * SalePickDeliveryTask, the only case that reads these two ids.
   */
  public TaskStatusChangeDialog(
      Context context,
      String deliveryTaskId,
      String deliveryAddressId,
      CategoryTypes categoryTypes) {
    super(context);
    mDeliveryTaskId = deliveryTaskId;
    mDeliveryAddressId = deliveryAddressId;
    mCategoryType = categoryTypes;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // initViews must run before getTaskInfo, because the response callback finds the buttons and
    // fills the containers that initViews sets up.
    super.onCreate(savedInstanceState);
    setTitle(getContext().getString(R.string.title_change_task_state));
    initViews();
    getTaskInfo();
  }

  @Override
  public void onClick(View v) {
    // The tag was set in initViews and reset in setButtonAction, so it always holds the state the
    // button stands for.
    TaskStateTypes taskActionType = (TaskStateTypes) v.getTag();
    switch (taskActionType){
      case FINISH_WITH_ERR: {
        // Finishing with errors needs a note of at least three characters: "ok" (length 2) marks
        // the note field with an error and focuses it, while "bad" is committed.
        if (mNote.length() < 3) {
          mEtNote.setError(getContext().getString(R.string.msg_required));
          mEtNote.requestFocus();
        } else {
          commitTask(taskActionType, mNote);
        }
      }
      break;
      default:
        commitTask(taskActionType, mNote);
    }
  }

  private void initViews() {
    // Hides the base dialog's confirm button, because the state buttons added below take its
    // place.
    mBtnConfirm.setVisibility(View.GONE);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    mActionsContainer.setLayoutParams(layoutParams);
    mControlsView =
        LayoutInflater.from(getContext())
            .inflate(R.layout.controls_change_task_state, mActionsContainer, false);
    // Each button starts grey with disabledButtonClickListener; its tag is set now so that the
    // listener can look up the message for that state.
    mBtnFinish = mControlsView.findViewById(R.id.btn_finish_task);
    mBtnFinish.setTag(TaskStateTypes.FINISH);
    mBtnFinish.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_lt_gray));
    mBtnFinish.setOnClickListener(disabledButtonClickListener);

    mBtnPause = mControlsView.findViewById(R.id.btn_pause_task);
    mBtnPause.setTag(TaskStateTypes.PAUSE);
    mBtnPause.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_lt_gray));
    mBtnPause.setOnClickListener(disabledButtonClickListener);

    mBtnFinishWithErrors = mControlsView.findViewById(R.id.btn_finish_with_err_task);
    mBtnFinishWithErrors.setTag(TaskStateTypes.FINISH_WITH_ERR);
    mBtnFinishWithErrors.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_lt_gray));
    mBtnFinishWithErrors.setOnClickListener(disabledButtonClickListener);
    // Adds a category-specific hint; the assembly hint needs a destination place, so it is skipped
    // when none was passed.
    switch (mCategoryType) {
      case InventoryTasks:
        BasicViewHolder.addHintItem(
            mHintContainer, getContext(), getContext().getString(R.string.hint_inventory));
        break;
      case AssemblyCollectTasks:
        if (mDestWhp != null) {
          BasicViewHolder.addHintItem(
              mHintContainer,
              getContext(),
              getContext().getString(R.string.hint_assemble_collect, mDestWhp.getCode()));
        }
        break;
      case PurchaseDocument:
        break;
    }

    mEtNote = mControlsView.findViewById(R.id.et_note);
    // Tapping the note field opens NoteEditDialog rather than editing in place, so mNote and the
    // shown text change together through setNote.
    mControlsView.findViewById(R.id.et_note).setOnClickListener(v -> {
      new NoteEditDialog(getContext(), null, mNote, new NoteEditDialog.NoteChangedListener() {
        @Override
        public void onNoteChanged(String note) {
          setNote(note);
        }
      }).show();
    });
    // The note is hidden for purchase documents because commitPurchaseDocument sends no note.
    if (mCategoryType.equals(CategoryTypes.PurchaseDocument)) {
      mEtNote.setVisibility(View.GONE);
    }
    mActionsContainer.addView(mControlsView);
  }

  private void setNote(String note) {
    mNote = note;
    mEtNote.setText(note);
    // Clears the error that onClick sets when a note is too short.
    mEtNote.setError(null);
  }

  private void generateMessages() {
    // Adds a line naming the active users only when the task reports a non-empty string.
    if (mTaskInfo instanceof ActiveUserStringGetter) {
      String activeUserString = ((ActiveUserStringGetter) mTaskInfo).getActiveUserString();
      if (!activeUserString.isEmpty()) {
        generateMessage(
            getContext().getString(R.string.format_active_user_names, activeUserString),
            mInfoContainer);
      }
    }
    if (mTaskInfo instanceof TaskStatusChangeInfoGetter) {
      TaskStateChangeInfo taskStateChangeInfo =
          ((TaskStatusChangeInfoGetter) mTaskInfo).getTaskStatusChangeInfo(getContext());
      if (taskStateChangeInfo.getMessages() != null) {
        for (String message : taskStateChangeInfo.getMessages()) {
          generateMessage(message, mInfoContainer);
        }
      }
      // Each allowed state turns its button on; states not listed keep the grey look and the
      // listener that explains why they are off. Null lists are skipped.
      if (taskStateChangeInfo.getAllowedTypes() != null) {
        for (TaskStateTypes allowedType : taskStateChangeInfo.getAllowedTypes()) {
          setButtonAction(allowedType);
        }
      }
    }
  }

  private void generateMessage(String message, LinearLayout root) {
    BasicViewHolder basicViewHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), root);
    basicViewHolder.setSimpleValue(message);
  }

  private void setButtonAction(TaskStateTypes action) {
    int color = 0;
    Button button = null;
    switch (action) {
      case FINISH_WITH_ERR:
        // Looks the button up through the dialog, which works because mControlsView was already
        // added to mActionsContainer in initViews.
        button = findViewById(R.id.btn_finish_with_err_task);
        color = R.color.color_red;
        break;
      case FINISH:
        button = findViewById(R.id.btn_finish_task);
        color = R.color.color_green;
        break;
      case PAUSE:
        button = findViewById(R.id.btn_pause_task);
        // The pause button also gets the primary text color as its background turns yellow.
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        color = R.color.color_yellow;
        break;
    }

    button.setTag(action);
    setButtonColor(button, color);
    // Replaces disabledButtonClickListener with this dialog, so a click now reaches onClick and
    // can commit.
    button.setOnClickListener(this);
  }

  private void setButtonColor(Button button, int color) {
    button.setBackgroundColor(ContextCompat.getColor(getContext(), color));
  }

  // Shows why a not yet allowed state change can't be chosen
  private View.OnClickListener disabledButtonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      TaskStateTypes taskActionType = (TaskStateTypes) v.getTag();
      // The state info is rebuilt on every click; before the task has loaded mTaskInfo is null,
      // the check fails and no toast is shown.
      if (mTaskInfo instanceof TaskStatusChangeInfoGetter) {
        TaskStateChangeInfo taskStateChangeInfo =
            ((TaskStatusChangeInfoGetter) mTaskInfo).getTaskStatusChangeInfo(getContext());
        if (taskStateChangeInfo.typedMessages != null) {
          // The toast text is the typedMessages entry for the clicked button's state.
          Toast.makeText(
              getContext(), taskStateChangeInfo.typedMessages.get(taskActionType),
              Toast.LENGTH_SHORT).show();
        }
      }
    }
  };

  private void getTaskInfo() {
    // The progress dialog is dismissed on every callback path: in finally on success, and directly
    // in the two failure callbacks.
    ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
    progressDialog.show();

    WSRequest.WSRequestListener requestListener =
        new WSRequest.WSRequestListener() {
          @Override
          public void onSuccess(JSONObject data) {
            try {
              Gson gson = new Gson();

              // Each category reads its model from its own response key: "Document" for inventory,
              // "Task" for assembly collect, "Delivery" for delivery, and "Order" for the rest.
              // SalePickDeliveryTask instead parses the whole response.
              switch (mCategoryType) {
                case InventoryTasks:
                  {
                    mTaskInfo = gson.fromJson(data.getString("Document"), InventoryTask.class);
                  }
                  break;
                case AssemblyCollectTasks:
                  {
                    Type type;
                    // A preference picks the item type parameter, lot or product, so the generic
                    // model is parsed with the matching item class.
                    if (Utils.getBooleanPref(
                        getContext(),
                        R.string.dpref_assembly_collect_task_material_collect_mode)) {
                      type =
                          new TypeToken<AssemblyCollectTask<AssemblyCollectTask.PartLot>>() {
                          }.getType();
                    } else {
                      type =
                          new TypeToken<AssemblyCollectTask<AssemblyCollectTask.PartProduct>>() {
                          }.getType();
                    }
                    mTaskInfo = gson.fromJson(data.getString("Task"), type);
                  }
                  break;
                case PurchaseTasks:
                  {
                    mTaskInfo = gson.fromJson(data.getString("Order"), PurchaseTask.class);
                  }
                  break;
                case RearrangeTasks:
                  {
                    mTaskInfo = gson.fromJson(data.getString("Order"), RearrangeTask.class);
                  }
                  break;
                case SalePickTasks:
                  {
                    SalePickTask newTask = gson.fromJson(data.getString("Order"), SalePickTask.class);
                    mProcessId = newTask.getCurrentProcessId();
                    mTaskInfo = newTask;
                  }
                  break;
                case ProductionTasks:
                  {
                    mTaskInfo = gson.fromJson(data.getString("Order"), ProductionTask.class);
                  }
                  break;
                case SaleCollectTasks:
                  {
                    Type type;
                    if (Utils.getBooleanPref(
                        getContext(), R.string.dpref_sale_collect_task_material_collect_mode)) {
                      type =
                          new TypeToken<SaleCollectTask<SaleCollectTask.SaleCollectItemLot>>() {
                          }.getType();
                    } else {
                      type =
                          new TypeToken<SaleCollectTask<SaleCollectTask.SaleCollectItemProduct>>() {
                          }.getType();
                    }
                    SaleCollectTask task = gson.fromJson(data.getString("Order"), type);

                    // The separate ItemCheckTypes list is handed to each item, which sets its own
                    // item and sub-item check info from it.
                    List<ItemCheckType> itemCheckTypes =
                        gson.fromJson(
                            data.getString("ItemCheckTypes"),
                            new TypeToken<List<ItemCheckType>>() {
                            }.getType());
                    if (task.getItems() != null) {
                      List<SaleCollectTask.SaleCollectItem> items = task.getItems();
                      for (SaleCollectTask.SaleCollectItem item : items) {
                        item.setItemAndSubItemCheckInfoType(itemCheckTypes);
                      }
                    }
                    mTaskInfo = task;
                  }
                  break;
                case DeliveryTasks:
                  {
                    mTaskInfo = gson.fromJson(data.getString("Delivery"), DeliveryTask.class);
                  }
                  break;
                case PurchaseDocument:
                  {
                    mTaskInfo = gson.fromJson(data.getString("Order"), PurchaseDocument.class);
                  }
                  break;
                case InventoryWhpTask:
                  {
                    mTaskInfo = gson.fromJson(data.getString("Order"), InventoryWhpTask.class);
                  }
                  break;
                case SalePickDeliveryTask:
                  {
                    SalePickDeliveryTask newTask = gson.fromJson(
                        data.toString(),
                        SalePickDeliveryTask.class);
                    mProcessId = newTask.getCurrentProcessId();
                    mTaskInfo = newTask;
                  }
                  break;
              }
              // Runs inside the try, so a failure while building messages is reported just like a
              // parse failure.
              generateMessages();

            } catch (Exception e) {
              NotificationUtils.notificationError(getContext(), e.getMessage());
              handleError(getContext().getString(R.string.msg_no_data));
            } finally {
              progressDialog.dismiss();
            }
          }

          @Override
          public void onWrongResultStatus(JSONObject jsonData) {
            progressDialog.dismiss();
            NotificationUtils.showWrongResultsMessage(getContext(), jsonData);
            handleError(getContext().getString(R.string.msg_no_data));
          }

          @Override
          public void onError(String msg) {
            progressDialog.dismiss();
            NotificationUtils.notificationError(getContext(), msg);
            handleError(getContext().getString(R.string.msg_no_data));
          }
        };
    // Only the request is chosen here; the response is handled by the shared listener above. The
    // assembly id is reformatted by Utils.formatAssemblyCollectId first.
    switch (mCategoryType) {
      case InventoryTasks:
        WSRequest.getInventoryTaskInfo(getContext(), mTaskId, requestListener);
        break;
      case AssemblyCollectTasks:
        WSRequest.getAssemblyCollectTaskInfo(
            getContext(), Utils.formatAssemblyCollectId(mTaskId), requestListener);
        break;
      case PurchaseTasks:
        WSRequest.getPurchaseTaskInfo(getContext(), mTaskId, requestListener);
        break;
      case RearrangeTasks:
        WSRequest.getRearrangeTaskInfo(getContext(), mTaskId, requestListener);
        break;
      case SalePickTasks:
        WSRequest.getSalePickTaskInfo(getContext(), mTaskId, "", requestListener);
        break;
      case ProductionTasks:
        WSRequest.getProductionTaskInfo(getContext(), mTaskId, requestListener);
        break;
      case SaleCollectTasks:
        WSRequest.getSaleCollectTaskInfo(getContext(), mTaskId, "", requestListener);
        break;
      case DeliveryTasks:
        WSRequest.getDeliveryTaskInfo(getContext(), mTaskId, requestListener);
        break;
      case PurchaseDocument:
        WSRequest.getPurchaseDocumentInfo(getContext(), mTaskId, requestListener);
        break;
      case InventoryWhpTask:
        WSRequest.getIventoryWhpTaskInfo(getContext(), mTaskId, requestListener);
        break;
      case SalePickDeliveryTask:
        // This is the only request keyed by the delivery task and address ids rather than mTaskId.
        WSRequest.getSalePickDeliveryTaskInfo(
            getContext(), mDeliveryTaskId, mDeliveryAddressId, 0, "", requestListener);
        break;
    }
  }

  /**
   * Sends the state's type code for the current category and task. On success it closes this
   * dialog and the owner activity, so the caller must have set an owner activity. On failure the
   * dialog stays open and the buttons can be pressed again.
   */
  private void commitTask(TaskStateTypes state, String note) {
    ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
    progressDialog.show();
    WSRequest.WSRequestListener requestListener =
        new WSRequest.WSRequestListener() {
          @Override
          public void onSuccess(JSONObject data) {
            progressDialog.dismiss();
            dismiss();
            // Also closes the screen that opened the dialog, once the state change has gone
            // through.
            getOwnerActivity().finish();
          }

          @Override
          public void onWrongResultStatus(JSONObject jsonData) {
            progressDialog.dismiss();
            NotificationUtils.showWrongResultsMessage(getContext(), jsonData);
          }

          @Override
          public void onError(String msg) {
            progressDialog.dismiss();
            NotificationUtils.notificationError(getContext(), msg);
          }
        };

    switch (mCategoryType) {
      case InventoryTasks:
        // Every commit sends state.getTypeCode(); all categories except PurchaseDocument also pass
        // the note.
        WSRequest.commitInventoryTask(
            getContext(), mTaskId, state.getTypeCode(), note, requestListener);
        break;
      case AssemblyCollectTasks:
        WSRequest.commitAssemblyCollectTask(
            getContext(),
            mTaskId,
            state.getTypeCode(),
            mDestWhp != null ? mDestWhp.getId() : "1",
            note,
            requestListener);
        break;
      case PurchaseTasks:
        WSRequest.commitPurchaseTask(getContext(), mTaskId, state.getTypeCode(), note, requestListener);
        break;
      case RearrangeTasks:
        WSRequest.commitRearrangeTask(getContext(), mTaskId, state.getTypeCode(), note, requestListener);
        break;
      case SalePickTasks:
        // mProcessId comes from the loaded SalePickTask, so it is empty if loading failed.
        WSRequest.commitSalePickTask(
            getContext(), mTaskId, state.getTypeCode(), mProcessId, note, requestListener);
        break;
      case ProductionTasks:
        WSRequest.commitProductionTask(getContext(), mTaskId, state.getTypeCode(), note, requestListener);
        break;
      case SaleCollectTasks:
        WSRequest.commitSaleCollectTask(getContext(), mTaskId, state.getTypeCode(), note, requestListener);
        break;
      case DeliveryTasks:
        WSRequest.commitDeliveryTask(getContext(), mTaskId, state.getTypeCode(), note, requestListener);
        break;
      case PurchaseDocument:
        WSRequest.commitPurchaseDocument(getContext(), mTaskId, state.getTypeCode(), requestListener);
        break;
      case InventoryWhpTask:
        WSRequest.commitInventoryWhpTask(getContext(), mTaskId, state.getTypeCode(), note, requestListener);
        break;
      case SalePickDeliveryTask:
        // SalePickDeliveryHelper builds extra commit params first; the commit request is sent only
        // from its callback, with those params plus mProcessId and the note.
        SalePickDeliveryHelper.getCommitParams(
            getContext(),
            mDeliveryTaskId,
            state,
            mDeliveryAddressId,
            params ->
                WSRequest.commitSalePickDeliveryTask(
                    getContext(),
                    mDeliveryTaskId,
                    mDeliveryAddressId,
                    mProcessId,
                    note,
                    params,
                    requestListener));
        break;
    }
  }
}
