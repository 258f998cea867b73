/*
 * Product variant parsed by Gson for transfer screens that adds source and destination stock and
 * order quantities to the inherited product data. Its quantity getters map the same JSON keys as
 * the transfer item's getters.
 */
package lt.evtaro.legacycorelib.models.producttransfers;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.interfaces.IRenbevanBarcodeGetter;
import lt.evtaro.legacycorelib.models.RenbevanProduct;

/**
 * Product data class used in product transfers.
 */

public class RenbevanProductTransferProduct extends RenbevanProduct implements IRenbevanBarcodeGetter {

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


    public double getQtyStockSrc() {
        return stockSrc;
    }

    public double getQtyStockDest() {
        return stockDest;
    }

    /**
     * Reads QtyOInSrc, the same field the transfer item exposes under this name; QtyO is returned
     * by getQtyOrderedInDocument.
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
}
