/*
 * Signature kinds, each carrying a type string read through getType; SALE_PICK carries
 * order_pickup.
 */
package lt.renbevan.pickerWHM.constants;

public enum SignatureType {

    SALE_PICK("order_pickup");

    SignatureType(String type) {
        this.type = type;
    }

    String type;

    public String getType() {
        return type;
    }
}
