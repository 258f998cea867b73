/*
 * Reply holding one transfer document under the Document key. Its helper methods delegate to that
 * document and fall back to null or false when it is missing.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferItem;
import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferOrder;

public class RenbevanResponseGetProductTransferOrder extends RenbevanBaseResponse {
    @SerializedName("Document")
    private RenbevanProductTransferOrder productTransferOrder;

    public RenbevanResponseGetProductTransferOrder() {

    }

    public RenbevanProductTransferOrder getProductTransferOrder() {
        return productTransferOrder;
    }

    public List<RenbevanProductTransferItem> getProductTransferItems() {
        return productTransferOrder != null ?
                productTransferOrder.getProductTransferItems() : null;
    }

    /**
     * Returns false when no document came back, so a missing document counts as not editable.
     */
    public boolean isDocumentEditable() {
        return productTransferOrder != null && productTransferOrder.isEditable();
    }
}
