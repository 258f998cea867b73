/*
 * Adapts a list of items to a RecyclerView: the item count and each row's data come from that
 * list, while subclasses create the view holders and bind the data. The static factory builds an
 * anonymous subclass that picks the holder class from the row layout and hands binding to a
 * DataBindListener, together with the adapter's tag. setItems, addItem and removeItem each change
 * the list and then call notifyDataChanged, which redraws every row and tells an optional
 * EmptyListListener whether the list is now empty.
 */
package lt.renbevan.pickerWHM.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.EmptyListListener;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.BufferScanItemViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.Gs1LotInfoViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.MainMenuItemViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.StockLotViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.StockViewHolder;

public abstract class GenericListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected int mListItemRes;
    protected String mTag;
    /**
     * The caller's list is stored as given, not copied, so addItem and removeItem also change the
     * caller's list; getItemCount needs it to be non-null.
     */
    private List<T> mData;
    private Context mContext;
    protected DataBindListener mDataBindListener;
    private EmptyListListener mEmptyListListener;

    /**
     * This constructor leaves tag, layout and bind listener unset, so a subclass using it must
     * create and bind its holders without mDataBindListener.
     */
    public GenericListAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public GenericListAdapter(List<T> data, String tag, int listItemRes, DataBindListener dataBindListener) {
        mData = data;
        mTag = tag;
        mListItemRes = listItemRes;
        mDataBindListener = dataBindListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row in one adapter gets the same kind of
        // holder.
        return setViewHolder(viewGroup);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position comes from RecyclerView and must lie in 0..getItemCount()-1.
        onBindData(holder, mData.get(position));
    }

    public abstract void onBindData(RecyclerView.ViewHolder holder, T object);

    public void setItems(List<T> items) {
        this.mData = items;
        notifyDataChanged();
    }

    public List<T> getItems() {
        return mData;
    }

    public void addItem(T object) {
        mData.add(object);
        notifyDataChanged();
    }

    public void removeItem(T object) {
        // List.remove(Object) drops only the first element that equals the object; if none
        // matches, the list stays the same but a refresh still happens.
        mData.remove(object);
        notifyDataChanged();
    }

    /**
     * Removing the last item leaves size 0, so the listener receives true; adding one to an empty
     * list then sends false.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();

        // Without a listener, or with a null list, only the redraw happens.
        if (mEmptyListListener != null && mData != null) {
            mEmptyListListener.onListDataChanged(mData.size() == 0);
        }
    }

    public void setEmptyListListener(EmptyListListener listener) {
        mEmptyListListener = listener;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public String getTag() {
        return mTag;
    }

    /**
     * The context is used only to inflate rows, and listItemRes sets both the inflated layout and
     * which holder class wraps it.
     */
    public static <T> GenericListAdapter<T> getListAdapter(Context context, List<T> data, String tag, int listItemRes, DataBindListener dataBindListener) {
        return new GenericListAdapter<T>(data, tag, listItemRes, dataBindListener) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup) {
                View v = LayoutInflater.from(context).inflate(listItemRes, viewGroup, false);

                // A layout outside these six returns a null holder.
                if (listItemRes == R.layout.simple_header_item) {
                    return new BasicViewHolder(v);
                } else if (listItemRes == R.layout.stock_item_header) {
                    return new StockViewHolder(v);
                } else if (listItemRes == R.layout.stock_lot_item) {
                    return new StockLotViewHolder(v);
                } else if (listItemRes == R.layout.category_item) {
                    return new MainMenuItemViewHolder(v);
                } else if (listItemRes == R.layout.item_gs1_lot_info) {
                    return new Gs1LotInfoViewHolder(v);
                } else if (listItemRes == R.layout.item_buffer_scan) {
                    return new BufferScanItemViewHolder(v);
                }
                return null;
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, T object) {
                // Passing the tag lets one listener serve several adapters and tell which list a
                // row belongs to.
                mDataBindListener.bindAdapterData(tag, holder, object);
            }
        };
    }
}
