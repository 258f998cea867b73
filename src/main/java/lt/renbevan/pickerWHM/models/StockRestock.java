/*
 * Describes one restock need: how much of a product sits at a place, measured against its minimum
 * and maximum. After Gson fills the ids, setProduct and setWarehousePlace resolve them against
 * loaded lists, and setRestockSources keeps the candidate sources for the same product.
 * getViewData then builds the card, and compareTo orders entries by the server sort number.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.viewholders.StockRestockInfoViewHolder;

public class StockRestock implements ViewDataGetter, StockRestockInfoViewHolder.StockRestockDataGetter, Comparable<StockRestock>
{
    @SerializedName("ProductId")          private String productId;
    @SerializedName("WhpId")              private String whpId;
    @SerializedName("Stock")              private double stock;
    @SerializedName("QtyMax")             private double qtyMax;
    @SerializedName("QtyMin")             private double qtyMin;

    /**
     * Ascending sort key used by compareTo.
     */
    @SerializedName("IdxO") private int sortNo;

    private Product product;
    private WarehousePlace warehousePlace;
    private List<StockRestock> restockSources;

    public void setProduct(List<Product> products) {
        this.product = Utils.<Product>getGenericObjId(productId, products);
    }

    public void setWarehousePlace(List<WarehousePlace> whps) {
        this.warehousePlace = Utils.<WarehousePlace>getGenericObjId(whpId, whps);
    }

    public void setRestockSources(List<StockRestock> sources)
    {
        // A null list keeps the current sources, which stay null if never set.
        if (sources != null)
        {
            this.restockSources = new ArrayList<>();
            // Each source must have a non-null productId or equals throws; only sources of the
            // same product are kept, in list order.
            for (StockRestock stock : sources)
                if (stock.productId.equals(this.productId))
                    this.restockSources.add(stock);
        }
    }

    public double getStock() {
        return stock;
    }

    public int getSortNo() {
        return sortNo;
    }

    public WarehousePlace getWarehousePlace() {
        return warehousePlace;
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        ViewData data = new ViewData();

        if (product != null) {
            data.setHighlightedInfo(new ViewData.TextObject(product.getBarcode()));
            data.setName(new ViewData.TextObject(product.getName()));
        }
        // Place barcode, name and current stock appear only when the place was resolved; the
        // barcode row is skipped when empty.
        if (warehousePlace != null) {
            if (warehousePlace.getBarcode() != null && !warehousePlace.getBarcode().isEmpty())
                data.addInfoListItem(R.string.title_whp_barcode, warehousePlace.getBarcode());

            data.addInfoListItem(R.string.title_whp, warehousePlace.getName());
            data.addInfoListItem(R.string.title_stock, Utils.roundDoubleToDisplayString(this.stock));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The needed quantity is the minimum minus stock, plus a range up to the maximum minus
        // stock when the maximum is positive; min 10, max 30 and stock 4 give "6 - 26". The first
        // number goes negative once stock exceeds the minimum.
        builder.append(Utils.roundDoubleToDisplayString(this.qtyMin - this.stock));

        if (this.qtyMax > 0) {
            builder.append(" - ");
            builder.append(Utils.roundDoubleToDisplayString(this.qtyMax - this.stock));
        }

        data.addInfoListItem(new ViewData.TextObject(R.string.title_tq_needed, builder.toString(), false));

        return data;
    }

    @Override
    public List<StockRestock> getRestockSources() {
        return this.restockSources;
    }

    @Override
    public int compareTo(StockRestock item) {
        // Integer.compare avoids the overflow that subtracting sort numbers could cause.
        return Integer.compare(this.sortNo, item.getSortNo());
    }
}
