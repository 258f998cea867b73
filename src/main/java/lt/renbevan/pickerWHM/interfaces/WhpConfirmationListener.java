/*
 * Callback reporting a WarehousePlace along with whether it is now confirmed.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.WarehousePlace;

public interface WhpConfirmationListener {
    void whpStatusChanged(boolean confirmed, WarehousePlace whp);
}
