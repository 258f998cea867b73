package lt.evtaro.legacycorelib.interfaces;

/**
 * Contract with a single no-argument method that sets initial data.
 */
public interface IRenbevanInitalDataSetter {
    void setInitialData();
}
