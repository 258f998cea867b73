/*
 * Callback reporting a selected Knk together with a caller-supplied tag string.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.Knk;

public interface KnkSelectionListener {
    void onKnkSelected(Knk knk, String tag);
}
