/*
 * Shows a list dialog with a fixed "select action" title whose rows are the given string
 * resources, and reports the chosen resource id to the listener. The constructor both builds and
 * shows the dialog, so there is no separate show call; a null argument array shows nothing.
 */
package lt.evtaro.legacycorelib.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import lt.evtaro.legacycorelib.R;

public class RenbevanActionSelectionSimpleDialog {

    private CharSequence[] mSelectionValues;
    private Integer[] mSelectionItems;

    private Context mContext;

    private IRenbevanQuickSelectionListener mSelectionListener;

    public RenbevanActionSelectionSimpleDialog(Context context, IRenbevanQuickSelectionListener selectionListener, Integer... selectionResIds) {
        this.mContext = context;
        this.mSelectionListener = selectionListener;

        // Calling with no ids passes an empty, non-null array, so an empty dialog still appears.
        if (selectionResIds != null) {
            this.mSelectionItems = selectionResIds;
            this.mSelectionValues = new CharSequence[selectionResIds.length];
            for (int i = 0; i < selectionResIds.length; i++) {
                mSelectionValues[i] = context.getString((int) selectionResIds[i]);
            }
        }
        if (mSelectionItems != null) {
            showDialog();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.title_select_action);

        builder.setItems(mSelectionValues, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the row index, and rows follow argument order, so it indexes the id
                // array directly.
                mSelectionListener.onItemSelected(mSelectionItems[which]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public interface IRenbevanQuickSelectionListener {
        void onItemSelected(int selectedResId);
    }
}
