/*
 * Fills one product row of the transfer-order selection list from a
 * RenbevanProductTransferProduct. The constructor finds the five text views in the item view once,
 * and setViewData copies the product's fields into them each time the row is bound. The available
 * quantity is computed here rather than read from the product.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.view.View;
import android.widget.TextView;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferProduct;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

/**
 * Binds one product row offered for selection into a transfer order: code, barcode, name and the
 * quantity available at the source in the default unit.
 */
public class RenbevanProductTransferOrderProductSelectionItemViewHolder<T extends RenbevanProductTransferProduct> extends RenbevanBaseViewHolder<T> {

    private TextView txtCode;
    private TextView txtBarcode;
    private TextView txtName;
    private TextView txtQtyDefAvailable;
    private TextView txtQtyDefAvailableUom;

    public RenbevanProductTransferOrderProductSelectionItemViewHolder(View itemView) {
        super(itemView);
        // The views are looked up once per holder, so rebinding the row for another product reuses
        // them without searching the layout again.
        txtCode = (TextView) itemView.findViewById(R.id.txt_code);
        txtBarcode = (TextView) itemView.findViewById(R.id.txt_barcode);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtQtyDefAvailable = (TextView) itemView.findViewById(R.id.txt_def_qty_available);
        txtQtyDefAvailableUom = (TextView) itemView.findViewById(R.id.txt_def_qty_available_uom);
    }

    @Override
    public void setViewData(T dataObject) {
        // dataObject must be non-null, because every getter is called on it directly.
        txtCode.setText(dataObject.getCode());
        txtBarcode.setText(dataObject.getBarcode());
        txtName.setText(dataObject.getName());
        // Available at the source is source stock minus what is already going out.
        txtQtyDefAvailable.setText(RenbevanUtils.roundDoubleToDisplayString(
                dataObject.getQtyStockSrc() - dataObject.getQtyOutSrc()));
        // The unit is the product's default unit, which matches the quantity figure above it. For
        // example, a stock of 10 with 3.5 going out passes 6.5 to the rounding helper. If more is
        // going out than is in stock, the difference is negative and is passed on as it is.
        txtQtyDefAvailableUom.setText(dataObject.getDefaultUom());
    }
}
