/*
 * Reply listing transfer products from the Products key. The getter returns the deserialized list
 * unchanged, or null when the key is absent.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferProduct;

public class RenbevanResponseGetProductTransferOrderProductsList extends RenbevanBaseResponse {
    @SerializedName("Products")
    private List<RenbevanProductTransferProduct> products;

    public RenbevanResponseGetProductTransferOrderProductsList() {

    }

    public List<RenbevanProductTransferProduct> getProducts() {
        return products;
    }
}
