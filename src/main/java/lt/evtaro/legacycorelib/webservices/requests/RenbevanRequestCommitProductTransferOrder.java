/*
 * Commit request for a transfer order: its only own field is the document id, sent under
 * DocumentId with the inherited consumer block to the commit operation path.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestCommitProductTransferOrder extends RenbevanRequestBase {

    @SerializedName(WSConstants.DOCUMENT_ID)
    private String documentId;

    /**
     * The id is stored as given; nothing checks that it names an existing order.
     */
    public RenbevanRequestCommitProductTransferOrder(String documentId){
        this.documentId = documentId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.COMMIT_PRODUCTS_TRANSFER_ORDER;
    }
}
