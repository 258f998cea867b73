/*
 * Requests the hierarchy for one fixed document type from the common get_hierarchy path.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetHierarchy extends RenbevanRequestBase {

    @SerializedName(WSConstants.DOC_TYPE)
    private String docType;

    public RenbevanRequestGetHierarchy(){
        // The document type is fixed to this literal, so every instance asks for the same type and
        // callers cannot choose another.
        this.docType = "doc$transforder";
    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_HIERARCHY;
    }
}
