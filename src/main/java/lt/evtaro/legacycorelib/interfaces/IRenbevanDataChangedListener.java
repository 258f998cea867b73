package lt.evtaro.legacycorelib.interfaces;

/**
 * Callback with no arguments, called to signal that data changed.
 */
public interface IRenbevanDataChangedListener {
    void onDataChanged();
}
