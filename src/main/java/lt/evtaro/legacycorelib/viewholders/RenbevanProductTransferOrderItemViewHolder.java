/*
 * Binds one product transfer line to a row that shows its quantities in two panels: the default
 * unit always, and a box unit when the item has one. setViewData looks for a unit named Box among
 * the item's alternative units. When one is found, each default-unit quantity is converted through
 * that unit's calcDecimalQuantity, shown in the calc panel and colored by getQtyColor. Both panels
 * show stock at the destination, total ordered, planned, the amount in this document and the
 * amount available at the source. A cancelled quantity above zero is shown in both units and
 * blinks.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.RenbevanUom;
import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferItem;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanViewUtils;

public class RenbevanProductTransferOrderItemViewHolder<T extends RenbevanProductTransferItem> extends RenbevanBaseViewHolder<T>
{
    private TextView txtCode;
    private TextView txtBarcode;
    private TextView txtName;
    private TextView txtQtyCanceled;

    /**
     * The alternative-unit panel and its views are looked up inside llQtyCalc because both panels
     * reuse the same child ids.
     */
    private LinearLayout llQtyCalc;
    private TextView txtCalcQtyInStock;
    private TextView txtCalcQtyTotalOrdered;
    private TextView txtCalcQtyPlanned;
    private TextView txtCalcQtyInOrder;
    private TextView txtCalcOrderedUom;

    /**
     * The default-unit panel, filled on every bind.
     */
    private LinearLayout llQtyDef;
    private TextView txtQtyDefInStock;
    private TextView txtQtyDefTotalOrdered;
    private TextView txtQtyDefPlanned;
    private TextView txtQtyDefInOrder;
    private TextView txtDefOrderedUom;

    private TextView txtQtyDefAvailable;
    private TextView txtQtyDefAvailableUom;
    private TextView txtQtyCalcAvailable;
    private TextView txtQtyCalcAvailableUom;

    public RenbevanProductTransferOrderItemViewHolder(View itemView) {
        super(itemView);

        txtCode = (TextView)itemView.findViewById(R.id.txt_code);
        txtBarcode = (TextView)itemView.findViewById(R.id.txt_barcode);

        txtName = (TextView)itemView.findViewById(R.id.txt_name);
        txtQtyCanceled = (TextView) itemView.findViewById(R.id.txt_qty_canceled);

        llQtyCalc = (LinearLayout) itemView.findViewById(R.id.ll_qty_calc);
        txtCalcQtyInStock = (TextView) llQtyCalc.findViewById(R.id.txt_qty_in_stock);
        txtCalcQtyTotalOrdered = (TextView) llQtyCalc.findViewById(R.id.txt_qty_total_ordered);
        txtCalcQtyPlanned = (TextView) llQtyCalc.findViewById(R.id.txt_qty_planned);
        txtCalcQtyInOrder = (TextView) llQtyCalc.findViewById(R.id.txt_qty_in_order);
        txtCalcOrderedUom = (TextView) llQtyCalc.findViewById(R.id.txt_ordered_uom);

        llQtyDef = (LinearLayout) itemView.findViewById(R.id.ll_qty_def);
        txtQtyDefInStock = (TextView) llQtyDef.findViewById(R.id.txt_qty_in_stock);
        txtQtyDefTotalOrdered = (TextView) llQtyDef.findViewById(R.id.txt_qty_total_ordered);
        txtQtyDefPlanned = (TextView) llQtyDef.findViewById(R.id.txt_qty_planned);
        txtQtyDefInOrder = (TextView) llQtyDef.findViewById(R.id.txt_qty_in_order);
        txtDefOrderedUom = (TextView) llQtyDef.findViewById(R.id.txt_ordered_uom);

        txtQtyDefAvailable = (TextView) itemView.findViewById(R.id.txt_def_qty_available);
        txtQtyDefAvailableUom = (TextView) itemView.findViewById(R.id.txt_def_qty_available_uom);
        txtQtyCalcAvailable = (TextView) itemView.findViewById(R.id.txt_calc_qty_available);
        txtQtyCalcAvailableUom = (TextView) itemView.findViewById(R.id.txt_calc_qty_available_uom);
    }

    @Override
    public void setViewData(T viewData)
    {
        txtCode.setText(viewData.getCode());
        txtBarcode.setText(viewData.getBarcode());

        txtName.setText(viewData.getName());

        RenbevanUom altUom = null;
        // A null or empty list leaves altUom null, which hides every alternative-unit view below.
        if(viewData.getAltUoms() != null && viewData.getAltUoms().size() > 0)
            for(RenbevanUom tempUom : viewData.getAltUoms())
                if(tempUom.getName().toLowerCase().equals("Box".toLowerCase())) {
                    altUom = tempUom;
                    break;
                }

        // Visibility is set on every bind, so a recycled row hides this text for an item with
        // nothing cancelled.
        txtQtyCanceled.setVisibility(viewData.getQtyCanceled() > 0 ? View.VISIBLE : View.GONE);
        if(viewData.getQtyCanceled() > 0)
        {
            // Format arguments in order: cancelled amount, default unit, converted amount and box
            // name. The last two become empty strings when there is no box unit.
            txtQtyCanceled.setText(String.format(getContext().getString(R.string.format_canceled),
                    RenbevanUtils.roundDoubleToDisplayString(viewData.getQtyCanceled()),
                    viewData.getDefaultUom(),
                    altUom != null ? RenbevanUtils.roundDoubleToDisplayString(altUom.calcDecimalQuantity(viewData.getQtyCanceled())) : "",
                    altUom != null ? altUom.getName() : ""));

            txtQtyCanceled.startAnimation(RenbevanViewUtils.getBlinkAnimation());
        }

        // These views are hidden together when no box unit exists, so values from an earlier
        // binding are not shown.
        llQtyCalc.setVisibility(altUom != null ? View.VISIBLE : View.GONE);
        txtQtyCalcAvailable.setVisibility(altUom != null ? View.VISIBLE : View.GONE);
        txtQtyCalcAvailableUom.setVisibility(altUom != null ? View.VISIBLE : View.GONE);

        if(altUom != null)
        {
            txtCalcQtyInStock.setText(RenbevanUtils.roundDoubleToDisplayString(altUom.calcDecimalQuantity(viewData.getQtyStockDest())));
            txtCalcQtyTotalOrdered.setText(RenbevanUtils.roundDoubleToDisplayString(altUom.calcDecimalQuantity(viewData.getQtyOrderedTotal())));
            // Planned is destination stock plus total ordered, converted afterwards; for example,
            // 10 in stock and 5 ordered give 15.
            txtCalcQtyPlanned.setText(RenbevanUtils.roundDoubleToDisplayString(altUom.calcDecimalQuantity(viewData.getQtyStockDest() + viewData.getQtyOrderedTotal())));

            // A zero amount shows as an empty field rather than 0.
            txtCalcQtyInOrder.setText(viewData.getQtyOrderedInDocument() != 0 ? RenbevanUtils.roundDoubleToDisplayString(altUom.calcDecimalQuantity(viewData.getQtyOrderedInDocument())) : "");
            txtCalcOrderedUom.setText(altUom.getName());

            // Available is source stock minus outgoing at the source, before conversion; for
            // example, 20 minus 8 gives 12.
            txtQtyCalcAvailable.setText(RenbevanUtils.roundDoubleToDisplayString(altUom.calcDecimalQuantity(viewData.getQtyStockSrc() - viewData.getQtyOutSrc())));
            txtQtyCalcAvailableUom.setText(altUom.getName());

            int uomColor = RenbevanViewUtils.getQtyColor(getContext(), altUom.getName());
            txtCalcQtyInStock.setTextColor(uomColor);
            txtCalcQtyTotalOrdered.setTextColor(uomColor);
            txtCalcQtyPlanned.setTextColor(uomColor);
            txtCalcQtyInOrder.setTextColor(uomColor);
            txtCalcQtyTotalOrdered.setTextColor(uomColor);
            // The available field uses the unit color as its background, while the other fields
            // use it as text color.
            txtQtyCalcAvailable.setBackgroundColor(uomColor);
        }

        // The same figures as above, in the default unit and without conversion.
        txtQtyDefInStock.setText(RenbevanUtils.roundDoubleToDisplayString(viewData.getQtyStockDest()));
        txtQtyDefTotalOrdered.setText(RenbevanUtils.roundDoubleToDisplayString(viewData.getQtyOrderedTotal()));
        txtQtyDefPlanned.setText(RenbevanUtils.roundDoubleToDisplayString(viewData.getQtyStockDest() + viewData.getQtyOrderedTotal()));

        txtQtyDefInOrder.setText(viewData.getQtyOrderedInDocument() != 0 ? RenbevanUtils.roundDoubleToDisplayString(viewData.getQtyOrderedInDocument()) : "");
        txtDefOrderedUom.setText(viewData.getDefaultUom());

        txtQtyDefAvailable.setText(RenbevanUtils.roundDoubleToDisplayString(viewData.getQtyStockSrc() - viewData.getQtyOutSrc()));
        txtQtyDefAvailableUom.setText(viewData.getDefaultUom());
    }
}
