/*
 * Binds one stock record to a row that can show the product's code and barcode, its name, stock,
 * ordered and total quantities in its own unit and, when it has an alternative unit named Box, the
 * same quantities converted into that unit. The constructor looks up each child once. setViewData
 * reads a multi-select field preference on every call. The preference and whether a Box unit
 * exists decide which blocks are visible before they are filled.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.RenbevanStock;
import lt.evtaro.legacycorelib.models.RenbevanUom;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanViewUtils;

public class RenbevanStockViewHolder<T extends RenbevanStock> extends RenbevanBaseViewHolder<T> {

    private LinearLayout llCodeBarcodeContainer;
    private TextView txtCode;
    private TextView txtBarcode;
    private TextView txtName;

    private LinearLayout llQtyCalc;
    private TextView txtCalcStock;
    private TextView txtCalcOrdered;
    private TextView txtCalcTotal;
    private TextView txtCalcUom;

    private LinearLayout llQtyDef;
    private TextView txtDefStock;
    private TextView txtDefOrdered;
    private TextView txtDefTotal;
    private TextView txtDefUom;

    public RenbevanStockViewHolder(View itemView) {
        super(itemView);
        llCodeBarcodeContainer = (LinearLayout) itemView.findViewById(R.id.ll_code_barcode_container);
        txtCode = (TextView) itemView.findViewById(R.id.txt_code);
        txtBarcode = (TextView) itemView.findViewById(R.id.txt_barcode);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);

        llQtyCalc = (LinearLayout) itemView.findViewById(R.id.ll_qty_calc);
        // The lookups are scoped to llQtyCalc because llQtyDef holds children with the same ids,
        // and searching itemView would return the first match found.
        txtCalcStock = (TextView) llQtyCalc.findViewById(R.id.txt_stock);
        txtCalcOrdered = (TextView) llQtyCalc.findViewById(R.id.txt_ordered);
        txtCalcTotal = (TextView) llQtyCalc.findViewById(R.id.txt_total);
        txtCalcUom = (TextView) llQtyCalc.findViewById(R.id.txt_uom);

        llQtyDef = (LinearLayout) itemView.findViewById(R.id.ll_qty_def);
        // The same ids as the calc block, looked up inside llQtyDef.
        txtDefStock = (TextView) llQtyDef.findViewById(R.id.txt_stock);
        txtDefOrdered = (TextView) llQtyDef.findViewById(R.id.txt_ordered);
        txtDefTotal = (TextView) llQtyDef.findViewById(R.id.txt_total);
        txtDefUom = (TextView) llQtyDef.findViewById(R.id.txt_uom);
    }

    @Override
    public void setViewData(T dataObject) {
        // The preference is read on each bind, so a change in the selection shows on the next
        // bind.
        List<String> selectedFields = RenbevanUtils.getPrefMultiSelect(getContext(),
                "pref_product_transfer_order_personal_stock_view_fields");
        // An empty selection falls back to showing the name, so the row is not left with every
        // block hidden.
        if (selectedFields.isEmpty()) {
            selectedFields.add(getContext().getString(R.string.pref_val_show_product_name));
        }

        llCodeBarcodeContainer.setVisibility(
                selectedFields.contains(getContext().getString(R.string.pref_val_show_code_and_barcode)) ?
                        View.VISIBLE : View.GONE);
        txtCode.setText(dataObject.getCode());
        txtBarcode.setText(dataObject.getBarcode());

        txtName.setVisibility(
                selectedFields.contains(getContext().getString(R.string.pref_val_show_product_name)) ?
                        View.VISIBLE : View.GONE);
        txtName.setText(dataObject.getName());

        // First alternative unit named "Box" (case-insensitive), if any
        RenbevanUom calcUom = null;
        // calcUom stays null when there are no alternative units or none is named Box. The calc
        // block depends on that.
        if (dataObject.getAltUoms() != null && dataObject.getAltUoms().size() > 0) {
            for (RenbevanUom uom : dataObject.getAltUoms()) {
                if (uom.getName().toLowerCase().equals("Box".toLowerCase())) {
                    calcUom = uom;
                    break;
                }
            }
        }

        // The default-unit block shows when the unit option is selected, or when box is selected
        // but no Box unit exists, so a box-only choice still shows figures. With box only and a
        // Box unit present, just the calc block appears.
        llQtyDef.setVisibility(selectedFields.contains(getContext().getString(R.string.pref_val_show_qty_unt)) ||
                (selectedFields.contains(getContext().getString(R.string.pref_val_show_qty_box)) && calcUom == null) ?
                View.VISIBLE : View.GONE);
        txtDefStock.setText(RenbevanUtils.roundDoubleToDisplayString(dataObject.getQuantity()));
        txtDefOrdered.setText(RenbevanUtils.roundDoubleToDisplayString(dataObject.getQuantityOrdered()));
        // The total is stock plus ordered. For example, 10 + 4 gives 14.
        txtDefTotal.setText(RenbevanUtils.roundDoubleToDisplayString(dataObject.getQuantity()
                + dataObject.getQuantityOrdered()));
        txtDefUom.setText(dataObject.getUom());

        // The calc block needs both a Box unit and the box option.
        llQtyCalc.setVisibility(calcUom != null && (selectedFields.contains(getContext().getString(R.string.pref_val_show_qty_box))) ?
                View.VISIBLE : View.GONE);
        // Without a Box unit, the calc views are not rewritten and keep earlier text, but their
        // block is hidden above.
        if (calcUom != null) {
            txtCalcStock.setText(RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(dataObject.getQuantity())));
            txtCalcOrdered.setText(RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(dataObject.getQuantityOrdered())));
            // The sum is converted once, not as two separate conversions added together.
            txtCalcTotal.setText(RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(
                    dataObject.getQuantity() + dataObject.getQuantityOrdered())));
            txtCalcUom.setText(calcUom.getName());

            // The text color is chosen from the unit name and applied to all three converted
            // quantities.
            int qtyColor = RenbevanViewUtils.getQtyColor(getContext(), calcUom.getName());
            txtCalcStock.setTextColor(qtyColor);
            txtCalcOrdered.setTextColor(qtyColor);
            txtCalcTotal.setTextColor(qtyColor);
        }
    }
}
