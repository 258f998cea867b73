/*
 * Models a transfer of products between source and destination warehouses and places, whose ids
 * are read from JSON, together with its item list. getMyItems keeps the items the current user
 * holds, and storage conditions are derived from all items by StorageConditionHelper. Each item
 * reports the quantity held by the user as both its shown and available amount. It accepts
 * quantities up to that amount plus a small tolerance, shows the product note in red and offers
 * its default warehouse place as the only stock entry.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.MultipleStockDataGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.helpers.StorageConditionHelper;

public class ProductTransfer extends BaseTask {
    @SerializedName("Items")
    private List<ProductTransferItem> items;

    @SerializedName("WhsId_Dest")
    public String whsIdDest;
    @SerializedName("WhsId_Src")
    public String whsIdSrc;
    @SerializedName("WhpId_Dest")
    public String whpIdDest;
    @SerializedName("WhpId_Src")
    public String whpIdSrc;
    @SerializedName("DocTypeId")
    public String docTypeId;

    public List<ProductTransferItem> getItems() {
        return items;
    }
    
    /**
     * Returns null, not an empty list, when there are no items at all. It returns an empty list
     * when items exist but the user holds none of them.
     */
    public List<ProductTransferItem> getMyItems() {
        if (items == null || items.size() == 0) {
            return null;
        }
        List<ProductTransferItem> myItems = new ArrayList<>();
        for (ProductTransferItem item : items) {
            // Only a strictly positive held quantity counts, so items at zero are left out.
            if (item.getQuantityOnUser() > 0) {
                myItems.add(item);
            }
        }

        return myItems;
    }

	public List<StorageCon> getStorageCons() {
		return StorageConditionHelper.getStorageConditionsFromItems(items);
	}

	@Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        return getBaseViewData();
    }

    public static class ProductTransferItem extends BaseItem implements ViewDataGetter, QuantityValidator, MultipleStockDataGetter {
        @Override
        public ViewData getViewData(Context context, ViewDataType viewDataType) {
            ViewData d = getBaseViewData();
            // The note row is added only for a non-empty note.
            if (product != null && product.note != null && !product.note.isEmpty()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(product.note);
                // The colour span covers the whole note, from index 0 to its length.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red)), 0, product.note.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                d.addInfoListItem(new ViewData.TextObject(builder));
            }
            return d;
        }
        @Override
        public LinkedHashMap<String, Double> getQuantities(Context context) {
            LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();
            // A single entry: the quantity held by the user, under the title_mine label.
            quantities.put(context.getString(R.string.title_mine), quantityOnUser);
            return quantities;
        }

        @Override
        public double getAvailableQuantity(QuantityType quantityType) {
            // Returns quantityOnUser for every quantity type.
            return quantityOnUser;
        }

        @Override
        public boolean isValidQuantity(double quantity, QuantityType quantityType) {
            // Allows up to 0.001 above the held amount. Example: with quantityOnUser 2.0, 2.0005
            // passes and 2.002 fails.
            return quantity <= quantityOnUser + 0.001;
        }

        @Override
        public List<ViewData.StockObject> getMultipleStocks() {
            // Returns null when there is no default place. Otherwise it returns a one-element list
            // with that place shown as a WarehousePlace entry. Double.MIN_VALUE is the smallest
            // positive double, not a negative number.
            if (defaultWarehousePlace != null) {
                List<ViewData.StockObject> multipleStocks = new ArrayList<>();
                // set warehouse place
                multipleStocks.add(new ViewData.StockObject(new StockProduct(defaultWarehousePlace, Double.MIN_VALUE, ""), R.color.color_pastel_gray, ViewData.StockObject.StockDisplayType.WarehousePlace));
                return multipleStocks;
            }
            return null;
        }
    }
}
