/*
 * Gson-mapped product record that exposes its barcode, its default unit and its alternative units
 * through the getter interfaces it implements.
 */
package lt.evtaro.legacycorelib.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.interfaces.IRenbevanAltUomGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanBarcodeGetter;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

public class RenbevanProduct extends RenbevanBaseObject implements IRenbevanBarcodeGetter, IRenbevanAltUomGetter {
    /**
     * Gson accepts the list under altUoms, AltUoM or AltUoMs; with none of these present, the
     * field stays null.
     */
    @SerializedName(value = "altUoms", alternate = {"AltUoM", "AltUoMs"})
    private List<RenbevanUom> altUoms;
    
    @SerializedName("Barcode")
    private String barcode;
    
    @SerializedName("UoM")
    private String uom;
    
    @Override
    public String getBarcode() {
        return barcode;
    }
    
    /**
     * The default unit is the JSON UoM string, not an entry from altUoms.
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
