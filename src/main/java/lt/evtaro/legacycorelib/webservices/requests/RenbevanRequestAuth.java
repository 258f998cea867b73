/*
 * Sends a user name and password to the relative auth path; the password goes out under the key
 * "Pass".
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestAuth extends RenbevanRequestBase {

    @SerializedName(WSConstants.USERNAME)
    private String username;
    @SerializedName(WSConstants.PASSWORD)
    private String password;


    /**
     * Both values are stored unchanged, with no checks for null or empty input.
     */
    public RenbevanRequestAuth(String username, String password){
        this.username = username;
        this.password = password;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.AUTH;
    }
}
