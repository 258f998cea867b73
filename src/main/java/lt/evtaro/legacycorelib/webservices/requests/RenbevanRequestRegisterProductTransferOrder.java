/*
 * Creates a transfer order; it adds nothing to the inherited date, warehouse pair, note and
 * OriginId of 9, and only chooses the register path.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestRegisterProductTransferOrder extends RenbevanRequestProductTransferOrderActions {

    public RenbevanRequestRegisterProductTransferOrder(String date, String warehouseIdSource,
                                                    String warehouseIdDest, String note){
        super(date, warehouseIdSource, warehouseIdDest, note);
    }

    @Override
    public String getWSUrl() {
        return WSUrls.REGISTER_PRODUCT_TRANSFER_ORDER;
    }
}
