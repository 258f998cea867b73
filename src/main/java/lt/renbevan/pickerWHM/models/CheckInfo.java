/*
 * Carries the transfer and check quantities for one item check, with its check type resolved after
 * parsing from the CheckTypeId string. setCheckType must run before the type-dependent getters
 * give real answers. Until then they fall back to an empty name and not required.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.utils.Utils;

public class CheckInfo {
    @SerializedName("CheckTypeId")
    private String checkTypeId;
    /**
     * Not mapped from JSON; it stays null until setCheckType stores whatever Utils.getGenericObjId
     * returns.
     */
    ItemCheckType checkType;


    @SerializedName("Qty_Transfered")
    double qtyTransferred;

    @SerializedName("Qty_CanTransfer")
    double qtyCanTransfer;

    @SerializedName("Qty_ToCheck")
    double qtyToCheck;

    @SerializedName("Qty_Checked")
    double qtyChecked;


    public void setCheckType(List<ItemCheckType> checkTypes){
        checkType = Utils.getGenericObjId(checkTypeId, checkTypes);
    }

    public double getQtyCanTransfer() {
        return qtyCanTransfer;
    }

    public double getQtyTransferred() {
        return qtyTransferred;
    }

    public String getCheckTypeName() {
        if (checkType != null) {
            return checkType.getName();
        }
        return "";
    }

    public ItemCheckType getCheckType() {
        return checkType;
    }

    public boolean isRequired() {
        return checkType != null && checkType.isRequired;
    }

    /**
     * Decided only from the stored quantities: with 5 allowed and 3 transferred it returns true,
     * with 5 and 5 it returns false, and the argument does not enter the result.
     */
    public boolean isTransferPossible(double quantityToTransfer){
        return qtyCanTransfer - qtyTransferred > 0;
    }

    /**
     * The parameter hides the field of the same name, so the comparison uses the value passed in:
     * 2 transferred against 4 passed gives true.
     */
    public boolean isTransferNeeded(double qtyToCheck) {
        return qtyTransferred < qtyToCheck;
    }
}
