/*
 * Models a stock-count task for one warehouse. Each item compares the expected quantity with the
 * amount counted so far. setWarehouse resolves the warehouse object from warehouseId, and the list
 * display shows its code and name only once that object is set. Finishing is offered only when
 * exactly one user is on the task, and pausing is always offered. Each InventoryItem keeps a
 * running counted total and derives from it the missing amount, the surplus amount and a count of
 * four values for display.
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
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class InventoryTask extends BaseTask implements TaskStatusChangeInfoGetter {
    @SerializedName("StartedAt")
    private String startedAt;
    @SerializedName("FinishedAt")
    private String finishedAt;

    @SerializedName("WarehouseId")
    private String warehouseId;
    @SerializedName("Warehouse")
    Warehouse warehouse;

    @Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        // The name and warehouse-name row are set only when a warehouse object is present.
        // Otherwise the base view data name stays.
        ViewData viewData = getBaseViewData();
        viewData.removeInfoListItem(R.string.title_position_count);
        if (warehouse != null) {
            viewData.setName(new ViewData.TextObject(warehouse.getCode()));
            viewData.addInfoListItem(R.string.label_warehouse_name, warehouse.getName());
        }
        return viewData;
    }

    public void setWarehouse(List<Warehouse> warehouses) {
        // Overwrites the warehouse field, including any value read from the JSON Warehouse key,
        // with whatever Utils.getWarehouseById returns for warehouseId.
        warehouse = Utils.getWarehouseById(warehouseId, warehouses);
    }

    private String getTaskWarehouseCode() {
        return warehouse != null ? warehouse.getCode() : null;
    }

    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(Context context) {
        TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

        List<TaskStateTypes> allowedTypes = new ArrayList<>();
        // FINISH only with exactly one user. PAUSE is added in every case.
        if (getUsers().size() == 1) {
            allowedTypes.add(TaskStateTypes.FINISH);
        }
        allowedTypes.add(TaskStateTypes.PAUSE);

        taskStateChangeInfo.setAllowedTypes(allowedTypes);

        return taskStateChangeInfo;
    }

    /**
     * Inventory task item
     */
    public class InventoryItem extends BaseItem implements ViewDataGetter {

        @SerializedName("QtyInv")
        double quantityInv;
        @SerializedName("Note")
        String note;

	    /**
	     * Both setters forward to the product and do nothing when it is null.
	     */
	    public void setUom(List<Uom> allUoms) {
		    if (product != null) {
			    product.setUom(allUoms);
		    }
	    }

	    public void setProductGroup(List<BaseRenbevanObject> groups) {
		    if (product != null) {
			    product.setGroup(groups);
		    }
	    }

        /**
         * Negative when more was counted than expected. Example: quantity 10 and counted 12 give
         * -2.
         */
        public double getQuantityNeeded() {
            return quantity - quantityInv;
        }

        public double getQuantityInv() {
            return quantityInv;
        }

        public String getNote() {
            return note == null ? "" : note;
        }

        /**
         * Adds to the running total rather than replacing it. Example: counted 3 plus
         * setQuantityInv(2) gives 5, and a negative argument lowers the total.
         */
        public void setQuantityInv(double quantityAdded) {
            quantityInv += quantityAdded;
        }

        public boolean isSameProduct(Product item) {
            // Compares by product id. It is false when either product is null.
            return this.product != null && item != null && this.product.getId().equals(item.getId());
        }

        @Override
        public LinkedHashMap<String, Double> getQuantities(Context context) {
            LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();
            quantities.put(context.getString(R.string.title_tq_quantity), quantity);
            quantities.put(context.getString(R.string.title_tq_inventory), quantityInv);
            double missingQuantity = quantity - quantityInv;
            quantities.put(context.getString(R.string.title_tq_missing), missingQuantity > 0 ? missingQuantity : 0.0);
            double remainingQuantity = quantityInv - quantity;
            quantities.put(context.getString(R.string.title_tq_surplus), remainingQuantity > 0 ? remainingQuantity : 0.0);

            return quantities;
        }

        @Override
        public ViewData getViewData(Context context, ViewDataType viewDataType) {
            ViewData viewData = getBaseViewData();
	        if (product != null && !product.getGroupName().isEmpty()) {
		        viewData.addInfoListItem(new ViewData.TextObject(R.string.title_product_group, product.getGroupName(), false));
	        }
            // Without a barcode, the highlighted line shows "SKU--" plus the product id.
            if (product != null && getProductBarcode().isEmpty()) {
                viewData.setHighlightedInfo(new ViewData.TextObject("SKU--" + product.getId()));
            }
	        String uom = getUom();
	        if (!uom.isEmpty()) {
		        viewData.addInfoListItem(R.string.title_uom, uom);
	        }
            return viewData;
        }

	    @Override
	    public double getAvailableQuantity(QuantityType quantityType) {
		    // Reports 0 for every quantity type.
		    return 0;
	    }

    }

}
