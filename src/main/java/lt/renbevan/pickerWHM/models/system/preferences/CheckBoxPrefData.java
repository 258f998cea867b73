/*
 * Checkbox settings entry that carries its initial checked state alongside the key and title.
 */
package lt.renbevan.pickerWHM.models.system.preferences;

public class CheckBoxPrefData extends BasePrefData {
    private boolean isChecked;

    public CheckBoxPrefData(String key, int titleResId, boolean isChecked) {
        super(key, titleResId);
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return this.isChecked;
    }
}
