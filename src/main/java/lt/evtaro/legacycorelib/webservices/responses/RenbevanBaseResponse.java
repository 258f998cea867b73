/*
 * Base class for Gson-mapped web-service replies. It reads the nested ResultStatus object, so
 * every subclass shares one success flag and one error text.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

public class RenbevanBaseResponse {
    @SerializedName("ResultStatus")
    private ResultStatus resultStatus;

    public RenbevanBaseResponse() {}

    public boolean isValidResultStatus() {
        return resultStatus != null && resultStatus.isOk;
    }

    /**
     * Gives an empty string, not null, when no status arrived.
     */
    public String getErrorMessage() {
        return resultStatus != null ? resultStatus.message : "";
    }

    private class ResultStatus {
        @SerializedName("IsOk")
        boolean isOk;

        @SerializedName("Msg")
        String message;

        @SerializedName("CR")
        String cr;
    }
}
