/*
 * Field-free request for get_user_profile, under the same dgsAuth.svc path as AUTH; only the
 * consumer block, including the session id, is sent.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

/**
 * Retrieve user profile
 */
public class RenbevanRequestUserProfile extends RenbevanRequestBase {

    public RenbevanRequestUserProfile(){

    }
    @Override
    public String getWSUrl() {
        return WSUrls.GET_USER_PROFILE;
    }
}
