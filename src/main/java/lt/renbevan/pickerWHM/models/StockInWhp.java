/*
 * Represents a product's stock at one warehouse place for quantity entry. The barcode constructor
 * marks the stock as created, which removes the quantity limit. The lot-stock constructor copies
 * barcode, unit and lot from the product and the lot stock row. getCalculatedQuantities splits
 * quantities into full and remaining parts of a chosen alternative unit taken from the linked
 * product.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.GetterLotData;
import lt.renbevan.pickerWHM.interfaces.IRenbevanUomDataGetter;
import lt.renbevan.pickerWHM.interfaces.ProductGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityControls;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class StockInWhp extends BaseRenbevanObject implements ViewDataGetter, QuantityControls, GetterLotData, ProductGetter, AvailableQuantityGetter, QuantityValidator, IRenbevanUomDataGetter {

    @SerializedName("MinVld_D")
    public int minValidDays;

    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("WhpId")
    private String whpId;
    @SerializedName("DefWhp")
    private boolean defaultWhp;
    @SerializedName("QuantityAcc")
    private double quantityAcc;
    @SerializedName("Quantity")
    private double quantity;
    @SerializedName("UoM")
    private String uom;
    @SerializedName("StrgConId")
    private String strConId;
    private StorageCon storageCon;

    @SerializedName("ProductWhlLot")
    private WhlProductLot whlProductLot;

    private Product product;
    private StockLot selectedStock;
    private boolean isCreated;
    private boolean isProductStock;

    public StockInWhp(String barcode, String productId, String productName) {
        // The barcode is passed to the base class as the code. Quantity stays 0 and no product is
        // linked until setProduct is called.
        super(barcode, productId, productName);
        this.isCreated = true;
    }

    public StockInWhp(Product product, WhlProductLotStock stockDetail) {
        // The base id is the lot id, not the product id. Both product and stockDetail with its lot
        // must be non-null.
        super(product.getCode(), stockDetail.getProductLot().getId(), product.getName());
        this.barcode = product.getBarcode();
        this.quantity = stockDetail.getQuantity();
        this.uom = product.getUom();
        this.whlProductLot = stockDetail.getProductLot();
        this.product = product;
    }

    public void setStorageCon(List<StorageCon> storageCons) {
        storageCon = Utils.getGenericObjId(this.strConId, storageCons);
    }
    public StorageCon getStorageCon() {
        return storageCon;
    }

    public void setSelectedStock(StockLot stock) {
        selectedStock = stock;
    }

    public String getBarcode() {
        return barcode;
    }
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getUom() {
        // Falls back from its own unit to the product's unit and then to an empty string. For
        // example, a null uom with a product whose unit is "kg" returns "kg".
        if (uom != null)
            return uom;
        else if (product != null)
            return product.getUom();
        else
            return "";
    }

    public WhlProductLot getWhlProductLot() {
        return whlProductLot;
    }

    public void setProductStock(boolean isProductStock) {
        this.isProductStock = isProductStock;
    }
    public void setProduct(Product product) {
        this.product = product;
    }
    @Override
    public Product getProduct() {
        return product;
    }
    public boolean isProductStock() {
        return isProductStock;
    }

    public boolean isCreated() {
        return isCreated;
    }

    public void setWhlProductLot(WhlProductLot whlProductLot) {
        this.whlProductLot = whlProductLot;
    }
    public String getWhlLotId() {
        return whlProductLot != null ? whlProductLot.getId() : null;
    }

    public String getWhpId() {
        return whpId;
    }

    @Override
    public ViewData getViewData(Context ctx, ViewDataType viewDataType) {
        ViewData viewData = super.getViewData(ctx, viewDataType);

        viewData.setHighlightedInfo(new ViewData.TextObject(barcode));
        viewData.setAdditionalInfo(new ViewData.TextObject(code));

        if (storageCon != null)
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_storage_cons, storageCon.getName(), storageCon.getImageBase64Str()));

        return viewData;
    }

    @Override
    public double getAvailableQuantity(QuantityType quantityType) {
        double qty = 0;

        // Take uses this stock's own quantity, and FromLotStock uses the selected lot stock's
        // place stock, or 0 if none is selected. Every other type gives 0.
        switch (quantityType) {
            case Take:
                qty = this.quantity;
                break;
            case FromLotStock:
                if (selectedStock != null)
                    qty = selectedStock.getWhpStock();
                break;
            default:
                break;
        }

        return qty;
    }

    @Override
    public boolean isValidQuantity(double toCheckQuantity, QuantityType quantityType) {
        // A small tolerance covers floating-point error. With a quantity of 10, 10.0005 passes and
        // 10.002 fails unless the stock was created, and the quantity type is ignored.
        double allowedError = 0.001;
        // created stock is not limited by quantity
        return toCheckQuantity <= quantity + allowedError || isCreated;
    }

    @Override
    public String getDefaultUomName() {
        return getUom();
    }

    @Override
    public List<Uom> getAltUoms() {
        // Null when no product is linked.
        return product != null ? product.getAltUoms() : null;
    }

    @Override
    public WhlProductLot getLotData() {
        return whlProductLot;
    }

    @Override
    public LinkedHashMap<String, Double> getQuantities(Context ctx) {
        // The map holds a single entry: this stock's quantity under the localized quantity title.
        LinkedHashMap<String, Double> qtyMap = new LinkedHashMap<>();
        qtyMap.put(ctx.getString(R.string.title_tq_quantity), getQuantity());
        return qtyMap;
    }

    @Override
    public QuantityData getCalculatedQuantities(Context ctx, String uomType) {
        LinkedHashMap<String, Double> qtyMap = getQuantities(ctx);
        // The user preference decides whether the Uom calculations use their rounding logic.
        boolean usePalletLogic = Utils.getBooleanPref(ctx, R.string.pref_use_rounding_logic);
        LinkedList<QuantityData.Quantities> listOfQtyModels;
        // The alternative unit is matched by name ignoring case. A missing product or no match
        // leads to remainder-only rows.
        Uom uom = (product != null) ? product.getAltUomByType(uomType) : null;

        if (qtyMap == null)
            return null;

        listOfQtyModels = new LinkedList<>();

        for (Map.Entry<String, Double> entry : qtyMap.entrySet()) {
            // With a unit, each value is split into full and remaining parts. Without one, the
            // full part is null, so hasFullQuantities reports false, and the whole value becomes
            // the remainder.
            if (uom != null)
                listOfQtyModels.add(new QuantityData.Quantities(
                        entry.getKey(),
                        Utils.roundDoubleToDisplayString(uom.calculateFullQuantity(entry.getValue(), usePalletLogic)),
                        Utils.roundDoubleToDisplayString(uom.calculateRemainingQuantity(entry.getValue(), usePalletLogic))));
            else
                listOfQtyModels.add(new QuantityData.Quantities(entry.getKey(), null,
                        Utils.roundDoubleToDisplayString(entry.getValue())));
        }

        // fullUom is the requested type even when no unit matched, and remUom is this stock's
        // resolved base unit.
        return new QuantityData(listOfQtyModels, uomType, getUom());
    }
}
