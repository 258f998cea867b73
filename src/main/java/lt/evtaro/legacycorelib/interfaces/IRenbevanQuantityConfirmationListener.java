/*
 * Callback that receives the confirmed quantity as a double value.
 */
package lt.evtaro.legacycorelib.interfaces;

public interface IRenbevanQuantityConfirmationListener {
    void onQuantityConfirmed(double qty);
}
