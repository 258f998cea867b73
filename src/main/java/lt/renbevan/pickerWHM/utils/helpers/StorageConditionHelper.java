/*
 * Collects storage conditions from a list of items and checks whether a warehouse place satisfies
 * those that require control.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.base.BaseItem;

public class StorageConditionHelper {

    /**
     * Returns an empty list for null input. Items without a condition are skipped and duplicates
     * are kept, so the result follows item order.
     */
    public static <T extends BaseItem> List<StorageCon> getStorageConditionsFromItems(List<T> baseItemList){
        List<StorageCon> storageConList = new ArrayList<>();
        if (baseItemList != null) {
            for (T baseItem : baseItemList) {
                if (baseItem.getStorageCon() != null) {
                    storageConList.add(baseItem.getStorageCon());
                }
            }
        }
        return storageConList;
    }

    /**
     * Returns true when the list is null, empty, or holds no control-required condition. Otherwise
     * the place's condition id must equal every required id. For example, required A, A with place
     * A gives true; required A, B gives false for any place.
     */
    public static boolean storageConsMatchWhpCon(List<StorageCon> storageConList, WarehousePlace warehousePlace){
        boolean result = true;
        if (storageConList != null) {
            for (StorageCon storageCon : storageConList) {
                if (!storageCon.isStorageControlRequired()) {
                    continue;
                }
                // A place with no condition fails as soon as any required condition is met.
                if (warehousePlace.getStorageCon() == null) {
                    return false;
                }
                result = result && storageCon.getId().equals(warehousePlace.getStorageCon().getId());
            }
        }
        return result;
    }
}
