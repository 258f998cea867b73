/*
 * Supplies a single to-do quantity as a double value.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface TodoQuantityGetter {
    double getTodoQuantity();
}
