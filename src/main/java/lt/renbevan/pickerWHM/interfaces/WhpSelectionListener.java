/*
 * Callback reporting the WarehousePlace that was selected.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.WarehousePlace;

public interface WhpSelectionListener {
    void onWhpSelected(WarehousePlace whp);
}
