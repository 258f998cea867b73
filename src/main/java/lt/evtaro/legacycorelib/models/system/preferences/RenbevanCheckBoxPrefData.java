/*
 * Preference data for a checkbox that adds a checked state, fixed when the object is built.
 */
package lt.evtaro.legacycorelib.models.system.preferences;

public class RenbevanCheckBoxPrefData extends RenbevanBasePrefData {
    private boolean isChecked;

    public RenbevanCheckBoxPrefData(String key, int titleResId, boolean isChecked) {
        super(key, titleResId);
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
