/*
 * Gson-mapped status with background and foreground colour strings and completed and blocking
 * flags, all exposed read-only.
 */
package lt.evtaro.legacycorelib.models;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

public class RenbevanStatus extends RenbevanBaseObject {

    @SerializedName("BackColor")
    String backColor;
    @SerializedName("ForeColor")
    String foreColor;

    /**
     * When Completed or Blocking is missing from the JSON, the flag stays false.
     */
    @SerializedName("Completed")
    boolean isCompleted;
    @SerializedName("Blocking")
    boolean isBlocking;

    public String getForeColor() {
        return foreColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isBlocking() {
        return isBlocking;
    }

}
