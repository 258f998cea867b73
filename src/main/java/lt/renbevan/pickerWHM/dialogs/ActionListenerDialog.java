/*
 * AlertDialog showing a toolbar title and one hint row, with a barcode-input menu item that opens
 * the draggable barcode input dialog. The constructor stores the title and hint text, and onCreate
 * applies them to the inflated layout.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.legacycorelib.dialogs.RenbevanBarcodeInputDraggableDialog;

public class ActionListenerDialog extends AlertDialog implements Toolbar.OnMenuItemClickListener {

    private String mTitle;
    private String mActionHint;

    public ActionListenerDialog(Context context, String title, String actionHint) {
        super(context);

        mTitle = title;
        mActionHint = actionHint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action_listener, null);
        // The view is set and configured before super.onCreate, so it is in place when AlertDialog
        // builds its layout.
        setView(view);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(mTitle);

        View actionHint = view.findViewById(R.id.action_info_container);
        BasicViewHolder actionHintHolder = new BasicViewHolder(actionHint);
        actionHintHolder.setSimpleValue(mActionHint);

        // Wires this dialog as the toolbar's menu listener, so taps arrive in onMenuItemClick.
        addBarcodeInputMenu(toolbar);

        super.onCreate(savedInstanceState);
    }

    protected void addBarcodeInputMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.barcode_input_menu);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the barcode input item is handled. Returning false for other ids reports the click
        // as not consumed.
        switch (menuItem.getItemId()) {
            case R.id.action_show_barcode_input:
                new RenbevanBarcodeInputDraggableDialog(this.getContext()).show();
                return true;
            default:
                return false;
        }
    }
}
