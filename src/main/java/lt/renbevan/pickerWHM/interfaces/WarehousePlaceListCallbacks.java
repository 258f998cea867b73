/*
 * Click callback for warehouse place lists, passing the clicked WarehousePlace.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.WarehousePlace;

public interface WarehousePlaceListCallbacks {
    void onWhpItemClick(WarehousePlace whp);
}
