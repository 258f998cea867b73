/*
 * Binds one product line of a transfer order to a row that can show the product's code and
 * barcode, its name, stock and order figures in the default unit and, when the product has an
 * alternative unit named Box, the same figures converted into that unit. The constructor looks up
 * each child view once. setViewData reads the user's multi-select field preference on every call.
 * The preference and whether a Box unit exists together decide which containers are visible, and
 * the containers are then filled with text and colors.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.RenbevanUom;
import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferProduct;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanViewUtils;

public class RenbevanProductTransferOrderProductViewHolder<T extends RenbevanProductTransferProduct> extends RenbevanBaseViewHolder<T> {

    private LinearLayout llCodeBarcodeContainer;
    private TextView txtCode;
    private TextView txtBarcode;
    private TextView txtName;

    private LinearLayout llQtyCalc;
    private TextView txtCalcQtyInStock;
    private TextView txtCalcQtyTotalOrdered;
    private TextView txtCalcQtyPlanned;
    private TextView txtCalcQtyInOrder;
    private TextView txtCalcOrderedUom;

    private LinearLayout llQtyDef;
    private TextView txtQtyDefInStock;
    private TextView txtQtyDefTotalOrdered;
    private TextView txtQtyDefPlanned;
    private TextView txtQtyDefInOrder;
    private TextView txtDefOrderedUom;

    private TextView txtQtyDefAvailable;
    private TextView txtQtyDefAvailableUom;

    private LinearLayout llQtyAvailableContainer;
    private TextView txtQtyCalcAvailable;
    private TextView txtQtyCalcAvailableUom;

    public RenbevanProductTransferOrderProductViewHolder(View itemView) {
        super(itemView);
        llCodeBarcodeContainer = (LinearLayout) itemView.findViewById(R.id.ll_code_barcode_container);
        txtCode = (TextView) itemView.findViewById(R.id.txt_code);
        txtBarcode = (TextView) itemView.findViewById(R.id.txt_barcode);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);

        llQtyCalc = (LinearLayout) itemView.findViewById(R.id.ll_qty_calc);
        // The lookups go through llQtyCalc rather than itemView because llQtyDef holds children
        // with the same ids, and a search from itemView would return whichever match it reaches
        // first.
        txtCalcQtyInStock = (TextView) llQtyCalc.findViewById(R.id.txt_qty_in_stock);
        txtCalcQtyTotalOrdered = (TextView) llQtyCalc.findViewById(R.id.txt_qty_total_ordered);
        txtCalcQtyPlanned = (TextView) llQtyCalc.findViewById(R.id.txt_qty_planned);
        txtCalcQtyInOrder = (TextView) llQtyCalc.findViewById(R.id.txt_qty_in_order);
        txtCalcOrderedUom = (TextView) llQtyCalc.findViewById(R.id.txt_ordered_uom);

        llQtyDef = (LinearLayout) itemView.findViewById(R.id.ll_qty_def);
        // The same ids as in the calc row, scoped to llQtyDef.
        txtQtyDefInStock = (TextView) llQtyDef.findViewById(R.id.txt_qty_in_stock);
        txtQtyDefTotalOrdered = (TextView) llQtyDef.findViewById(R.id.txt_qty_total_ordered);
        txtQtyDefPlanned = (TextView) llQtyDef.findViewById(R.id.txt_qty_planned);
        txtQtyDefInOrder = (TextView) llQtyDef.findViewById(R.id.txt_qty_in_order);
        txtDefOrderedUom = (TextView) llQtyDef.findViewById(R.id.txt_ordered_uom);

        // The available-quantity views sit in llQtyAvailableContainer and are found from itemView,
        // since their ids are distinct.
        txtQtyDefAvailable = (TextView) itemView.findViewById(R.id.txt_def_qty_available);
        txtQtyDefAvailableUom = (TextView) itemView.findViewById(R.id.txt_def_qty_available_uom);

        llQtyAvailableContainer = (LinearLayout) itemView.findViewById(R.id.ll_qty_available_container);
        txtQtyCalcAvailable = (TextView) itemView.findViewById(R.id.txt_calc_qty_available);
        txtQtyCalcAvailableUom = (TextView) itemView.findViewById(R.id.txt_calc_qty_available_uom);
    }

    @Override
    public void setViewData(T dataObject) {
        // The preference is read on every bind, so a changed selection shows up the next time a
        // row is bound.
        List<String> selectedFields = RenbevanUtils.getPrefMultiSelect(getContext(),
                "pref_product_transfer_order_product_view_fields");
        // With nothing selected, the name option is added so that at least the name line is
        // visible.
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
        // calcUom stays null when the alternative-unit list is null, empty or has no Box entry.
        // Every Box-dependent branch below keys off that null.
        if (dataObject.getAltUoms() != null && dataObject.getAltUoms().size() > 0) {
            for (RenbevanUom uom : dataObject.getAltUoms()) {
                if (uom.getName().toLowerCase().equals("Box".toLowerCase())) {
                    calcUom = uom;
                    break;
                }
            }
        }

        // The default-unit row shows when the unit option is selected, or when the box option is
        // selected but no Box unit exists, so box-only users still see figures. For example, box
        // only with a Box unit shows just llQtyCalc. Box only without one shows just llQtyDef.
        llQtyDef.setVisibility(selectedFields.contains(getContext().getString(R.string.pref_val_show_qty_unt)) ||
                (selectedFields.contains(getContext().getString(R.string.pref_val_show_qty_box)) && calcUom == null) ?
                View.VISIBLE : View.GONE);
        txtQtyDefInStock.setText(RenbevanUtils.roundDoubleToDisplayString(dataObject.getQtyStockDest()));
        txtQtyDefTotalOrdered.setText(RenbevanUtils.roundDoubleToDisplayString(dataObject.getQtyOrderedTotal()));
        // Planned is destination stock plus total ordered. For example, 12 in stock and 8 ordered
        // gives 20.
        txtQtyDefPlanned.setText(RenbevanUtils.roundDoubleToDisplayString(dataObject.getQtyStockDest() +
                dataObject.getQtyOrderedTotal()));
        // A zero quantity in this document is shown as an empty cell rather than "0".
        txtQtyDefInOrder.setText(dataObject.getQtyOrderedInDocument() != 0 ?
                RenbevanUtils.roundDoubleToDisplayString(dataObject.getQtyOrderedInDocument()) : "");
        txtDefOrderedUom.setText(dataObject.getDefaultUom());

        llQtyCalc.setVisibility(calcUom != null && (selectedFields.contains(getContext().getString(R.string.pref_val_show_qty_box))) ?
                View.VISIBLE : View.GONE);
        // These two views follow only calcUom, not the preference. Whether any available figure
        // shows at all is decided by llQtyAvailableContainer below.
        txtQtyCalcAvailable.setVisibility(calcUom != null ? View.VISIBLE : View.GONE);
        txtQtyCalcAvailableUom.setVisibility(calcUom != null ? View.VISIBLE : View.GONE);
        // Calc views are written only when a Box unit exists. Otherwise they are hidden above and
        // keep whatever text they held before.
        if (calcUom != null) {
            txtCalcQtyInStock.setText(RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(dataObject.getQtyStockDest())));
            txtCalcQtyTotalOrdered.setText(RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(dataObject.getQtyOrderedTotal())));
            txtCalcQtyPlanned.setText(RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(dataObject.getQtyStockDest() +
                    dataObject.getQtyOrderedTotal())));
            txtCalcQtyInOrder.setText(dataObject.getQtyOrderedInDocument() != 0 ?
                    RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(dataObject.getQtyOrderedInDocument())) : "");
            txtCalcOrderedUom.setText(calcUom.getName());
            // Available is source stock minus the source outgoing quantity, converted to Box. For
            // example, 30 - 5 gives 25 before conversion.
            txtQtyCalcAvailable.setText(RenbevanUtils.roundDoubleToDisplayString(calcUom.calcDecimalQuantity(
                    dataObject.getQtyStockSrc() - dataObject.getQtyOutSrc())));
            txtQtyCalcAvailableUom.setText(calcUom.getName());

            // The color is chosen by unit name. The calc quantities get it as text color, and the
            // available figure gets it as background.
            int qtyColor = RenbevanViewUtils.getQtyColor(getContext(), calcUom.getName());
            txtCalcQtyInStock.setTextColor(qtyColor);
            txtCalcQtyTotalOrdered.setTextColor(qtyColor);
            txtCalcQtyPlanned.setTextColor(qtyColor);
            txtCalcQtyInOrder.setTextColor(qtyColor);
            txtCalcQtyTotalOrdered.setTextColor(qtyColor);
            txtQtyCalcAvailable.setBackgroundColor(qtyColor);
        }
        // The available block follows the whp option alone, whatever the other selections are.
        llQtyAvailableContainer.setVisibility(selectedFields.contains(getContext().getString(R.string.pref_val_show_qty_whp)) ?
                View.VISIBLE : View.GONE);
        txtQtyDefAvailable.setText(RenbevanUtils.roundDoubleToDisplayString(
                dataObject.getQtyStockSrc() - dataObject.getQtyOutSrc()));
        txtQtyDefAvailableUom.setText(dataObject.getDefaultUom());
    }
}
