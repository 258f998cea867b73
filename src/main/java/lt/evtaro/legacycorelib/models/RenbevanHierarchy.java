/*
 * Turns a Gson-mapped tree of nodes into default SharedPreferences for a product filter.
 * convertToPrefs writes three keys through one editor: an in-stock flag set to false, a
 * hierarchies multi-select whose choices come from the top-level nodes with nothing selected, and
 * a JSON snapshot of both inside a preference holder. removePrefs deletes exactly those three
 * keys.
 */
package lt.evtaro.legacycorelib.models;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanBasePrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanCheckBoxPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanMultiSelectPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.holders.RenbevanProductTransferProductsFilterPreferenceHolder;

public class RenbevanHierarchy extends RenbevanBaseObject {

    /**
     * Only these top-level nodes become choices; their own child nodes are never read here.
     */
    @SerializedName("Nodes")
    List<RenbevanNode> nodes;

    public void convertToPrefs(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        RenbevanProductTransferProductsFilterPreferenceHolder preferences = new RenbevanProductTransferProductsFilterPreferenceHolder();
        preferences.inStockCheckBoxData = new RenbevanCheckBoxPrefData("pref_in_stock_only", R.string.title_in_stock_only, false);
        // The stored flag and the snapshot's default are both false, so they start out matching.
        editor.putBoolean("pref_in_stock_only", false);

        RenbevanMultiSelectPrefData hierarchiesPrefData = new RenbevanMultiSelectPrefData("pref_product_filter_hierarchies", R.string.title_hierarchies);
        setHierarchiesPrefData(hierarchiesPrefData);
        // setHierarchiesPrefData has just given the data an empty value set, so no hierarchy
        // starts selected.
        editor.putStringSet("pref_product_filter_hierarchies", hierarchiesPrefData.getValues());
        preferences.hierarchiesMultiSelectData = hierarchiesPrefData;

        Gson gson = new Gson();
        // Serialized only after both pref data objects are attached, so the JSON snapshot contains
        // them.
        String prefString = gson.toJson(preferences);
        editor.putString("pref_product_filter_preferences", prefString);
        // apply writes in the background, and all three keys land in the same batch.
        editor.apply();
    }

    /**
     * Static, so the keys can be cleared without a hierarchy instance.
     */
    public static void removePrefs(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.remove("pref_product_filter_preferences");
        editor.remove("pref_product_filter_hierarchies");
        editor.remove("pref_in_stock_only");
        editor.apply();
    }

    /**
     * Builds parallel arrays at matching indexes, with node names in entries and node ids in
     * entryValues. For nodes A with id 1 and B with id 2, the result is [A, B] and [1, 2]. A null
     * node list gives two empty arrays.
     */
    private void setHierarchiesPrefData(RenbevanMultiSelectPrefData hierarchiesPrefData) {
        List<String> entries = new ArrayList<String>();
        List<String> entryValues = new ArrayList<String>();
        Set<String> values = new HashSet<>();
        if (this.nodes != null) {
            for (RenbevanNode o : this.nodes) {
                entries.add(o.getName());
                entryValues.add(o.getId());
            }
        }

        hierarchiesPrefData.setHolder(new RenbevanBasePrefData.ListDataHolder(entries.toArray(new String[]{}), entryValues.toArray(new String[]{})));
        hierarchiesPrefData.setValues(values);
    }
}
