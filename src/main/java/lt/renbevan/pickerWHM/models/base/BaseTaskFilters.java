/*
 * Base for task filter settings read by Gson, holding the user id and whether filtering is on. The
 * on switch can be read only by subclasses and classes in the same package.
 */
package lt.renbevan.pickerWHM.models.base;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.interfaces.PreferenceConverter;

public abstract class BaseTaskFilters implements PreferenceConverter {
    @SerializedName("UserId")
    private String userId;
    @SerializedName("IsFilterOn")
    private boolean isFiltersOn;

    public BaseTaskFilters() {
    }

    protected boolean isFiltersOn() {
        return isFiltersOn;
    }

    public String getUserId() {
        return userId;
    }
}
