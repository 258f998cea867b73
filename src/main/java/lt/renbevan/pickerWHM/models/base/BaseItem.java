/*
 * Base for line items that carry a product, quantities, a lot and a list of lot stocks, read by
 * Gson from several JSON spellings. It gives its subclasses barcode matching, unit-of-measure
 * naming, lot queries and ordering by sortNo. It also turns the quantity map from getQuantities
 * into display strings in the product's alternative unit. setDefaultWarehousePlace fills
 * defaultWarehousePlace from defaultWhpId, and setStorageCons passes storage conditions on to the
 * product.
 */
package lt.renbevan.pickerWHM.models.base;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.GetterLotData;
import lt.renbevan.pickerWHM.interfaces.IRenbevanUomDataGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityControls;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.QuantityData;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.utils.Utils;

public abstract class BaseItem implements Comparable<BaseItem>, QuantityControls, ViewDataGetter, GetterLotData, AvailableQuantityGetter, IRenbevanUomDataGetter {
    @SerializedName("Id")
    protected String id;
    /**
     * Gson accepts any of the three names for each quantity field; if a JSON object holds more
     * than one of them, the last one read wins.
     */
    @SerializedName(value = "quantity", alternate = {"Qty", "Quantity"})
    protected double quantity;
    @SerializedName(value = "quantityOn", alternate = {"Qty_On", "Quantity_On"})
    protected double quantityOn;
    @SerializedName(value = "quantityOut", alternate = {"Qty_Out", "Quantity_Out"})
    protected double quantityOut;
    @SerializedName(value = "quantityOnUsers", alternate = {"Qty_On_Urs", "Quantity_On_User"})
    protected double quantityOnUser;
    @SerializedName("Product")
    protected Product product;
    @SerializedName("WhsStock")
    protected double defaultWarehouseStock;
    @SerializedName("DefaultWhpId")
    protected String defaultWhpId;
    @SerializedName("SortNo")
    private int sortNo;
    @SerializedName("ProductWhlLot")
    protected WhlProductLot whlProductLot;
    /**
     * Lot stocks arrive under any of three keys, so this one field holds lot locations as well as
     * same-lot lists.
     */
    @SerializedName(value = "stocks", alternate = {"WhlLotLocations", "SameWhlLots"})
    protected List<WhlProductLotStock> stocks;
    public WarehousePlace defaultWarehousePlace;
    @SerializedName("UoM")
    private String uom;

    public BaseItem() {
    }

    public void setStorageCons(List<StorageCon> storageCons) {
        if (product != null)
            product.setStorageCon(storageCons);
    }

    public String getStorageConId() {
        if (product != null)
            return product.getStrConId();
        return null;
    }

    public double getToleranceRange() {
        // Returns a fixed 0.001; the method is not final, so subclasses may return another value.
        return 0.001;
    }

    public String getId() {
        return id;
    }

    public Product getProduct() {
        return this.product;
    }

    /**
     * Collects the main barcode first, then each non-null alternative-unit barcode. product must
     * be non-null here, unlike in most getters of this class, which check for it.
     */
    public List<String> getProductBarcodes() {
        List<String> barcodes = new ArrayList<>();
        if (product.getBarcode() != null)
            barcodes.add(product.getBarcode());
        if (product.getAltUoms() != null) {
            for (Uom uom : product.getAltUoms()) {
                if (uom.getBarcode() != null)
                    barcodes.add(uom.getBarcode());
            }
        }
        return barcodes;
    }

