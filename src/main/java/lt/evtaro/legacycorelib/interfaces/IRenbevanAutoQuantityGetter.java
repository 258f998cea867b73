/*
 * Contract for supplying an automatic quantity as a double value.
 */
package lt.evtaro.legacycorelib.interfaces;

public interface IRenbevanAutoQuantityGetter {
    double getAutoQuantity();
}
