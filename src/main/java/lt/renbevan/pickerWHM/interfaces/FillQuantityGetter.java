/*
 * Supplies a fill quantity, returned as a String rather than a number.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface FillQuantityGetter {
    String getFillQuantity();
}
