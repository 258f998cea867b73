/*
 * Checks whether a double quantity is valid for a given QuantityType.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.constants.QuantityType;

public interface QuantityValidator {
    boolean isValidQuantity(double quantity, QuantityType type);
}
