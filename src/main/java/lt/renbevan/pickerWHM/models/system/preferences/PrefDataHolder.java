/*
 * Subclasses build the settings entries one screen should show.
 */
package lt.renbevan.pickerWHM.models.system.preferences;

import java.util.List;

public abstract class PrefDataHolder {
    public abstract List<BasePrefData> getPrefDataList();
}
