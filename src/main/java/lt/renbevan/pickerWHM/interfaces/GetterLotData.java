/*
 * Supplies a WhlProductLot through a single no-argument getter method.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.WhlProductLot;

public interface GetterLotData {
    WhlProductLot getLotData();
}
