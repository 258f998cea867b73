/*
 * Treats every scan as a warehouse place barcode until a place is chosen, and every later scan as
 * a product barcode, creating each lookup helper on first use. A found place becomes mDestWhp and
 * the header hint names it. A found product opens the quantity dialog for moving it to that place.
 * Each new scan first closes the open quantity dialog.
 */
package lt.renbevan.pickerWHM.activities;

import android.os.Bundle;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseActivity;
import lt.renbevan.pickerWHM.dialogs.quantity.other.DispenseQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.ProductDispenseSelectionListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.ProductDispenseItem;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Dispenses products to the user whose badge was scanned: the place they go to is scanned first,
 * then each product, which is moved there from a chosen stock place.
 */
public class ProductDispenseActivity extends BaseActivity implements WhpSelectionListener, ProductDispenseSelectionListener {

    private String mUsername;
    private WarehousePlace mDestWhp;
    private WhpBarcodeHelper mWhpBarcodeHelper;
    private ProductBarcodeHelper mProductBarcodeHelper;
    private DispenseQuantityDialog mQuantityDialog;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.cat_product_dispense));
            getSupportActionBar().setSubtitle(mUsername);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read first, so it is already set whenever setTitle shows it as the subtitle.
        mUsername = getIntent().getStringExtra("username");
        mAddBarcodeInput = true;
        super.onCreate(savedInstanceState);
        BasicViewHolder.addHintItem(mHeaderContainer, this, getString(R.string.hint_scan_whp_barcode));
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Closing the previous dialog keeps at most one quantity dialog open while scanning
        // continues.
        dismissDialog(mQuantityDialog);
        // Once a place is set, no later scan changes it for the rest of this activity.
        if (mDestWhp == null) {
            if (mWhpBarcodeHelper == null)
                mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
            mWhpBarcodeHelper.getWhpByBarcode(barcode);
        } else {
            if (mProductBarcodeHelper == null)
                mProductBarcodeHelper = new ProductBarcodeHelper(this, this);
            // A valid GS1 scan is looked up by the product barcode it carries; any other scan is
            // looked up by the raw string.
            mProductBarcodeHelper.getProductByBarcode(gs1info != null && gs1info.isValidGs1Barcode() ? gs1info.getBarcode() : barcode);
        }
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        mDestWhp = whp;
        BasicViewHolder.addHintItem(mHeaderContainer, this, getString(R.string.hint_item_dispense, whp.getName()));
    }

    @Override
    public void onProductDispenseSelected(ProductDispenseItem productItem) {
        // Kept in a field so the next scan can close it.
        mQuantityDialog = new DispenseQuantityDialog(this, productItem, mDestWhp);
        showDialog(mQuantityDialog);
    }
}
