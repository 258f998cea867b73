/*
 * Requests the product list for one transfer order, narrowed by an in-stock flag and a list of
 * hierarchy node ids.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetProductsTransferOrderProductsList extends RenbevanRequestBase {

    @SerializedName(WSConstants.DOCUMENT_ID)
    private String documentId;

    @SerializedName(WSConstants.IN_STOCK_ONLY)
    private boolean inStockOnly;
    @SerializedName(WSConstants.FILTER)
    private String filter;

    /**
     * The caller's list is stored by reference, so changes made to it before serialisation appear
     * in the JSON.
     */
    @SerializedName(WSConstants.HIERARCHY_NODES)
    private List<String> hierNodes;

    /**
     * A null hierNodes leaves HierarchyNodes out under Gson defaults, while an empty list is
     * written as []; Filter is never set here, so it stays null and is omitted.
     */
    public RenbevanRequestGetProductsTransferOrderProductsList(String documentId, boolean inStockOnly,
                                                            List<String> hierNodes){
        this.inStockOnly = false;
        this.documentId = documentId;
        this.inStockOnly = inStockOnly;
        this.hierNodes = hierNodes;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_PRODUCTS_TRANSFER_ORDER_PRODUCTS_LIST;
    }
}
