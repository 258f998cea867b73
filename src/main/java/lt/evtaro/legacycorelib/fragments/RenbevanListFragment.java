/*
 * Shows a list from an adapter supplied by the caller, with pull-to-refresh and a message label
 * for an empty list. setListAdapter must run before onCreateView, because initListData binds the
 * adapter there. onDataChanged and handleMessage also call the adapter without a null check. A
 * refresh asks the hosting activity to reload, if the activity implements
 * IRenbevanDataChangedListener. onDataChanged then notifies the adapter, stops the spinner and
 * toggles the message.
 */
package lt.evtaro.legacycorelib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.adapters.RenbevanGenericListAdapter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDataChangedListener;
import lt.evtaro.legacycorelib.views.RenbevanRecyclerView;

/**
 * Base fragment which holds a RecyclerView to display basic list of items provided by {@link RenbevanGenericListAdapter}.
 * <p>
 * It also supports pull to refresh callback
 * {@link IRenbevanDataChangedListener#onDataChanged()}
 * and message view holder {@link #mTxtMessage}
 */
public class RenbevanListFragment extends Fragment implements IRenbevanDataChangedListener {
    SwipeRefreshLayout mRefreshLayout;
    RenbevanRecyclerView mRvItems;
    TextView mTxtMessage;
    /**
     * Integer.MIN_VALUE marks that no background color was given. A color with exactly that int
     * value would be treated as unset.
     */
    private int mBackgroundColor = Integer.MIN_VALUE;

    RenbevanGenericListAdapter mListAdapter;

    public static RenbevanListFragment newInstance(int bgColor) {
        Bundle args = new Bundle();
        args.putInt("background_color", bgColor);
        RenbevanListFragment fragment = new RenbevanListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // newInstance always stores this argument, so the sentinel survives only if the
            // fragment is built without arguments.
            mBackgroundColor = getArguments().getInt("background_color");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        if (mBackgroundColor != Integer.MIN_VALUE) {
            rootView.setBackgroundColor(mBackgroundColor);
        }

        mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        // Whether pull-to-refresh is enabled is decided once, when the view is created.
        mRefreshLayout.setEnabled(getActivity() instanceof IRenbevanDataChangedListener);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Checked again at refresh time, since getActivity may be null or a different host
                // by then.
                if (getActivity() instanceof IRenbevanDataChangedListener) {
                    ((IRenbevanDataChangedListener) getActivity()).onDataChanged();
                }
            }
        });

        mRvItems = (RenbevanRecyclerView) rootView.findViewById(R.id.rv_list);
        mTxtMessage = (TextView) rootView.findViewById(R.id.txt_message);

        initListData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDataChanged() {
        // Throws NullPointerException if no adapter was set.
        mListAdapter.notifyDataSetChanged();

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }

        handleMessage();
    }

    /**
     * Registers adapter for RecyclerView.
     * Call before {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param adapter - generic adapter
     */
    public void setListAdapter(RenbevanGenericListAdapter adapter) {
        this.mListAdapter = adapter;
    }

    private void initListData() {
        if(mRvItems != null) {
            // If no adapter was set yet, the RecyclerView is bound to null.
            mRvItems.setAdapter(mListAdapter);
        }
    }

    private void handleMessage() {
        if (mTxtMessage != null) {
            // Shows the message only when the adapter has no items. It is updated only from
            // onDataChanged, not when the view is first created.
            mTxtMessage.setVisibility(mListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
