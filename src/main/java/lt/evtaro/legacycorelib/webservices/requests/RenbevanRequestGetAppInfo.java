/*
 * appName and versionCode are package-private and set once in the constructor, so classes in the
 * same package can still change them before sending. Only the getWSUrl result distinguishes the
 * JSON output from its sibling request.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

/**
 * Same body as RenbevanRequestAppGet, but the request is sent to the get_app_info endpoint instead.
 */
public class RenbevanRequestGetAppInfo extends RenbevanRequestBase {

    @SerializedName(WSConstants.APP_NAME)
    String appName;
    @SerializedName(WSConstants.VERSION_CODE)
    int versionCode;

    public RenbevanRequestGetAppInfo(String appName, int versionCode){
        this.appName = appName;
        this.versionCode = versionCode;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_APP_INFO;
    }
}
