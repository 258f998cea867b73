/*
 * Fills stock rows from ViewData.StockObject: a status dot in the object's colour, a quantity with
 * unit, and a code and name chosen by the object's display type. The header factory and the
 * multiple-row builder inflate different layouts into the same holder, so several views are looked
 * up null-safe. getMultipleStockView stacks one stock_item_multiple row per object in a vertical
 * layout, each bound without the return background.
 */
package lt.renbevan.pickerWHM.utils.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.utils.Utils;

public class StockViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    private ImageView ivStatus;
    private ImageView ivHighShelf;

    private TextView txtCode;
    private TextView txtQuantity;
    private TextView txtName;

    public StockViewHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);

        ivStatus = itemView.findViewById(R.id.iv_status);
        ivHighShelf = itemView.findViewById(R.id.iv_high_shelf);

        txtCode = itemView.findViewById(R.id.txt_code);
        txtQuantity = itemView.findViewById(R.id.txt_quantity);
        txtName = itemView.findViewById(R.id.txt_name);
    }

    /**
     * Inflates the header without attaching, binds it, and adds it to root only when root is
     * non-null; the view is returned either way.
     */
    public static View addStockHeaderView(Context context, LinearLayout root, ViewData.StockObject stockObject, boolean isReturnStock) {
        View item = LayoutInflater.from(context).inflate(R.layout.stock_item_header, root, false);

        StockViewHolder holder = new StockViewHolder(item);
        holder.setStockData(context, stockObject, isReturnStock);

        if(root != null) {
            root.addView(item);
        }

        return item;
    }

    /**
     * Same as the header factory but with the multiple-row layout and isReturnStock always false.
     */
    private static View addStockItemView(Context context, LinearLayout root, ViewData.StockObject stockObject) {
        View item = LayoutInflater.from(context).inflate((R.layout.stock_item_multiple), root, false);

        StockViewHolder holder = new StockViewHolder(item);
        holder.setStockData(context, stockObject, false);

        if(root != null) {
            root.addView(item);
        }

        return item;
    }

    public void setStockData(Context context, ViewData.StockObject stockObject, boolean isReturnStock) {
        if(isReturnStock){
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.return_stock_selector));
        }

        // getStatusColor gives a colour resource id, resolved here against the context.
        Bitmap statusBitmap = Utils.createCircleBitMap(ContextCompat.getColor(context, stockObject.getStatusColor()));
        ivStatus.setImageBitmap(statusBitmap);

        // A quantity equal to Double.MIN_VALUE, the smallest positive double, is treated as absent
        // and leaves the quantity text as inflated.
        if(stockObject.getQuantity() != Double.MIN_VALUE) {
            txtQuantity.setText(context.getString(R.string.format_quantity_string_plus_uom, Utils.roundDoubleToDisplayString(stockObject.getQuantity()), (stockObject.getUom() != null ? stockObject.getUom() : "")));
        }

        WarehousePlace wahp;
        Warehouse wahs;
        // Both start empty, so a display type with no matching case writes blank code and name.
        String name = "", code = "";

        switch (stockObject.getStockDisplayType()) {
            case Warehouse:
                Warehouse whs = stockObject.getWarehouse();
                if (whs != null) {
                    code = whs.getCode();
                    name = whs.getName();
                } else {
                    name = context.getString(R.string.msg_whs_undefined);
                }
                break;
            case WarehousePlace:
                WarehousePlace whp = stockObject.getWarehousePlace();
                if(whp != null){
                    code = whp.getCode();
                    name = whp.getName();
                    // The icon may be absent from the inflated layout; INVISIBLE keeps its space
                    // when the place is not a high shelf.
                    if(ivHighShelf != null) {
                        ivHighShelf.setVisibility(stockObject.getWarehousePlace().isHighShelf() ? View.VISIBLE : View.INVISIBLE);
                    }
                } else {
                    name = context.getString(R.string.msg_whp_undefined);
                }
                break;
            case WarehouseAndWarehousePlace:
                // Code comes from the place and name from the warehouse, each replaced by its own
                // undefined message when missing.
                wahp = stockObject.getWarehousePlace();
                if (wahp != null) {
                    code = wahp.getCode();
                } else {
                    code = context.getString(R.string.msg_whp_undefined);
                }
                wahs = stockObject.getWarehouse();
                if (wahs != null) {
                    name = wahs.getName();
                } else {
                    name = context.getString(R.string.msg_whs_undefined);
                }
                break;
        }

        // Guarded like the high-shelf icon, since the inflated layout may lack these text views.
        if(txtCode != null) {
            txtCode.setText(code);
        }

        if(txtName != null) {
            txtName.setText(name);
        }
    }

    public static LinearLayout getMultipleStockView(Context context, List<ViewData.StockObject> multipleStocks) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        // An empty list yields an empty vertical layout.
        for(ViewData.StockObject stockObj : multipleStocks) {
            addStockItemView(context, container, stockObj);
        }

        return container;
    }
}
