/*
 * Gson-mapped line of a product transfer with its own item id and the quantity and stock figures
 * for the source and destination warehouses, while code, name, barcode and units of measure come
 * from the nested product. Each product-backed getter checks for a missing product first. It
 * returns an empty string for code and name and null for the rest, so list and filter code can
 * read items without a null check of its own.
 */
package lt.evtaro.legacycorelib.models.producttransfers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.interfaces.IRenbevanAltUomGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanBarcodeGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanBasicDataGetter;
import lt.evtaro.legacycorelib.models.RenbevanProduct;
import lt.evtaro.legacycorelib.models.RenbevanUom;

/**
 * Class for product transfer item
 */

public class RenbevanProductTransferItem implements IRenbevanBasicDataGetter, IRenbevanBarcodeGetter, IRenbevanAltUomGetter {

    @SerializedName(value = "ItemId")
    private String itemId;

    @SerializedName(value = "Product")
    private RenbevanProduct product;

    @SerializedName(value = "QtyC")
    private double qtyCanceled;

    @SerializedName(value = "QtyOInDst")
    private double qtyInDest;

    @SerializedName(value = "QtyOInSrc")
    private double qtyInSrc;

    @SerializedName(value = "QtyO")
    private double qtyOrdered;

    @SerializedName(value = "QtyOOutDst")
    private double qtyOutDest;

    @SerializedName(value = "QtyOOutSrc")
    private double qtyOutSrc;

    @SerializedName(value = "StockDst")
    private double stockDest;

    @SerializedName(value = "StockSrc")
    private double stockSrc;

    public String getProductId() {
        return product != null ? product.getId() : null;
    }

    public double getQtyStockSrc() {
        return stockSrc;
    }

    public double getQtyStockDest() {
        return stockDest;
    }

    /**
     * Returns the QtyOInSrc value, not QtyO; the per-document ordered amount is read through
     * getQtyOrderedInDocument.
     */
    public double getQtyOrderedTotal() {
        return qtyInSrc;
    }

    public double getQtyOrderedInDocument() {
        return qtyOrdered;
    }

    public double getQtyOutSrc() {
        return qtyOutSrc;
    }

    public double getQtyCanceled() {
        return qtyCanceled;
    }


    @Override
    public String getCode() {
        return product != null ? product.getCode() : "";
    }

    @Override
    public String getId() {
        // The item's own ItemId, which differs from the product id returned by getProductId.
        return itemId;
    }

    @Override
    public String getName() {
        return product != null ? product.getName() : "";
    }

    @Override
    public String getBarcode() {
        return product != null ? product.getBarcode() : null;
    }

    @Override
    public String getDefaultUom() {
        return product != null ? product.getDefaultUom() : null;
    }

    @Override
    public List<RenbevanUom> getAltUoms() {
        return product != null ? product.getAltUoms() : null;
    }
}
