/*
 * Holds one main menu entry: name and icon resource ids, a tag, an optional active task id and its
 * task list. Its enabled state is fixed at construction from a tag-keyed map, and isDisplayable
 * combines that state with the tag and a user setting.
 */
package lt.renbevan.pickerWHM.models.system;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import lt.renbevan.pickerWHM.utils.Utils;

public class MainMenuItem {
    private int nameResId;
    private int drawableResId;
    private String tag;
    private String activeTaskId;
    private boolean isEnabled;
    private List<?> tasks;

    /**
     * setEnabled looks up by tag, so it must run after tag is assigned. The map must not be null.
     */
    MainMenuItem(int nameResId, int drawableResId, String tag, String activeTaskId, List<?> tasks, HashMap<String, Boolean> enabledItemMap) {
        this.nameResId = nameResId;
        this.drawableResId = drawableResId;
        this.tag = tag;
        this.activeTaskId = activeTaskId;
        this.tasks = tasks;
        setEnabled(enabledItemMap);
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getTag() {
        return tag;
    }

    public String getActiveTaskId() {
        return activeTaskId;
    }

    /**
     * The "warehouse" entry always shows. With the only-active setting on, admission and transfer
     * entries need only be enabled, and every other entry also needs at least one task. With the
     * setting off, being enabled is enough.
     */
    public boolean isDisplayable(Context context) {
        String warehouse = "warehouse";

        if (tag.equals(warehouse)) {
            return true;
        }

        if (Utils.isShowOnlyActiveOperations(context)) {
            String admissionToWarehouse = "admission_to_warehouse";
            String productTransfer = "product_transfer";
            if (tag.equals(admissionToWarehouse) || tag.equals(productTransfer))
                return isEnabled;
            else
                return isEnabled && tasks != null && tasks.size() > 0;
        }
        return isEnabled;
    }

    /**
     * A null task list counts as "0".
     */
    public String getTaskCountString() {
        if (tasks != null)
            return String.valueOf(tasks.size());
        return "0";
    }

    public List<?> getTasks() {
        return tasks;
    }

    private void setEnabled(HashMap<String, Boolean> enabledItemMap) {
        Boolean isEnabled = enabledItemMap.get(tag);
        // A tag missing from the map counts as enabled; only an explicit false disables the entry.
        this.isEnabled = isEnabled == null || isEnabled;
    }
}
