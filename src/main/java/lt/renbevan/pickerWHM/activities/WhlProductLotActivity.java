/*
 * Shows one warehouse lot, found by the barcode passed in the launching intent, and lets the user
 * move its stock by scanning a destination place. Each resume asks the web service for the
 * product, lot and per-place stocks, then stores them in mProductInfo and rebuilds the info view.
 * While the screen is in the foreground, scanned barcodes go to a place-lookup helper that is
 * given this activity as its listener. A selected place arrives in onWhpSelected, which opens a
 * transfer dialog, and onDataChanged reloads the lot.
 */
package lt.renbevan.pickerWHM.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.dialogs.UniversalTransferDialog;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.ProductInfo;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.types.StockTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;
import lt.evtaro.presentationlib.activities.ActivityBase;

import org.json.JSONObject;

public class WhlProductLotActivity extends ActivityBase implements DataChangedListener, WhpSelectionListener, BarcodeListener {

    private WhpBarcodeHelper mWhpBarcodeHelper;
    private LinearLayout mInfoContainer;
    private ProductInfo mProductInfo;
    /**
     * Stays null when the intent has no extras; it is sent in the lookup request and used as a
     * fallback product barcode.
     */
    private String mBarcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_whl_lot);
        if (getIntent().getExtras() != null) {
            mBarcode = getIntent().getExtras().getString("barcode");
        }

        mInfoContainer = findViewById(R.id.ll_info_container);
        if (Utils.isHintsOn(this))
            showHint(getString(R.string.hint_whl_transfer));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the lot each time the screen returns to
        // the foreground.
        findProduct();
        // Paired with the unregister in onPause, so scans reach this screen only while it is in
        // the foreground.
        ApplicationBase.Companion.registerBarcodeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationBase.Companion.unregisterBarcodeListener();
    }

    public void findProduct(){
        // Every callback below dismisses this dialog, whether the request succeeds, returns a
        // wrong status or fails.
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(this);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    Product product = gson.fromJson(jsonObject.getString("Product"), Product.class);
                    // A product that comes back with an empty barcode takes the barcode that was
                    // scanned to open this screen.
                    if (product.getBarcode().isEmpty())
                        product.setBarcode(mBarcode);
                    WhlProductLot whlProductLot = gson.fromJson(jsonObject.getString("WhlProductLot"), WhlProductLot.class);
                    // The TypeToken keeps the generic List element type, which a plain class
                    // literal would lose to erasure.
                    List<WhlProductLotStock> whlProductLotStocks = gson.fromJson(jsonObject.getString("WhlProductLotStock"), new TypeToken<List<WhlProductLotStock>>() {
                    }.getType());
                    // mProductInfo is replaced only when every part parses; if parsing throws, it
                    // keeps its earlier value, or null on the first load.
                    mProductInfo = new ProductInfo(product, whlProductLot, whlProductLotStocks);
                } catch (Exception e) {
                    NotificationUtils.notificationException(WhlProductLotActivity.this, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                    // Runs even after a parse exception, so the screen shows either the earlier
                    // info or the no-data message.
                    addLotInfoViews();
                }

            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                // mProductInfo and the views stay as they were; only the not-found error is shown.
                progressDialog.dismiss();
                NotificationUtils.notificationError(WhlProductLotActivity.this, getString(R.string.msg_lot_with_barcode_not_found, mBarcode));
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(WhlProductLotActivity.this, message);
            }
        };
            WSRequest.findProduct(this, mBarcode, null, true, wsRequestListener);
    }

    private void showHint(String message) {
        LinearLayout llHintContainer = findViewById(R.id.ll_hint_container);

        // Inflating without attaching and then calling addView lets each call append one more hint
        // view.
        View hintView =  getLayoutInflater().inflate(R.layout.hint_item, llHintContainer, false);
        TextView txtHint = hintView.findViewById(R.id.txt_hint);
        llHintContainer.addView(hintView);
        txtHint.setText(message);
    }

    private void addLotInfoViews(){
        // With no loaded info the no-data message is shown and the container is left untouched.
        if (mProductInfo == null) {
            findViewById(R.id.msg_no_data).setVisibility(View.VISIBLE);
            return;
        }

        mInfoContainer.removeAllViews();
        // Inflating with a root attaches the layout and returns the root, so the holder below
        // wraps mInfoContainer itself.
        View view = getLayoutInflater().inflate(R.layout.simple_header_item, mInfoContainer);

        BasicViewHolder holder = new BasicViewHolder(view);
        holder.setViewData(this, mProductInfo, ViewDataType.ForWhlLot);
    }

    @Override
    public void onWhpSelected(WarehousePlace warehousePlace) {
        List<WarehousePlace> sourceWhps = new ArrayList<>();
        if (mProductInfo.getWhlProductLotStocks() != null) {
            for (WhlProductLotStock stock : mProductInfo.getWhlProductLotStocks()){
                WarehousePlace sourceWhp = stock.getWarehousePlace();
                if (sourceWhp != null) {
                    sourceWhp.setWhsStock(stock.getQuantity());
                    sourceWhps.add(sourceWhp);
                }
            }
        }

        // The lot id identifies what is moved, and StockTypes.Whl tells the dialog that these are
        // lot stocks.
        UniversalTransferDialog universalTransferDialog = new UniversalTransferDialog(this, mProductInfo.getWhlProductLot().getId(), null, warehousePlace, sourceWhps, null, StockTypes.Whl);
        universalTransferDialog.setOwnerActivity(this);
        universalTransferDialog.show();
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // A scan is only looked up when a lot id and at least one stock row are loaded, because
        // onWhpSelected needs both.
        if (mProductInfo == null || mProductInfo.getWhlProductLot() == null || mProductInfo.getWhlProductLot().getId() == null) {
            NotificationUtils.notificationError(this, getString(R.string.msg_could_not_get_lot_id));
            return;
        }
        if (mProductInfo.getWhlProductLotStocks() == null || mProductInfo.getWhlProductLotStocks().size() == 0) {
            NotificationUtils.notificationError(this, getString(R.string.msg_could_not_get_stocks));
            return;
        }
        // The helper is created on the first scan and reused for later ones.
        if (mWhpBarcodeHelper == null)
            mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);

        mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }

    @Override
    public void onDataChanged() {
        findProduct();
    }
}
