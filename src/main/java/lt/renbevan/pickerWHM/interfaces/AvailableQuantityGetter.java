/*
 * Supplies the available quantity as a double for a given QuantityType.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.constants.QuantityType;

public interface AvailableQuantityGetter {
    double getAvailableQuantity(QuantityType type);
}
