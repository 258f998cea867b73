/*
 * List preference data that also holds one selected value, which stays null until setValue is
 * called.
 */
package lt.evtaro.legacycorelib.models.system.preferences;

public class RenbevanSingleSelectListPrefData extends RenbevanListPrefData {
    private String value;

    public RenbevanSingleSelectListPrefData(String key, int titleResId) {
        super(key, titleResId);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
