/*
 * Preference data for a list; its ListDataHolder is null until setHolder is called, because the
 * constructor does not set it.
 */
package lt.evtaro.legacycorelib.models.system.preferences;

public class RenbevanListPrefData extends RenbevanBasePrefData {
    private ListDataHolder holder;

    public RenbevanListPrefData(String key, int titleResId) {
        super(key, titleResId);
    }

    public ListDataHolder getHolder() {
        return holder;
    }

    public void setHolder(ListDataHolder holder) {
        this.holder = holder;
    }
}
