/*
 * Shows stock for one warehouse place and product lot, with three ways to fill the same
 * stock_lot_item views: a full row with a status dot measured against a needed quantity, a compact
 * row whose parts are hidden by the three public flags, and a bordered standalone view built by
 * getStockLotView. The flags are read only by setCompactStockInfo, so callers set them before that
 * call. A missing place or lot yields empty texts in the first two, while the two-argument
 * setStockData leaves such texts as they are.
 */
package lt.renbevan.pickerWHM.utils.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.utils.Utils;

public class StockLotViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by setCompactStockInfo to hide the lot details, the place header with name, and the
     * compact quantity respectively; all start shown.
     */
    public boolean isHideLot = false;
    public boolean isHideWhp = false;
    public boolean isHideQuantity = false;

    public LinearLayout container;
    public LinearLayout llWhpInfoContainer;

    private ImageView ivStatus;
    private TextView txtCode;
    private TextView txtQuantity;
    private TextView txtName;

    private View vLotInfoContainer;
    private TextView txtLotNo;
    private TextView txtExpDate;
    private TextView txtQuantityCompact;


    public StockLotViewHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        llWhpInfoContainer = itemView.findViewById(R.id.ll_whp_header);

        ivStatus = itemView.findViewById(R.id.iv_status);
        txtCode = itemView.findViewById(R.id.txt_code);
        txtQuantity = itemView.findViewById(R.id.txt_quantity);
        txtName = itemView.findViewById(R.id.txt_name);

        vLotInfoContainer = itemView.findViewById(R.id.ll_whl_stock_info);
        txtLotNo = itemView.findViewById(R.id.txt_lot_no);
        txtExpDate = itemView.findViewById(R.id.txt_valid_till);
        txtQuantityCompact = itemView.findViewById(R.id.txt_quantity_compact);

        // Hidden with INVISIBLE so the label area keeps its space in every mode.
        itemView.findViewById(R.id.ll_label_info_container).setVisibility(View.INVISIBLE);
    }

    /**
     * Inflates without attaching; the container only gives layout parameters and the caller adds
     * the returned view.
     */
    public static View getStockLotView(Context context, LinearLayout container, StockLot lotStock) {
        View v = LayoutInflater.from(context).inflate(R.layout.stock_lot_item, container, false);
        StockLotViewHolder holder = new StockLotViewHolder(v);
        holder.setStockData(context, lotStock);

        return v;
    }

    public void setStockData(Context context, StockLot stockObject, double quantityNeeded, boolean isReturnStock) {
        if(isReturnStock){
            // Only the return case sets a background; otherwise the background from the layout or
            // an earlier call remains.
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.return_stock_selector));
        }

        // Red when place stock is below the need, else green: stock 3 with 5 needed gives red,
        // stock 5 with 5 needed gives green.
        Bitmap statusBitmap = Utils.createCircleBitMap(ContextCompat.getColor(context,
                (stockObject.getWhpStock() < quantityNeeded) ? R.color.color_pastel_red : R.color.color_pastel_green));

        ivStatus.setImageBitmap(statusBitmap);

        // An absent unit of measure becomes an empty string, so the format still gets both
        // arguments.
        txtQuantity.setText(context.getString(R.string.format_quantity_string_plus_uom, Utils.roundDoubleToDisplayString(stockObject.getWhpStock()),
                stockObject.getUom() != null ? stockObject.getUom() : ""));

        WarehousePlace warehousePlace = stockObject.getWarehousePlace();
        Warehouse warehouse = stockObject.getWarehouse();
        if(warehousePlace != null) {
            txtCode.setText(warehousePlace.getCode());
            // With a warehouse, the name reads as the place name followed by the warehouse code in
            // parentheses; without one, just the place name.
            txtName.setText(warehouse != null ? warehousePlace.getName() + " (" + warehouse.getCode() + ")" : warehousePlace.getName());
            txtName.setVisibility(View.VISIBLE);
        } else {
            txtCode.setText("");
            txtName.setText("");
        }

        if(stockObject.getWhlProductLot() != null) {
            txtLotNo.setText(stockObject.getWhlProductLot().getLotNo());
            txtExpDate.setText(Utils.convertDate(stockObject.getWhlProductLot().getValidTill(), DateTypes.Date));
        } else {
            txtLotNo.setText("");
            txtExpDate.setText("");
        }
    }

    /**
     * Sets no status dot or background, and writes the quantity into the compact text instead of
     * txtQuantity.
     */
    public void setCompactStockInfo(Context context, StockLot stockObject) {
        // isHideWhp hides both the place header and the name text.
        llWhpInfoContainer.setVisibility(isHideWhp ? View.GONE : View.VISIBLE);
        txtName.setVisibility(isHideWhp ? View.GONE : View.VISIBLE);
        vLotInfoContainer.setVisibility(isHideLot ? View.GONE : View.VISIBLE);
        txtQuantityCompact.setVisibility(!isHideQuantity ? View.VISIBLE : View.GONE);

        txtQuantityCompact.setText(context.getString(R.string.format_quantity_string_plus_uom, Utils.roundDoubleToDisplayString(stockObject.getWhpStock()),
                stockObject.getUom() != null ? stockObject.getUom() : ""));

        if(stockObject.getWhlProductLot() != null) {
            txtLotNo.setText(stockObject.getWhlProductLot().getLotNo());
            txtExpDate.setText(Utils.convertDate(stockObject.getWhlProductLot().getValidTill(), DateTypes.Date));
        } else {
            txtLotNo.setText("");
            txtExpDate.setText("");
        }

        WarehousePlace warehousePlace = stockObject.getWarehousePlace();
        Warehouse warehouse = stockObject.getWarehouse();
        if(warehousePlace != null) {
            txtCode.setText(warehousePlace.getCode());
            txtName.setText(warehouse != null ? warehousePlace.getName() + " (" + warehouse.getCode() + ")" : warehousePlace.getName());
        } else {
            txtCode.setText("");
            txtName.setText("");
        }
    }

    public void setStockData(Context context, StockLot lotStock) {
        // Sets the input_border drawable every time, unlike the four-argument overload.
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.input_border));

        double quantity = lotStock.getWhpStock();
        String uom = lotStock.getUom();
        txtQuantity.setText(context.getString(R.string.format_quantity_string_plus_uom, Utils.roundDoubleToDisplayString(quantity), (uom != null ? uom : "")));


        WarehousePlace warehousePlace = lotStock.getWarehousePlace();
        // Without a place, or below without a lot, the matching texts are not touched.
        if(warehousePlace != null){
            txtCode.setText(warehousePlace.getName());
            txtName.setText(warehousePlace.getCode());
        }

        WhlProductLot lot = lotStock.getWhlProductLot();
        if(lot != null) {
            txtLotNo.setText(lot.getLotNo());
            txtExpDate.setText(Utils.convertDate(lot.getValidTill(), DateTypes.Date));
        }
    }
}
