package lt.evtaro.legacycorelib.models.system.preferences.holders;

import java.util.List;

import lt.evtaro.legacycorelib.models.system.preferences.RenbevanBasePrefData;

/**
 * Each subclass supplies the preference items shown on one settings screen.
 */
public abstract class RenbevanPrefDataHolder {
    /**
     * Gets preferences data list.
     *
     * @return  Preferences data list.
     */
    public abstract List<RenbevanBasePrefData> getPrefDataList();
}
