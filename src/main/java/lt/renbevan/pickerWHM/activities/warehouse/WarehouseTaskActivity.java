/*
 * Lists warehouse place tasks in two tabs, open tasks and tasks the user holds, from one web
 * request whose lookup lists are mapped into each task. Tapping an open task opens the dialog to
 * take it. Tapping a held task opens the dialog to finish it, unless its type needs a place scan;
 * then a scan of the matching place opens the dialog with that barcode. onDataChanged reloads both
 * lists, and mMineTasks must match the mine tab because scans are checked against it.
 */
package lt.renbevan.pickerWHM.activities.warehouse;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTabbedActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.WarehouseTaskDialog;
import lt.renbevan.pickerWHM.fragments.SimpleListFragment;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.WarehouseTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Warehouse place tasks: a task is taken from the open list and finished from the mine list,
 * with a scan of the place when its type asks for one.
 */
public class WarehouseTaskActivity extends BaseTabbedActivity implements DataBindListener, DataChangedListener {

    /**
     * Held tasks from the last load, which onReceiveBarcode searches. The list is replaced whole
     * on each load.
     */
    private List<WarehouseTask> mMineTasks = new ArrayList<>();
    private GenericListAdapter<WarehouseTask> mTakeAdapter;
    private GenericListAdapter<WarehouseTask> mMineAdapter;
    /**
     * Only one task dialog is open at a time, because a new one first dismisses the old.
     */
    private WarehouseTaskDialog mTaskDialog;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.cat_warehouse_tasks));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAddBarcodeInput = true;
        super.onCreate(savedInstanceState);

        // This adapter is tagged with the take title, which bindAdapterData compares to decide
        // whether a row takes or finishes a task.
        mTakeAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), getString(R.string.title_take), R.layout.simple_header_item, this);
        SimpleListFragment takeFragment = SimpleListFragment.newInstance();
        takeFragment.setListAdapter(mTakeAdapter);
        addFragment(getString(R.string.title_take), takeFragment);

        // Tagged with the place title, so rows in this tab are treated as held tasks.
        mMineAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), getString(R.string.title_place), R.layout.simple_header_item, this);
        SimpleListFragment mineFragment = SimpleListFragment.newInstance();
        mineFragment.setHint(getString(R.string.hint_scan_whp_barcode));
        mineFragment.setListAdapter(mMineAdapter);
        addFragment(getString(R.string.title_place), mineFragment);

        getTasks();
    }

    private void getTasks() {
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.getWhpTasks(c, l);
            return Unit.INSTANCE;
        }, response -> {
            Gson gson = new Gson();
            // A missing or null WhpTasks gives empty lists. The lookup lists stay null when absent
            // and are passed to mapData unchanged.
            List<WarehouseTask> tasks = response.isNull("WhpTasks") ? new ArrayList<>() : gson.fromJson(response.optString("WhpTasks"), new TypeToken<List<WarehouseTask>>() {}.getType());
            List<WarehousePlace> whps = response.isNull("Whps") ? null : gson.fromJson(response.optString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
            List<User> users = response.isNull("Users") ? null : gson.fromJson(response.optString("Users"), new TypeToken<List<User>>() {}.getType());
            List<Status> statuses = response.isNull("Statuses") ? null : gson.fromJson(response.optString("Statuses"), new TypeToken<List<Status>>() {}.getType());
            List<WarehouseTask.WarehouseTaskType> types = response.isNull("Types") ? null : gson.fromJson(response.optString("Types"), new TypeToken<List<WarehouseTask.WarehouseTaskType>>() {}.getType());

            List<WarehouseTask> openTasks = new ArrayList<>();
            // A new list replaces the old one, so tasks no longer held drop out of scan matching.
            mMineTasks = new ArrayList<>();
            for (WarehouseTask task : tasks) {
                // Each task is mapped before its isMine flag sorts it into a tab.
                task.mapData(whps, users, statuses, types);
                if (task.isMine)
                    mMineTasks.add(task);
                else
                    openTasks.add(task);
            }
            mTakeAdapter.setItems(openTasks);
            mMineAdapter.setItems(mMineTasks);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDataChanged() {
        getTasks();
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        WarehouseTask task = (WarehouseTask) data;
        // The tab is recognised by its tag text, so the two adapters' tags must differ.
        boolean isTake = getString(R.string.title_take).equals(tag);
        viewHolder.cvItem.setOnClickListener(v -> {
            // A held task whose type needs a barcode only shows the scan hint when tapped. An open
            // task opens the dialog whatever its type.
            if (!isTake && task.isNeededBarcodeForCommit())
                NotificationUtils.showMessage(this, getString(R.string.hint_scan_whp_barcode), null, null);
            else
                showTaskDialog(task, null, isTake);
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // A scanned place finishes the held task that goes to it.
        for (WarehouseTask task : mMineTasks) {
            // Matches the target place whp2 when it is set, and falls back to whp1 only when whp2
            // is null. Because && binds tighter than ||, the two cases stay separate. The first
            // held task in list order that matches wins.
            if (task.whp2 != null && barcode.equals(task.whp2.getBarcode())
                    || task.whp2 == null && task.whp1 != null && barcode.equals(task.whp1.getBarcode())) {
                showTaskDialog(task, barcode, false);
                return;
            }
        }
        // Reached when no held task matches, including when the list is empty.
        NotificationUtils.notificationError(this, getString(R.string.msg_invalid_scanned_whp));
    }

    private void showTaskDialog(WarehouseTask task, String barcode, boolean isTake) {
        dismissDialog(mTaskDialog);
        mTaskDialog = new WarehouseTaskDialog(this, task, barcode, isTake);
        showDialog(mTaskDialog);
        // When finishing, a non-empty commit message is shown over the dialog. Taking a task never
        // shows it.
        if (!isTake && task.getCommitMessage() != null && !task.getCommitMessage().isEmpty())
            NotificationUtils.showMessage(this, task.getCommitMessage(), null, null);
    }
}
