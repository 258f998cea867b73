/*
 * Authentication reply holding a Session object, which reuses the Session type nested in the
 * request classes. getSessionToken reduces it to its id and returns null when the reply had no
 * Session.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestBase;

public class RenbevanResponseAuth extends RenbevanBaseResponse {
    @SerializedName("Session")
    RenbevanRequestBase.RenbevanServiceConsumer.Session session;

    public String getSessionToken() {
        return session != null ?
            session.getId() : null;
    }

    public RenbevanRequestBase.RenbevanServiceConsumer.Session getSession() {
        return session;
    }
}
