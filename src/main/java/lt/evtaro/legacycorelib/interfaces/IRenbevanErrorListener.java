package lt.evtaro.legacycorelib.interfaces;

/**
 * Callback that receives an error of any type as a plain Object.
 */
public interface IRenbevanErrorListener {
    void onError(Object error);
}
