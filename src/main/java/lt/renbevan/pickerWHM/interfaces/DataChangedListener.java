/*
 * Parameterless callback invoked to signal that some data has changed.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface DataChangedListener{
    void onDataChanged();
}
