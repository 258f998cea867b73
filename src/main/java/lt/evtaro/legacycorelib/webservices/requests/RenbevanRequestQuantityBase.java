/*
 * Adds a Qty field to item requests, set through a fluent method rather than the constructor.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;

public abstract class RenbevanRequestQuantityBase extends RenbevanRequestBase {
    @SerializedName(WSConstants.QTY)
    private double quantity;

    /**
     * Returns this typed as the base class, so a caller that needs the concrete subclass must
     * cast; without a call Qty stays 0.0.
     */
    public RenbevanRequestQuantityBase withQuantity(double quantity){
        this.quantity = quantity;
        return this;
    }
}
