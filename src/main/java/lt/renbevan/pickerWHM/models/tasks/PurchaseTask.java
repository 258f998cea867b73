/*
 * Holds a purchase task read from JSON through Gson. The customer, branch and source and
 * destination places arrive as ids and are resolved by setters against lookup lists. Lookup
 * methods find items by product id, by GS1 batch data matched against product Knk entries, or by
 * barcode among items with quantity still to check. The state-change info sorts items into
 * unchecked, surplus and shortage from their good-plus-bad counts, and together with the user
 * count this decides which finishing states are offered. Each item derives its to-do quantity from
 * the ordered, good and bad quantities and validates entered amounts against it.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.interfaces.TodoQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.GS1Info;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class PurchaseTask extends BaseTask implements TaskStatusChangeInfoGetter {
    @SerializedName("WhpId_Source")
    private String sourceWhpId;
    @SerializedName("WhpId_Dest")
    private String destWhpId;
    @SerializedName("BranchId")
    private String branchId;
    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("Customer")
    private BaseRenbevanObject customer;
    @SerializedName("Whp_Source")
    private WarehousePlace whpSource;
    @SerializedName("Whp_Dest")
    private WarehousePlace whpDest;
    /**
     * setWarehousePlaces does not resolve this place; it keeps whatever the JSON supplied.
     */
    @SerializedName("Whp_Dest_Err")
    private WarehousePlace whpDestErr;
    @SerializedName("Items")
    private List<PurchaseTaskItem> items;
    @SerializedName("Branch")
    private BaseRenbevanObject branch;

    public void setCustomer(final List<BaseRenbevanObject> list) {
        customer = Utils.getCustomerById(customerId, list);
    }

    public void setWarehousePlaces(final List<WarehousePlace> list) {
        // Replaces the deserialized Whp_Source and Whp_Dest objects with the lookup results for
        // their ids.
        whpSource = Utils.getWarehousePlaceById(sourceWhpId, list);
        whpDest = Utils.getWarehousePlaceById(destWhpId, list);
    }

    public void setBranch(final List<BaseRenbevanObject> list) {
        branch = Utils.getBaseRenbevanObjectById(branchId, list);
    }

    @Override
    public ViewData getViewData(final Context context, final ViewDataType viewDataType) {
        final ViewData viewData = getBaseViewData();

        // The customer name is null when unresolved, while the branch row falls back to an empty
        // string.
        viewData.setName(new ViewData.TextObject(getCustomerName()));

        viewData.addInfoListItem(R.string.title_whp, getSourceWhpCode());
        viewData.addInfoListItem(R.string.title_branch, getBranchName());

        return viewData;
    }

    private String getBranchName() {
        return (branch != null) ? branch.getName() : "";
    }

    private String getSourceWhpCode() {
        return whpSource != null ? whpSource.getCode() : null;
    }

    private String getCustomerName() {
        return customer != null ? customer.getName() : null;
    }

    public String getWhpDestErrId() {
        return whpDestErr != null ? whpDestErr.getId() : null;
    }

    public String getWhpDestId() {
        return whpDest != null ? whpDest.getId() : null;
    }

    public String getWhpSourceId() {
        return whpSource != null ? whpSource.getId() : null;
    }

    public List<PurchaseTaskItem> getItems() {
        return items;
    }

    /**
     * Returns null when the task has no item list, otherwise a list, possibly empty, of items
     * whose product id equals prodId.
     */
    public List<PurchaseTaskItem> getItemsByProductId(final String prodId) {
        if (items == null) {
            return null;
        }

        final List<PurchaseTaskItem> foundItems = new ArrayList<>();

        for (final PurchaseTaskItem item : items) {
            if (item.getProductId().equals(prodId)) {
                foundItems.add(item);
            }
        }

        return foundItems;
    }

    /**
     * Unlike the other lookups, this returns an empty list rather than null when items, gs1Info or
     * knks is null.
     */
    public List<PurchaseTaskItem> getItemsByGS1Info(final GS1Info gs1Info, final List<Knk> knks) {
        final List<PurchaseTaskItem> foundItems = new ArrayList<>();

        if ((items == null) || (gs1Info == null) || (knks == null)) {
            return foundItems;
        }

        for (final PurchaseTaskItem item : items) {
            for (final Knk knk : knks) {
                // Only Knk entries of the Product type are considered; all other entries are
                // ignored.
                if (knk.getKnk().equals(KnkTypes.Product.name())) {
                    // An item qualifies while its quantity exceeds its verified total, its product
                    // id equals the Knk id, and its lot number equals the GS1 batch id. With 10
                    // ordered and 10 verified, it is skipped. An item matching two Product entries
                    // is added twice.
                    boolean doVerify = item.getQuantity() - item.getVerifiedTotal() > 0;
                    boolean sameProduct = (item.getProduct() != null) && (item.getProduct().getId().equals(knk.getId()));
                    boolean sameBatch = (item.getWhlProductLot() != null) && (item.getWhlProductLot().getLotNo().equals(gs1Info.getBatchId()));

                    if (doVerify && sameProduct && sameBatch) {
                        foundItems.add(item);
                    }
                }
            }
        }

        return foundItems;

    }

    /**
     * Returns null without an item list. Items match by main or alternative barcode, and only
     * while their to-do quantity is above zero.
     */
    public List<PurchaseTaskItem> getUncheckedItemsByBarcode(final String barcode) {
        if (items == null) {
            return null;
        }

        final List<PurchaseTaskItem> foundItems = new ArrayList<>();

        for (final PurchaseTaskItem item : items) {
            if (item.containsBarcodeOrAltBarcode(barcode) && item.getTodoQuantity() > 0) {
                foundItems.add(item);
            }
        }
        return foundItems;

    }

    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(final Context context) {
        int unchecked = 0;
        int surplus = 0;
        int shortage = 0;

        // A task without an item list counts as having no items, as the lookup methods treat it.
        for (final PurchaseTaskItem item : items != null ? items : new ArrayList<PurchaseTaskItem>()) {
            // The counts can overlap. With quantity 5 and good plus bad at 0, an item is both
            // unchecked and short. With quantity 0 and nothing counted, it is only unchecked.
            if ((item.getQuantityOk() + item.getQuantityErr()) == 0) {
                unchecked++;
            }
            if ((item.getQuantityOk() + item.getQuantityErr()) > item.getQuantity()) {
                surplus++;
            }
            if ((item.getQuantityOk() + item.getQuantityErr()) < item.getQuantity()) {
                shortage++;
            }
        }

        final TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

        final List<String> messages = new ArrayList<>();
        messages.add(context.getString(R.string.format_unchecked, unchecked));
        messages.add(context.getString(R.string.format_surplus, surplus));
        messages.add(context.getString(R.string.format_shortage, shortage));

        taskStateChangeInfo.setMessages(messages);

        final List<TaskStateTypes> allowedTypes = new ArrayList<>();
        // FINISH needs every item checked and exact, and exactly one user on the task.
        if (unchecked == 0 && surplus == 0 && shortage == 0 && getUsers().size() == 1) {
            allowedTypes.add(TaskStateTypes.FINISH);
        }
        // FINISH_WITH_ERR is offered for any surplus or shortage, even while some items are
        // unchecked, again only for a single user. With several users, only PAUSE is offered.
        if ((shortage > 0 || surplus > 0) && getUsers().size() == 1) {
            allowedTypes.add(TaskStateTypes.FINISH_WITH_ERR);
        }
        allowedTypes.add(TaskStateTypes.PAUSE);

        taskStateChangeInfo.setAllowedTypes(allowedTypes);

        return taskStateChangeInfo;
    }

    /**
     * Inner class, so each item is bound to an enclosing PurchaseTask.
     */
    public class PurchaseTaskItem extends BaseItem implements ViewDataGetter, AvailableQuantityGetter, TodoQuantityGetter, QuantityValidator {
        @SerializedName("Quantity_Ok")
        double quantityOk;
        @SerializedName("Quantity_Err")
        double quantityErr;
        @SerializedName("DoVerify")
        int doVerify;
        @SerializedName("Quantity_Labels_ToDo")
        int quantityLabelsTodo;
        @SerializedName("Quantity_Labels_Labeled")
        int quantityLabelsLabeled;
        @SerializedName("Quantity_Buff_Ok")
        int qtyBuffOk;
        @SerializedName("Quantity_Buff_Err")
        int qtyBuffErr;

        public double getQuantityErr() {
            return quantityErr;
        }

        public int getQuantityLabelsTodo() {
            return quantityLabelsTodo;
        }

        public void setQuantityLabelsTodo(int quantityLabelsTodo) {
            this.quantityLabelsTodo = quantityLabelsTodo;
        }

        public int getQtyBuffErr() {
            return qtyBuffErr;
        }

        public int getQtyBuffOk() {
            return qtyBuffOk;
        }

        public double getQuantityOk() {
            return quantityOk;
        }

        public boolean isDoVerify() {
            return (doVerify == 1);
        }

        public double getVerifiedTotal() {
            // Verified total is good plus bad, with the same sum as in the task's surplus and
            // shortage checks.
            return quantityErr + quantityOk;
        }

        @Override
        public ViewData getViewData(Context context, ViewDataType viewDataType) {
            final ViewData viewData = getBaseViewData();

            if (product != null && product.getStorageCon() != null) {
                // The storage-condition row, with its name and image, is added only for ForInfo
                // views of a product that has a storage condition.
                if (viewDataType.equals(ViewDataType.ForInfo)) {
                    viewData.addInfoListItem(new ViewData.TextObject(R.string.title_storage_cons, product.getStorageCon().getName(), product.getStorageCon().getImageBase64Str()));
                }
            }

            return viewData;
        }

        @Override
        public LinkedHashMap<String, Double> getQuantities(final Context context) {
            final LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();

            quantities.put(context.getString(R.string.title_tq_total), getQuantity());
            quantities.put(context.getString(R.string.title_tq_good), getQuantityOk());
            quantities.put(context.getString(R.string.title_tq_bad), getQuantityErr());
            quantities.put(context.getString(R.string.title_tq_check), getTodoQuantity());
            // The verified row appears only for items flagged for verification.
            if (isDoVerify()) {
                quantities.put(context.getString(R.string.title_tq_verified), getVerifiedTotal());
            }

            return quantities;
        }

        @Override
        public double getAvailableQuantity(QuantityType quantityType) {
            return getTodoQuantity();
        }

        @Override
        public double getTodoQuantity() {
            // Goes negative on surplus: 10 ordered, 2 bad and 9 good gives -1.
            return quantity - quantityErr - quantityOk;
        }

        @Override
        public boolean isValidQuantity(final double toCheckQuantity, final QuantityType quantityType) {
            // With 3 still to do, an amount of 3 passes and 4 fails. Once the to-do quantity is
            // negative, every positive amount fails.
            return toCheckQuantity <= getTodoQuantity();
        }


    }
}
