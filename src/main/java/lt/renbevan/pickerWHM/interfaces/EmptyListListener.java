/*
 * Callback told whether a list is empty after its data changed.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface EmptyListListener {
    void onListDataChanged(boolean isEmpty);
}
