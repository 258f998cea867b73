/*
 * Defines the picker settings: a default unit-of-measure choice, two multi-select lists of display
 * fields for product transfer screens, and a compact-view checkbox. Each option list is loaded
 * from string-array resources through the stored Context when getPrefDataList runs, and a new list
 * is returned every time.
 */
package lt.evtaro.legacycorelib.models.system.preferences.holders;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanBasePrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanCheckBoxPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanMultiSelectPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanSingleSelectListPrefData;

/**
 * Picker manager preferences holder class.
 */
public class RenbevanPickerManagerPreferenceHolder extends RenbevanPrefDataHolder {

    /**
     * Must be non-null when getPrefDataList is called, since all three option lists read its
     * resources.
     */
    private Context context;

    public RenbevanPickerManagerPreferenceHolder(Context context) {
        this.context = context;
    }

    @Override
    public List<RenbevanBasePrefData> getPrefDataList() {
        List<RenbevanBasePrefData> prefDataList = new ArrayList<>();

        // Default uom selection.
        RenbevanSingleSelectListPrefData uomSelection = new RenbevanSingleSelectListPrefData("pref_default_uom_key", R.string.title_default_uom);
        // The key pref_default_uom_key is also read by RenbevanAltUomDataHelper, which compares
        // the stored value with unit names ignoring case; when nothing matches, it starts on the
        // default unit at index 0.
        uomSelection.setHolder(new RenbevanBasePrefData.ListDataHolder(context.getResources().getStringArray(R.array.pref_uom_entries), context.getResources().getStringArray(R.array.pref_uom_entry_values)));
        prefDataList.add(uomSelection);

        // Product transfer products display fields.
        RenbevanMultiSelectPrefData prodSelectFields = new RenbevanMultiSelectPrefData("pref_product_transfer_order_product_view_fields", R.string.pref_product_selection_prefs);
        // Multi-select entries take the same entries-then-values argument order as the
        // single-select one.
        prodSelectFields.setHolder(new RenbevanBasePrefData.ListDataHolder(context.getResources().getStringArray(R.array.pref_product_transfer_product_display_fields_entries), context.getResources().getStringArray(R.array.pref_product_transfer_product_display_fields_entry_values)));
        prefDataList.add(prodSelectFields);

        // Product transfer personal stock display fields.
        RenbevanMultiSelectPrefData presStockFields = new RenbevanMultiSelectPrefData("pref_product_transfer_order_personal_stock_view_fields", R.string.pref_personal_stock_prefs);
        presStockFields.setHolder(new RenbevanBasePrefData.ListDataHolder(context.getResources().getStringArray(R.array.pref_personal_stock_display_fields_entries), context.getResources().getStringArray(R.array.pref_personal_stock_display_fields_entry_values)));
        prefDataList.add(presStockFields);

        // Compact product view setting.
        RenbevanCheckBoxPrefData scannerSettings = new RenbevanCheckBoxPrefData("pref_product_transfer_order_product_compact_view", R.string.title_compact_product_view, false);
        prefDataList.add(scannerSettings);

        // Resulting order: unit, product fields, personal stock fields, compact view.
        return prefDataList;
    }
}
