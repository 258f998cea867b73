/*
 * Turns sale-pick filter settings, read from JSON through Gson field names, into Android default
 * shared preferences. convertToPreferences writes three preference values: the on/off flag, the
 * set of enabled product group ids and the unit-of-measure choice. It then serializes a holder of
 * the matching preference descriptors to JSON under a fourth key. The unit choices come from
 * getUomTypeMap, whose integer keys are stored as strings and whose string resources are resolved
 * through the passed Context. All writes share one editor that is applied last.
 */
package lt.renbevan.pickerWHM.models.filters;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseTaskFilters;
import lt.renbevan.pickerWHM.models.system.preferences.BasePrefData;
import lt.renbevan.pickerWHM.models.system.preferences.CheckBoxPrefData;
import lt.renbevan.pickerWHM.models.system.preferences.MultiSelectListPrefData;
import lt.renbevan.pickerWHM.models.system.preferences.PrefDataHolder;
import lt.renbevan.pickerWHM.models.system.preferences.SingleSelectListPrefData;

public class SalePickTaskFilters extends BaseTaskFilters {

    @SerializedName("DisabledProductGroupTypes")
    private List<BaseRenbevanObject> disabledProductGroupTypes;

    @SerializedName("EnabledProductGroupTypes")
    private List<BaseRenbevanObject> enabledProductGroupTypes;

    /**
     * Read from the "WholePalletsOnly" JSON field but used as an int key of getUomTypeMap.
     */
    @SerializedName("WholePalletsOnly")
    private int uomType;

    public int getUomType() {
        return uomType;
    }

    public List<BaseRenbevanObject> getEnabledProductGroupTypes() {
        return enabledProductGroupTypes;
    }

    @Override
    public void convertToPreferences(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        SPTFilterDataHolder preferences = new SPTFilterDataHolder();

        preferences.filterToggleData = new CheckBoxPrefData("pref_sale_pick_is_filter_on", R.string.pref_toggle_filters, isFiltersOn());
        editor.putBoolean("pref_sale_pick_is_filter_on", isFiltersOn());

        MultiSelectListPrefData productGroupsData = new MultiSelectListPrefData("pref_sale_pick_product_groups", R.string.pref_product_group_filter);
        // Fills the option arrays and the selected set, so it must run before getValues() is read
        // on the next line.
        setProductGroupData(productGroupsData);
        editor.putStringSet("pref_sale_pick_product_groups", productGroupsData.getValues());
        preferences.productGroupsData = productGroupsData;

        SingleSelectListPrefData uomTypeData = new SingleSelectListPrefData("pref_sale_pick_uom_type", R.string.pref_uom_type);
        // Needs the Context to turn the map's string resource ids into display text.
        setUomTypeData(context, uomTypeData);
        // Stores the choice as a string such as "1", not as an int.
        editor.putString("pref_sale_pick_uom_type", uomTypeData.getValue());
        preferences.uomTypeData = uomTypeData;

        Gson gson = new Gson();
        String prefString = gson.toJson(preferences);
        editor.putString("pref_sale_pick_filter_data",prefString);

        editor.apply();
    }

    /**
     * Disabled groups come first, then enabled ones, in parallel name and id arrays, and only
     * enabled ids are selected. For example, disabled [X id 7] and enabled [Y id 8] give entries
     * [X, Y], entryValues [7, 8] and values {8}. A null list adds nothing.
     */
    private void setProductGroupData(MultiSelectListPrefData productGroupsData) {
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();
        Set<String> values = new HashSet<>();

        if (disabledProductGroupTypes != null) {
            for (BaseRenbevanObject item : disabledProductGroupTypes) {
                entries.add(item.getName());
                entryValues.add(item.getId());
            }
        }

        if (enabledProductGroupTypes != null) {
            for (BaseRenbevanObject item : enabledProductGroupTypes) {
                entries.add(item.getName());
                entryValues.add(item.getId());
                values.add(item.getId());
            }
        }

        productGroupsData.setHolder(new BasePrefData.ListDataHolder(entries.toArray(new String[]{}), entryValues.toArray(new String[]{})));
        productGroupsData.setValues(values);
    }

    /**
     * Option order follows the HashMap's iteration order, which the map does not promise to be
     * ascending by key.
     */
    private void setUomTypeData(Context context, SingleSelectListPrefData uomTypeData) {
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();

        HashMap<Integer, Integer> uomTypeMap = getUomTypeMap();
        for (Map.Entry<Integer, Integer> entry : uomTypeMap.entrySet()) {
            entries.add(context.getString(entry.getValue()));
            entryValues.add(String.valueOf(entry.getKey()));
        }

        uomTypeData.setHolder(new BasePrefData.ListDataHolder(entries.toArray(new String[]{}), entryValues.toArray(new String[]{})));
        // The selected value is uomType as text even when it is not a map key, so a value of 5 is
        // stored as "5" and matches no option.
        uomTypeData.setValue(String.valueOf(uomType));
    }

    /**
     * Builds a new map on every call, keyed by unit codes 0, 1 and 2, with string resource ids as
     * values.
     */
    public static HashMap<Integer, Integer> getUomTypeMap() {
        HashMap<Integer, Integer> uomTypeMap = new HashMap<>();
        uomTypeMap.put(0, R.string.title_all_products);
        uomTypeMap.put(1, R.string.title_pallets_only);
        uomTypeMap.put(2, R.string.title_not_pallets);
        return uomTypeMap;
    }

    /**
     * getPrefDataList returns the toggle, then the product groups, then the unit type.
     */
    public class SPTFilterDataHolder extends PrefDataHolder {
        CheckBoxPrefData filterToggleData;
        MultiSelectListPrefData productGroupsData;
        SingleSelectListPrefData uomTypeData;

        @Override
        public List<BasePrefData> getPrefDataList() {
            List<BasePrefData> data = new ArrayList<>();
            data.add(filterToggleData);
            data.add(productGroupsData);
            data.add(uomTypeData);
            return data;
        }
    }
}
