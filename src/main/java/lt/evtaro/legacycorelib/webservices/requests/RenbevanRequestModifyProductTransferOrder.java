/*
 * Edits an existing transfer order: the inherited body of date, source and destination warehouse,
 * note and OriginId is sent together with the DocumentId of the order to change.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestModifyProductTransferOrder extends RenbevanRequestProductTransferOrderActions {

    @SerializedName(WSConstants.DOCUMENT_ID)
    private String documentId;

    public RenbevanRequestModifyProductTransferOrder(String documentId, String date, String warehouseIdSource,
                                                  String warehouseIdDest, String note){
        // The parent constructor fills the shared fields and sets OriginId to 9 before the
        // document id is added here.
        super(date, warehouseIdSource, warehouseIdDest, note);
        this.documentId = documentId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.MODIFY_PRODUCTS_TRANSFER_ORDER;
    }
}
