/*
 * Gson code/value pair with a boolean reading of the value.
 */
package lt.renbevan.pickerWHM.models.system;

import com.google.gson.annotations.SerializedName;

public class UserConfig {

    @SerializedName("Code")
    String code;

    @SerializedName("Value")
    String value;

    public String getCode() {
        return code;
    }

    /**
     * True only for the exact string "1"; a null value throws.
     */
    public boolean getValue(){
        return value.equals("1");
    }
}
