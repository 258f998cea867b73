/*
 * Field-free request that sends only the consumer block to the get_products_transfer_order_whs
 * path.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetProductTransferOrderWhs extends RenbevanRequestBase {

    public RenbevanRequestGetProductTransferOrderWhs(){

    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_PRODUCTS_TRANSFER_ORDER_WHS;
    }
}
