/*
 * Literal marker strings for barcode handling; two of them end in a dollar sign.
 */
package lt.renbevan.pickerWHM.constants;

public class BarcodeConstants {

    public static final String WHL_BARCODE = "WHLLOTB$";
    public static final String WHL_BARCODE_2 = "whl";
    public static final String SKU = "sku$";
}
