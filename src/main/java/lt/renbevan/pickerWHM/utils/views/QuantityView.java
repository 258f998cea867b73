/*
 * Builds quantity views in code from QuantityData. createQuantityGrid either stacks one inflated
 * row per requested type, with colored unit-of-measure values and a blinking label for chosen
 * labels, or lays the data list out two quantities per row followed by a unit column.
 * createPurchaseTaskItemQuantityView separately inflates a three-value layout for check, good and
 * bad quantities. All methods are static and keep no state, and each public call returns new
 * views.
 */
package lt.renbevan.pickerWHM.utils.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.UomTypeConstants;
import lt.renbevan.pickerWHM.models.QuantityData;
import lt.renbevan.pickerWHM.utils.Utils;

public class QuantityView {

    /**
     * Returns a vertical container. When quantityTypes is given, types with no quantities in
     * quantityData are skipped, and order follows the types array, not the data list.
     */
    public static LinearLayout createQuantityGrid(Context context, QuantityData quantityData, String[] quantityTypes) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        if (quantityTypes != null) {
            for (String type : quantityTypes) {
                QuantityData.Quantities quantities = quantityData.getQuantityByType(type);
                if (quantities != null) {
                    // The border is set only once a type matches, so a result with no matching
                    // type has no background.
                    rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.input_border));
                    createTypedQuantityView(context, rootView, quantities, quantityData);
                }
            }
        } else {
            // Grid mode: rows are added to rootView as they are created, so one row exists even
            // for an empty data list.
            LinearLayout currentRow = addQuantityRow(context, rootView);

            // Walks the list in pairs. Example with 3 entries: i=0 fills a row with items 0 and 1
            // plus the unit column and opens a new row; i=2 adds item 2, get(3) throws, and the
            // catch adds an empty cell and the unit column. With an even length the row opened
            // after the last pair stays empty.
            for (int i = 0; i < quantityData.getDataList().size(); i += 2) {
                try {
                    currentRow.addView(createGridQuantityItem(context, currentRow, (QuantityData.Quantities) quantityData.getDataList().get(i)));
                    currentRow.addView(createGridQuantityItem(context, currentRow, (QuantityData.Quantities) quantityData.getDataList().get(i + 1)));
                    currentRow.addView(createUomItem(context, currentRow, quantityData));

                    currentRow = addQuantityRow(context, rootView);
                } catch (Exception e) { // index out of range - for uneven array lengths
                    // The first item of the pair is already in the row here; the empty cell keeps
                    // the 0.4+0.4+0.2 weights filling the row's weightSum of 1.
                    currentRow.addView(createGridQuantityItem(context, currentRow, null));
                    currentRow.addView(createUomItem(context, currentRow, quantityData));
                }
            }
        }

        return rootView;
    }

    /**
     * Inflates one typed row: label, remaining quantity under the remaining UOM title and full
     * quantity under the full UOM title, then adds it to rootView.
     */
    private static void createTypedQuantityView(Context context, LinearLayout rootView, QuantityData.Quantities quantities, QuantityData quantityData) {
        View v = LayoutInflater.from(context).inflate(R.layout.quantity_typed_item, rootView, false);

        // labels
        TextView txtLabel = v.findViewById(R.id.txt_label);
        txtLabel.setText(quantities.getLabel());

        // Labels are compared with the resource text in the context's current locale; a match
        // turns the label red and makes it blink.
        if (quantities.getLabel().equals(context.getString(R.string.title_tq_mandatory)) || quantities.getLabel().equals(context.getString(R.string.title_tq_return_mine))) {
            highlightLabel(txtLabel);
        }

        // colors
        UomTypeConstants.UomMapValue defUomVal = UomTypeConstants.getMappedValue("Default");
        UomTypeConstants.UomMapValue fullUomVal = UomTypeConstants.getMappedValue(quantityData.getFullUom());

        // fill uoms + colors
        if (defUomVal != null)
            ((TextView) v.findViewById(R.id.txt_def_uom_value)).setTextColor(ContextCompat.getColor(context, defUomVal.color));
        if (fullUomVal != null)
            ((TextView) v.findViewById(R.id.txt_alt_uom_value)).setTextColor(ContextCompat.getColor(context, fullUomVal.color));

        ((TextView) v.findViewById(R.id.txt_def_uom_title)).setText(quantityData.getRemUom());
        ((TextView) v.findViewById(R.id.txt_alt_uom_title)).setText(quantityData.getFullUom());

        ((TextView) v.findViewById(R.id.txt_def_uom_value)).setText(quantities.getRemQty());
        ((TextView) v.findViewById(R.id.txt_alt_uom_value)).setText(quantities.getFullQty());

        // Without a full quantity both the full title and value are hidden, leaving only the
        // remaining quantity.
        if (quantities.getFullQty() == null) {
            v.findViewById(R.id.txt_alt_uom_title).setVisibility(View.GONE);
            v.findViewById(R.id.txt_alt_uom_value).setVisibility(View.GONE);
        }

        rootView.addView(v);
    }

    /**
     * Fades alpha from 0 to 1 over 500 ms and back, repeating without end, so the red label
     * blinks.
     */
    private static void highlightLabel(TextView labelView) {
        labelView.setTextColor(ContextCompat.getColor(labelView.getContext(), R.color.color_pastel_red));

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter

        // A 20 ms delay before the first fade.
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        labelView.startAnimation(anim);
    }

    /**
     * One grid cell of zero width and weight 0.4, so the row's weights decide its size. A null
     * quantities gives a blank placeholder with the full-quantity line hidden.
     */
    private static View createGridQuantityItem(Context context, LinearLayout rootView, QuantityData.Quantities quantities) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.quantity_item, rootView, false);
        v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f));

        if (quantities != null) {
            ((TextView) v.findViewById(R.id.txt_label)).setText(quantities.getLabel());

            if (quantities.getFullQty() != null)
                ((TextView) v.findViewById(R.id.txt_full_qty)).setText(quantities.getFullQty());
            else
                v.findViewById(R.id.txt_full_qty).setVisibility(View.GONE);

            ((TextView) v.findViewById(R.id.txt_rem_qty)).setText(quantities.getRemQty());
        } else {
            v.findViewById(R.id.txt_full_qty).setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * The unit column, weight 0.2, shows the full UOM over the remaining UOM beside the two
     * quantity cells; the full line is hidden when quantityData has no full quantities.
     */
    private static View createUomItem(Context context, LinearLayout rootView, QuantityData quantityData) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.quantity_item, rootView, false);
        v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));

        if (quantityData.hasFullQuantities())
            ((TextView) v.findViewById(R.id.txt_full_qty)).setText(quantityData.getFullUom());
        else
            v.findViewById(R.id.txt_full_qty).setVisibility(View.GONE);

        ((TextView) v.findViewById(R.id.txt_full_qty)).setText(quantityData.getFullUom());
        ((TextView) v.findViewById(R.id.txt_rem_qty)).setText(quantityData.getRemUom());

        return v;
    }

    /**
     * Creates a row that fills the width, appends it to rootView at once and returns it for
     * filling.
     */
    private static LinearLayout addQuantityRow(Context context, LinearLayout rootView) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // weightSum 1 lets two 0.4 cells and one 0.2 unit column fill the row exactly.
        row.setWeightSum(1f);
        rootView.addView(row);

        return row;
    }

    //==================================================================================================================================
    // Task item quantities view
    //==================================================================================================================================

    public static View createPurchaseTaskItemQuantityView(Context context, LinearLayout root, double quantityToCheck, double quantityGood, double quantityBad) {
        // Inflated with attachToRoot false, so root only supplies layout parameters and the caller
        // must add the returned view.
        View v = LayoutInflater.from(context).inflate(R.layout.view_quantities_purchase_task_item, root, false);

        TextView txtQuantityToCheck = v.findViewById(R.id.txt_check);
        TextView txtQuantityGood = v.findViewById(R.id.txt_good);
        TextView txtQuantityBad = v.findViewById(R.id.txt_bad);

        txtQuantityToCheck.setText(Utils.roundDoubleToDisplayString(quantityToCheck));
        txtQuantityGood.setText(Utils.roundDoubleToDisplayString(quantityGood));
        txtQuantityBad.setText(Utils.roundDoubleToDisplayString(quantityBad));

        return v;
    }
}
