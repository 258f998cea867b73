/*
 * Assorted app-wide values: an event name, identifiers, an id prefix and a separator, BigDecimal
 * scale and rounding, a transition key pair and integer action codes.
 */
package lt.evtaro.legacycorelib.constants;

import java.math.RoundingMode;

public class RenbevanVariousConstants {

    public static final String EVENT_VOLLEY_ERROR = "volley_error";

    /**
     * Used with the rounding mode below: 2 divided by 3 at scale 4 with HALF_UP gives 0.6667, and
     * 1 divided by 3 gives 0.3333.
     */
    public static final int BIG_DECIMAL_SCALE = 4;
    public static final RoundingMode BIG_DECIMAL_DIVIDE_ROUNDING_MODE = RoundingMode.HALF_UP;

    public static final String URL_ID = "url_id";
    public static final String URL_ID_DEMO = "url_id_demo";
    public static final String LICENSE_NAME = "license_name";

    /**
     * A String, so it must be compared with equals rather than ==.
     */
    public static final String INVALID_ID = "-69";

    public static final String ID_FILTER_PREFIX = "$__id__$";
    public static final String SPLIT_INDICATOR = "$$$";

    public static final String TRANSITION_ICON = "trans_icon";
    public static final String TRANSITION_TEXT = "trans_text";

    public static final int PRODUCT_TRANSFER_ORDER_ORIGIN_ID = 9;

    public static final String ACTION_START_MAIN_ACTIVITY = ".START_MAIN_ACTIVITY";

    public static final int ACTION_SETTINGS = 17;
    public static final int ACTION_LOGOUT = 18;
    public static final int ACTION_ABOUT = 19;
}
