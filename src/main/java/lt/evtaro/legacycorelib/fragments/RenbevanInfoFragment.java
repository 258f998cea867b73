/*
 * Shows a caller-supplied view holder's root view inside this fragment's container and passes data
 * to it. The holder may be set before or after the view is created, because init runs from both
 * onCreateView and setViewHolder. It attaches the view only once both the container and the
 * holder's root exist. setViewData only stores the data, while updateViewData stores it and
 * forwards it to the holder through onDataChanged.
 */
package lt.evtaro.legacycorelib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDataChangedListener;
import lt.evtaro.legacycorelib.viewholders.RenbevanBaseViewHolder;

/**
 * Universal fragment which displays any kind of information.
 */
public class RenbevanInfoFragment<T> extends Fragment implements IRenbevanDataChangedListener {
    FrameLayout mFragmentContainer;
    RenbevanBaseViewHolder<T> mInfoViewHolder;
    T mData;

    public static RenbevanInfoFragment newInstance() {
        return new RenbevanInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);

        mFragmentContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);
        init();

        return rootView;
    }

    public void setViewHolder(RenbevanBaseViewHolder<T> holder) {
        mInfoViewHolder = holder;
        init();
    }

    private void init() {
        if (mFragmentContainer != null && mInfoViewHolder != null && mInfoViewHolder.getRootView() != null) {
            // A view can have only one parent, so the root is detached from any previous parent
            // first. Otherwise addView would throw IllegalStateException.
            if (mInfoViewHolder.getRootView().getParent() instanceof ViewGroup) {
                ((ViewGroup) mInfoViewHolder.getRootView().getParent()).removeView(mInfoViewHolder.getRootView());
            }
            mFragmentContainer.addView(mInfoViewHolder.getRootView());
        }
    }

    public void setViewData(T data) {
        mData = data;
    }

    public void updateViewData(T data) {
        this.mData = data;
        onDataChanged();
    }

    @Override
    public void onDataChanged() {
        // Without a holder the data stays stored, but it is not sent again when a holder is set
        // later.
        if (mInfoViewHolder != null) {
            mInfoViewHolder.setViewData(mData);
        }
    }
}
