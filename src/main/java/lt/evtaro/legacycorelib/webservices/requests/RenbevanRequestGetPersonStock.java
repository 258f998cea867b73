/*
 * Stock lookup for one person, sending that id under PersonId to the get_person_stock path.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetPersonStock extends RenbevanRequestBase {

    @SerializedName(WSConstants.PERSON_ID)
    private String personId;

    /**
     * A null personId leaves PersonId out of the JSON under Gson defaults.
     */
    public RenbevanRequestGetPersonStock(String personId){
        this.personId = personId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_PERSON_STOCK;
    }
}
