/*
 * Supplies a RenbevanFileData object through one no-argument getter method.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.system.RenbevanFileData;

public interface IRenbevanFileDataGetter {
    RenbevanFileData getFileData();
}
