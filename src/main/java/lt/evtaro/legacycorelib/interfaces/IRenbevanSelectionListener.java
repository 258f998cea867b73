/*
 * Generic callback that receives the selected item, typed as T.
 */
package lt.evtaro.legacycorelib.interfaces;

public interface IRenbevanSelectionListener<T> {
    void onItemSelected(T item);
}
