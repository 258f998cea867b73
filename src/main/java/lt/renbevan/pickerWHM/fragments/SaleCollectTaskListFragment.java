/*
 * Lists sale collect tasks and narrows the list as the user types into a filter box. The caller
 * assigns the public tasks field before the view is created; the adapter is built from it and gets
 * a fresh filtered copy on every text change. Tapping an item looks up the activity configured for
 * the list tag and opens it with the task id, marked as not started.
 */
package lt.renbevan.pickerWHM.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

/**
 * A fragment representing a list of Items.
 */
public class SaleCollectTaskListFragment extends Fragment implements DataBindListener {

    /**
     * Must be assigned before onCreateView. Reassigning it later changes what the filter searches,
     * but not what the adapter shows until the filter text changes.
     */
    public List<SaleCollectTask<?>> tasks;
    View mRootView;
    TextView mTxtNoItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_sale_collect_task_list, container, false);

        mTxtNoItems = mRootView.findViewById(R.id.msg_no_items);

        // The tag "sale_collect_task_list" is also the key bindAdapterData uses to resolve the
        // detail activity.
        final GenericListAdapter<SaleCollectTask<?>> adapter = GenericListAdapter.getListAdapter(getContext(), tasks, "sale_collect_task_list", R.layout.simple_header_item, this);
        // The empty message appears whenever the adapter reports an empty list, including when a
        // filter matches nothing.
        adapter.setEmptyListListener(isEmpty -> {
            mTxtNoItems.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        });

        final RecyclerView rvItems = mRootView.findViewById(R.id.rv_list);
        rvItems.setAdapter(adapter);
        rvItems.setLayoutManager(new LinearLayoutManager(getActivity()));

        ((EditText) mRootView.findViewById(R.id.et_filter)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Lower-cased with Locale.ROOT so matching does not depend on the device language.
                String filter = charSequence.toString().toLowerCase(Locale.ROOT);
                List<SaleCollectTask<?>> filteredTasks = new ArrayList<>();
                // An empty filter restores the full list; null tasks yields an empty list.
                if (filter.isEmpty()) {
                    if (tasks != null) {
                        filteredTasks.addAll(tasks);
                    }
                } else {
                    if (tasks != null) {
                        for (SaleCollectTask<?> task : tasks) {
                            BaseRenbevanObject cust = task.getCustomer();
                            BaseRenbevanObject warehouse = task.getWarehouse();
                            // Case-insensitive prefix match: filter "no" keeps a task whose
                            // customer name is "North Depot" or whose customer code is "NO-12".
                            // While a filter is typed, tasks missing a customer or a warehouse are
                            // left out.
                            if (cust != null && warehouse != null && (cust.getName().toLowerCase(Locale.ROOT).startsWith(filter)
                                    || cust.getCode().toLowerCase(Locale.ROOT).startsWith(filter)
                                    || warehouse.getName().toLowerCase(Locale.ROOT).startsWith(filter))) {
                                filteredTasks.add(task);
                            }
                        }
                    }
                }
                adapter.setItems(filteredTasks);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return mRootView;
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, T data) {
        // Assumes the adapter creates a BasicViewHolder for simple_header_item.
        final BasicViewHolder holder = (BasicViewHolder) viewHolder;
        holder.setViewData(getContext(), data, ViewDataType.ForList);

        holder.cvItem.setOnClickListener(view -> {
            Class<?> activityClass;
            // If the activity class cannot be resolved, the error is shown and the tap opens
            // nothing.
            try {
                activityClass = Utils.getActivityClass(getContext(), "sale_collect_task_list");
            } catch (Exception e) {
                NotificationUtils.showMessage(getActivity(), e.getMessage(), null, null);
                return;
            }
            Intent intent = new Intent(getActivity(), activityClass);
            intent.putExtra("task_id", ((SaleCollectTask<?>) data).getId());
            intent.putExtra("task_is_started", false);
            startActivity(intent);
        });
    }
}
