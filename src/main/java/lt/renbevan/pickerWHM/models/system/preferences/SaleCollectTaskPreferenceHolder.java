/*
 * Builds the settings for the sale collect task: one single-choice list that picks the default
 * unit of measure. Each mapped unit type becomes a choice whose label is resolved from string
 * resources through the Context and whose stored value is the type name.
 */
package lt.renbevan.pickerWHM.models.system.preferences;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.UomTypeConstants;

public class SaleCollectTaskPreferenceHolder extends PrefDataHolder {
    private Context context;

    public SaleCollectTaskPreferenceHolder(Context context) {
        this.context = context;
    }

    @Override
    public List<BasePrefData> getPrefDataList() {
        List<BasePrefData> prefDataList = new ArrayList<>();
        String[] uomSelectionEntries = new String[UomTypeConstants.getMappedValues().size()];
        String[] uomSelectionEntryValues = new String[UomTypeConstants.getMappedValues().size()];
        int index = 0;
        // Both arrays are sized from getMappedValues() and filled in the same pass over it, so
        // index i in labels and values describes one unit type.
        for (UomTypeConstants.UomMapValue entry : UomTypeConstants.getMappedValues()) {
            uomSelectionEntries[index] = context.getString(entry.displayName);
            uomSelectionEntryValues[index] = entry.typeName;
            index++;
        }
        SingleSelectListPrefData uomSelection = new SingleSelectListPrefData(
                "pref_sale_collect_task_default_uom", R.string.title_default_uom);
        uomSelection.setHolder(new BasePrefData.ListDataHolder(uomSelectionEntries, uomSelectionEntryValues));
        prefDataList.add(uomSelection);

        return prefDataList;
    }
}
