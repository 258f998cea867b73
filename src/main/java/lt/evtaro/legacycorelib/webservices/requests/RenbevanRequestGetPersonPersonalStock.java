/*
 * Field-free request relying on the implicit no-argument constructor; only the consumer block is
 * sent.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetPersonPersonalStock extends RenbevanRequestBase {

    @Override
    public String getWSUrl() {
        return WSUrls.GET_PERSON_PERSONAL_STOCK;
    }
}
