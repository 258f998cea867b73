/*
 * Gson-mapped user record; its Current flag stays false when absent and is exposed by isCurrent.
 */
package lt.evtaro.legacycorelib.models;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

public class RenbevanUser extends RenbevanBaseObject {
    @SerializedName("Current")
    private boolean isCurrent;
    
    public boolean isCurrent() {
        return isCurrent;
    }
}
