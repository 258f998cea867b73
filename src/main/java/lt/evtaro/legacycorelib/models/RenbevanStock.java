/*
 * Gson-mapped stock record with a barcode, a quantity, an ordered quantity and units. It acts as a
 * barcode source and a unit source through the interfaces it implements.
 */
package lt.evtaro.legacycorelib.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.interfaces.IRenbevanAltUomGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanBarcodeGetter;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

public class RenbevanStock extends RenbevanBaseObject implements IRenbevanBarcodeGetter, IRenbevanAltUomGetter {
    
    /**
     * Gson accepts the list under altUoms, AltUoM or AltUoMs; when none is present, it stays null.
     */
    @SerializedName(value = "altUoms", alternate = {"AltUoM", "AltUoMs"})
    private List<RenbevanUom> altUoms;
    
    @SerializedName("Barcode")
    private String barcode;
    
    @SerializedName("Quantity")
    private double quantity;
    
    /**
     * Read from QtyTrOrd; like quantity, it stays 0 when the JSON lacks it.
     */
    @SerializedName("QtyTrOrd")
    private double quantityOrdered;
    
    @SerializedName("UoM")
    private String uom;
    
    @Override
    public String getBarcode() {
        return barcode;
    }
    
    public double getQuantity() {
        return quantity;
    }
    
    public double getQuantityOrdered() {
        return quantityOrdered;
    }
    
    public String getUom() {
        return uom;
    }
    
    /**
     * Returns the same field as getUom, so both getters always agree.
     */
    @Override
    public String getDefaultUom() {
        return uom;
    }

    @Override
    public List<RenbevanUom> getAltUoms() {
        return altUoms;
    }
}
