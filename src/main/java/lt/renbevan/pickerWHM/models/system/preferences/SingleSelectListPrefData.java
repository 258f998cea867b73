/*
 * Single-choice list settings entry; the chosen value starts null and changes only through
 * setValue.
 */
package lt.renbevan.pickerWHM.models.system.preferences;

public class SingleSelectListPrefData extends ListPrefData {
    private String value;

    public SingleSelectListPrefData(String key, int titleResId) {
        super(key, titleResId);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
