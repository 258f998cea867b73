/*
 * Sends user name and password to the absolute get_license URL under the same keys as the auth
 * request, UserName and Pass, so the two bodies differ only in target address.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestLicense extends RenbevanRequestBase {

    @SerializedName(WSConstants.USERNAME)
    private String username;
    @SerializedName(WSConstants.PASSWORD)
    private String password;


    /**
     * Both values are stored unchanged with no validation.
     */
    public RenbevanRequestLicense(String username, String password){
        this.username = username;
        this.password = password;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_LICENSE;
    }
}
