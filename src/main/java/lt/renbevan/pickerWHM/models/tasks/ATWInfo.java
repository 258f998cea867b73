/*
 * Holds one item line of a warehouse transfer as deserialized from JSON by Gson, plus state set on
 * the client: the chosen source warehouse and any attached assembly collect tasks. It builds the
 * item's display data, limits and checks quantities against the amount to transfer, and exposes
 * unit-of-measure data. Nested warehouse entries track planned and done quantities, and the
 * remainder they compute drives both the source-warehouse filter and the available quantity, so
 * setSelectedSourceWhp must be called before getAvailableQuantity can return anything above zero.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.IRenbevanUomDataGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class ATWInfo implements ViewDataGetter, AvailableQuantityGetter, QuantityValidator,
        IRenbevanUomDataGetter {
    @SerializedName("Quantity") private double quantity;
    @SerializedName("QuantityLeft") private double quantityLeft;
    @SerializedName("QuantityReturnedPreparations") private double quantityReturnedPreparations;
    @SerializedName("LotNo") private String lotNo;
    @SerializedName("Note") private String note;
    @SerializedName("ItemId") private String itemId;
    @SerializedName("ProductCode") private String productCode;
    @SerializedName("ProductName") private String productName;
    @SerializedName("Barcode") private String barcode;
    @SerializedName("DefaultAltUoM") private String defaultAltUom;
    @SerializedName("Date") private String date;

    /**
     * Upper bound shared by getAvailableQuantity and isValidQuantity.
     */
    @SerializedName("QuantityToTransfer") private double quantityToTransfer;

    @SerializedName("AltUoM") private List<Uom> altUoms;
    @SerializedName("Warehouses_From") private List<ATWWarehouse> sourceWhps;
    @SerializedName("Warehouses_To") private List<ATWWarehouse> destWhps;

    /**
     * Not mapped from JSON; stays null until setAssemblyCollectTasks is called.
     */
    private List<AssemblyCollectTaskPartial> assemblyCollectTasks = null;
    /**
     * Not mapped from JSON; null means no source warehouse is chosen yet.
     */
    private ATWWarehouse selectedSourceWhp;

    public ATWWarehouse getSelectedSourceWhp() {
        return selectedSourceWhp;
    }

    public void setSelectedSourceWhp(ATWWarehouse whp) {
        this.selectedSourceWhp = whp;
    }

    public String getItemId() {
        return itemId;
    }

    public double getQuantityToTransfer() {
        return quantityToTransfer;
    }

    public String getProductName() {
        return productName;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDate() { return date; }

    public List<ATWWarehouse> getDestWhps() {
        return destWhps;
    }

    public List<AssemblyCollectTaskPartial> getAssemblyCollectTasks() {
        return assemblyCollectTasks;
    }

    public void setAssemblyCollectTasks(List<AssemblyCollectTaskPartial> collectTasks) {
        this.assemblyCollectTasks = collectTasks;
    }

    /**
     * Returns null when the JSON had no source warehouses, but an empty list when every one of
     * them is already fully done.
     */
    public List<ATWWarehouse> getAvailableSourceWhps() {
        if (sourceWhps == null)
            return null;

        List<ATWWarehouse> foundWhps = new ArrayList<>();
        for (ATWWarehouse whp : sourceWhps) {
            // Strictly greater, so a warehouse with quantity 5 and quantityDone 5 is left out.
            if (whp.quantity > whp.quantityDone)
                foundWhps.add(whp);
        }

        return foundWhps;
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType dataType) {
        ViewData viewData = new ViewData();
        viewData.setHighlightedInfo(new ViewData.TextObject(barcode));
        viewData.setAdditionalInfo(new ViewData
                .TextObject(Utils.convertDate(date, DateTypes.Date)));
        viewData.setName(new ViewData.TextObject(productName));
        String quantityText = Utils.roundDoubleToDisplayString(quantity);
        // With quantity 10 and 2 returned, the text reads "10 - 2 = 8"; with nothing returned it
        // is just the quantity.
        if (quantityReturnedPreparations > 0.0) {
            quantityText += " - " + Utils.roundDoubleToDisplayString(quantityReturnedPreparations)
                    + " = " + Utils.roundDoubleToDisplayString(quantity - quantityReturnedPreparations);
        }
        viewData.addInfoListItem(R.string.title_quantity, quantityText);
        viewData.addInfoListItem(R.string.title_left, Utils.roundDoubleToDisplayString(quantityLeft));
        viewData.addInfoListItem(R.string.title_to_transfer, Utils.roundDoubleToDisplayString(quantityToTransfer));
        viewData.addInfoListItem(R.string.title_lot_no, lotNo);
        viewData.addInfoListItem(R.string.title_note, note);

        return viewData;
    }

    @Override
    public double getAvailableQuantity(QuantityType quantityType) {
        // Returns the smaller of the chosen warehouse's remainder and the amount to transfer:
        // remainder 5 and transfer 3 give 3, remainder 2 gives 2, and no chosen warehouse gives 0.
        // quantityType is not used.
        if (selectedSourceWhp != null) {
            if (selectedSourceWhp.getQuantityLeft() > quantityToTransfer)
                return quantityToTransfer;

            return selectedSourceWhp.getQuantityLeft();
        }

        return 0;
    }

    @Override
    public boolean isValidQuantity(double toCheckQuantity, QuantityType quantityType) {
        return toCheckQuantity <= quantityToTransfer;
    }

    @Override
    public String getDefaultUomName() {
        return defaultAltUom;
    }

    @Override
    public List<Uom> getAltUoms() {
        return this.altUoms;
    }

    /**
     * Inner class, not static, with its own Quantity fields that shadow nothing in the outer item
     * but share the same JSON names.
     */
    public class ATWWarehouse extends Warehouse implements Comparable<ATWWarehouse> {
        @SerializedName("Id_Last") private String lastId;
        @SerializedName("Active") private int isActive;
        @SerializedName("Quantity") private double quantity;
        @SerializedName("QuantityDone") private double quantityDone;

        public double getQuantityLeft() {
            // Can go below zero when quantityDone exceeds quantity.
            return quantity - quantityDone;
        }

        public String getLastId() {
            // Falls back to "1" when the JSON gave no Id_Last.
            return lastId == null ? "1" : lastId;
        }

        @Override
        public int compareTo(ATWWarehouse o) {
            // Sorts by the inherited name field, ignoring case.
            return this.name.compareToIgnoreCase(o.name);
        }

        @Override
        public ViewData getViewData(Context context, ViewDataType dataType) {
            // Starts from the parent's view data and replaces only the highlighted and additional
            // lines, showing the warehouse code and its remaining quantity.
            ViewData viewData = super.getViewData(context, dataType);

            viewData.setHighlightedInfo(new ViewData.TextObject(code));
            viewData.setAdditionalInfo(new ViewData
                    .TextObject(Utils.roundDoubleToDisplayString(getQuantityLeft())));

            return viewData;
        }
    }
}
