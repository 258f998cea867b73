/*
 * Tracks which unit of measure is selected for an item and converts quantities through it. The
 * constructor puts a default unit with both factors set to one at index 0, then appends any
 * alternative units the item supplies. setSelectedUom picks a starting index by type name or
 * barcode, and changeUom cycles forward through the list. changeUom and initCurrentValues report
 * the selected unit and its mapped value to the listener. Quantity conversion uses the selected
 * unit, except the pallet remaining quantity, which uses the first unit named Pal.
 */
package lt.renbevan.pickerWHM.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.constants.UomTypeConstants;
import lt.renbevan.pickerWHM.interfaces.IRenbevanUomDataGetter;
import lt.renbevan.pickerWHM.models.Uom;

public class UomDataHelper {

    /**
     * Index into mUoms; index 0 is the default unit.
     */
    private int mSelectedUomIndex = 0;
    private List<Uom> mUoms = new ArrayList<>();
    private Uom mDefaultUom = new Uom(BigDecimal.ONE, BigDecimal.ONE);
    private String mBarcode;
    private IRenbevanUomChangeListener mUomChangeListener;
    private Object mRoundingLogic;

    public UomDataHelper(Object item, String barcode, IRenbevanUomChangeListener uomChangeListener, Object roundingLogic) {
        // Added first so that index 0 refers to the default unit; alternative units come after it.
        mUoms.add(mDefaultUom);
        if (item instanceof IRenbevanUomDataGetter) {
            IRenbevanUomDataGetter dataGetter = (IRenbevanUomDataGetter) item;
            mDefaultUom.setName(dataGetter.getDefaultUomName());
            List<Uom> altUoms = dataGetter.getAltUoms();
            if(altUoms != null) {
                mUoms.addAll(altUoms);
            }
        }
        mBarcode = barcode;
        mUomChangeListener = uomChangeListener;
        mRoundingLogic = roundingLogic;
    }

    public Uom getDefaultUom() {
        return mDefaultUom;
    }

    /**
     * The loops do not break, so when several units match, the last match wins. A type name takes
     * priority over the barcode, and with no match the index stays unchanged.
     */
    public void setSelectedUom(String suggestedUomType) {
        if(suggestedUomType != null) {
            for (Uom uom : mUoms) {
                if (uom.isTypeNameEqual(suggestedUomType)) {
                    mSelectedUomIndex = mUoms.indexOf(uom);
                }
            }
        } else if(mBarcode != null) {
            for (Uom uom : mUoms) {
                if (uom.isBarcodeEqual(mBarcode)) {
                    mSelectedUomIndex = mUoms.indexOf(uom);
                }
            }
        }
    }

    public void changeUom() {
        // Wraps around: with three units, index 2 goes back to 0.
        mSelectedUomIndex = (mSelectedUomIndex < mUoms.size() - 1) ? (mSelectedUomIndex + 1) : 0;

        // Only the default uom and uoms with a mapped type are selectable; others are skipped
        boolean isValidUom = false;
        Uom uom = mUoms.get(mSelectedUomIndex);
        if (uom.equals(mDefaultUom)) {
            isValidUom = true;
        } else {
            for (UomTypeConstants.UomMapValue val : UomTypeConstants.getMappedValues()) {
                isValidUom = isValidUom || uom.isTypeNameEqual(val.typeName);
            }
        }

        // The recursion ends because the cycle reaches index 0, the default unit, which is always
        // valid.
        if (!isValidUom) {
            changeUom();
        }

        onUomChanged();
    }

    private void onUomChanged() {
        Uom selectedUom = mUoms.get(mSelectedUomIndex);
        mUomChangeListener.onUomChanged(selectedUom, getMappedValue(selectedUom.getName()));
    }

    private UomTypeConstants.UomMapValue getMappedValue(String uomName) {
        UomTypeConstants.UomMapValue value = UomTypeConstants.getMappedValue(uomName);
        // Unit names with no mapping fall back to the "Default" entry.
        if (value == null){
            value = UomTypeConstants.getMappedValue("Default");
        }
        return value;
    }

    public double calculateQuantity(double quantity) {
        // The default unit converts without rounding logic; every other unit passes mRoundingLogic
        // to calculateFullQuantity.
        return (mSelectedUomIndex == 0)
                ? (mUoms.get(mSelectedUomIndex).calculateOriginalQuantity(quantity))
                : (mUoms.get(mSelectedUomIndex).calculateFullQuantity(quantity, mRoundingLogic));
    }

    public double calculateOriginalQuantity(double quantity) {
        return mUoms.get(mSelectedUomIndex).calculateOriginalQuantity(quantity);
    }

    public Uom getCurrentUom() {
        return mUoms.get(mSelectedUomIndex);
    }

    /**
     * Reports the current selection without moving it, for example after setSelectedUom.
     */
    public void initCurrentValues() {
        onUomChanged();
    }

    public interface IRenbevanUomChangeListener {
        void onUomChanged(Uom uom, UomTypeConstants.UomMapValue uomMapValue);
    }

    public double calculatePalletRemainingQuantity(double quantity) {
        Uom palUom = null;
        for (Uom uom: mUoms) {
            if (uom.getName().equalsIgnoreCase("Pal")) {
                palUom = uom;
                break;
            }
        }

        // With no Pal unit, the quantity is returned unchanged.
        if (palUom != null)
            return palUom.calculateRemainingQuantity(quantity, mRoundingLogic);
        else
            return quantity;
    }
}
