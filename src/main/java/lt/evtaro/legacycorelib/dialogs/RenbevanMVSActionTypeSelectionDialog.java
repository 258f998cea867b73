/*
 * Generic form of the action list dialog: each item supplies its own name string resource, rows
 * show those names in argument order, and the listener gets the chosen item itself rather than an
 * id. Creating an instance shows the dialog at once; a null item array shows nothing, while an
 * empty one shows an empty list.
 */
package lt.evtaro.legacycorelib.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import lt.evtaro.legacycorelib.R;

public class RenbevanMVSActionTypeSelectionDialog<T extends RenbevanMVSActionTypeSelectionDialog.IRenbevanNameResIdGetter> {

    public interface IRenbevanNameResIdGetter {
        int getNameResId();
    }

    public interface IRenbevanSelectionListener<T> {
        void onItemSelected(T selectedItem);
    }

    private CharSequence[] mSelectionValues;
    private T[] mSelectionItems;

    private Context mContext;

    private IRenbevanSelectionListener<T> mSelectionListener;

    @SafeVarargs
    public RenbevanMVSActionTypeSelectionDialog(Context context, IRenbevanSelectionListener<T> selectionListener, T... selectionItems) {
        this.mContext = context;
        this.mSelectionListener = selectionListener;

        if (selectionItems != null) {
            this.mSelectionItems = selectionItems;
            this.mSelectionValues = new CharSequence[selectionItems.length];
            for (int i = 0; i < selectionItems.length; i++) {
                // Each item is asked for its name only once, here, so later changes to an item do
                // not update the row text.
                mSelectionValues[i] = context.getString(selectionItems[i].getNameResId());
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
                // which is the row index, matching the item's position in the array.
                mSelectionListener.onItemSelected(mSelectionItems[which]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
