/*
 * Contract pairing an available quantity with an int title resource id.
 */
package lt.evtaro.legacycorelib.interfaces;

public interface IRenbevanAvailableQuantityGetter {
    double getAvailableQuantity();

    int getAvailableQuantityTitleResId();
}
