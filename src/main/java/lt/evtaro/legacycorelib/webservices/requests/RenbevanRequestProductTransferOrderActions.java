/*
 * Shared base for the register and modify transfer order requests, holding the date, warehouse
 * pair, note and a fixed OriginId. Subclasses pass the four values through this constructor and
 * add their own fields and target address.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;

public abstract class RenbevanRequestProductTransferOrderActions extends RenbevanRequestBase {
    /**
     * Private with no setter, so subclasses cannot change it from the value set in the
     * constructor, unlike the protected fields below.
     */
    @SerializedName(WSConstants.ORIGIN_ID)
    private int originId;
    @SerializedName(WSConstants.DATE)
    protected String date;
    @SerializedName(WSConstants.WAREHOUSE_ID_SOURCE)
    protected String warehouseIdSource;
    @SerializedName(WSConstants.WAREHOUSE_ID_DEST)
    protected String warehouseIdDest;
    @SerializedName(WSConstants.NOTE)
    protected String note;

    /**
     * All strings are stored unchanged; any that is null is left out of the JSON under Gson
     * defaults.
     */
    public RenbevanRequestProductTransferOrderActions(String date, String warehouseIdSource,
                                                   String warehouseIdDest, String note){
        this.originId = 9;
        this.date = date;
        this.warehouseIdSource = warehouseIdSource;
        this.warehouseIdDest = warehouseIdDest;
        this.note = note;
    }
}
