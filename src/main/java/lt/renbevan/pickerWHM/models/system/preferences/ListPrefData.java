/*
 * Settings entry backed by a list of choices; the choices arrive later through setHolder, and
 * getHolder returns null until then.
 */
package lt.renbevan.pickerWHM.models.system.preferences;

public class ListPrefData extends BasePrefData {
    private ListDataHolder holder;

    public ListPrefData(String key, int titleResId) {
        super(key, titleResId);
    }

    public ListDataHolder getHolder() {
        return holder;
    }

    public void setHolder(ListDataHolder holder) {
        this.holder = holder;
    }
}
