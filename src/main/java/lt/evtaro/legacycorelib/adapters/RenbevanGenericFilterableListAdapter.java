/*
 * Adds text filtering to the generic list adapter by keeping a separate full copy of the items.
 * Filtering scans that copy and sends the matches to replaceItems, which rewrites the displayed
 * list. The full copy therefore survives any number of filter passes.
 */
package lt.evtaro.legacycorelib.adapters;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.interfaces.IRenbevanFilterable;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;

/**
 * Generic filterable list adapter for your custom view holder
 *
 * @param <T> - should be your base defined item class, implementing IRenbevanFilterable
 */
public class RenbevanGenericFilterableListAdapter<T extends IRenbevanFilterable> extends RenbevanGenericListAdapter<T> implements Filterable {

    /**
     * A separate copy of the constructor items, so replaceItems clearing the displayed list never
     * empties it.
     */
    private List<T> mOriginalData = new ArrayList<>();

    public RenbevanGenericFilterableListAdapter(Context context, List<T> items, RenbevanLayoutType listLayoutType, IRenbevanSelectionListener<T> renbevanSelectionListener) {
        super(context, items, listLayoutType, renbevanSelectionListener);
        mOriginalData.addAll(items);
    }

    /**
     * Replaces origin data list with given items.
     *
     * @param items - new items list
     */
    public void replaceOriginalDataList(List<T> items) {
        // Changes only the source for later filtering; the displayed rows stay as they are until a
        // filter runs or replaceItems is called.
        mOriginalData.clear();
        if (items != null) {
            mOriginalData.addAll(items);
        }
    }

    /**
     * Checks if there is some data available.
     *
     * @return true if there is some data, false otherwise
     */
    public boolean hasOriginalItemData() {
        return mOriginalData.size() > 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased before matching; typing "Ab" asks each item
                // containsFilter("ab").
                String filterStr = charSequence.toString().toLowerCase();
                List<T> filteredItems = new ArrayList<>();
                if (filterStr.isEmpty()) {
                    // An empty query restores every original item.
                    filteredItems.addAll(mOriginalData);
                } else {
                    for (T item : mOriginalData) {
                        if (item.containsFilter(filterStr)) {
                            filteredItems.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores a List<T> in values.
                replaceItems((List<T>) filterResults.values);
            }
        };
    }
}
