/*
 * Holds an assembly collection task read from JSON, with its list of parts to collect, and turns
 * it into display rows and state-change options. The id-only fields (department, document type,
 * collector, destination place) become objects only after the matching set… method is called with
 * a lookup list; until then getViewData skips or shows those rows as undefined. Each part tracks a
 * planned and a collected quantity, and the task-level checks (needsTransferWhp,
 * getTaskStatusChangeInfo) are derived by walking all parts. Product parts and lot parts differ in
 * how they hold stock candidates and answer how much may be entered.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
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
import lt.renbevan.pickerWHM.models.RenbevanPartsNode;
import lt.renbevan.pickerWHM.models.OperationInfo;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

/**
 * T fixes the part subtype held in parts, so one task class serves both product-based and
 * lot-based parts.
 */
public class AssemblyCollectTask<T extends AssemblyCollectTask.Part> extends BaseTask implements TaskStatusChangeInfoGetter {
    @SerializedName("DocTypeId")
    private String docTypeId;
    @SerializedName("ProdDepId")
    private String prodDepId;
    @SerializedName("ItemId")
    private String itemId;
    @SerializedName("CollectionTerm")
    private String collectionTerm;
    @SerializedName("ExecutionTerm")
    private String executionTerm;
    @SerializedName("AssemblyPlanNote")
    private String assemblyPlanNote;
    @SerializedName("Specification")
    private BaseRenbevanObject specification;
    @SerializedName("Qty")
    private double quantity;
    @SerializedName("Collector")
    private BaseRenbevanObject collector;
    @SerializedName("CollectorId")
    private String collectorId;
    @SerializedName("ProdPed")
    private BaseRenbevanObject prodDep;
    @SerializedName("WhpId_Dest_Parent")
    private String whpIdDestParent;
    /**
     * Has no SerializedName and is not expected in the JSON; it is filled by setDestWhp from
     * whpIdDestParent.
     */
    private WarehousePlace destWhp;
    @SerializedName("DocType")
    private BaseRenbevanObject docType;
    @SerializedName("Parts")
    private List<T> parts;
    @SerializedName("PartsNodes")
    private List<RenbevanPartsNode> partsNodes;
    @SerializedName("Product")
    private Product product;

