/*
 * Lists transfer orders, sending DateFrom, DateTill and Active to get_products_transfer_orders.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetProductTransferOrders extends RenbevanRequestBase {

    /**
     * No constructor or setter in this class sets the dates, so both stay null and Gson omits them
     * by default.
     */
    @SerializedName(WSConstants.DATE_FROM)
    private String dateFrom;

    @SerializedName(WSConstants.DATE_TILL)
    private String dateTill;

    @SerializedName(WSConstants.ACTIVE)
    private boolean isActive;

    public RenbevanRequestGetProductTransferOrders(){

        // A primitive boolean is always written, so Active appears as false rather than being
        // omitted.
        isActive = false;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_PRODUCTS_TRANSFER_ORDERS;
    }
}
