/*
 * Parameterless callback signalling that an item's data has changed.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface ItemDataChangedListener {
    void itemDataChanged();
}