    public void setProDep(List<BaseRenbevanObject> proDeps)
    {
        // Looks up prodDepId in the given list; until this runs, prodDep stays null and
        // getViewData omits the department row.
        this.prodDep = Utils.getGenericObjId(this.prodDepId, proDeps);
    }
    public void setDocType(List<BaseRenbevanObject> docTypes) {
        this.docType = Utils.getGenericObjId(this.docTypeId, docTypes);
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        // Starts from the shared base rows, then drops the base note and id rows so that the
        // operation id and the two notes are re-added below under task-specific titles.
        ViewData viewData = super.getBaseViewData();
        viewData.setHighlightedInfo(new ViewData.TextObject(this.itemId));
        viewData.setName(new ViewData.TextObject(this.specification == null ? "" : this.specification.getCode()));
        viewData.removeInfoListItem(R.string.title_note);
        viewData.removeInfoListItem(R.string.title_id);
        viewData.addInfoListItem(R.string.title_op_id,getId());
        if(specification != null) {
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_specification, specification.getName(), true));
        }
        // A missing destination place, whether never resolved or not found, shows the undefined
        // label rather than being left out.
        viewData.addInfoListItem(R.string.title_assemble_whp, this.destWhp == null ? context.getString(R.string.label_whp_undefined) :  this.destWhp.getCode());
        viewData.addInfoListItem(R.string.title_collection_term, Utils.convertDate(this.collectionTerm, DateTypes.Full));
        viewData.addInfoListItem(R.string.title_execution_term, Utils.convertDate(this.executionTerm, DateTypes.Full));

        if(this.collector != null) {
            viewData.addInfoListItem(R.string.title_collector,this.collector.getName());
        }

        if(this.prodDep != null) {
            viewData.addInfoListItem(R.string.title_prod_dep, this.prodDep.getName());
        }

        if(this.docType != null) {
            viewData.addInfoListItem(R.string.title_doc_type, this.docType.getName());
        }

        viewData.addInfoListItem(R.string.title_task_note,this.note);

        viewData.addInfoListItem(R.string.title_plan_note,this.assemblyPlanNote);

        return viewData;
    }

    public List<T> getParts() {
        return parts;
    }

    public void setDestWhp(List<WarehousePlace> warehousePlaces)
    {
        destWhp = Utils.getWarehousePlaceById(this.whpIdDestParent, warehousePlaces);
    }

    public void setCollector(List<BaseRenbevanObject> renbevanObjects)
    {
        this.collector = Utils.getBaseRenbevanObjectById(this.collectorId, renbevanObjects);
    }

    public Product getProduct() {
        return this.product;
    }

    public WarehousePlace getDestWhp() {
        return this.destWhp;
    }

    /**
     * Reports whether any part already has collected quantity, which is taken to require a
     * transfer place; false when parts is null.
     */
    public boolean needsTransferWhp(Context context)
    {
        boolean result = false;

        if(this.parts != null) {
            // When the optional-parent-place preference is on, the answer is false whatever the
            // parts hold.
            if(Utils.getBooleanPref(context, R.string.dpref_assembly_collect_task_optional_parent_collection_whp) == true) {
                return false;
            }

            for (T part : this.parts) {
                if (part.getQuantityOut() > 0) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public String getItemId() {
        return this.itemId;
    }

    public List<RenbevanPartsNode> getPartsNodes() {
        return this.partsNodes;
    }

    public BaseRenbevanObject getSpecification() {
        return this.specification;
    }

    public OperationInfo getOperationInfo() {
        return new OperationInfo(this.collector, this.specification, this.itemId, this.quantity, this.collectionTerm, this.executionTerm, this.note);
    }

    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(Context context) {
        int incompleteMaterials = 0;
        int excessPositions = 0;
        if (this.parts != null) {
            for (T part : this.parts) {
                if (part.getQuantityTodo() > 0) {
                    incompleteMaterials++;
                }
                if (part.getReturnQuantity() > 0 && !part.isCanExceed()) {
                    excessPositions++;
                }
            }
        }

        TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

        List<String> messages = new ArrayList<>();
        messages.add(context.getString(R.string.format_incomplete, incompleteMaterials));
        messages.add(context.getString(R.string.format_surplus, excessPositions));

        taskStateChangeInfo.setMessages(messages);

        List<TaskStateTypes> taskStateTypes = new ArrayList<>();

        // FINISH is offered only with no short parts, no disallowed surplus and exactly one user;
        // for example, one short part or two users leave only PAUSE.
        if (incompleteMaterials == 0 && excessPositions == 0 && this.getUsers().size() == 1) {
            taskStateTypes.add(TaskStateTypes.FINISH);
        }
        // PAUSE is always allowed, so the list is never empty.
        taskStateTypes.add(TaskStateTypes.PAUSE);

        taskStateChangeInfo.setAllowedTypes(taskStateTypes);

        return taskStateChangeInfo;
    }

    /**
     * Inner, non-static class, so each part instance belongs to a task instance. The quantity
     * rules below derive all amounts from quantity, quantityOut and quantityInAssembly.
     */
    public abstract class Part extends BaseItem implements ViewDataGetter, StockSelectionControls, AvailableQuantityGetter, TodoQuantityGetter, QuantityValidator {
        @SerializedName("Qty_InAssembly")
        double quantityInAssembly;

        @SerializedName("Rtn_FromCollect")
        private double returnFromCollected;
        @SerializedName("Rtn_FromAssembly")
        private double returnFromAssembly;

        @SerializedName("Parent_HId")
        private String parentId;

        @SerializedName("CanExceed")
        boolean canExceed;

        @Override
        public String getProductId() {
            return this.getProduct() == null ? "" : this.getProduct().getId();
        }

        public String getParentId() {
            return this.parentId;
        }

        /**
         * Negative when more was collected than planned; for example, quantity 10 and quantityOut
         * 12 give -2.
         */
        public double getQuantityTodo() {
            return this.quantity - this.quantityOut;
        }

        public double getQuantity() {
            return this.quantity;
        }

        public double getQuantityOut() {
            return this.quantityOut;
        }

        double getQuantityInAssembly() {
            return this.quantityInAssembly;
        }

        public boolean isCanExceed() {
            return this.canExceed;
        }

        /**
         * Collected amount not yet placed into assembly; for example, 12 collected with 5 in
         * assembly gives 7.
         */
        private double getQuantityReturnFromCollected() {
            return this.getQuantityOut() - this.getQuantityInAssembly();
        }

        public double getReturnQuantity() {
            return this.getQuantityTodo() < 0 ? -1 * this.getQuantityTodo() : 0;
        }

        public void setProductUom(List<Uom> uoms)
        {
            if(this.product != null) {
                this.product.setUom(uoms);
            }
        }

        int getStockStatusColor(StockProduct stockProduct)
        {
            int statusColor;
            if(stockProduct != null) {
                statusColor = Utils.getStockQuantityStatusColor(this.getQuantityTodo(), stockProduct.getWarehouseStockQuantity());
            }
            else
            {
                statusColor = R.color.color_pastel_red;
            }

            return statusColor;
        }

        public double getReturnFromAssembly() {
            return this.returnFromAssembly;
        }

        public double getReturnFromCollected() {
            return this.returnFromCollected;
        }

        @Override
        public double getTodoQuantity() {
            return getQuantityTodo();
        }

        @Override
        public ViewData getViewData(Context context, ViewDataType viewDataType) {
            return super.getBaseViewData();
        }

        /**
         * LinkedHashMap keeps the insertion order, so rows display as total, to collect, return,
         * collected, in assembly, in collected.
         */
        @Override
        public LinkedHashMap<String, Double> getQuantities(Context context) {
            LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();

            quantities.put(context.getString(R.string.title_tq_total), this.getQuantity());
            quantities.put(context.getString(R.string.title_tq_collect), this.getQuantityTodo());
            quantities.put(context.getString(R.string.title_tq_return), this.getReturnQuantity());
            quantities.put(context.getString(R.string.title_tq_collected), this.getQuantityOut());
            quantities.put(context.getString(R.string.title_tq_in_assembly), this.getQuantityInAssembly());
            quantities.put(context.getString(R.string.title_tq_in_collected), this.getQuantityOut() - this.getQuantityInAssembly());

            return quantities;
        }

        @Override
        public double getAvailableQuantity(QuantityType availableType)
        {
            double result = 0;
            switch (availableType)
            {
                case FromAssemblyFull:
                    result = this.getQuantityInAssembly();
                    break;
                case FromCollectedFull:
                    result = this.getQuantityReturnFromCollected();
                    break;
                case FromAssembly:
                    result = this.returnFromAssembly;
                    break;
                case FromCollected:
                    result = this.returnFromCollected;
                    break;
            }

            return result;
        }

        @Override
        public boolean isValidQuantity(double quantity, QuantityType availableType)
        {
            double available = getAvailableQuantity(availableType);

            return quantity <= available || (availableType.equals(QuantityType.Todo) && this.canExceed);
        }
    }

    public class PartProduct extends Part {
        private List<StockProduct> productStocks;
        private StockProduct selectedProductStock;

        /**
         * A null list or a product without an id leaves the previous stock list untouched.
         * Otherwise the list is rebuilt with only the stocks whose product id matches this part's
         * product.
         */
        public void setPartStocks(List<StockProduct> partStocks) {
            if(partStocks == null || product == null || product.getId() == null) {
                return;
            }

            this.productStocks = new ArrayList<>();

            for(StockProduct stockProduct : partStocks) {
                if(stockProduct.getProductId() == null || false == stockProduct.getProductId().equals(product.getId())) {
                    continue;
                }

                if(stockProduct.getUom() == null) {
                    // Stocks without their own unit take the product's unit.
                    stockProduct.setUom(product.getUom());
                }

                // The first matching stock becomes the selection only if nothing is selected yet,
                // so an earlier user choice survives a reload.
                if(this.selectedProductStock == null) {
                    setSelectedStock(stockProduct);
                }

                this.productStocks.add(stockProduct);
            }
        }

        public void setSelectedStock(StockProduct selectedPartStock) {
            this.selectedProductStock = selectedPartStock;
        }

        public List<StockProduct> getPartStocks() {
            return this.productStocks;
        }

        public StockProduct getSelectedStock() {
            return this.selectedProductStock;
        }

        @Override
        public double getAvailableQuantity(QuantityType availableType) {
            if(availableType == QuantityType.Todo) {
                if(selectedProductStock != null) {
                    if (selectedProductStock.getWarehouseStockQuantity() > this.getQuantityTodo()) {
                        return this.getQuantityTodo();
                    } else if (selectedProductStock.getWarehouseStockQuantity() <= this.getQuantityTodo()) {
                        return selectedProductStock.getWarehouseStockQuantity();
                    }
                }
            }
            return super.getAvailableQuantity(availableType);
        }

        @Override
        public ViewData.StockObject getSelectedStockViewData() {
            return new ViewData.StockObject(this.selectedProductStock, getStockStatusColor(this.selectedProductStock), ViewData.StockObject.StockDisplayType.WarehouseAndWarehousePlace);
        }

        @Override
        public ViewData.StockObject getSelectionStockViewData(StockProduct productStock) {
            return new ViewData.StockObject(productStock, getStockStatusColor(productStock), ViewData.StockObject.StockDisplayType.WarehouseAndWarehousePlace);
        }
    }

    public class PartLot extends Part {
        private List<StockLot> lotStocks;
        private StockLot selectedLotStock;
        /**
         * Running total that is reset by setSumQuantity and grown by addSumQuantity. It serves as
         * the Return limit and, when positive, as the displayed collected amount.
         */
        double sumQuantity = 0;


        public void setSumQuantity(double sumQuantity) {
            this.sumQuantity = sumQuantity;
        }

        public void addSumQuantity(double addQuantity) {
            this.sumQuantity += addQuantity;
        }

        /**
         * Filters and selects the same way as setPartStocks, except that missing units come from
         * the part's own unit and the first match is assigned directly to the selection.
         */
        public void setWhlLotStocks( List<StockLot> stockLots)
        {
            if(stockLots == null || product == null || product.getId() == null)
            {
                return;
            }

            this.lotStocks = new ArrayList<>();

            for(StockLot lotStock: stockLots)
            {
                if(lotStock.getProductId() == null || false == lotStock.getProductId().equals(product.getId()))
                {
                    continue;
                }

                if(lotStock.getUom() == null) {
                    lotStock.setUom(getUom());
                }

                if(this.selectedLotStock == null) {
                    this.selectedLotStock = lotStock;
                }

                this.lotStocks.add(lotStock);
            }
        }

        public void setSelectedLotStock(StockLot selectedLotStock) {
            this.selectedLotStock = selectedLotStock;
        }

        public List<StockLot> getLotStocks()
        {
            return lotStocks;
        }

        /**
         * Builds a new instance from a Gson JSON round trip, so the copy carries only what Gson
         * serializes and shares no field objects with this one.
         */
        public PartLot makeCopy() {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), PartLot.class);
        }

        @Override
        public double getAvailableQuantity(QuantityType availableType) {
            if (availableType == QuantityType.Todo && this.selectedLotStock != null) {
                if (this.selectedLotStock.getWhpStock() > this.getQuantityTodo()) {
                    return this.getQuantityTodo();
                } else if (this.selectedLotStock.getWhpStock() <= this.getQuantityTodo()) {
                    return this.selectedLotStock.getWhpStock();
                }
            } else if(availableType == QuantityType.Return) {
                return sumQuantity;
            }

            return 0;
        }

        /**
         * Lot parts supply no stock view objects, so callers get null here and in
         * getSelectionStockViewData.
         */
        @Override
        public ViewData.StockObject getSelectedStockViewData() {
            return null;
        }

        @Override
        public ViewData.StockObject getSelectionStockViewData(StockProduct productStock) {
            return null;
        }

        /**
         * Replacing an existing key keeps its place in the LinkedHashMap, so the collected row
         * stays in the same position and shows sumQuantity instead of quantityOut.
         */
        @Override
        public LinkedHashMap<String, Double> getQuantities(Context context) {
            LinkedHashMap<String, Double> quantities = super.getQuantities(context);
            if(sumQuantity > 0) {
                quantities.put(context.getString(R.string.title_tq_collected), sumQuantity);
            }
            return quantities;
        }
    }
}
