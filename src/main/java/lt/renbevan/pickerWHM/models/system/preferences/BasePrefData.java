/*
 * Base settings entry holding a storage key and a string resource id for its title, with a nested
 * pair of parallel arrays that describe list choices.
 */
package lt.renbevan.pickerWHM.models.system.preferences;

public class BasePrefData {
    private String key;
    private int titleResId;

    /**
     * Package-private, so only classes in this package, such as the subclasses, can create
     * instances.
     */
    BasePrefData(String key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    public String getKey() {
        return this.key;
    }

    public int getTitleResId() {
        return this.titleResId;
    }

    /**
     * entries[i] is the label shown for the stored value entryValues[i]; both arrays are kept as
     * passed.
     */
    public static class ListDataHolder {
        private String[] entries;
        private String[] entryValues;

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