    public StorageCon getStorageCon() {
        if (product != null)
            return product.getStorageCon();
        return null;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getQuantityOn() {
        return quantityOn;
    }

    public double getQuantityOnUser() {
        return quantityOnUser;
    }

    public double getQuantityOut() {
        return quantityOut;
    }

    public List<WhlProductLotStock> getStocks() {
        return stocks;
    }

    public int getSortNo() {
        return sortNo;
    }

    /**
     * The product's non-empty unit wins over the item's own uom, which is used only when the
     * product has none. Example: item "box" with product "pcs" gives "pcs"; item "box" with
     * product "" gives "box"; neither set gives "".
     */
    public String getUom() {
        String retStr = "";
        if (this.uom != null && !this.uom.isEmpty()) retStr = this.uom;

        if (getProduct() != null && getProduct().getUom() != null && !getProduct().getUom().isEmpty())
            retStr = getProduct().getUom();
        return retStr;
    }

    public WhlProductLot getWhlProductLot() {
        return whlProductLot;
    }

    /**
     * Same test as hasValidLot: a lot object exists and Utils.isValidId accepts its id.
     */
    public boolean hasWhlProductLot() {
        return whlProductLot != null && Utils.isValidId(whlProductLot.getId());
    }

    public String getWhlLotId() {
        if (whlProductLot == null) return null;
        return whlProductLot.getId();
    }

    private String getProductName() {
        if (product != null && product.getName() != null)
            return product.getName();
        else return "";
    }

    public String getProductId() {
        if (product == null) return null;
        return product.getId();
    }

    private String getProductCode() {
        if (product != null && product.getCode() != null)
            return product.getCode();
        else return "";
    }

    public String getProductBarcode() {
        if (product != null && product.getBarcode() != null)
            return product.getBarcode();
        else return "";
    }

    /**
     * Checks in this order: the main barcode, ignoring case; then a "sku$"-prefixed code whose
     * rest, after Utils.removePrefix, equals the product id exactly; then each alternative-unit
     * barcode, ignoring case. barcode must be non-null, since startsWith is called on it whenever
     * the main barcode does not match.
     */
    public boolean containsBarcodeOrAltBarcode(String barcode) {
        if (getProduct() == null)
            return false;
        if (getProduct().getBarcode() != null && getProduct().getBarcode().equalsIgnoreCase(barcode)) {
            return true;
        }
        if (barcode.startsWith("sku$") && Utils.removePrefix(barcode).equals(getProduct().id))
            return true;
        if (getProduct().getAltUoms() != null) {
            for (Uom uom : getProduct().getAltUoms()) {
                if (uom.getBarcode() != null && uom.getBarcode().equalsIgnoreCase(barcode))
                    return true;
            }
        }
        return false;
    }

    protected ViewData getBaseViewData() {
        ViewData viewData = new ViewData();
        viewData.setHighlightedInfo(new ViewData.TextObject(getProductBarcode()));
        viewData.setAdditionalInfo(new ViewData.TextObject(getProductCode()));
        viewData.setName(new ViewData.TextObject(getProductName()));
        return viewData;
    }

    @Override
    public WhlProductLot getLotData() {
        return whlProductLot;
    }

    @Override
    public int compareTo(BaseItem o) {
        // Sorts ascending by sortNo; items with equal sortNo compare as 0.
        if (sortNo > o.sortNo)
            return 1;
        else if (sortNo < o.sortNo)
            return -1;
        else
            return 0;
    }

    public void setWhlProductLot(WhlProductLot productLot) {
        this.whlProductLot = productLot;
    }

    public boolean hasValidLot() {
        return whlProductLot != null && Utils.isValidId(whlProductLot.getId());
    }

    @Override
    public QuantityData getCalculatedQuantities(Context context, String quantityType) {
        LinkedHashMap<String, Double> quantities = getQuantities(context);
        boolean prefUseRoundingLogic = Utils.getBooleanPref(context, R.string.pref_use_rounding_logic);
        Uom altUom = null;
        if (product != null) {
            altUom = product.getAltUomByType(quantityType);
        }

        if (quantities == null) {
            return null;
        }
        LinkedList<QuantityData.Quantities> calculatedQuantitiesList = new LinkedList<>();
        for (Map.Entry<String, Double> entry : quantities.entrySet()) {
            if (altUom != null) {
                calculatedQuantitiesList.add(new QuantityData.Quantities(
                        entry.getKey(),
                        Utils.roundDoubleToDisplayString(altUom.calculateFullQuantity(entry.getValue(), prefUseRoundingLogic)),
                        Utils.roundDoubleToDisplayString(altUom.calculateRemainingQuantity(entry.getValue(), prefUseRoundingLogic))));
            } else {
                calculatedQuantitiesList.add(new QuantityData.Quantities(
                        entry.getKey(),
                        null,
                        Utils.roundDoubleToDisplayString(entry.getValue())));
            }
        }
        return new QuantityData(calculatedQuantitiesList, quantityType, getUom());
    }

    @Override
    public List<Uom> getAltUoms() {
        return product != null ? product.getAltUoms() : null;
    }

    @Override
    public String getDefaultUomName() {
        // Uses the opposite order to getUom: the item's own non-empty uom wins, and otherwise the
        // product's uom is used even if it is empty. Example: item "box" with product "pcs" gives
        // "box" here but "pcs" from getUom.
        String defaultUom = "";
        if (this.uom != null && !this.uom.isEmpty()) defaultUom = this.uom;
        else if (this.product != null && this.product.getUom() != null)
            defaultUom = this.product.getUom();
        return defaultUom;
    }

    public void setDefaultWarehousePlace(List<WarehousePlace> warehousePlaces) {
        // Looks up defaultWhpId in the given list and replaces any earlier value on each call.
        this.defaultWarehousePlace = Utils.getWarehousePlaceById(defaultWhpId, warehousePlaces);
    }
}
