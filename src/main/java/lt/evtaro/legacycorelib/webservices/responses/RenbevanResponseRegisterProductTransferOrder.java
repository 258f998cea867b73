/*
 * Reply giving the document id from the DocumentId key after a transfer order is registered, or
 * null when the key is absent.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

public class RenbevanResponseRegisterProductTransferOrder extends RenbevanBaseResponse {
    @SerializedName("DocumentId")
    private String documentId;

    public RenbevanResponseRegisterProductTransferOrder() {
    }

    public String getDocumentId() {
        return documentId;
    }
}
