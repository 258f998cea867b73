package lt.renbevan.pickerWHM.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import lt.renbevan.pickerWHM.R;

/**
 * Shows task info views and a button to start or finish the task.
 */
public class SimpleInfoFragment extends Fragment {

    View mRootView;
    View mInfoView;
    View mAdditionalView;
    View.OnClickListener mOnClickListener;
    boolean isTaskStarted;

    public SimpleInfoFragment() {
        // Required empty public constructor
    }

    public static SimpleInfoFragment newInstance() {
        return new SimpleInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_simple_task_info, container, false);
        // Applies any views and listener that were set before inflation.
        onDataChanged();
        return mRootView;
    }

    /**
     * The setters only store values; call onDataChanged afterwards to show them once the view
     * exists.
     */
    public void setInfoView(View view) {
        mInfoView = view;
    }

    public void setAdditionalView(View view) {
        mAdditionalView = view;
    }

    public void setTaskStarted(boolean state) {
        isTaskStarted = state;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void onDataChanged() {
        if (mRootView == null) {
            return;
        }
        showView(mRootView.findViewById(R.id.ll_info_container), mInfoView);
        showView(mRootView.findViewById(R.id.ll_additional_views), mAdditionalView);

        Button btnChangeTaskState = mRootView.findViewById(R.id.btn_change_state);
        btnChangeTaskState.setText(getString(isTaskStarted ? R.string.btn_finish : R.string.btn_start));
        // Without a listener the button is hidden, so a task with no action shows no button.
        btnChangeTaskState.setVisibility(mOnClickListener != null ? View.VISIBLE : View.GONE);
        btnChangeTaskState.setOnClickListener(mOnClickListener);
    }

    private void showView(LinearLayout container, View view) {
        // Cleared first so that repeated calls do not stack views. A view that still has another
        // parent is detached from it first, since addView would throw.
        container.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }
}
