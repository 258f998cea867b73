/*
 * Retrieves the stock held in a warehouse place, optionally with its child places and a
 * stocktaking flag, and delivers the results through one of several listener interfaces. The three
 * public entry points all call getWhlLotStocks with a different mix of listeners and request flag.
 * That method chooses the request overload, shows a progress dialog, and parses the response in
 * one handler. The success handler merges lot rows and product rows into one list. It sends the
 * results to the all-data listener when one is set, otherwise to each individual listener that is
 * set.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class StockInWhpHelper {

    public interface ChildWhpListener{
        void onChildWhpsReceived(List<WarehousePlace> warehousePlaceList);
    }

    public interface StocksInWhpListener{
        void onStocksReceived(List<StockInWhp> stockInWhpList);
    }

    public interface StockTakingStatusListener{
        void onStockTakingStatusReceived(Boolean isStockTaking);
    }

    public interface AllStockDataListener{
        void onAllDataReceived(List<StockInWhp> stockInWhpList, List<WarehousePlace> warehousePlaceList, Boolean isStockTaking);
    }

    /**
     * Basic request with the child-place flag left at 0, since neither a child listener nor an
     * all-data listener is passed.
     */
    public static void getStocksInWhp(Context context, String code, StocksInWhpListener stockListener){
        getWhlLotStocks(context, code, stockListener, null, null, null, false);
    }

    /**
     * Uses the extended request overload, which sends no child-place flag.
     */
    public static void getStockInWhpForLots(Context context, String code, StocksInWhpListener stockListener){
        getWhlLotStocks(context, code, stockListener, null, null, null, true);
    }

    /**
     * All-data request. The flag asks for child places, and the single listener receives the
     * stock, the places and the stocktaking flag together.
     */
    public static void getAllData(Context context, String code, AllStockDataListener allStockDataListener){
        getWhlLotStocks(context, code, null, null, null, allStockDataListener, false);
    }


    private static void getWhlLotStocks(final Context context, String code,  final StocksInWhpListener stocksInWhpListener,  final ChildWhpListener childWhpListener,  final StockTakingStatusListener stockTakingStatusListener, final AllStockDataListener allStockDataListener, boolean extendedRequest){

        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(context);
        progressDialog.show();
        final WSRequest.WSRequestListener stockWsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The lists start empty, so a missing key, or a JSONException part-way through,
                // still delivers whatever was parsed before that point.
                List<StockInWhp> stockInWhpList = new ArrayList<>();
                List<WarehousePlace> warehousePlaceList = new ArrayList<>();
                Boolean isStockTaking = null;
                try {
                    Gson gson = new Gson();
                    // Lot rows are added first, then product rows flagged as product stock. For
                    // example, 2 lot entries and 3 product entries give 5 rows, with the last 3
                    // flagged.
                    if (!jsonObject.isNull("WhlLotStock")) {
                        List<StockInWhp> lotStockList = gson.fromJson(jsonObject.getString("WhlLotStock"), new TypeToken<List<StockInWhp>>(){}.getType());
                        if (lotStockList != null) {
                            stockInWhpList.addAll(lotStockList);
                        }
                    }

                    if (!jsonObject.isNull("ProductStock")) {
                        List<StockInWhp> productList = gson.fromJson(jsonObject.getString("ProductStock"), new TypeToken<List<StockInWhp>>() {}.getType());
                        if (productList != null) {
                            for (StockInWhp stockInWhp :productList) {
                                stockInWhp.setProductStock(true);
                            }
                            stockInWhpList.addAll(productList);
                        }
                    }

                    if (!jsonObject.isNull("Whps")) {
                        // Replaces the empty default list rather than appending to it.
                        warehousePlaceList = gson.fromJson(jsonObject.getString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
                    }

                    if (!jsonObject.isNull("NeedStocktaking")) {
                        // Stays null when the key is absent. The all-data listener receives it as
                        // null, and the stocktaking callback is skipped.
                        isStockTaking = jsonObject.getBoolean("NeedStocktaking");
                    }
                } catch (JSONException e){
                    NotificationUtils.notificationException(context, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                    // The all-data listener takes precedence. When it is set, no individual
                    // listener is called, even if one was also given.
                    if (allStockDataListener != null) {
                        allStockDataListener.onAllDataReceived(stockInWhpList, warehousePlaceList, isStockTaking);
                    } else {
                        if (stocksInWhpListener != null) {
                            stocksInWhpListener.onStocksReceived(stockInWhpList);
                        }
                        if (childWhpListener != null) {
                            childWhpListener.onChildWhpsReceived(warehousePlaceList);
                        }
                        if (stockTakingStatusListener != null && isStockTaking != null) {
                            stockTakingStatusListener.onStockTakingStatusReceived(isStockTaking);
                        }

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

        // Extended requests use the overload without a child-place flag, so the flag computed
        // below applies to basic requests only.
        if (extendedRequest) {
            WSRequest.getWhlStockInWhp(context, code, stockWsRequestListener);
        } else {
            // Child places are only requested when someone listens for them
            int allData = 0;
            if (childWhpListener != null || allStockDataListener != null) {
                allData = 1;
            }
            // For example, getAllData sends 1 here and getStocksInWhp sends 0.
            WSRequest.getWhlStockInWhp(context, code, allData, stockWsRequestListener);
        }
    }
}
