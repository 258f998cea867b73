/*
 * Turns sale-collect filter settings, read from JSON through Gson field names, into Android
 * default shared preferences. convertToPreferences stores the on/off flag and the set of enabled
 * production department ids as plain preference values. It also serializes a holder of both
 * preference descriptors, including the full name/id option lists, to JSON under a third key.
 * Every write goes through one editor that is applied only at the end.
 */
package lt.renbevan.pickerWHM.models.filters;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseTaskFilters;
import lt.renbevan.pickerWHM.models.system.preferences.BasePrefData;
import lt.renbevan.pickerWHM.models.system.preferences.CheckBoxPrefData;
import lt.renbevan.pickerWHM.models.system.preferences.MultiSelectListPrefData;
import lt.renbevan.pickerWHM.models.system.preferences.PrefDataHolder;

public class SaleCollectTaskFilters extends BaseTaskFilters {

    /**
     * Departments listed as options but not selected; a null list counts as empty.
     */
    @SerializedName("DisabledProductionDeps")
    private List<BaseRenbevanObject> disabledProductionDeps;

    /**
     * Departments listed as options and also selected, so their ids become the stored value set.
     */
    @SerializedName("EnabledProductionDeps")
    private List<BaseRenbevanObject> enabledProductionDeps;

    @Override
    public void convertToPreferences(Context context) {
        // One editor gathers every write below; nothing is stored until apply() at the end.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        SCTFilterDataHolder preferences = new SCTFilterDataHolder();

        preferences.filterToggleData = new CheckBoxPrefData("pref_sale_collect_is_filter_on", R.string.pref_toggle_filters, isFiltersOn());
        editor.putBoolean("pref_sale_collect_is_filter_on", isFiltersOn());

        MultiSelectListPrefData productionDepsData = new MultiSelectListPrefData("pref_sale_collect_production_deps", R.string.pref_production_deps);
        // Fills the option arrays and the selected set, so it must run before getValues() is read
        // on the next line.
        setProductionDepsData(productionDepsData);
        editor.putStringSet("pref_sale_collect_production_deps", productionDepsData.getValues());
        preferences.productionDepsData = productionDepsData;

        Gson gson = new Gson();
        // The JSON keeps both descriptors together, option lists included, next to the plain
        // values written above.
        String prefString = gson.toJson(preferences);
        editor.putString("pref_sale_collect_filter_data",prefString);

        editor.apply();
    }

    /**
     * Builds parallel name and id arrays with disabled items first, then enabled ones, and selects
     * only enabled ids. For example, disabled [A id 1] and enabled [B id 2] give entries [A, B],
     * entryValues [1, 2] and values {2}. A repeated id appears twice in the arrays but once in the
     * set.
     */
    private void setProductionDepsData(MultiSelectListPrefData productGroupsData) {
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();
        Set<String> values = new HashSet<>();

        if (disabledProductionDeps != null) {
            for (BaseRenbevanObject item : disabledProductionDeps) {
                entries.add(item.getName());
                entryValues.add(item.getId());
            }
        }

        if (enabledProductionDeps != null) {
            for (BaseRenbevanObject item : enabledProductionDeps) {
                entries.add(item.getName());
                entryValues.add(item.getId());
                values.add(item.getId());
            }
        }

        productGroupsData.setHolder(new BasePrefData.ListDataHolder(entries.toArray(new String[]{}), entryValues.toArray(new String[]{})));
        productGroupsData.setValues(values);
    }

    /**
     * getPrefDataList returns the toggle first, then the department list.
     */
    public class SCTFilterDataHolder extends PrefDataHolder {
        CheckBoxPrefData filterToggleData;
        MultiSelectListPrefData productionDepsData;

        @Override
        public List<BasePrefData> getPrefDataList() {
            List<BasePrefData> data = new ArrayList<>();
            data.add(filterToggleData);
            data.add(productionDepsData);
            return data;
        }
    }
}
