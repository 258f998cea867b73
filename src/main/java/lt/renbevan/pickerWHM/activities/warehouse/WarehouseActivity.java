/*
 * A menu screen with a scan hint and two tool buttons, each of which opens a transfer dialog. A
 * scan goes to the portable transfer dialog while that dialog is visible. Otherwise the scan is
 * looked up as a place, which opens in StockActivity.
 */
package lt.renbevan.pickerWHM.activities.warehouse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseActivity;
import lt.renbevan.pickerWHM.dialogs.transferdialogs.PortableWhpTransferDialog;
import lt.renbevan.pickerWHM.dialogs.transferdialogs.QuickTransferDialog;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Warehouse tools: quick transfer of stock between places, moving a portable place into another,
 * and the stock of a scanned place.
 */
public class WarehouseActivity extends BaseActivity implements WhpSelectionListener {

    /**
     * Only the most recent portable dialog is kept, so that scans can be forwarded to it while it
     * is visible.
     */
    private PortableWhpTransferDialog mPortableWhpTransferDialog;
    private WhpBarcodeHelper mWhpBarcodeHelper;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.cat_warehouse));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAddBarcodeInput = true;
        super.onCreate(savedInstanceState);
        BasicViewHolder.addHintItem(mHeaderContainer, this, getString(R.string.hint_scan_whp_barcode));

        // The buttons stack vertically in one layout that is added to the base container.
        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.VERTICAL);
        mContainer.addView(actions);

        addAction(actions, R.string.title_quick_transfer).setOnClickListener(v -> showToolDialog(new QuickTransferDialog(this)));
        addAction(actions, R.string.title_portable_whp_transfer).setOnClickListener(v ->
                showToolDialog(mPortableWhpTransferDialog = new PortableWhpTransferDialog(this)));
    }

    private Button addAction(LinearLayout actions, int titleResId) {
        // Inflated against the parent for its layout params but not attached, so addView below is
        // what places it. The caller then sets the click action on the returned button.
        Button button = (Button) LayoutInflater.from(this).inflate(R.layout.controls_button, actions, false);
        button.setText(titleResId);
        actions.addView(button);
        return button;
    }

    private void showToolDialog(Dialog dialog) {
        // The transfer dialogs take the scanner while they are open; it comes back here when they
        // close.
        dialog.setOnDismissListener(d -> ApplicationBase.Companion.registerBarcodeListener(this));
        showDialog(dialog);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Only a visible portable dialog is checked, and it receives the GS1 info as well as the
        // raw code. The quick transfer dialog is not consulted here.
        if (isVisibleDialog(mPortableWhpTransferDialog)) {
            mPortableWhpTransferDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        // The helper is created on the first place scan and reused after that.
        if (mWhpBarcodeHelper == null)
            mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
        mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        startActivity(new Intent(this, StockActivity.class).putExtra("warehouse_place_id", whp.getId()));
    }
}
