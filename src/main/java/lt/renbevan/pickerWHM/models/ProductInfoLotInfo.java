/*
 * Declares an empty class with no fields or methods.
 */
package lt.renbevan.pickerWHM.models;

public class ProductInfoLotInfo {
}
