/*
 * Fetches a product's stock in warehouse places from the web service and passes the parsed list to
 * a callback. Both public entry points call getProductStockInWhp. That method shows a progress
 * dialog, picks the request according to which listener is non-null, and uses one response handler
 * for both request kinds. The handler dismisses the dialog in every branch. Listeners are called
 * only from the success branch, inside a finally block, so they can receive null when parsing
 * fails.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.StockSetting;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductWhpsHelper {



    public interface WhlProductLotStockListener{
        void onWhlProductLotStocksReceived(List<WhlProductLotStock> productList);
    }

    public interface LotStockListListener{
        void onLotStockReceived(List<StockLot> lotStockList);
    }

    /**
     * Product-wide lookup. It passes no lot listener and no container, so only the plain stock
     * request is sent, and the result mixes product rows and lot rows.
     */
    public static void getWhlProductLotStocks(Context context, String productCode, WhlProductLotStockListener whlProductLotStockListener){
        getProductStockInWhp(context, productCode,  whlProductLotStockListener, null, null);
    }

    /**
     * Lot-scoped lookup. If only one of docId and lotId is given, the internal container is used,
     * the same as when both are null. For docId 7 and lotId 3 the container reads
     * $product_transfer_progress_out$doc=[7]$whllot=[3]$.
     */
    public static void getProductStockForLots(Context context,  String productCode,  String docId, String lotId, LotStockListListener lotStockListListener){
        String contString = null;
        // Outgoing transfers are scoped to a document and lot, otherwise the internal transfer container is used
        if (docId != null && lotId != null) {
            contString = "$product_transfer_progress_out$" + "doc=[" + docId + "]" + "$whllot=[" + lotId + "]$";
        } else {
            contString = "$product_transfer_progress_int$";
        }
        getProductStockInWhp(context, productCode, null, lotStockListListener, contString);
    }


    /**
     * The non-null listener chooses both the request sent below and the parsing branch run in
     * onSuccess. The two public callers each pass exactly one listener.
     */
    private static void getProductStockInWhp(final Context context, String productCode, final WhlProductLotStockListener whlProductLotStockListener, final LotStockListListener lotStockListListener, String container){
        final ProgressDialog progressDialog =  ProgressUtils.getProgressDialog(context);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Both results start as null and are replaced only once parsing succeeds, so a
                // JSONException leaves the listener with null.
                List<WhlProductLotStock> productList = null;
                List<StockLot> lotStockList = null;
                try {
                    Gson gson = new Gson();
                    List<StockSetting> stockSettingses = null;
                    // Settings are optional. When the key is absent, every stock row gets a null
                    // settings list.
                    if (!jsonObject.isNull("WhpStockSettings")) {
                        stockSettingses = gson.fromJson(jsonObject.getString("WhpStockSettings"), new TypeToken<List<StockSetting>>() {}.getType());
                    }

                    // Rows from Stock come first, then LotStock rows flagged as lot stock. For
                    // example, 2 Stock entries and 1 LotStock entry give 3 rows, with only the
                    // third flagged.
                    if (whlProductLotStockListener != null) {
                        productList = new ArrayList<>();
                        if (!jsonObject.isNull("Stock")) {
                            List<WhlProductLotStock> prodStockList = gson.fromJson(jsonObject.getString("Stock"), new TypeToken<List<WhlProductLotStock>>() {
                            }.getType());
                            productList.addAll(prodStockList);
                        }
                        if (!jsonObject.isNull("LotStock")) {
                            List<WhlProductLotStock> lotStockList1 = gson.fromJson(jsonObject.getString("LotStock"), new TypeToken<List<WhlProductLotStock>>() {
                            }.getType());
                            for (WhlProductLotStock stock : lotStockList1) {
                                stock.setLotStock(true);
                            }
                            productList.addAll(lotStockList1);
                        }
                        // The same parsed settings list is passed to every row, whichever source
                        // the row came from.
                        for (WhlProductLotStock stock : productList) {
                            stock.setStockSetting(stockSettingses);
                        }
                    }



                    if (lotStockListListener != null) {
                        // Unlike the product branch, LotStock is read without an isNull check. If
                        // the key is missing, getString throws, the catch shows a notification,
                        // and the listener receives null.
                        lotStockList = gson.fromJson(jsonObject.getString("LotStock"), new TypeToken<List<StockLot>>() {
                        }.getType());
                    }
                } catch (JSONException e){
                    NotificationUtils.notificationException(context, e.getMessage());
                } finally {
                    // Runs after both normal parsing and a caught JSONException, so any successful
                    // response closes the dialog and reaches the listener.
                    progressDialog.dismiss();

                    if (whlProductLotStockListener != null) {
                        whlProductLotStockListener.onWhlProductLotStocksReceived(productList);
                    }

                    if (lotStockListListener != null) {
                        lotStockListListener.onLotStockReceived(lotStockList);
                    }
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(context, jsonObject);
            }

            @Override
            public void onError(String msg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(context, msg);
            }
        };

        // The product listener triggers the plain stock query. The lot listener triggers the lot
        // query that carries the container string.
        if (whlProductLotStockListener != null) {
            WSRequest.getProductStockInWhp(context, productCode, wsRequestListener);
        }

        if (lotStockListListener != null) {
            WSRequest.getProductStockInWhpForLots(context, productCode, container, wsRequestListener);
        }
    }


}
