/*
 * Shows, as soon as it is constructed, a list dialog of actions given as string resource ids, and
 * reports the id the user picks. The constructor resolves each id to its label at the same index,
 * so the tapped position maps straight back to the original id.
 */
package lt.renbevan.pickerWHM.dialogs.alertdialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import lt.renbevan.pickerWHM.R;

public class RenbevanActionSelectionDialog {
    private Context mContext;
    private Integer[] mSelectionItems;
    private CharSequence[] mSelectionValues;
    private IRenbevanQuickSelectionListener mSelectionListener;

    public RenbevanActionSelectionDialog(Context context, IRenbevanQuickSelectionListener actionSelectionListener, Integer... selectionArray) {
        mContext = context;
        mSelectionListener = actionSelectionListener;
        // A null array shows nothing; calling with no ids yields an empty array, which still opens
        // a dialog with no rows.
        if (selectionArray != null) {
            mSelectionItems = selectionArray;
            mSelectionValues = new CharSequence[selectionArray.length];
            for (int i = 0; i < selectionArray.length; i++) {
                mSelectionValues[i] = context.getString(selectionArray[i]);
            }
        }
        if (mSelectionItems != null) {
            showDialog();
        }
    }

    private void showDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        builder.setTitle(R.string.title_select_action);
        builder.setItems(mSelectionValues, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog closes before the callback, which receives the resource id rather
                // than the label; tapping the second row passes selectionArray[1].
                mSelectionListener.onItemSelected(mSelectionItems[which]);
            }
        });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    public interface IRenbevanQuickSelectionListener{
        void onItemSelected(int selectedItem);
    }
}
