/*
 * Request body for the get_app absolute URL, carrying the app name and version code, plus the
 * consumer block once generateConsumer has been called.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestAppGet extends RenbevanRequestBase {
    @SerializedName(WSConstants.APP_NAME)
    String appName;
    @SerializedName(WSConstants.VERSION_CODE)
    int versionCode;

    /**
     * Values are stored as given; a null appName is left out of the JSON under Gson defaults.
     */
    public RenbevanRequestAppGet(String appName, int versionCode){
        this.appName = appName;
        this.versionCode = versionCode;
    }
    @Override
    public String getWSUrl() {
        return WSUrls.GET_APP;
    }
}
