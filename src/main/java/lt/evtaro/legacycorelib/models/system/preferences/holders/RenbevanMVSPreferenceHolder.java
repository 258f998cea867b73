/*
 * Supplies a single preference entry, the checkbox keyed pref_show_scanner_button, and needs no
 * Context because it loads no resource arrays.
 */
package lt.evtaro.legacycorelib.models.system.preferences.holders;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanBasePrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanCheckBoxPrefData;

/**
 * MVS preferences holder class.
 */
public class RenbevanMVSPreferenceHolder extends RenbevanPrefDataHolder {

    public RenbevanMVSPreferenceHolder() {
    }

    @Override
    public List<RenbevanBasePrefData> getPrefDataList() {
        // A new list is built on each call, so the caller owns the result.
        List<RenbevanBasePrefData> prefDataList = new ArrayList<>();

        // Scanner button setting.
        RenbevanCheckBoxPrefData scannerSettings = new RenbevanCheckBoxPrefData("pref_show_scanner_button", R.string.title_show_scan_button, false);
        prefDataList.add(scannerSettings);

        return prefDataList;
    }
}
