/*
 * Constant key strings for a product transfer order, document and product ids, a product barcode,
 * a background colour, preference type keys and menu items; each value is its own lower-case name.
 */
package lt.evtaro.legacycorelib.constants;

public class RenbevanBundleConstants {

    public static final String PRODUCT_TRANSFER_ORDER = "product_transfer_order";
    public static final String DOCUMENT_ID = "document_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_BARCODE = "product_barcode";

    public static final String BACKGROUND_COLOR = "background_color";

    public static final String PREFERENCE_TYPE_KEYS = "preference_type_keys";

    public static final String MVS_MENU_ITEMS = "mvs_menu_items";
}
