/*
 * Shows a list from a supplied adapter inside the base dialog, with a search box when the adapter
 * can filter, an optional subtitle and optional toolbar menu items. Subtitle and menu items are
 * stored first and applied to the toolbar in onCreate; the adapter reports changes back through
 * onDataChanged, which refreshes the list and toggles a no-items message.
 */
package lt.evtaro.legacycorelib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.adapters.RenbevanGenericFilterableListAdapter;
import lt.evtaro.legacycorelib.adapters.RenbevanGenericListAdapter;
import lt.evtaro.legacycorelib.dialogs.base.RenbevanBaseDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDataChangedListener;
import lt.evtaro.legacycorelib.views.RenbevanRecyclerView;

/**
 * Dialog with a list of selection items and optional toolbar menu items (item id and title resource pairs)
 */
public class RenbevanSelectionDialog extends RenbevanBaseDialog implements IRenbevanDataChangedListener {

    /**
     * onCreate registers this dialog as the adapter's data-changed listener.
     */
    private RenbevanGenericListAdapter mAdapter;

    private SearchView mSearchView;
    private String mTitle;

    private boolean mShowListItemDividers;

    // Additional subtitle line
    private CharSequence mSubTitle;

    // Menu item id and title resource pairs
    private List<Pair<Integer, Integer>> mMenuItems;

    public RenbevanSelectionDialog(Context context, String title, RenbevanGenericListAdapter adapter, boolean showListItemDividers) {
        super(context);
        this.mTitle = title;
        this.mAdapter = adapter;
        this.mShowListItemDividers = showListItemDividers;
    }

    @Override
    protected String getTitle() {
        return mTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first; every step below uses the inherited toolbar or view
        // container.
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_select);

        addFilterMenu();
        initSubTile();
        initMenuItems();

        RenbevanRecyclerView recyclerView = new RenbevanRecyclerView(getContext());
        recyclerView.setShowListItemDivider(mShowListItemDividers);
        mAdapter.setDataChangedListener(this);
        recyclerView.setAdapter(mAdapter);
        mDialogViewContainer.addView(recyclerView);

        // Called once here so an adapter that starts empty shows the no-items message straight
        // away.
        onDataChanged();
    }

    private void addFilterMenu() {
        if (!(mAdapter instanceof RenbevanGenericFilterableListAdapter)) {
            return;
        }

        // Only filterable adapters get a search box, so mSearchView stays null otherwise.
        mToolbar.inflateMenu(R.menu.menu_searchview);
        mSearchView = (SearchView) mToolbar.getMenu().findItem(R.id.menu_action_search).getActionView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                ((RenbevanGenericFilterableListAdapter) mAdapter).getFilter().filter(s);
                // Filtering runs on every keystroke; returning false leaves the SearchView's own
                // handling in place.
                return false;
            }
        });
    }

    public void addSubTitle(CharSequence subtitle) {
        this.mSubTitle = subtitle;

        // While the toolbar does not exist yet the subtitle is only stored and onCreate applies
        // it; afterwards it is applied at once.
        if (mToolbar != null) {
            initSubTile();
        }
    }

    private void initSubTile() {
        if (mSubTitle != null) {
            mToolbar.setSubtitle(mSubTitle);
        }
    }

    private void initMenuItems() {
        if (mMenuItems != null) {
            for (Pair<Integer, Integer> menuItem : mMenuItems) {
                mToolbar.getMenu().add(0, menuItem.first, 0, menuItem.second);
            }
            mToolbar.setOnMenuItemClickListener(this);
        }
    }

    /**
     * Must be called before the dialog is created, because initMenuItems reads the list only in
     * onCreate; items added later are stored but never shown.
     */
    public void addMenuItem(int menuId, int menuTitleRes) {
        if (this.mMenuItems == null) {
            mMenuItems = new ArrayList<>();
        }

        mMenuItems.add(new Pair<Integer, Integer>(menuId, menuTitleRes));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (getOwnerActivity() != null) {
            getOwnerActivity().onOptionsItemSelected(item);
        }
        // Returning false reports the click as not handled by the dialog.
        return false;
    }

    public void updateDialogList() {
        mAdapter.notifyDataSetChanged();

        // The instanceof check comes first, so mSearchView is read only for filterable adapters,
        // and for those this must run after onCreate; reapplying the query keeps the list filtered
        // after a refresh.
        if (mAdapter instanceof RenbevanGenericFilterableListAdapter && mSearchView.getQuery() != null) {
            ((RenbevanGenericFilterableListAdapter) mAdapter).getFilter().filter(mSearchView.getQuery());
        }
    }

    @Override
    public void onDataChanged() {
        mAdapter.notifyDataSetChanged();

        // An item count of 0 passes true, which shows the no-items message.
        handleErrorMessage(mAdapter.getItemCount() <= 0, R.string.msg_no_items);
    }
}
