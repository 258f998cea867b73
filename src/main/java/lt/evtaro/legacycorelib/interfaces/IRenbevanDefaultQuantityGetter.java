package lt.evtaro.legacycorelib.interfaces;

/**
 * Contract for supplying a default quantity as a double value.
 */
public interface IRenbevanDefaultQuantityGetter {
    double getDefaultQuantity();
}
