/*
 * Product search request that sends a single filter string under Filter to the find_product path.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestFindProduct extends RenbevanRequestBase {
    @SerializedName(WSConstants.FILTER)
    private String filter;

    /**
     * The filter is sent unchanged; a null filter leaves the Filter key out under Gson defaults.
     */
    public RenbevanRequestFindProduct(String filter){
        this.filter = filter;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.FIND_PRODUCT;
    }
}
