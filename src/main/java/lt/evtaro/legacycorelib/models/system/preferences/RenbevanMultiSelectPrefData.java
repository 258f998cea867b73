/*
 * Adds a set of selected values to the list preference data, held by reference: setValues stores
 * the given set itself, getValues returns that object, and it is null until set.
 */
package lt.evtaro.legacycorelib.models.system.preferences;

import java.util.Set;

public class RenbevanMultiSelectPrefData extends RenbevanListPrefData {
    private Set<String> values;

    public RenbevanMultiSelectPrefData(String key, int titleResId) {
        super(key, titleResId);
    }

    /**
     * The selected values are separate from the holder's entries and are not checked against them.
     */
    public void setValues(Set<String> values) {
        this.values = values;
    }

    public Set<String> getValues() {
        return values;
    }
}
