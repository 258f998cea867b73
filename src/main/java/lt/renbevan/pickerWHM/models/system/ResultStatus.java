/*
 * Gson model of a server result holding an OK flag and a message; only the message is read.
 */
package lt.renbevan.pickerWHM.models.system;

import com.google.gson.annotations.SerializedName;

public class ResultStatus {
    @SerializedName("IsOK")
    private boolean isOk;

    @SerializedName("Msg")
    private String message;

    public String getMessage() {
        return message;
    }
}
