/*
 * Holds a multi-select list preference: everything ListPrefData keeps, plus the set of chosen
 * strings.
 */
package lt.renbevan.pickerWHM.models.system.preferences;

import java.util.Set;

/**
 * List preference holding a set of chosen values, which stays null until setValues is called.
 */
public class MultiSelectListPrefData extends ListPrefData {
    private Set<String> values;

    public MultiSelectListPrefData(String key, int titleResId) {
        super(key, titleResId);
    }

    /**
     * Stores the caller's set itself, not a copy, so later changes the caller makes to it show
     * through getValues.
     */
    public void setValues(Set<String> values) {
        this.values = values;
    }

    public Set<String> getValues() {
        return this.values;
    }
}
