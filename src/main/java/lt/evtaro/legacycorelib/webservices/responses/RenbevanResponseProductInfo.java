/*
 * Reply wrapping one product info object. It does not extend the base response, so it has no
 * result status check.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.models.RenbevanProductInfo;

public class RenbevanResponseProductInfo {
    @SerializedName("Product")
    private RenbevanProductInfo productInfo;

    public RenbevanResponseProductInfo() {}

    public RenbevanProductInfo getProductInfo() {
        return productInfo;
    }

    public boolean hasProductInfos() {
        return productInfo != null && productInfo.infos != null &&
                productInfo.infos.size() > 0;
    }

    /**
     * productInfo must be non-null here; hasProductInfos checks that as well as a non-empty info
     * list.
     */
    public List<RenbevanProductInfo.RenbevanInfo> getProductInfos() {
        return productInfo.infos;
    }
}
