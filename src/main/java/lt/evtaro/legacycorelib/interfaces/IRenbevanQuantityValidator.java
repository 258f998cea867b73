/*
 * Contract that checks a quantity and rejects it by throwing RenbevanException.
 */
package lt.evtaro.legacycorelib.interfaces;

import lt.evtaro.legacycorelib.models.system.RenbevanException;

public interface IRenbevanQuantityValidator {
    void validateQuantity(double quantity) throws RenbevanException;
}
