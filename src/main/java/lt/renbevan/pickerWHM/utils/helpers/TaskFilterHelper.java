/*
 * Moves task filter settings between the device's default shared preferences and the server for
 * two filter kinds, sale pick and sale collect, each selected by a preference key string. An
 * instance fetches one filter class from the server through WSRequest.getFilters, optionally
 * behind a progress dialog. It deserializes the reply with Gson and hands the result, or null on
 * any failure, to a TaskFilterGetter, and it can clear that class's stored keys. The static
 * methods read the same keys to push filters to the server or to build JSON fragments that callers
 * splice into request parameters.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Set;

import lt.renbevan.pickerWHM.models.base.BaseTaskFilters;
import lt.renbevan.pickerWHM.models.filters.SaleCollectTaskFilters;
import lt.renbevan.pickerWHM.models.filters.SalePickTaskFilters;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the filter model that Gson produces; the filterClass given to the constructor has to be T's
 * class, because the result of fromJson is cast to T without a check.
 */
public class TaskFilterHelper<T extends BaseTaskFilters> {

    /**
     * Run by setFilters after each server reply, whether it succeeded, returned a wrong status or
     * failed.
     */
    public interface TaskFilterSetter {
        void onSetTaskFilters();
    }

    /**
     * Receives the fetched filter, or null when the reply could not be parsed, the server returned
     * a wrong status or the request failed.
     */
    public interface TaskFilterGetter<T extends BaseTaskFilters> {
        void onReceiveTaskFilter(T taskFilters);
    }

    private Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Used in three ways: as the Gson target type, as the argument that tells WSRequest.getFilters
     * which filters to load, and as the identity compared in removeFilters.
     */
    private Class mFilterClass;
    private TaskFilterGetter<T> mTaskFilterGetter;
    /**
     * Defaults to true, so hideProgress only takes effect if it is called before getFilters; when
     * it is false no dialog is created, and the callbacks' null checks skip dismissing.
     */
    private boolean mShowProgress = true;

    /**
     * Initialize the necessary values for further handling.
     */
    TaskFilterHelper(Context context, Class filterClass,
                     TaskFilterGetter<T> taskFilterGetter) {
        mContext = context;
        mTaskFilterGetter = taskFilterGetter;
        mFilterClass = filterClass;
    }

    void hideProgress() {
        mShowProgress = false;
    }

