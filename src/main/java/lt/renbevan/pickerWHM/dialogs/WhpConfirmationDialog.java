/*
 * A full-screen dialog that confirms the warehouse place where a task's goods are unloaded. It
 * starts with the destination place passed in and lets the user replace it by scanning a barcode.
 * On confirm it hands the chosen place to a TaskStatusChangeDialog. findWhp gives the barcode to
 * KnkBarcodeHelper with this dialog as its KnkListListener, so results arrive in onKnkListReceived
 * and then checkKnkList, which updates the selection and the header view. mSelectedWarehousePlace
 * is the state shared between scanning and the confirm button. Lookups must run after onCreate,
 * because checkKnkList writes to the view holder that onCreate creates.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.legacycorelib.dialogs.RenbevanBarcodeInputDraggableDialog;

/**
 * Dialog for warehouse place confirmation.
 */
public class WhpConfirmationDialog extends Dialog implements KnkListListener {
    /**
     * Place given at construction; it only decides the initial header contents and whether the
     * "undefined" message shows.
     */
    private WarehousePlace mDestinationWarehousePlace;
    /**
     * Place that confirm will submit. It starts equal to the destination and is replaced on every
     * lookup that yields a Whp entry; while it is null, confirming only shows a message.
     */
    private WarehousePlace mSelectedWarehousePlace;
    /**
     * Header view holder and its view, both created in onCreate and null before it runs.
     */
    private BasicViewHolder mWhpDataViewHolder;
    private View mWhpItemView;
    /**
     * Task id, passed unchanged to TaskStatusChangeDialog.
     */
    private String mTaskId;

    public WhpConfirmationDialog(Context context, WarehousePlace warehousePlace, String taskId) {
        super(context, R.style.full_screen_dialog);
        mDestinationWarehousePlace = warehousePlace;
        mSelectedWarehousePlace = warehousePlace;
        mTaskId = taskId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_whp_confirmation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.barcode_input_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Only this menu item is handled: it opens a draggable barcode input dialog.
                    // Any other item returns false, so it is left unconsumed.
                    case R.id.action_show_barcode_input:
                        new RenbevanBarcodeInputDraggableDialog(getContext()).show();
                        return true;
                }
                return false;
            }
        });
        toolbar.setTitle(getContext().getString(R.string.title_whp_confirmation));
        LinearLayout llWhpInfoContainer = (LinearLayout) findViewById(R.id.ll_whp_info_container);
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly below.
        mWhpItemView = LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, llWhpInfoContainer, false);
        mWhpDataViewHolder = new BasicViewHolder(mWhpItemView);
        llWhpInfoContainer.addView(mWhpItemView);
        // With a null destination the header is hidden and the "undefined" message shown;
        // otherwise the header is filled on the next lines.
        handleUndefinedWhp(mDestinationWarehousePlace == null);
        if (mDestinationWarehousePlace != null) {
            mWhpDataViewHolder.setWarehousePlaceData(mDestinationWarehousePlace);
        }
        // A scan hint is shown only while the hints setting reported by Utils.isHintsOn is on.
        if (Utils.isHintsOn(getContext())) {
            addHint(getContext().getString(R.string.hint_scan_warehouse_place_unload));
        }
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when the dialog was built without a place and no scan has produced one yet.
                if (mSelectedWarehousePlace == null) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_undef_dest_whp), null, null);
                } else {
                    // The owner activity is copied so the status dialog reaches the same activity;
                    // this dialog is dismissed before the next one is shown.
                    TaskStatusChangeDialog taskStatusChangeDialog = new TaskStatusChangeDialog(getContext(), mTaskId, CategoryTypes.AssemblyCollectTasks, mSelectedWarehousePlace);
                    taskStatusChangeDialog.setOwnerActivity(getOwnerActivity());
                    dismiss();
                    taskStatusChangeDialog.show();
                }
            }
        });
    }

    public void addHint(String hint) {
        LinearLayout llHintContainer = (LinearLayout) findViewById(R.id.ll_hint_container);
        // Clearing first keeps at most one hint visible, so repeated calls replace the hint
        // instead of stacking it.
        llHintContainer.removeAllViews();
        View hintView = LayoutInflater.from(getContext()).inflate(R.layout.hint_item, llHintContainer, false);
        TextView txtHint = (TextView) hintView.findViewById(R.id.txt_hint);
        txtHint.setText(hint);
        llHintContainer.addView(hintView);
    }

    private void handleUndefinedWhp(boolean isUndefined) {
        // The header and the "undefined" message are toggled in opposite directions, so exactly
        // one of them is visible.
        mWhpItemView.setVisibility(isUndefined ? View.GONE : View.VISIBLE);
        findViewById(R.id.msg_undefined).setVisibility(isUndefined ? View.VISIBLE : View.GONE);
    }

    /**
     * The last Whp entry wins: for a list [Whp A, product, Whp B] the selection becomes B, and
     * entries of other kinds are ignored. An empty list, or one with no Whp entry, leaves the
     * selection unchanged and reports an invalid barcode.
     */
    private void checkKnkList(List<Knk> knkList) {
        WarehousePlace warehousePlace = null;
        for (Knk knk : knkList) {
            if (knk.getKnk().equals(KnkTypes.Whp.toString())) {
                warehousePlace = new WarehousePlace(knk.getCode(), knk.getId(), knk.getName());
            }
        }
        if (warehousePlace != null) {
            mSelectedWarehousePlace = warehousePlace;
            mWhpDataViewHolder.setWarehousePlaceData(mSelectedWarehousePlace);
            // The argument is always false here, so the header becomes visible and the message
            // hidden.
            handleUndefinedWhp(mSelectedWarehousePlace == null);
        } else {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_invalid_barcode), null, null);
        }
    }

    public void findWhp(String barcode) {
        // No second argument is given to the helper; this dialog is passed as the listener that
        // receives the matches.
        KnkBarcodeHelper knkBarcodeHelper = new KnkBarcodeHelper(getContext(), null, this);
        knkBarcodeHelper.getKnksByBarcode(barcode);
    }

    @Override
    public void onKnkListReceived(List<Knk> knkList) {
        checkKnkList(knkList);
    }
}
