/*
 * Describes one move of a product quantity between warehouse places, optionally tied to a lot, in
 * the JSON shape Gson writes for a batch transfer. An item is made with the short or the full
 * constructor and may get a destination or lot set afterwards. Items are then sent together inside
 * BatchTransferRequest.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchTransferItem {

    @SerializedName("ProductId")
    private String productId;
    @SerializedName("Quantity")
    private double quantity;

    @SerializedName("SourceWhpId")
    private String sourceWhpId;
    @SerializedName("DestWhpId")
    private String destWhpId;
    @SerializedName("DestWhpId_Parent")
    private String destWhpIdParent;

    @SerializedName("WhlLotId")
    private String whlLotId;


    /**
     * Leaves the source, both destination fields and the lot null. Gson leaves out null fields by
     * default, so only ProductId and Quantity are written unless the setters fill more.
     */
    public BatchTransferItem(String productId, double quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }

    public BatchTransferItem(String productId, double quantity, String sourceWhpId, String destWhpId, String destWhpIdParent) {
        this.productId = productId;
        this.quantity = quantity;
        this.sourceWhpId = sourceWhpId;
        this.destWhpId = destWhpId;
        this.destWhpIdParent = destWhpIdParent;
    }

    public void setDestWhpId(String destWhpId) {
        this.destWhpId = destWhpId;
    }

    public void setWhlLotId(String whlLotId) {
        this.whlLotId = whlLotId;
    }


    /**
     * Wraps the items under the BatchItems key, so a list of two items serialises as one object
     * holding a two-element array.
     */
    public static class BatchTransferRequest {
        @SerializedName("BatchItems")
        List<BatchTransferItem> batchTransferItems;

        public BatchTransferRequest(List<BatchTransferItem> batchTransferItems) {
            this.batchTransferItems = batchTransferItems;
        }
    }
}
