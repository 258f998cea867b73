/*
 * Binds a list of items to view holders of one layout type for a RecyclerView. Each holder comes
 * from RenbevanViewHolderGetter and gets the item's data plus a click listener reporting that
 * item. replaceItems refreshes the whole list in place and then notifies an optional data-changed
 * listener.
 */
package lt.evtaro.legacycorelib.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDataChangedListener;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;
import lt.evtaro.legacycorelib.viewholders.RenbevanBaseViewHolder;
import lt.evtaro.legacycorelib.viewholders.RenbevanViewHolderGetter;

/**
 * Generic list adapter for your custom view holder
 *
 * @param <T> - should be your base defined item class
 */
public class RenbevanGenericListAdapter<T> extends RecyclerView.Adapter<RenbevanBaseViewHolder<T>> {

    private Context mContext;
    private RenbevanLayoutType mListLayoutType;

    /**
     * Holds the caller's list by reference; replaceItems clears and refills this same list, so the
     * caller sees the change.
     */
    private List<T> mItems;
    private IRenbevanSelectionListener<T> mSelectionListener;

    /**
     * Optional; when null, replaceItems only refreshes the view.
     */
    private IRenbevanDataChangedListener mDataChangedListener;

    public RenbevanGenericListAdapter(Context context, List<T> items, RenbevanLayoutType listLayoutType, IRenbevanSelectionListener<T> selectionListener) {
        mContext = context;
        mItems = items;
        mListLayoutType = listLayoutType;
        mSelectionListener = selectionListener;
    }

    public void setDataChangedListener(IRenbevanDataChangedListener dataChangedListener) {
        mDataChangedListener = dataChangedListener;
    }

    @Override
    public RenbevanBaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row is built from mListLayoutType.
        return setViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RenbevanBaseViewHolder<T> renbevanBaseViewHolder, int position) {
        onBindData(renbevanBaseViewHolder, mItems.get(position));
    }

    private RenbevanBaseViewHolder<T> setViewHolder(final ViewGroup parent) {
        return RenbevanViewHolderGetter.getViewHolder(mContext, mListLayoutType, parent);
    }

    private void onBindData(RenbevanBaseViewHolder<T> renbevanBaseViewHolder, final T val) {
        // The data is bound before the click listener, which receives the same item, so a tap
        // reports the row's current value.
        renbevanBaseViewHolder.setViewData(val);
        renbevanBaseViewHolder.setClickListener(val, mSelectionListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces adapter holding items list with given items list and notifies adapter data changed.
     *
     * @param items - given items list
     */
    public void replaceItems(List<T> items) {
        // With null the list ends up empty. The full notifyDataSetChanged refresh runs before the
        // data-changed listener, so that listener sees the new count.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
        if (mDataChangedListener != null) {
            mDataChangedListener.onDataChanged();
        }
    }

}
