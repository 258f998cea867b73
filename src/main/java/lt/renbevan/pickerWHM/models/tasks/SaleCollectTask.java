/*
 * Models a sale collection task and its line items, read from JSON by Gson through the
 * serialized-name annotations, with several references held only as ids until they are resolved.
 * After loading, setCustomer, setDestWhp and setWhs look the id fields up in supplied lists, and
 * each item needs setItemAndSubItemStocks and setItemAndSubItemCheckInfoType so that stocks,
 * sub-item flags and check types are filled in. Items and their sub items derive to-do, return and
 * mandatory quantities from the collected amounts, and these feed stock selection, quantity
 * validation and display. The task then groups items still awaiting a check transfer and decides
 * whether it may be finished or only paused.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.StockSelectionControls;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.interfaces.TodoQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.CheckInfo;
import lt.renbevan.pickerWHM.models.ItemCheckType;
import lt.renbevan.pickerWHM.models.Stock;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseSaleItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class SaleCollectTask<T extends SaleCollectTask.SaleCollectItem> extends BaseTask implements TaskStatusChangeInfoGetter {

    @SerializedName("CollectionNote")
    private String collectionNote;
    @SerializedName("CollectionTerm")
    private String collectionTerm;
    @SerializedName("ExecutionTerm")
    private String executionTerm;
    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("WhpId_Dest")
    private String whpDestId;
    @SerializedName("WhsId")
    private String whsId;
    @SerializedName("ProductWhlLot")
    private WhlProductLot productWhlLot;
    @SerializedName("Customer")
    private BaseRenbevanObject customer;
    @SerializedName("Whp_Dest")
    private WarehousePlace destWhp;
    @SerializedName("DeliveryAddress")
    private BaseRenbevanObject deliveryInfo;
    @SerializedName("Whs")
    private BaseRenbevanObject warehouse;
    @SerializedName("Items")
    private List<T> items;

    /**
     * Builds the task's display data: the name line shows the resolved customer, so it is blank
     * until setCustomer has run, and the warehouse row is blank when setWhs found nothing. The
     * delivery address row is added only for the ForInfo view type and only when an address
     * exists.
     */
    @Override
    public ViewData getViewData(Context c, ViewDataType dataType) {
        ViewData viewData = getBaseViewData();
        viewData.setName(new ViewData.TextObject(getCustomerName()));
        viewData.addInfoListItem(R.string.title_warehouse, warehouse != null ? warehouse.getName() : "");

        if (dataType.equals(ViewDataType.ForInfo) && deliveryInfo != null)
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_delivery_address, deliveryInfo.getName(), true));

        return viewData;
    }

    /**
     * Each resolver replaces the object field with a lookup of its stored id in the given list, so
     * calling one again with a different list overwrites the earlier result.
     */
    public void setCustomer(List<BaseRenbevanObject> allItems) {
        customer = Utils.getCustomerById(customerId, allItems);
    }

    public void setDestWhp(List<WarehousePlace> allItems) {
        destWhp = Utils.getWarehousePlaceById(whpDestId, allItems);
    }

    public void setWhs(List<BaseRenbevanObject> allItems) {
        warehouse = Utils.getBaseRenbevanObjectById(whsId, allItems);
    }

    private String getCustomerName() {
        return customer != null ? customer.getName() : "";
    }

    /**
     * Returns the id of the resolved destination place, not the raw whpDestId, so it stays null
     * until setDestWhp has found a match.
     */
    public String getDestWhpId() {
        return destWhp == null ? null : destWhp.getId();
    }

    public WarehousePlace getDestWhp() {
        return destWhp;
    }

    public BaseRenbevanObject getCustomer() {
        return customer;
    }

    public BaseRenbevanObject getWarehouse() {
        return warehouse;
    }

    public List<T> getItems() {
        return items;
    }

    // Groups items and sub items that still need to be transferred for a required check by check type
    public HashMap<ItemCheckType, List<SaleCollectItem>> getItemCheckTypeMap() {
        HashMap<ItemCheckType, List<SaleCollectItem>> typeMap = new HashMap<>();

        for (T item : items) {
            if (item.getCheckInfo() != null && item.getCheckInfo().isRequired()
                    && item.getCheckInfo().getCheckType() != null
                    && item.getCheckInfo().isTransferNeeded(item.getQuantity())
                    && item.getCheckInfo().isTransferPossible(item.getQuantityOut())) {
                ItemCheckType type = item.getCheckInfo().getCheckType();
                List<SaleCollectItem> mappedItems = typeMap.get(type);

                // The first entry of a check type creates its list; later entries of the same type
                // are appended in item order.
                if (mappedItems == null) {
                    mappedItems = new ArrayList<>();
                    mappedItems.add(item);
                    typeMap.put(type, mappedItems);
                } else {
                    mappedItems.add(item);
                }
            }

            List<SaleCollectItem> subItems = item.getSubItems();

            if (subItems != null) {
                for (SaleCollectItem subItem : subItems) {
                    if (subItem.getCheckInfo() != null && subItem.getCheckInfo().isRequired()
                            && subItem.getCheckInfo().getCheckType() != null
                            && subItem.getCheckInfo().isTransferNeeded(subItem.getQuantity())
                            && subItem.getCheckInfo().isTransferPossible(subItem.getQuantityOut())) {
                        ItemCheckType type = subItem.getCheckInfo().getCheckType();
                        List<SaleCollectItem> mappedItems = typeMap.get(type);

                        if (mappedItems == null) {
                            mappedItems = new ArrayList<>();
                            mappedItems.add(subItem);
                            typeMap.put(type, mappedItems);
                        } else {
                            mappedItems.add(subItem);
                        }
                    }
                }
            }
        }

        return typeMap;
    }

    /**
     * Base for one collected line. The collected amount quantityOut and the ordered quantity come
     * from BaseSaleItem. The isSubItem flag has no serialized name and is set to true on children
     * by setItemAndSubItemStocks, which switches how the to-do quantity is computed.
     */
    public abstract static class SaleCollectItem<L extends SaleCollectItem> extends BaseSaleItem implements ViewDataGetter, StockSelectionControls, AvailableQuantityGetter, TodoQuantityGetter, QuantityValidator {
        @SerializedName("Quantity_ToCollect")
        private double quantityToCollect;
        @SerializedName("SubItems")
        List<L> subItems;
        @SerializedName("PriorityWhlLotId")
        private String priorityWhlLotId;
        @SerializedName("CheckInfo")
        private CheckInfo checkInfo;
        @SerializedName("ScanOnly")
        int scanOnly;
        @SerializedName("Note")
        String note;
        @SerializedName("Quantity_ToFullMainCollect")
        private double quantityToFullMainCollect;
        @SerializedName("Quantity_Out_SubItems")
        private double quantityOutSubItems;
        @SerializedName("Quantity_Out_SubItems_Full")
        private double quantityOutSubItemsFull;
        boolean isSubItem;

        public List<L> getSubItems() { return subItems; }

        public boolean isSubItem() { return isSubItem; }

        /**
         * A main item owes its ordered quantity less what it and its sub items collected; a sub
         * item owes its own quantityToCollect less its collected amount. Results below zero become
         * 0. Example: main quantity 10, quantityOut 4, quantityOutSubItems 3 gives 3; a sub item
         * with quantityToCollect 5 and quantityOut 2 gives 3.
         */
        public double getQuantityTodo() {
            double quantity = 0;

            if (isSubItem) {
                if (quantityToCollect - quantityOut > 0)
                    quantity = quantityToCollect - quantityOut;
            } else if (this.quantity - quantityOut - quantityOutSubItems > 0) {
                quantity = this.quantity - quantityOut - quantityOutSubItems;
            }

            return quantity;
        }

        /**
         * Over-collection that must be handed back: with quantityToCollect 5 and quantityOut 7 the
         * result is 2. When nothing was over-collected the result is 0. This uses
         * quantityToCollect for main items too.
         */
        public double getQuantityReturn() {
            if (quantityToCollect - quantityOut < 0) {
                double result = quantityOut - quantityToCollect;
                return result > 0 ? result : result * -1;
            } else
                return 0;
        }

        public boolean isScanOnly() {
            return scanOnly == 1;
        }

        /**
         * Negative server values are clamped to 0.
         */
        public double getQuantityMandatory() {
            return quantityToFullMainCollect > 0 ? quantityToFullMainCollect : 0;
        }

        /**
         * A missing stock is shown in pastel red; otherwise the colour is derived from the to-do
         * quantity against the stock's warehouse quantity.
         */
        int getStockStatusColor(StockProduct product) {
            return product != null ? Utils.getStockQuantityStatusColor(getQuantityTodo(), product.getWarehouseStockQuantity()) : R.color.color_pastel_red;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Resolves the check type on this item and, recursively, on every sub item, so one call on
         * a top-level item covers its whole tree.
         */
        public void setItemAndSubItemCheckInfoType(List<ItemCheckType> allItems) {
            if (checkInfo != null) {
                checkInfo.setCheckType(allItems);
            }

            if (subItems != null) {
                for (L subItem : subItems) {
                    subItem.setItemAndSubItemCheckInfoType(allItems);
                }
            }
        }

        public CheckInfo getCheckInfo() {
            return checkInfo;
        }

        public String getPriorityWhlLotIds() {
            return priorityWhlLotId;
        }

        public abstract <S extends Stock> void setItemAndSubItemStocks(List<S> allStocks);

        /**
         * The note row is drawn in pastel red, passed as a hex string of the resolved colour. The
         * check row uses a red search icon when the check is required and a yellow one otherwise.
         */
        @Override
        public ViewData getViewData(Context c, ViewDataType dataType) {
            ViewData viewData = getBaseViewData();
            viewData.addStatusListItem(infoStatus);

            if (note != null && !note.isEmpty()) {
                viewData.addInfoListItem(new ViewData.TextObject(R.string.title_note, note, "", Integer.toHexString(ContextCompat.getColor(c, R.color.color_pastel_red)), true, true));
            }

            if (checkInfo != null) {
                int imageResId = checkInfo.isRequired() ? R.drawable.ic_search_red : R.drawable.ic_search_yellow;
                viewData.addInfoListItem(new ViewData.TextObject(checkInfo.getCheckTypeName(), imageResId));
            }

            return viewData;
        }

        /**
         * A LinkedHashMap keeps the rows in insertion order for display. The last row differs: sub
         * items show the mandatory quantity, main items show the full amount collected through sub
         * items.
         */
        @Override
        public LinkedHashMap<String, Double> getQuantities(Context c) {
            LinkedHashMap<String, Double> hashMap = new LinkedHashMap<>();
            hashMap.put(c.getString(R.string.title_tq_total), getQuantity());
            hashMap.put(c.getString(R.string.title_tq_collect), getQuantityTodo());
            hashMap.put(c.getString(R.string.title_tq_return), getQuantityReturn());
            hashMap.put(c.getString(R.string.title_tq_collected), getQuantityOut());

            if (isSubItem) {
                hashMap.put(c.getString(R.string.title_tq_mandatory), getQuantityMandatory());
            } else {
                hashMap.put(c.getString(R.string.label_tq_combined), quantityOutSubItemsFull);
            }

            return hashMap;
        }

        @Override
        public ViewData.StockObject getSelectionStockViewData(StockProduct selectedStock) {
            return new ViewData.StockObject(selectedStock, getStockStatusColor(selectedStock), ViewData.StockObject.StockDisplayType.WarehouseAndWarehousePlace);
        }

        /**
         * The base class only supports returns, limited to what was collected; every other type
         * yields 0 unless a subclass handles it.
         */
        @Override
        public double getAvailableQuantity(QuantityType quantityType) {
            if (quantityType == QuantityType.Return) return getQuantityOut();

            return 0;
        }

        @Override
        public double getTodoQuantity() {
            return getQuantityTodo();
        }

        /**
         * Likewise only returns are checked here, and any other type is rejected.
         */
        @Override
        public boolean isValidQuantity(double quantity, QuantityType quantityType) {
            if (quantityType == QuantityType.Return) return quantity <= getQuantityOut();

            return false;
        }
    }

    /**
     * Product line whose stocks are matched by product id. It is an inner class, so each instance
     * belongs to an enclosing SaleCollectTask.
     */
    public class SaleCollectItemProduct extends SaleCollectItem<SaleCollectTask<T>.SaleCollectItemProduct> {
        private List<StockProduct> itemStocks;
        private StockProduct selectedStock;

        @Override
        public <S extends Stock> void setItemAndSubItemStocks(List<S> allStocks) {
            // The unchecked cast means callers must pass StockProduct elements; other types fail
            // while iterating.
            List<StockProduct> list = (List<StockProduct>) allStocks;

            // With no stocks or no product id the method returns before touching sub items, so
            // they stay unflagged and without stocks.
            if (list == null || product == null || product.getId() == null)
                return;

            itemStocks = new ArrayList<>();

            for (StockProduct stock : list) {
                if (stock.getProductId() != null && stock.getProductId().equals(product.getId())) {
                    // The first matching stock becomes the default selection, but an existing
                    // selection is kept, so repeated calls do not reset the user's choice.
                    if (selectedStock == null) selectedStock = stock;
                    itemStocks.add(stock);
                }
            }

            // Sub items receive the same full stock list and are flagged as sub items before their
            // own matching runs.
            if (subItems != null) {
                for (SaleCollectItem subItem : subItems) {
                    subItem.isSubItem = true;
                    subItem.setItemAndSubItemStocks(list);
                }
            }
        }

        public List<StockProduct> getItemStocks() {
            return itemStocks;
        }

        public StockProduct getSelectedStock() {
            return selectedStock;
        }

        public void setSelectedStock(StockProduct selectedStock) {
            this.selectedStock = selectedStock;
        }

        @Override
        public ViewData.StockObject getSelectedStockViewData() {
            return new ViewData.StockObject(selectedStock, getStockStatusColor(selectedStock), ViewData.StockObject.StockDisplayType.WarehouseAndWarehousePlace);
        }

        /**
         * For to-do with a selected stock this is the smaller of the to-do and the warehouse
         * stock: to-do 3 with stock 8 gives 3, to-do 3 with stock 2 gives 2. Without a selection
         * it falls back to the base rules.
         */
        @Override
        public double getAvailableQuantity(QuantityType quantityType) {
            if (quantityType == QuantityType.Todo && selectedStock != null) {
                if (selectedStock.getWarehouseStockQuantity() > getQuantityTodo())
                    return getQuantityTodo();
                else if (selectedStock.getWarehouseStockQuantity() <= getQuantityTodo())
                    return selectedStock.getWarehouseStockQuantity();
            }

            return super.getAvailableQuantity(quantityType);
        }

        /**
         * A to-do quantity needs a selected stock and may not exceed its warehouse quantity. It
         * may pass the to-do amount only when the item allows exceeding: with to-do 3 and stock
         * 10, a quantity of 5 is valid only if isCanExceed is true.
         */
        @Override
        public boolean isValidQuantity(double quantity, QuantityType quantityType) {
            if (quantityType == QuantityType.Todo) {
                return ((quantity <= getQuantityTodo() || isCanExceed()) && selectedStock != null && quantity <= selectedStock.getWarehouseStockQuantity());
            }

            return super.isValidQuantity(quantity, quantityType);
        }
    }

    /**
     * Lot line whose stocks are matched by product id and keeps a running sum of quantities
     * recorded against it.
     */
    public static class SaleCollectItemLot extends SaleCollectItem<SaleCollectItemLot> {
        private List<StockLot> itemStocks;

        private StockLot selectedStock;

        /**
         * Running total; a positive value replaces the collected row in getQuantities.
         */
        double sumQuantity = 0;

        /**
         * Assigns the running total rather than the ordered quantity, discarding earlier
         * additions.
         */
        public void setQuantity(double quantity) {
            sumQuantity = quantity;
        }

        public void addSumQuantity(double quantityToAdd) {
            sumQuantity += quantityToAdd;
        }

        public double getSumQuantity() {
            return sumQuantity;
        }

        @Override
        public <S extends Stock> void setItemAndSubItemStocks(List<S> allStocks) {
            // Unlike the product variant, no stock is preselected here. Each matching stock gets
            // this item's unit of measure; the stock objects come from the caller's list, so when
            // a sub item is processed after its parent the sub item's unit is the one left on
            // shared stocks.
            List<StockLot> list = (List<StockLot>) allStocks;

            if (list == null || product == null || product.getId() == null)
                return;

            itemStocks = new ArrayList<>();

            for (StockLot stock : list) {
                if (stock.getProductId() != null && stock.getProductId().equals(product.getId())) {
                    stock.setUom(getUom());
                    itemStocks.add(stock);
                }
            }

            if (subItems != null) {
                for (SaleCollectItemLot subItem : subItems) {
                    subItem.isSubItem = true;
                    subItem.setItemAndSubItemStocks(list);
                }
            }
        }

        public List<StockLot> getItemStocks() {
            return itemStocks;
        }

        public StockLot getSelectedStock() {
            return selectedStock;
        }

        public void setSelectedStock(StockLot selectedStock) {
            this.selectedStock = selectedStock;
        }

        @Override
        public ViewData.StockObject getSelectedStockViewData() {
            return null;
        }

        /**
         * Uses the place stock of the selected lot. To-do and return are each capped by that
         * stock: return 2 with place stock 5 gives 2. Other types give the full place stock, and
         * no selection gives 0.
         */
        @Override
        public double getAvailableQuantity(QuantityType quantityType) {
            if (quantityType == QuantityType.Todo) {
                if (selectedStock != null) {
                    if (selectedStock.getWhpStock() > getQuantityTodo())
                        return getQuantityTodo();
                    else if (selectedStock.getWhpStock() <= getQuantityTodo())
                        return selectedStock.getWhpStock();
                }
            } else if (quantityType == QuantityType.Return) {
                if (selectedStock != null) {
                    if (selectedStock.getWhpStock() > getQuantityReturn())
                        return getQuantityReturn();
                    else if (selectedStock.getWhpStock() <= getQuantityReturn())
                        return selectedStock.getWhpStock();
                }
            } else {
                return selectedStock != null ? selectedStock.getWhpStock() : 0;
            }

            return 0;
        }

        /**
         * Valid when the quantity does not exceed the available amount, so with no selected lot
         * only quantities of 0 or less pass.
         */
        @Override
        public boolean isValidQuantity(double quantity, QuantityType quantityType) {
            double available = getAvailableQuantity(quantityType);
            return quantity <= available;
        }

        /**
         * Replacing under the same key keeps the collected row at its original position in the
         * ordered map.
         */
        @Override
        public LinkedHashMap<String, Double> getQuantities(Context c) {
            LinkedHashMap<String, Double> quantityMap = super.getQuantities(c);

            if (sumQuantity > 0)
                quantityMap.put(c.getString(R.string.title_tq_collected), sumQuantity);

            return quantityMap;
        }

        /**
         * The copy is built by serializing to JSON and parsing back, so it is a new object with
         * newly built lists for the fields Gson writes.
         */
        public SaleCollectItemLot makeCopy() {
            final Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), SaleCollectItemLot.class);
        }
    }

    /**
     * Counts open work across items and sub items and allows FINISH only when nothing is
     * unconfirmed, nothing awaits return, no required check still needs a transfer, and the task
     * has exactly one user; PAUSE is always allowed.
     */
    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(Context c) {
        int notConfirmed = 0;
        int itemsWithReturn = 0;
        int notTransferredForCheckCount = 0;

        if (items != null) {
            for (T item : items) {
                // A main item with quantity left counts only when not marked completed; sub items
                // below count on remaining quantity alone.
                if (item.getQuantityTodo() > 0 && !item.isCompleted()) {
                    notConfirmed++;
                }

                if (item.getQuantityReturn() > 0 && !item.isCanExceed()) {
                    itemsWithReturn++;
                }

                if (item.getCheckInfo() != null && item.getCheckInfo().isRequired() && item.getCheckInfo().isTransferNeeded(item.getQuantity())) {
                    notTransferredForCheckCount++;
                }

                if (item.getSubItems() != null) {
                    List<T> subItems = item.getSubItems();
                    for (T subItem : subItems) {
                        if (subItem.getQuantityTodo() > 0) {
                            notConfirmed++;
                        }

                        // Sub item returns are skipped when the parent item, not the sub item,
                        // allows exceeding.
                        if (subItem.getQuantityReturn() > 0 && !item.isCanExceed()) {
                            itemsWithReturn++;
                        }

                        if (subItem.getCheckInfo() != null && subItem.getCheckInfo().isRequired() && subItem.getCheckInfo().isTransferNeeded(subItem.getQuantity())) {
                            notTransferredForCheckCount++;
                        }
                    }
                }
            }
        }

        TaskStateChangeInfo info = new TaskStateChangeInfo();

        List<String> messages = new ArrayList<>();
        // The incomplete message is always added, even with a count of 0, while the check message
        // appears only when a check transfer is pending.
        messages.add(c.getString(R.string.format_incomplete, notConfirmed));

        if (notTransferredForCheckCount > 0) {
            messages.add(c.getString(R.string.format_not_transfered_for_check, notTransferredForCheckCount));
        }

        info.setMessages(messages);

        List<TaskStateTypes> allowedTypes = new ArrayList<>();
        if (notConfirmed <= 0 && itemsWithReturn <= 0 && notTransferredForCheckCount == 0 && getUsers().size() == 1)
            allowedTypes.add(TaskStateTypes.FINISH);

        allowedTypes.add(TaskStateTypes.PAUSE);

        info.setAllowedTypes(allowedTypes);
        return info;
    }
}
