/*
 * Two categories, product transfer order and product info, that carry no data of their own.
 */
package lt.evtaro.legacycorelib.constants;

public enum RenbevanCatType {
    PRODUCT_TRANSFER_ORDER,
    PRODUCT_INFO
}
