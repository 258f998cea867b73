/*
 * Fetches product data from the web service by barcode, id or lot and hands it to a listener.
 * Instance lookups store a barcode or an id in fields, and findProduct chooses the request from
 * them, with the barcode first. The constructor decides the result shape: a
 * ProductSelectionListener receives a Product with its lot, and a ProductDispenseSelectionListener
 * receives a dispense item with stock per warehouse place. mHandleError decides whether failures
 * show a message or are reported to the product listener as null. The static id lookup and the lot
 * lookup take their own listeners per call.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ProductDispenseSelectionListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.ProductDispenseItem;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductBarcodeHelper {
    /**
     * Sent with barcode lookups in findProduct; it must be set before getProductByBarcode to take
     * effect.
     */
    public String mDocumentType = null;
    private String mBarcode;
    private String mProductId;
    private Context mContext;
    private ProductSelectionListener mProductSelectionListener;
    private ProductDispenseSelectionListener mProductDispenseItemSelectionListener;
    /**
     * Defaults to true, so failures show a notification unless setHandleError(false) is called.
     */
    private boolean mHandleError = true;


    public ProductBarcodeHelper(Context context, ProductDispenseSelectionListener productSelectionListener) {
        this.mContext = context;
        mProductDispenseItemSelectionListener = productSelectionListener;
    }


    public ProductBarcodeHelper(Context context, ProductSelectionListener productSelectionListener) {
        this.mContext = context;
        mProductSelectionListener = productSelectionListener;
    }


    /**
     * With neither listener set, a successful findProduct response reaches no listener;
     * getProductForLot still works because it takes its listener per call.
     */
    public ProductBarcodeHelper(Context context) {
        this.mContext = context;
    }


    /**
     * Both the barcode and the id are cleared after a successful response; a lookup by id drops a
     * barcode left by a failed one.
     */
    public void getProductByBarcode(String barcode) {
        mBarcode = barcode;
        findProduct();
    }


    public static void getProductById(Context context, String id, ProductSelectionListener productSelectionListener) {
        findProductById(context, id, productSelectionListener);
    }


    /**
     * Clears the barcode because findProduct gives the barcode precedence over the id.
     */
    public void getProductById(String id) {
        mBarcode = null;
        mProductId = id;
        findProduct();
    }

    public void getProductForLot(String lot, IRenbevanProductForLotsSelectionListener productForLotsSelectionListener){
        // The lot is prefixed into a context string; for example, lot "A1" becomes "whllot$A1".
        String contStr = "whllot$" + lot;
        findProductForLot(contStr, productForLotsSelectionListener);
    }

    /**
     * With false, failures show no message, and the product listener receives null instead.
     */
    public void setHandleError(boolean handleError) {
        this.mHandleError = handleError;
    }


    /**
     * Sends a barcode lookup when mBarcode is set, otherwise an id lookup when mProductId is set.
     */
    private void findProduct() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();

                    if (mProductSelectionListener != null) {
                        Product product;
                        product = gson.fromJson(jsonObject.getString("Product"), Product.class);
                        // An empty barcode from the server is replaced with the scanned one. After
                        // getProductById, mBarcode is null, so the barcode becomes null.
                        if (product.getBarcode().isEmpty()) {
                            product.setBarcode(mBarcode);
                        }

                        WhlProductLot lot = null;
                        if(!jsonObject.isNull("WhlProductLot")){
                            lot = gson.fromJson(jsonObject.getString("WhlProductLot"), WhlProductLot.class);
                        }
                        // The lot is always set, so a response without "WhlProductLot" leaves the
                        // product with a null lot.
                        product.setWhlProductLot(lot);
                        handleProductResponse(product);
                    } else if (mProductDispenseItemSelectionListener != null) {
                        // The whole response is parsed as the dispense item. "ProductStock" is
                        // then read by hand because each entry nests a "Whp" object and a
                        // "Quantity", which are wrapped with the item's unit of measure.
                        ProductDispenseItem item = gson.fromJson(jsonObject.toString(), ProductDispenseItem.class);

                        List<StockProduct> productStocks = new ArrayList<>();
                        if (!jsonObject.isNull("ProductStock")) {
                            JSONArray productStockWhpsJsonArray = jsonObject.getJSONArray("ProductStock");
                            WarehousePlace whp;
                            for (int i = 0; i < productStockWhpsJsonArray.length(); i++) {
                                whp = gson.fromJson(productStockWhpsJsonArray.getJSONObject(i).getJSONObject("Whp").toString(), WarehousePlace.class);
                                productStocks.add(new StockProduct(whp, productStockWhpsJsonArray.getJSONObject(i).getDouble("Quantity"), item.getUom()));
                            }
                        }
                        item.setStocks(productStocks);
                        handleProductResponse(item);
                    }
                } catch (final Exception e) {
                    // Any failure during parsing or delivery lands here; only the product listener
                    // is told, with null, and the dispense listener is not called.
                    if(mHandleError) {
                        NotificationUtils.notificationException(mContext, e.getMessage());
                    }
                    if(mProductSelectionListener != null) {
                        mProductSelectionListener.onProductSelected(null);
                    }


                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                if(mHandleError) {
                    // The message names the barcode when one was scanned; id lookups get the
                    // generic invalid-barcode message.
                    if (mBarcode != null) {
                        NotificationUtils.notificationError(mContext, mContext.getString(R.string.msg_item_with_barcode_not_found, mBarcode));
                    } else {
                        NotificationUtils.notificationError(mContext, mContext.getString(R.string.msg_invalid_barcode));
                    }
                } else{
                    if(mProductSelectionListener != null) {
                        mProductSelectionListener.onProductSelected(null);
                    }
                }
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                if(mHandleError) {
                    NotificationUtils.notificationError(mContext, message);
                }
                else{
                    if(mProductSelectionListener != null) {
                        mProductSelectionListener.onProductSelected(null);
                    }
                }
            }
        };
        if (this.mBarcode != null) {
            WSRequest.findProduct(mContext, mBarcode, mDocumentType, true, wsRequestListener);
        } else if (mProductId != null) {
            WSRequest.getProductInfo(mContext, mProductId, wsRequestListener);
        }
    }


    private void findProductForLot(String contStr, IRenbevanProductForLotsSelectionListener productSelectionListener) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The defaults are an empty unit, a null product and lot, and an empty stock list,
                // so missing sections reach the listener in this form.
                String productUom = "";
                Product product = null;
                WhlProductLot lot = null;
                List<StockLot> stocks = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    if(!jsonObject.isNull("Product")){
                        product = gson.fromJson(jsonObject.getString("Product"), Product.class);
                        productUom = product.getUom();
                    }

                    if(!jsonObject.isNull("WhlProductLot")) {
                        lot = gson.fromJson(jsonObject.get("WhlProductLot").toString(), WhlProductLot.class);
                    }

                    if(!jsonObject.isNull("WhlProductLotStock")){
                        stocks = gson.fromJson(jsonObject.getString("WhlProductLotStock"), new TypeToken<List<StockLot>>(){}.getType());
                        // Each stock entry gets the shared lot and the product's unit; without a
                        // "Product" section, the unit stays empty.
                        for(StockLot stockLot : stocks){
                            stockLot.setWhlProductLot(lot);
                            stockLot.setUom(productUom);
                        }
                    }

                } catch (Exception e) {
                    NotificationUtils.notificationException(mContext, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                    // The listener is called from finally, so it also receives partial results
                    // after a parsing failure.
                    productSelectionListener.onProductAndStocksReceived(product, lot, stocks);
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                // The message shows the whole context string, such as "whllot$A1", rather than the
                // bare lot.
                NotificationUtils.notificationError(mContext, mContext.getString(R.string.msg_item_with_barcode_not_found, contStr));
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(mContext, message);
            }
        };

        WSRequest.findProductForLots(mContext, contStr, wsRequestListener);
    }



    /**
     * Uses no instance state. The listener receives the parsed product, or null if parsing fails,
     * but is not called on a wrong status or an error.
     */
    private static void findProductById(final Context context, String productId, final ProductSelectionListener productSelectionListener) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(context);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Product product = null;
                try {
                    Gson gson = new Gson();
                    product = gson.fromJson(jsonObject.getString("Product"), Product.class);
                } catch (Exception e) {
                    NotificationUtils.notificationException(context, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                    productSelectionListener.onProductSelected(product);
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(context, context.getString(R.string.msg_invalid_barcode));
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(context, message);
            }
        };

        WSRequest.getProductInfo(context, productId, wsRequestListener);

    }

    /**
     * The fields are cleared before the listener runs, so a new lookup started from inside the
     * listener keeps its own barcode or id.
     */
    private void handleProductResponse(Product product) {
        mProductId = null;
        mBarcode = null;
        mProductSelectionListener.onProductSelected(product);
    }


    private void handleProductResponse(ProductDispenseItem item) {
        mProductId = null;
        mBarcode = null;
        mProductDispenseItemSelectionListener.onProductDispenseSelected(item);
    }


    /**
     * Both product and lot may be null when the response lacks those sections; the stock list is
     * empty when no stock is returned.
     */
    public interface IRenbevanProductForLotsSelectionListener{
        void onProductAndStocksReceived(Product product, WhlProductLot lot, List<StockLot> lotStocks);
    }
}
