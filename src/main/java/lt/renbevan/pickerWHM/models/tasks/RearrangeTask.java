/*
 * Holds a warehouse rearrangement task whose fields Gson fills from JSON by the annotated key
 * names, plus helpers that the scanning and task-state screens call. After deserialization,
 * setWarehousePlaces, setCustomer and setBranch resolve the stored ids against lookup lists; until
 * they run, the name and code getters return empty strings. Barcode filters pick items by what is
 * still to move or what the user already holds, and getTaskStatusChangeInfo counts those same
 * quantities to decide which state changes are offered. The nested item class derives its to-do
 * quantity, builds a per-place stock list for display and checks entered quantities against what
 * is available plus tolerance.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.MultipleStockDataGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityControls;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.helpers.StorageConditionHelper;
import lt.evtaro.commons.ApplicationBase;

public class RearrangeTask extends BaseTask implements TaskStatusChangeInfoGetter {
    @SerializedName("Whp_Source")
    private WarehousePlace whpSource;
    @SerializedName("WhpId_Source")
    private String whpIdSource;
    @SerializedName("Whp_Dest")
    private WarehousePlace whpDest;
    @SerializedName("WhpId_Dest")
    private String whpIdDest;
    @SerializedName("Warehouse_Source")
    private Warehouse whsSource;
    @SerializedName("WarehouseId_Source")
    private String whsIdSource;
    @SerializedName("Warehouse_Dest")
    private Warehouse whsDest;
    @SerializedName("WarehouseId_Dest")
    private String whsIdDest;
    @SerializedName("Branch")
    private BaseRenbevanObject branch;
    @SerializedName("BranchId")
    private String branchId;
    @SerializedName("CheckPalRatio")
    private int checkPalRatio;
    @SerializedName("CheckPrTareAndWeight")
    private int checkPrTareAndWeight;
    @SerializedName("Items")
    private List<RearrangeTaskItem> items;
    @SerializedName("Customer")
    private BaseRenbevanObject customer;
    @SerializedName("CustomerId")
    private String customerId;

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        ViewData viewData = getBaseViewData();
        // The title prefers the customer's name and falls back to the source place's name; both
        // are empty until the matching setter has resolved them.
        viewData.setName(new ViewData.TextObject(!getCutomerName().isEmpty() ? getCutomerName() : getWhpSourceName()));
        viewData.addInfoListItem(R.string.title_branch, getBranchName());
        return viewData;
    }

    /**
     * The flag is stored as an int, so only the exact value 1 turns the check on; 0 or any other
     * number leaves it off.
     */
    public boolean isCheckWeight(){
        return checkPrTareAndWeight == 1;
    }

    public boolean isCheckPalRatio(){
        return checkPalRatio == 1;
    }

    /**
     * Only the source place is resolved here, from whpIdSource; getWhpSource and the source id,
     * code and name getters read the result.
     */
    public void setWarehousePlaces(List<WarehousePlace> warehousePlaces) {
        whpSource = Utils.getWarehousePlaceById(whpIdSource, warehousePlaces);
    }

    public void setCustomer(List<BaseRenbevanObject> customers) {
        customer = Utils.getCustomerById(customerId, customers);
    }

    public void setBranch(List<BaseRenbevanObject> branches) {
        branch = Utils.getBaseRenbevanObjectById(branchId, branches);
    }

    private String getBranchName() {
        return branch != null ? branch.getName() : "";
    }

    public List<RearrangeTaskItem> getItems() {
        return items;
    }

    /**
     * Returns null, not an empty list, when the task has no item list, so callers must check for
     * it; otherwise it keeps barcode matches the user currently holds, i.e. items that can be put
     * down.
     */
    public List<RearrangeTaskItem> getTransferableItems(String barcode) {
        if (items == null) {
            return null;
        }

        List<RearrangeTaskItem> foundItems = new ArrayList<>();
        for (RearrangeTaskItem item : items) {
            if (item.containsBarcodeOrAltBarcode(barcode) && item.getQuantityOnUser() > 0) {
                foundItems.add(item);
            }
        }
        return foundItems;
    }

    /**
     * Same null rule as getTransferableItems, but without a barcode filter: every item with a
     * positive quantity on the user.
     */
    public List<RearrangeTaskItem> getMyItems() {
        if (items == null) {
            return null;
        }

        List<RearrangeTaskItem> foundItems = new ArrayList<>();
        for (RearrangeTaskItem item : items) {
            if (item.getQuantityOnUser() > 0) {
                foundItems.add(item);
            }
        }
        return foundItems;
    }

    /**
     * Unlike the other filters this always returns a list, empty when there are no items. For
     * example, quantity 10 with 4 on users and 6 out leaves 0 to do, so the item is offered only
     * when the extra-quantity preference is on.
     */
    public List<RearrangeTaskItem> getTodoItems(String barcode) {
        List<RearrangeTaskItem> foundItems = new ArrayList<>();
        // The preference is read through the application context on each call, so a change takes
        // effect on the next scan.
        boolean canExceedQty = Utils.getBooleanPref(ApplicationBase.appContext, R.string.dpref_rearrange_task_allow_extra_quantity);

        if (items != null) {
            for (RearrangeTaskItem item : items) {
                if (item.containsBarcodeOrAltBarcode(barcode) && (item.getQuantityTodo() > 0 || canExceedQty)) {
                    foundItems.add(item);
                }
            }
        }
        return foundItems;
    }

    public String getWhpSourceId() {
        return whpSource != null ? whpSource.getId() : "";
    }

    public WarehousePlace getWhpSource() {
        return whpSource;
    }

    public String getWhpSourceCode() {
        return whpSource != null ? whpSource.getCode() : "";
    }

    public String getWhpSourceName() {
        return whpSource != null ? whpSource.getName() : "";
    }

    private String getCutomerName() {
        return customer != null ? customer.getName() : "";
    }

    /**
     * Storage conditions are gathered from the items by the helper rather than stored on the task.
     */
    public List<StorageCon> getStorageCons() {
        return StorageConditionHelper.getStorageConditionsFromItems(items);
    }

    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(Context context) {
        int incomplete = 0;
        int mine = 0;
        // A task without an item list counts as having no items, as the item getters treat it.
        for (BaseItem item : items != null ? items : new ArrayList<RearrangeTaskItem>()) {
            // An item counts as incomplete only when its remaining quantity exceeds tolerance;
            // with quantity 10, 9.5 out and tolerance 0.5 the remainder 0.5 is not greater, so it
            // is complete.
            if ((item.getQuantity() - item.getQuantityOut()) > item.getToleranceRange()) {
                incomplete++;
            }
            if (item.getQuantityOnUser() > 0) {
                mine++;
            }
        }

        TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();
        List<String> messages = new ArrayList<>();
        messages.add(context.getString(R.string.format_incomplete, incomplete));
        messages.add(context.getString(R.string.format_on_user, mine));
        taskStateChangeInfo.setMessages(messages);

        List<TaskStateTypes> allowedTypes = new ArrayList<>();

        // Finishing requires nothing left, nothing held by anyone and exactly one user on the
        // task.
        if (incomplete == 0 && mine == 0 && getUsers().size() == 1) {
            allowedTypes.add(TaskStateTypes.FINISH);
        }
        // With work left but nothing held and a single user, the task can only be finished with an
        // error.
        if (incomplete > 0 && mine == 0 && getUsers().size() == 1) {
            allowedTypes.add(TaskStateTypes.FINISH_WITH_ERR);
        }
        // Pausing depends only on nothing being held, so when mine is above zero the allowed list
        // ends up empty.
        if (mine == 0) {
            allowedTypes.add(TaskStateTypes.PAUSE);
        }

        taskStateChangeInfo.setAllowedTypes(allowedTypes);
        return taskStateChangeInfo;
    }

    /**
     * The items parameter hides the task's own list, so the caller chooses which list is grouped.
     * The lot is taken from a barcode match found at position 0 by indexOf; if the head of the
     * list does not match, firstItemLot stays null and only matches without a lot are returned.
     * For [A lot L1, B lot L1, C lot L2], all matching, the result is A and B.
     */
    public List<RearrangeTaskItem> getRearrangeBatchItems (String barcode, List<RearrangeTaskItem> items) {
        List<RearrangeTaskItem> foundItems = new ArrayList<>();

        if (items == null) {
            return foundItems;
        }

        WhlProductLot firstItemLot = null;

        for (RearrangeTaskItem item : items) {
            if (item.containsBarcodeOrAltBarcode(barcode)) {
                if (items.indexOf(item) == 0) {
                    firstItemLot = item.getWhlProductLot();
                }

                if (firstItemLot == null && item.getWhlProductLot() == null) {
                    foundItems.add(item);
                } else if (firstItemLot != null && item.getWhlProductLot() != null && firstItemLot.getId().equals(item.getWhlProductLot().getId())) {
                    foundItems.add(item);
                }
            }
        }

        return foundItems;
    }

    /**
     * Task line with quantity fields from BaseItem; quantity is planned, quantityOn is held by
     * users and quantityOut is done.
     */
    public static class RearrangeTaskItem extends BaseItem implements ViewDataGetter, MultipleStockDataGetter, AvailableQuantityGetter, QuantityValidator, QuantityControls.QuantityValueGetter {
        @SerializedName("Inserted")
        private boolean isInserted;
        private List<StockProduct> productStocks;

        public boolean isInserted() {
            return isInserted;
        }

        /**
         * Sorts stocks in place by their natural order, then wraps each one with its place,
         * quantity, lot and the item's unit. When stocks is null or empty, productStocks keeps its
         * previous value, initially null, so this must run before getMultipleStocks.
         */
        public void setProductStocks() {
            if (stocks != null && !stocks.isEmpty()) {
                Collections.sort(stocks);
                productStocks = new ArrayList<>();
                StockProduct productStock;

                for (WhlProductLotStock stock : stocks) {
                    productStock = new StockProduct(stock.getWarehousePlace(), stock.getQuantity(), getUom());
                    productStock.setLot(stock.getProductLot());

                    productStocks.add(productStock);
                }
            }
        }

        /**
         * For example, 10 planned, 3 on users and 5 out gives 2; the result can go negative when
         * extra quantity was allowed.
         */
        public double getQuantityTodo() {
            return quantity - quantityOn - quantityOut;
        }

        @Override
        public ViewData getViewData(Context context, ViewDataType type) {
            ViewData viewData = getBaseViewData();

            if (product != null && product.getStorageCon() != null) {
                viewData.addInfoListItem(new ViewData.TextObject(
                        R.string.title_storage_cons,
                        product.getStorageCon().getName(),
                        product.getStorageCon().getImageBase64Str()
                ));
            }

            return viewData;
        }

        @Override
        public LinkedHashMap<String, Double> getQuantities(Context context) {
            LinkedHashMap<String, Double> quantityMap = new LinkedHashMap<>();
            // LinkedHashMap keeps insertion order, so the labels always show total, to transfer,
            // mine and done in that sequence.
            quantityMap.put(context.getString(R.string.title_tq_total), getQuantity());
            quantityMap.put(context.getString(R.string.title_tq_transfer), getQuantityTodo());
            quantityMap.put(context.getString(R.string.title_tq_mine), getQuantityOnUser());
            quantityMap.put(context.getString(R.string.title_tq_done), getQuantityOut());

            return quantityMap;
        }

        /**
         * Stock holding the item's own lot is shown red and the rest green, including when either
         * lot is missing.
         */
        private int getStockColor(StockProduct productStock) {
            if (whlProductLot != null && productStock.getLot() != null && whlProductLot.getId().equals(productStock.getLot().getId())) {
                return R.color.color_pastel_red;
            }
            return R.color.color_pastel_green;

        }

        @Override
        public List<ViewData.StockObject> getMultipleStocks() {
            List<ViewData.StockObject> multipleStocks = null;

            // Returns null rather than an empty list when no stock rows were built.
            if (productStocks != null && !productStocks.isEmpty()) {
                multipleStocks = new ArrayList<>();
                for (StockProduct stock : productStocks) {
                    multipleStocks.add(new ViewData.StockObject(stock, getStockColor(stock), ViewData.StockObject.StockDisplayType.WarehousePlace));
                }
            }
            return multipleStocks;
        }

        @Override
        public double getTodoQuantity() {
            return getQuantityTodo();
        }

        /**
         * This item type reports no return quantity to quantity controls, while
         * getAvailableQuantity for Return uses the quantity on the user.
         */
        @Override
        public double getReturnQuantity() {
            return 0;
        }

        @Override
        public double getMineQuantity() {
            return getQuantityOnUser();
        }

        @Override
        public double getQuantityDone() {
            return getQuantityOut();
        }

        @Override
        public double getAvailableQuantity(QuantityType quantityType) {
            switch (quantityType) {
                case Todo: return getQuantityTodo();
                case Return: return getQuantityOnUser();
            }
            return 0;
        }

        @Override
        public boolean isValidQuantity(double toCheckQuantity, QuantityType quantityType) {
            // An inserted item with zero planned quantity accepts any amount; otherwise the limit
            // is available plus tolerance, so with 2 to do and tolerance 0.5, 2.5 passes and 2.6
            // fails.
            if (isInserted && this.quantity == 0)
                return true;
            return toCheckQuantity <= getAvailableQuantity(quantityType) + getToleranceRange();
        }
    }
}
