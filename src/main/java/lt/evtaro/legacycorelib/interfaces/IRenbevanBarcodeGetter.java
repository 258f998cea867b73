/*
 * Contract for objects that expose their barcode as a string.
 */
package lt.evtaro.legacycorelib.interfaces;

public interface IRenbevanBarcodeGetter {
    String getBarcode();
}
