/*
 * Reply exposing a VersionCode integer. The value stays 0 when the key is missing, because Gson
 * leaves an unset primitive field at its default.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

public class RenbevanResponseGetAppInfo extends RenbevanBaseResponse {
    @SerializedName("VersionCode")
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public RenbevanResponseGetAppInfo() {
    }
}