    /**
     * Get filters of the specified generic class from the server and pass them through onReceiveTaskFilter in TaskFilterGetter
     */
    void getFilters() {
        if (mShowProgress) {
            mProgressDialog = ProgressUtils.getProgressDialog(mContext);
            mProgressDialog.show();
        }

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                Gson gson = new Gson();
                T tasksFilter = null;
                // Any exception from Gson, including one from a malformed reply, is swallowed so
                // that the getter receives null instead of the callback failing; the cast is
                // unchecked, so a filterClass that does not match T is not detected here.
                try {
                    tasksFilter = (T) gson.fromJson(response.toString(), mFilterClass);
                } catch (Exception e) {
                    //Pass null
                }

                if (mTaskFilterGetter != null) {
                    mTaskFilterGetter.onReceiveTaskFilter(tasksFilter);
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (mTaskFilterGetter != null) {
                    mTaskFilterGetter.onReceiveTaskFilter(null);
                }
                // The getter is told first, so the caller's null handling runs before the message
                // is shown.
                NotificationUtils.showWrongResultsMessage(mContext, response);
            }

            @Override
            public void onError(String error) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (mTaskFilterGetter != null) {
                    mTaskFilterGetter.onReceiveTaskFilter(null);
                }
                NotificationUtils.notificationError(mContext, error);

            }
        };

        WSRequest.getFilters(mContext, mFilterClass, wsRequestListener);

    }

    /**
     * Set filters from sharedprefs for the specified generic class on the server.
     */
    public static void setFilters(final Context context, String[] prefKeys, final TaskFilterSetter taskFilterSetter) {

        // One dialog and one listener are shared by every request sent in the loop below, so with
        // both keys present two requests go out and onSetTaskFilters runs once per reply.
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(context);
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener =
                new WSRequest.WSRequestListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        progressDialog.dismiss();
                        taskFilterSetter.onSetTaskFilters();
                    }

                    @Override
                    public void onWrongResultStatus(JSONObject response) {
                        progressDialog.dismiss();
                        taskFilterSetter.onSetTaskFilters();
                        NotificationUtils.showWrongResultsMessage(context, response);
                    }

                    @Override
                    public void onError(String error) {
                        progressDialog.dismiss();
                        taskFilterSetter.onSetTaskFilters();
                        NotificationUtils.notificationError(context, error);
                    }
                };

        // These are the same keys that removeFilters clears.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);


        // Keys other than the two filter-data keys are skipped.
        for (String key : prefKeys) {

            switch (key) {
                case "pref_sale_pick_filter_data":
                    boolean saleIsFilterOn = sharedPref.getBoolean("pref_sale_pick_is_filter_on", false);
                    Set<String> saleProductGroupTypes = sharedPref.getStringSet("pref_sale_pick_product_groups", null);
                    // The unit-of-measure type is stored as a string; a missing value becomes 0,
                    // and a non-numeric one makes Integer.valueOf throw NumberFormatException.
                    int uomType = Integer.valueOf(sharedPref.getString("pref_sale_pick_uom_type", "0"));
                    // The product group set is sent as the text of a JSON array, e.g. groups A and
                    // B become ["A","B"] in the set's iteration order.
                    WSRequest.setSalePickTaskFilters(context, saleIsFilterOn,  uomType, setToJSONArray(saleProductGroupTypes).toString(), wsRequestListener);
                    break;

                case "pref_sale_collect_filter_data":
                    Set<String> collectProductionDeps = sharedPref.getStringSet("pref_sale_collect_production_deps", null);
                    WSRequest.setSaleCollectTaskFilters(context, setToJSONArray(collectProductionDeps).toString(), wsRequestListener);
                    break;
            }
        }
    }

    /**
     * Convert Set to JSONArray
     */
    private static JSONArray setToJSONArray(Set<String> set) {
        JSONArray jsonArray = new JSONArray();

        // A null set, meaning the preference was never saved, yields an empty array rather than
        // null, so callers can call toString on the result unconditionally.
        if (set != null) {
            for (String value : set) {
                jsonArray.put(value);
            }
        }

        return jsonArray;
    }

    /**
     * Remove all filters from sharedprefs of the specified generic class.
     */
    void removeFilters() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Classes are compared by identity, so a subclass of either filter model removes nothing,
        // although apply still runs.
        if (mFilterClass == SalePickTaskFilters.class) {

            editor.remove("pref_sale_pick_filter_data");

            editor.remove("pref_sale_pick_is_filter_on");
            editor.remove("pref_sale_pick_product_groups");
            editor.remove("pref_sale_pick_uom_type");


        } else if (mFilterClass == SaleCollectTaskFilters.class) {

            editor.remove("pref_sale_collect_filter_data");

            editor.remove("pref_sale_collect_is_filter_on");
            editor.remove("pref_sale_collect_production_deps");
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * Return full filter data for request
     */
    public static String getRequestParamString(Context context, String... prefKeys) throws JSONException {
        StringBuilder sb = new StringBuilder();
        String filterParams;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // With no keys the result is the empty string.
        if (prefKeys == null || prefKeys.length == 0) {
            return sb.toString();
        }

        for (String key : prefKeys) {

            switch (key) {
                case "pref_sale_pick_filter_data":
                    boolean saleIsFilterOn = sharedPref.getBoolean("pref_sale_pick_is_filter_on", false);
                    // A fragment is appended only when that filter's on flag is true, and each
                    // fragment is preceded by a comma. The result is meant to follow existing
                    // members inside a JSON object, for example ,"SalePickTasksFilter":{...}.
                    if (saleIsFilterOn) {
                        sb.append(",");
                        filterParams = getFilterParamsByType(context, key);
                        sb.append(filterParams);
                    }
                    break;

                case "pref_sale_collect_filter_data":
                    boolean collectIsFilterOn = sharedPref.getBoolean("pref_sale_collect_is_filter_on", false);
                    if (collectIsFilterOn) {
                        sb.append(",");
                        filterParams = getFilterParamsByType(context, key);
                        sb.append(filterParams);
                    }
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * Return filter object in json with a prefix of its class
     */
    private static String getFilterParamsByType(Context context, String prefKey) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        switch (prefKey) {
            case "pref_sale_pick_filter_data":
                jsonObject.put("SalePickTasksFilter", getSalePickTaskFiltersJSON(context));
                break;

            case "pref_sale_collect_filter_data":
                jsonObject.put("SaleCollectTasksFilter", getSaleCollectTaskFiltersJSON(context));
                break;
        }

        String result = jsonObject.toString();

        // Dropping the first and last characters removes the wrapping braces, so
        // {"SaleCollectTasksFilter":{"ProductionDeps":[]}} becomes
        // "SaleCollectTasksFilter":{"ProductionDeps":[]}, a bare member ready for the comma that
        // the caller adds.
        return result.substring(1, result.length() - 1);
    }

    /**
     * Returns the stored unit-of-measure type when the sale pick filter is on and -1 when it is
     * off, so -1 tells a disabled filter apart from a stored 0.
     */
    public static int getSalePickTaskEnabledUomType(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean saleIsFilterOn = sharedPref.getBoolean("pref_sale_pick_is_filter_on", false);
        if (saleIsFilterOn) {
            return Integer.valueOf(sharedPref.getString("pref_sale_pick_uom_type", "0"));
        }

        return -1;
    }

    /**
     * Return sale pick task filter object
     */
    public static JSONObject getSalePickTaskFiltersJSON(Context context) throws JSONException {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isFilterOn = sharedPref.getBoolean("pref_sale_pick_is_filter_on", false);
        Set<String> productGroupTypes = sharedPref.getStringSet("pref_sale_pick_product_groups", null);
        // Parsed as in setFilters: a missing value means 0 and a non-numeric value throws.
        int uomType = Integer.valueOf(sharedPref.getString("pref_sale_pick_uom_type", "0"));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsFilterOn", isFilterOn);
        jsonObject.put("ProductGroupTypes", setToJSONArray(productGroupTypes));
        // The unit-of-measure integer is sent under the WholePalletsOnly name.
        jsonObject.put("WholePalletsOnly", uomType);
        return jsonObject;
    }

    /**
     * Return sale collect task filter object
     */
    public static JSONObject getSaleCollectTaskFiltersJSON(Context context) throws JSONException {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // The collect object has no IsFilterOn field; getRequestParamString checks that flag
        // instead.
        Set<String> productionDeps = sharedPref.getStringSet("pref_sale_collect_production_deps", null);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ProductionDeps", setToJSONArray(productionDeps));
        return jsonObject;
    }
}
