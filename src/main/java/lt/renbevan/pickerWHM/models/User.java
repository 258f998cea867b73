/*
 * A user read from JSON, with a linked process id and a flag marking whether this is the current
 * user.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class User extends BaseRenbevanObject {

    @SerializedName("WhlProcessId") public String whlProcessId;
    @SerializedName("Current") private boolean isCurrent;

    public boolean isCurrent() {
        return isCurrent;
    }

}
