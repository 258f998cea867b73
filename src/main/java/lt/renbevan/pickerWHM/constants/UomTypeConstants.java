/*
 * Units of measure. Three int filter modes, a set of type-name strings, and one static table that
 * links each type name to a color, a display-name string resource, an assign name and a
 * radio-button id. The two getMappedValue lookups search that table by type name or by
 * radio-button id. Each returns the first entry that matches, or null if none does.
 */
package lt.renbevan.pickerWHM.constants;

import java.util.LinkedList;

import lt.renbevan.pickerWHM.R;

public class UomTypeConstants {

    public static final int PALLETS_ONLY = 1;
    public static final int NOT_PALLETS = 2;
    /**
     * ALL_PRODUCTS is 0 although it is declared after 1 and 2; the three mode values stay
     * distinct.
     */
    public static final int ALL_PRODUCTS = 0;

    public static final String DEFAULT = "Default";
    private static final String PACK = "Pack";
    public static final String ALT = "alt";
    private static final String BOX = "Box";
    private static final String UNITS = "Unt";
    public static final String PAL = "Pal";

    /**
     * The table is built once, when the class loads. Its order matters because both lookups return
     * the first match. getMappedValues hands out this same list, so anything a caller adds or
     * removes changes every later lookup.
     */
    private static LinkedList<UomMapValue> mMappedValues = new LinkedList<UomMapValue>() {
        {
            // Default and Unt have no radio button: they use Integer.MIN_VALUE and an empty assign
            // name. A lookup by MIN_VALUE therefore returns Default, the first of the two.
            add(new UomMapValue(R.color.color_pastel_green, R.string.title_uom_stand, "", DEFAULT, Integer.MIN_VALUE));
            add(new UomMapValue(R.color.color_primary_dark, R.string.title_uom_unt, "", UNITS, Integer.MIN_VALUE));
            add(new UomMapValue(R.color.color_pastel_dark_blue, R.string.title_uom_box, "box", BOX, R.id.rb_box));
            add(new UomMapValue(R.color.color_pastel_lt_blue, R.string.title_uom_pack, "package", PACK, R.id.rb_pack));
            add(new UomMapValue(R.color.color_pastel_red, R.string.title_uom_pal, "pallet", PAL, R.id.rb_pal));
        }
    };

    public static class UomMapValue {

        public int color;
        public int displayName;
        public String assignName;
        public String typeName;
        public int radioButtonId;

        public UomMapValue(int color, int displayName, String assignName, String typeName, int radioButtonId) {
            this.color = color;
            this.displayName = displayName;
            this.assignName = assignName;
            this.typeName = typeName;
            this.radioButtonId = radioButtonId;
        }
    }

    public static LinkedList<UomMapValue> getMappedValues() {
        return mMappedValues;
    }

    /**
     * The match ignores case, so "pal" or "PAL" finds the Pal entry. A null or unknown name
     * matches nothing and returns null.
     */
    public static UomMapValue getMappedValue(String typeName) {
        for (UomMapValue val : mMappedValues) {
            if (val.typeName.equalsIgnoreCase(typeName)) {
                return val;
            }
        }
        return null;
    }

    /**
     * For example, passing R.id.rb_box returns the Box entry; an id not in the table returns null.
     */
    public static UomMapValue getMappedValue(int radioBtnId) {
        for (UomMapValue val : mMappedValues) {
            if (val.radioButtonId == radioBtnId) {
                return val;
            }
        }
        return null;
    }

}
