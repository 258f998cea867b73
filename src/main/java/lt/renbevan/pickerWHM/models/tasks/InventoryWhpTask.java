/*
 * Models a stock-count task for a single warehouse place, given by whpId, with a list of items.
 * setWarehousePlace resolves the place object from a list, and the list display then highlights
 * the place code and uses its name. Items are built from a Product and copy its lot data. They
 * count as available only for return operations. Unlike the other task types here, FINISH and
 * PAUSE are mutually exclusive.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class InventoryWhpTask extends BaseTask implements TaskStatusChangeInfoGetter {

    @SerializedName("WhpId")
    private String whpId;
    @SerializedName("Items")
    private List<InventoryWhpItem> items;
    @SerializedName("Whp_Source")
    private WarehousePlace warehousePlace;

    public void setWarehousePlace(List<WarehousePlace> warehousePlaces) {
        // Replaces any place read from the JSON Whp_Source key with the lookup result for whpId.
        this.warehousePlace = Utils.getWarehousePlaceById(whpId, warehousePlaces);
    }

    public String getWhpId() {
        return whpId;
    }

    public boolean hasNoItems() {
        return items == null || items.size() == 0;
    }

    public List<InventoryWhpItem> getItems() {
        return items;
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        ViewData viewData = getBaseViewData();
        if (warehousePlace != null) {
            viewData.setHighlightedInfo(new ViewData.TextObject(warehousePlace.getCode()));
            viewData.setName(new ViewData.TextObject(warehousePlace.getName()));
        }
        return viewData;
    }

	@Override
	public TaskStateChangeInfo getTaskStatusChangeInfo(Context context) {
		TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

		List<TaskStateTypes> allowedTypes = new ArrayList<>();
		// One user gets only FINISH, and any other user count gets only PAUSE.
		if (getUsers().size() == 1) {
			allowedTypes.add(TaskStateTypes.FINISH);
		} else {
			allowedTypes.add(TaskStateTypes.PAUSE);
		}

		taskStateChangeInfo.setAllowedTypes(allowedTypes);

		return taskStateChangeInfo;
	}

    /**
     * A counted line built from a product. When the product has a lot, the item takes that lot and
     * sets the product's minimum validity days on it.
     */
    public static class InventoryWhpItem extends BaseItem {

        public InventoryWhpItem(Product item) {
            product = item;
            if (item.getWhlProductLot() != null) {
                whlProductLot = item.getWhlProductLot();
                // minValidityDays is set on the lot object that getWhlProductLot returned.
                whlProductLot.minValidityDays = item.getMinValidityDays();
            }
        }

	    @Override
	    public double getAvailableQuantity(QuantityType quantityType) {
		    // The quantity is available only for QuantityType.Return. Every other type gets 0.
		    return quantityType == QuantityType.Return ? quantity : 0;
	    }

        @Override
        public LinkedHashMap<String, Double> getQuantities(Context context) {
            LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();
            // A single entry, the item quantity, under the quantity title.
            quantities.put(context.getString(R.string.title_tq_quantity), quantity);
            return quantities;
        }

	    @Override
	    public ViewData getViewData(Context context, ViewDataType viewDataType) {
		    return getBaseViewData();
	    }

    }

}
