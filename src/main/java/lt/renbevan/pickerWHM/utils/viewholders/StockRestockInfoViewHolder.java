/*
 * Builds a read-only block listing restock sources supplied through StockRestockDataGetter: one
 * header layout holding a row per source with place name, place barcode and rounded stock.
 */
package lt.renbevan.pickerWHM.utils.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.StockRestock;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.utils.Utils;

public class StockRestockInfoViewHolder {
    /**
     * Lets any object hand over its restock sources; the view builder calls it once per build.
     */
    public interface StockRestockDataGetter {
        List<StockRestock> getRestockSources();
    }

    // No need to instance this class; just call this static function to build the view.
    static View getStockRestockLocationView(Context context, StockRestockDataGetter obj) {
        // The outer layout is always returned and stays empty when the source list is null or
        // empty, so callers can add it without checking.
        LinearLayout container = new LinearLayout(context);

        List<StockRestock> stocks = obj.getRestockSources();

        if(stocks != null && stocks.size() > 0) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.item_stock_restock_location_header, container, false);
            LinearLayout itemContainer = headerView.findViewById(R.id.ll_list);

            for(StockRestock stock: stocks) {
                // Rows are inflated against the outer container for layout parameters but added to
                // the header's list.
                View v = LayoutInflater.from(context).inflate(R.layout.item_stock_restock_location, container, false);

                WarehousePlace whp = stock.getWarehousePlace();

                // Without a place, name and barcode keep the row layout's default text; the
                // quantity is still set.
                if(whp != null) {
                    ((TextView)v.findViewById(R.id.txt_whp_name)).setText(whp.getName());
                    ((TextView)v.findViewById(R.id.txt_whp_barcode)).setText(whp.getBarcode());
                }

                ((TextView)v.findViewById(R.id.txt_quantity)).setText(Utils.roundDoubleToDisplayString(stock.getStock()));
                itemContainer.addView(v);
            }

            container.addView(headerView);
        }

        return container;
    }
}
