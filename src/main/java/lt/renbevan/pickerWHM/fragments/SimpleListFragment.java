/*
 * Shows a RecyclerView list with an optional hint row above it and a "no items" message that
 * follows the adapter's empty state. The adapter must be handed in through
 * setListAdapter(GenericListAdapter) or setListAdapterFor before the view is built. onCreateView
 * then inflates the layout, attaches that adapter, sets the message's first visibility and adds
 * the hint. Each setter registers the fragment as the adapter's EmptyListListener, so later data
 * changes call onListDataChanged to show or hide the message.
 */
package lt.renbevan.pickerWHM.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.EmptyListListener;
import lt.renbevan.pickerWHM.utils.Utils;

public class SimpleListFragment extends Fragment implements EmptyListListener {

    View mRootView;
    TextView mTxtNoItems;

    String mHint;
    String mTag;
    GenericListAdapter mListAdapter;

    public static SimpleListFragment newInstance(){
        return new SimpleListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_item_list, container, false);
        LinearLayout llHintContainer = mRootView.findViewById(R.id.ll_hint_container);
        mTxtNoItems = mRootView.findViewById(R.id.msg_no_items);
        setListAdapter();
        addHint(llHintContainer);
        return mRootView;
    }

    private void setListAdapter() {
        // A missing adapter counts as empty, so with no adapter passed in the message shows. This
        // must run after mTxtNoItems is found in onCreateView, or the call does nothing.
        onListDataChanged(mListAdapter == null || mListAdapter.getItemCount() == 0);
        RecyclerView rvItemList = mRootView.findViewById(R.id.rv_list);
        rvItemList.setAdapter(mListAdapter);
        rvItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void setListAdapter(GenericListAdapter _listAdapter) {
        mListAdapter = _listAdapter;
        _listAdapter.setEmptyListListener(this);
    }

    public void setListAdapterFor(GenericListAdapter listAdapter){
        mListAdapter = listAdapter;
        listAdapter.setEmptyListListener(this);
    }

    public GenericListAdapter getListAdapter(){
        return mListAdapter;
    }

    public void addHint(LinearLayout linearHintLayout) {
        // At most one hint row is added for each view creation. It is added only when hints are on
        // and a non-empty hint was set before onCreateView. Calling setHint afterwards has no
        // effect until the view is rebuilt.
        if(Utils.isHintsOn(getContext()) && mHint != null && !mHint.isEmpty()) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.hint_item, linearHintLayout, false);
            TextView txtTitle = itemView.findViewById(R.id.txt_hint);
            txtTitle.setText(mHint);
            linearHintLayout.addView(itemView);
        }
    }

    public void changeHint(String hintString){
        // Needs onCreateView to have run, since mRootView is read here. If no hint row was
        // inflated, the lookup finds nothing and the call changes nothing.
        View child = mRootView.findViewById(R.id.txt_hint);
        if(child instanceof TextView){
            TextView hint = (TextView)child;
            hint.setText(hintString);
        }
    }

    @Override
    public void onListDataChanged(boolean isEmpty) {
        // The adapter can call back before the view exists, for example during setup, so a null
        // message view is skipped.
        if(mTxtNoItems != null) {
            mTxtNoItems.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public void setHint(String hint) {
        this.mHint = hint;
    }

    public void setFragmentTag(String tag) {
        this.mTag = tag;
    }

    public void notifyListDataChanged() {
        // Needs an adapter set through one of the setters, since mListAdapter is used without a
        // null check.
        this.mListAdapter.notifyDataChanged();
    }
}
