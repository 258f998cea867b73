/*
 * Converts quantities between a product's base unit and an alternative unit, defined by the pair
 * quantityAlt and quantityPr and computed with BigDecimal. calculateFullQuantity counts whole
 * alternative units and calculateOriginalQuantity converts back. calculateRemainingQuantity chains
 * both to find the leftover.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lt.renbevan.pickerWHM.constants.BigDecConst;

public class Uom
{
    /**
     * Gson accepts "name", "Name" or "Type" for this field.
     */
    @SerializedName(alternate = {"Name", "Type"}, value = "name")
    private String name;

    @SerializedName("Id")
    private String id;

    @SerializedName("Barcode")
    String barcode;

    @SerializedName("QuantityAlt")
    private BigDecimal quantityAlt;

    @SerializedName("QuantityPr")
    private BigDecimal quantityPr;

    public Uom(BigDecimal quantityAlt, BigDecimal quantityPr) {
        this.name = "";
        this.quantityAlt = quantityAlt;
        this.quantityPr = quantityPr;
    }

    public Uom(String name, BigDecimal quantityAlt, BigDecimal quantityPr) {
        this.name = name;
        this.quantityAlt = quantityAlt;
        this.quantityPr = quantityPr;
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

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getQuantityPr() {
        return quantityPr;
    }


    /**
     * Case-insensitive; a null on either side is never equal.
     */
    public boolean isTypeNameEqual(String typeName) {
        if (this.name == null || typeName == null)
            return false;

        return this.name.equalsIgnoreCase(typeName);
    }

    public boolean isBarcodeEqual(String barcode) {
        if (this.barcode == null || barcode == null)
            return false;

        return this.barcode.equalsIgnoreCase(barcode);
    }

    /**
     * Computes quantity times quantityAlt divided by quantityPr at four decimals, then floors to a
     * whole number; with quantityAlt 1 and quantityPr 12, a quantity of 25 gives 2.0833 and then
     * 2. quantityPr must be non-zero or divide throws ArithmeticException.
     */
    public double calculateFullQuantity(double quantity, Object roundingLogic)
    {
        // Use floor function for calculate
        BigDecimal bdQuantity = new BigDecimal(quantity);
        BigDecimal calcQuantity = bdQuantity.multiply(quantityAlt);
        calcQuantity = calcQuantity.divide(quantityPr, 4, BigDecConst.BD_DIVIDE_ROUND_MODE);

        // Only a Boolean true enables this; any other object or null skips it. Rounding first
        // turns a quotient of 2.9999 into 3.000, which floors to 3 rather than 2.
        if (roundingLogic instanceof Boolean && (boolean)roundingLogic)
        {
            // Round to 3 decimal places before flooring
            calcQuantity = calcQuantity.setScale(3, RoundingMode.HALF_UP);
        }

        return calcQuantity.setScale(0, RoundingMode.FLOOR).doubleValue();
    }

    /**
     * Leftover after the whole units: with quantityAlt 1 and quantityPr 12, 25 yields 2 whole
     * units, which convert back to 24, leaving 1.
     */
    public double calculateRemainingQuantity(double quantity, Object roundingLogic)
    {
        BigDecimal bdQuantity = new BigDecimal(quantity);
        BigDecimal fullQuantity = new BigDecimal(calculateFullQuantity(quantity, roundingLogic));
        BigDecimal fullQuantityOriginal = new BigDecimal(calculateOriginalQuantity(fullQuantity.doubleValue()));
        BigDecimal remQty = bdQuantity.subtract(fullQuantityOriginal);

        return remQty.setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Inverse of the full-quantity formula without flooring: quantity times quantityPr over
     * quantityAlt, so 2 becomes 24 in the example above. quantityAlt must be non-zero.
     */
    public double calculateOriginalQuantity(double quantity)
    {
        BigDecimal bdQuantity = new BigDecimal(quantity);
        BigDecimal originalQuantity = bdQuantity.multiply(quantityPr);
        originalQuantity = originalQuantity.divide(quantityAlt, 4, BigDecConst.BD_DIVIDE_ROUND_MODE);

        return originalQuantity.setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * quantityPr over quantityAlt at four decimals, 12 in the example above.
     */
    public double calculateRatio() {
        return quantityPr.divide(quantityAlt, 4, BigDecConst.BD_DIVIDE_ROUND_MODE).doubleValue();
    }
}
