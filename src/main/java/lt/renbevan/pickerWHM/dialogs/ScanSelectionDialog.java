/*
 * Shows a selectable list, with an optional label row for an object already chosen, an extra view,
 * a search filter and custom toolbar actions. The optional parts are read only in onCreate, so
 * addListFilter, addAdditionalView, addMenuItems and hintResId must be set before the dialog is
 * created. Typing in the search box filters the original item list through the caller's filter and
 * pushes the result to the adapter. updateItemList also lets callers replace the shown items and
 * close the dialog when nothing is left.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.EmptyListListener;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.views.LabeledItem;

public class ScanSelectionDialog<T_Selected_Object, T_Items> extends BaseDialog implements EmptyListListener {
    /**
     * The list as given to the constructor; filtering always starts from this and never replaces
     * it.
     */
    private List<T_Items> mItems;
    private T_Selected_Object mSelectedObject;
    private int mSelectedObjectLabelResId;
    private GenericListAdapter<T_Items> mListAdapter;
    private IRenbevanListFilter<T_Items> mListFilter;
    private View mAdditionalView;
    private List<SelectionMenuItem> mMenuItems;
    private DataBindListener mDataBindListener;
    /**
     * Read once in onCreate; zero means no hint is set.
     */
    public int hintResId;

    public ScanSelectionDialog(Context context,
                               T_Selected_Object selectedObject,
                               int selectedObjectLabelResId,
                               List<T_Items> items, DataBindListener dataBindListener) {
        super(context);
        mSelectedObject = selectedObject;
        mSelectedObjectLabelResId = selectedObjectLabelResId;
        mItems = items;
        mDataBindListener = dataBindListener;
    }

    public void addListFilter(IRenbevanListFilter<T_Items> listFilter) {
        mListFilter = listFilter;
    }

    public void addAdditionalView(View view) {
        mAdditionalView = view;
    }

    public void addMenuItems(List<SelectionMenuItem> menuItems) {
        mMenuItems = menuItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selection happens through the list, a scan or a menu item, so the confirm button is
        // hidden.
        mBtnConfirm.setVisibility(View.GONE);
        setTitle(getContext().getString(R.string.hint_select));
        // The search menu is inflated first, so the custom menu items are appended after the
        // search action.
        addFilterMenu();
        addMenuItems();

        if (hintResId != 0) {
            setHint(hintResId);
        }

        if (mAdditionalView != null) {
            mInfoContainer.addView(mAdditionalView);
        }

        // The label row appears only when both an object and a label resource are given.
        if (mSelectedObject != null && mSelectedObjectLabelResId != 0) {
            LabeledItem labeledWhpItem = new LabeledItem(getContext());
            labeledWhpItem.setLabel(mSelectedObjectLabelResId);
            BasicViewHolder viewHolder = new BasicViewHolder(labeledWhpItem.findViewById(R.id.cv_item));
            viewHolder.setViewData(getContext(), mSelectedObject, ViewDataType.ForSimpleInfo);
            mInfoContainer.addView(labeledWhpItem);
        }

        RecyclerView rvItems = new RecyclerView(getContext());

        // With a null list no adapter is created, so later updateItemList calls only check for
        // dismissal and the empty notice is never set.
        if (mItems != null) {
            mListAdapter = GenericListAdapter.getListAdapter(getContext(), mItems, "scan_selection_dialog", R.layout.simple_header_item, mDataBindListener);
            // Registering this dialog lets the adapter report empty or non-empty data back to
            // onListDataChanged.
            mListAdapter.setEmptyListListener(this);
            rvItems.setAdapter(mListAdapter);
            rvItems.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
            mInfoContainer.addView(rvItems);
            // Called once directly so an empty list shows the notice at once.
            onListDataChanged(mItems.isEmpty());
        }

        addBarcodeInputMenu();
    }

    private void addFilterMenu() {
        // Without a filter no search action is added at all.
        if (mListFilter == null) {
            return;
        }

        mToolbar.inflateMenu(R.menu.search_menu);
        MenuItem searchItem = mToolbar.getMenu().findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Passes false so that a search matching nothing leaves the dialog open and only
                // empties the list.
                updateItemList(mListFilter.filterList(mItems, newText), false);
                return false;
            }
        });
    }

    private void addMenuItems() {
        if (mMenuItems != null) {
            for (final SelectionMenuItem item : mMenuItems) {
                // Each menu item uses its own actionId, and the click is handled in full by its
                // onMenuItemSelected.
                mToolbar.getMenu().add(Menu.NONE, item.actionId, Menu.NONE, getContext().getString(item.nameResId)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        item.onMenuItemSelected();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * A null list is ignored; an empty list closes the dialog only when closeForEmptyList is true.
     */
    public void updateItemList(List<T_Items> items, boolean closeForEmptyList) {
        if (items == null) {
            return;
        }

        if (mListAdapter != null) {
            mListAdapter.setItems(items);
        }

        if (closeForEmptyList && items.size() == 0) {
            dismiss();
        }
    }

    public T_Selected_Object getSelectedObject() {
        return mSelectedObject;
    }

    @Override
    public void onListDataChanged(boolean emptyList) {
        // Toggles the shared notification text and sets it to the no-items message.
        findViewById(R.id.txt_notification).setVisibility(emptyList ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.txt_notification)).setText(R.string.msg_no_items);
    }

    public interface IRenbevanListFilter<T_Items> {
        List<T_Items> filterList(List<T_Items> items, String searchText);
    }

    /**
     * Subclasses supply the click action; the id and name resource are used only when the menu is
     * built.
     */
    public abstract static class SelectionMenuItem {
        int actionId;
        int nameResId;

        public SelectionMenuItem(int actionId, int nameResId) {
            this.actionId = actionId;
            this.nameResId = nameResId;
        }

        protected abstract void onMenuItemSelected();
    }
}
