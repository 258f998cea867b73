/*
 * Holds one product record read from JSON by Gson. The group, unit and storage-condition fields
 * arrive only as ids and stay null until the caller passes lookup lists to setGroup, setUom and
 * setStorageCon. getViewData picks the secondary text to show from the ViewDataType. Lot data is
 * attached after reading through setWhlProductLot, which also passes this product's minimum
 * validity days on to the lot.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.GetterLotData;
import lt.renbevan.pickerWHM.interfaces.IRenbevanUomDataGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.evtaro.datalib.models.dgs.products.FileInfo;

public class Product extends BaseRenbevanObject implements ViewDataGetter, IRenbevanUomDataGetter, GetterLotData {

    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("Note")
    public String note;
    @SerializedName("CatalogCode")
    private String catalogCode;
    @SerializedName("Description")
    private String description;
    @SerializedName("PGrId")
    private String productGroupId;
    @SerializedName("Group")
    private BaseRenbevanObject group;
    @SerializedName("UoM")
    private String uom;
    @SerializedName("UoMId")
    private String uomId;
    /**
     * Gson fills this list from whichever of the three key names the JSON uses.
     */
    @SerializedName(value = "altUoms", alternate = { "AltUoM", "AltUoMs" })
    private List<Uom> altUoms;

    @SerializedName("StockInfo")
    private String stockInfo;

    @SerializedName("StockType")
    private String stockType;

    @SerializedName("Weighted")
    public boolean isWeighted;
    @SerializedName("AutoQty")
    public boolean isAutoQty;
    @SerializedName("WeightNettoKg")
    private double weightKg;

    @SerializedName("Infos")
    private List<Info> infos;
    @SerializedName("Tare")
    private ArrayList<Tare> tares;
    @SerializedName("Files")
    private ArrayList<FileInfo> fileInfos;

    @SerializedName("StrgConId")
    private String strConId;
    /**
     * This field has no serialized name; it is filled by setStorageCon, which looks up strConId.
     */
    private StorageCon storageCon;

    @SerializedName("MinVld_D")
    private int minValidityDays;
    @SerializedName("Vld_D")
    public int baseValidityDays;
    private WhlProductLot whlProductLot;

    @SerializedName("ProductionSpecifications")
    private List<BaseRenbevanObject> productionSecifications;

    public Product(String barcode, String code, String id, String name) {
        super(code, id, name);
        this.barcode = barcode;
    }

    public void setWhlProductLot(WhlProductLot whlProductLot) {
        // The lot's own minValidityDays is overwritten with this product's value before the lot is
        // stored. A null lot simply clears the reference.
        if (whlProductLot != null)
            whlProductLot.minValidityDays = this.minValidityDays;
        this.whlProductLot = whlProductLot;
    }

    public boolean isLotStockType() {
        // The match is exact and case-sensitive, so a null or differently cased stockType gives
        // false.
        return Objects.equals(stockType, "whllot");
    }

    public WhlProductLot getWhlProductLot() {
        return whlProductLot;
    }

    public ArrayList<Tare> getTares() {
        return tares;
    }

    public double getWeightKg() {
        return weightKg;
    }

    public boolean hasWeights() {
        // A null or empty tare list counts as having valid tare weights. Once one tare fails, &&
        // stops calling getWeightKg on the rest, though the loop still runs to the end.
        boolean hasTareWeight = true;
        if (tares != null) {
            for (Tare t : tares)
                hasTareWeight = hasTareWeight && t.getWeightKg() != null && t.getWeightKg() >= 0;
        }
        // The net weight must be strictly positive while tares may be zero. For example, weightKg
        // 2.5 with tares 0.3 and null gives false, and weightKg 0 with no tares gives false.
        return this.weightKg > 0 && hasTareWeight;
    }
    public boolean hasPalUom() {
        if (altUoms == null)
            return false;

        // Each unit is matched through Uom.isTypeNameEqual, unlike getAltUomByType, which compares
        // names ignoring case.
        for (Uom uom : altUoms) {
            if (uom.isTypeNameEqual("Pal"))
                return true;
        }
        return false;
    }

    public void setStorageCon(List<StorageCon> storageCons) {
        // The lookup result replaces storageCon on every call.
        storageCon = Utils.getGenericObjId(this.strConId, storageCons);
    }
    public String getStrConId() {
        return strConId;
    }
    public StorageCon getStorageCon() {
        return storageCon;
    }

    @Override
    public ViewData getViewData(Context ctx, ViewDataType dataType) {
        ViewData viewData = new ViewData();

        viewData.setName(new ViewData.TextObject(name));
        viewData.setHighlightedInfo(new ViewData.TextObject(barcode));

        // Name and barcode are always set. Batch, quantity-modify and code displays show the
        // product code, ForInfo shows stock and group, and every other type shows the catalog
        // code.
        if (dataType == ViewDataType.ForBatch || dataType == ViewDataType.ForWhpQuantityModify
                || dataType == ViewDataType.ForCodeDisplay)
            viewData.setAdditionalInfo(new ViewData.TextObject(code));
        else if (dataType == ViewDataType.ForInfo) {
            if (stockInfo != null)
                viewData.setAdditionalInfo(new ViewData.TextObject(ctx.getString(R.string.format_str_value_with_uom, stockInfo, uom)));

            if (group != null)
                viewData.addInfoListItem(new ViewData.TextObject(group.getName()));
        }
        else
            viewData.setAdditionalInfo(new ViewData.TextObject(catalogCode));

        return viewData;
    }

    public String getBarcode() { return barcode; }
    public BaseRenbevanObject getGroup() { return group; }
    /**
     * Returns an empty string rather than null while the group is unresolved.
     */
    public String getGroupName() { return group != null ? group.getName() : ""; }
    public void setGroup(List<BaseRenbevanObject> groups) {
        group = Utils.getBaseRenbevanObjectById(productGroupId, groups);
    }
    public String getDescription() { return description; }

    public void setUom(List<Uom> uoms) {
        // Replaces uom with the name found for uomId in the given list.
        uom = Utils.getUomNameByUomId(uomId, uoms);
    }
    @Override
    public String getDefaultUomName() { return uom; }
    @Override
    public List<Uom> getAltUoms() { return altUoms; }
    public Uom getAltUomByType(String type) {
        // Returns the first alternative unit whose name equals type ignoring case, or null when
        // either the list or type is null or nothing matches.
        if (altUoms != null && type != null) {
            for (Uom uom : altUoms) {
                if (uom.getName().equalsIgnoreCase(type))
                    return uom;
            }
        }
        return null;
    }

    public ArrayList<FileInfo> getFileInfos() {
        return fileInfos;
    }
    public int getMinValidityDays() {
        return minValidityDays;
    }
    public String getUom() {
        // Gives callers an empty string instead of null before setUom has resolved a name.
        return uom == null ? "" : uom;
    }
    public String getStockInfo() { return stockInfo; }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    public List<Info> getInfos() { return infos; }
    public List<BaseRenbevanObject> getProductionSecifications() { return productionSecifications; }

    @Override
    public WhlProductLot getLotData() {
        return whlProductLot;
    }

    /**
     * One name/value entry from the Infos list, with an optional image id and image string.
     */
    public class Info {
        @SerializedName("Name")
        private String name;
        @SerializedName("Value")
        private String value;
        @SerializedName("ImageId")
        private String imageId;
        @SerializedName("Img")
        private String imgBase64String;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getImgBase64String() {
            return imgBase64String;
        }
    }

}
