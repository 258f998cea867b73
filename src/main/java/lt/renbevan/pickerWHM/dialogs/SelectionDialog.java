/*
 * Shows an AlertDialog with a custom title and a list driven by a supplied adapter, or a no-items
 * message when the adapter is null. A caller-set tag lets the dialog carry context for whoever
 * handles a selection. Pressing back from a ProductionTaskActivity first reports an empty
 * selection to that activity.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.task.ProductionTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;

public class SelectionDialog<T> extends AlertDialog {
    private GenericListAdapter<T> mSelectionAdapter;
    private String mTitle;
    private Object mTag;

    public SelectionDialog(Context context, String title, GenericListAdapter<T> selectionAdapter) {
        super(context);
        mSelectionAdapter = selectionAdapter;
        mTitle = title;
    }

    public void setSelectionAdapter(GenericListAdapter<T> adapter) {
        mSelectionAdapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view and custom title are set before super.onCreate so they are in place when the
        // base dialog builds its layout.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_selection, null);
        setView(dialogView);
        View customTitle = getLayoutInflater().inflate(R.layout.dialog_custom_title, null);
        TextView txtDialogTitle = customTitle.findViewById(R.id.txt_dialog_title);
        txtDialogTitle.setText(mTitle);
        setCustomTitle(customTitle);

        // A null adapter leaves the list empty and shows the no-items message instead.
        if (mSelectionAdapter != null) {
            RecyclerView rvOptions = dialogView.findViewById(R.id.rv_options);
            rvOptions.setAdapter(mSelectionAdapter);
            rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            dialogView.findViewById(R.id.msg_no_items).setVisibility(View.VISIBLE);
        }

        super.onCreate(savedInstanceState);
    }

    public void showEmptyMessage(boolean visible) {
        // Only works after onCreate, because the message view does not exist before that.
        findViewById(R.id.msg_no_items).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    @Override
    public void onBackPressed() {
        // Reports a null selection to the production task screen before the dialog closes; other
        // owners get only the normal back handling.
        if (getOwnerActivity() != null && getOwnerActivity().getClass().equals(ProductionTaskActivity.class)) {
            ((ProductionTaskActivity)getOwnerActivity()).onWhpSelected(null);
        }
        super.onBackPressed();
    }
}
