/*
 * Base data for a preference entry: a key and a title resource id, fixed at construction. The
 * package-private constructor limits creation to subclasses and classes in this package.
 */
package lt.evtaro.legacycorelib.models.system.preferences;

public class RenbevanBasePrefData {
    private String key;
    private int titleResId;

    RenbevanBasePrefData(String key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public static class ListDataHolder {
        private String[] entries, entryValues;

        /**
         * Keeps the given arrays as they are, without copying.
         */
        public ListDataHolder(String[] entries, String[] entryValues) {
            this.entries = entries;
            this.entryValues = entryValues;
        }

        public String[] getEntries() {
            return entries;
        }

        public String[] getEntryValues() {
            return entryValues;
        }
    }
}
