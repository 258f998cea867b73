package lt.evtaro.legacycorelib.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.interfaces.IRenbevanAltUomGetter;
import lt.evtaro.legacycorelib.models.RenbevanUom;

/**
 * Helps to manage alternative product uom data.
 */
public class RenbevanAltUomDataHelper {

    /**
     * Keys are compared exactly, so a unit named "box" does not match "Box" and falls back to the
     * default color.
     */
    public static HashMap<String, Integer> mMappedUomColors = new HashMap<String, Integer>() {{
        put(UNITS, R.color.color_pastel_blue);
        put(PACK, R.color.color_pastel_blue);
        put(PAL, R.color.color_pastel_blue);
        put(BOX, R.color.color_pastel_orange);
        put(DEFAULT, R.color.color_pastel_blue);
    }};

    private List<RenbevanUom> mUoms = new ArrayList<>();
    private int mSelectedUomIndex;
    private IRenbevanUomChangedListener mUomChangedListener;

    private static final String UNITS = "Unt";
    private static final String PACK = "Pack";
    private static final String PAL = "Pal";
    public static final String BOX = "Box";
    public static final String DEFAULT = "Default";

    /**
     * entityObj must implement IRenbevanAltUomGetter or the cast throws. The default unit is always
     * at index 0, followed by the alternative units, and the listener is called once before the
     * constructor returns.
     */
    public RenbevanAltUomDataHelper(Context context, Object entityObj, IRenbevanUomChangedListener uomChangedListener) {
        // Prepare alt uom data to display.
        mUoms.add(new RenbevanUom((((IRenbevanAltUomGetter) entityObj).getDefaultUom())));
        List<RenbevanUom> altUoms = ((IRenbevanAltUomGetter) entityObj).getAltUoms();
        if (altUoms != null) {
            mUoms.addAll(altUoms);
        }
        mUomChangedListener = uomChangedListener;
        setSelectedUomIndex(context);
    }

    /**
     * Sets uom index to preferences uom name.
     */
    private void setSelectedUomIndex(Context context) {
        // If no unit name matches the preference, the index stays 0, the default unit. A null
        // preference value throws here.
        String selectedUomName = RenbevanUtils.getPref(context, "pref_default_uom_key");
        for (RenbevanUom uom : mUoms) {
            if (uom.getName().toLowerCase().equals(selectedUomName.toLowerCase())) {
                mSelectedUomIndex = mUoms.indexOf(uom);
                break;
            }
        }

        onUomChanged();
    }


    /**
     * Changes active uom.
     *
     */
    public void changeUom() {
        // Cycles through the units: with three units the index goes 0, 1, 2, 0. With a single unit
        // it stays 0.
        if (mSelectedUomIndex >= mUoms.size() - 1) {
            mSelectedUomIndex = 0;
        }
        else {
            mSelectedUomIndex = mSelectedUomIndex + 1;
        }

        onUomChanged();
    }

    /**
     * Processes visual update on uom changed.
     *
     */
    private void onUomChanged() {
        // Perform visual update for selected uom.
        Integer color =  mMappedUomColors.get(mUoms.get(mSelectedUomIndex).getName());
        if (color == null) {
            color = mMappedUomColors.get(DEFAULT);
        }
        mUomChangedListener.onUomChanged(mUoms.get(mSelectedUomIndex), color);
    }

    /**
     * Interface to handle uom changed action.
     */
    public interface IRenbevanUomChangedListener {

        /**
         * Called when uom changed.
         *
         * @param uom   Selected UOM object.
         * @param color Selected UOM color.
         */
        void onUomChanged(RenbevanUom uom, Integer color);
    }
}
