/*
 * Exposes two caller-assigned filter entries, an in-stock checkbox and a hierarchies multi-select,
 * as a preference list.
 */
package lt.evtaro.legacycorelib.models.system.preferences.holders;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.models.system.preferences.RenbevanBasePrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanCheckBoxPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanMultiSelectPrefData;

/**
 * Holder class for product transfer products filter preferences.
 */
public class RenbevanProductTransferProductsFilterPreferenceHolder extends RenbevanPrefDataHolder {

    /**
     * Both fields start null and must be set before getPrefDataList is called; it adds them
     * without a null check, so an unset field becomes a null element.
     */
    public RenbevanCheckBoxPrefData inStockCheckBoxData;
    public RenbevanMultiSelectPrefData hierarchiesMultiSelectData;

    @Override
    public List<RenbevanBasePrefData> getPrefDataList() {
        List<RenbevanBasePrefData> prefDataList = new ArrayList<>();
        prefDataList.add(inStockCheckBoxData);
        prefDataList.add(hierarchiesMultiSelectData);
        return prefDataList;
    }
}
