/*
 * Supplies a StockLot through a single no-argument getter method.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.StockLot;

public interface LotInfoGetter {
    StockLot getLotInfo();
}
