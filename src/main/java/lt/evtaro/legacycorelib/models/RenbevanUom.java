package lt.evtaro.legacycorelib.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lt.evtaro.legacycorelib.constants.RenbevanVariousConstants;

/**
 * Conversion between the base unit and an alternative one. Alternative equals base multiplied by
 * quantityAlt and divided by quantityPr. Both factors default to 1, so a missing field means
 * identity.
 */
public class RenbevanUom {
    @SerializedName("Barcode")
    String barcode;
    @SerializedName("Id")
    private String id;
    @SerializedName("QuantityAlt")
    private BigDecimal quantityAlt = new BigDecimal(1);
    @SerializedName("QuantityPr")
    private BigDecimal quantityPr = new BigDecimal(1);
    @SerializedName(value = "name", alternate = {"Name", "Type"})
    private String name;
    
    /**
     * Leaves the factors at 1, so conversions return the input unchanged apart from rounding.
     */
    public RenbevanUom(String name) {
        this.name = name;
    }

    /**
     * Used by Gson so that the field initializers run and missing factors stay at 1.
     */
    private RenbevanUom() {
    }

    public String getId() {
        return id;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getName() {
        return name;
    }
    
    /**
     * Converts base to alternative with two decimals. The value is rounded first to three and then
     * to two places, so 2.4449 becomes 2.445 and then 2.45.
     */
    public double calcDecimalQuantity(double qty) {
        // new BigDecimal(double) carries the binary error of the double, for example from 0.1; the
        // rounding below absorbs it.
        BigDecimal quantity = new BigDecimal(qty);
        
        // calculate the quantity and round the half up
        BigDecimal calcQty = quantity.multiply(quantityAlt);
        calcQty = calcQty.divide(quantityPr, 4, RenbevanVariousConstants.BIG_DECIMAL_DIVIDE_ROUNDING_MODE);
        
        return calcQty.setScale(3, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
    
    /**
     * Whole alternative units contained in qty. Rounding to 3 decimal places before the floor
     * lets 2.9999 count as 3. For example, qty 10 with Alt 1 and Pr 4 gives 2.5 and then 2.
     */
    public double calculateFullQuantity(double qty) {
        BigDecimal quantity = new BigDecimal(qty);
        
        // calculate the quantity and round the half up
        BigDecimal calcQty = quantity.multiply(quantityAlt);
        calcQty = calcQty.divide(quantityPr, 4, RenbevanVariousConstants.BIG_DECIMAL_DIVIDE_ROUNDING_MODE);
        calcQty = calcQty.setScale(3, RoundingMode.HALF_UP);
        
        return calcQty.setScale(0, RoundingMode.FLOOR).doubleValue();
    }
    
    /**
     * Base quantity left over after the whole alternative units, for example 10 minus 2 times 4,
     * which is 2.
     */
    private double calculateRemainingQuantity(double qty) {
        BigDecimal quantity = new BigDecimal(qty);
        BigDecimal fullQuantityOriginal = new BigDecimal(calculateOriginalQuantity(calculateFullQuantity(qty)));
        
        // subtract the full quantity to get the remainder quantity
        BigDecimal remQty = quantity.subtract(fullQuantityOriginal);
        
        return remQty.setScale(4, RoundingMode.HALF_UP).doubleValue();
    }
    
    /**
     * Inverse of calcDecimalQuantity. It converts alternative back to base with 4 decimals. A
     * quantityAlt of zero throws ArithmeticException.
     */
    public double calculateOriginalQuantity(double qty) {
        BigDecimal quantity = new BigDecimal(qty);
        
        BigDecimal origQty = quantity.multiply(quantityPr);
        origQty = origQty.divide(quantityAlt, 4, RenbevanVariousConstants.BIG_DECIMAL_DIVIDE_ROUNDING_MODE);
        
        return origQty.setScale(4, RoundingMode.HALF_UP).doubleValue();
    }
}
