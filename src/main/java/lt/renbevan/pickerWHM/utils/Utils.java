/*
 * Static helpers for the warehouse picker app: string and id checks, lookups in model lists, date
 * and number formatting, color conversion, preference reads and choosing activity classes. The
 * only shared state they read is the default SharedPreferences, queried by resource-string keys;
 * getActivityClass also reads it to choose between paired activity classes. Date helpers share a
 * compact yyyyMMddHHmmssSSS text form, which getCurrentDateString and getDatePickerDateString
 * produce and convertDate turns into display text. Colors go out as "#"-prefixed hex strings from
 * convertColorToARGB and come back as ints through getColorFromARGB. The list lookups are linear
 * scans that return the first element whose id equals the key, or null.
 */
package lt.renbevan.pickerWHM.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import lt.renbevan.pickerWHM.BuildConfig;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.ReceiveFromProductionActivity;
import lt.renbevan.pickerWHM.activities.task.AssemblyCollectTaskActivity;
import lt.renbevan.pickerWHM.activities.task.AssemblyCollectTaskForLotsActivity;
import lt.renbevan.pickerWHM.activities.task.DeliveryTaskActivity;
import lt.renbevan.pickerWHM.activities.task.InventoryTaskActivity;
import lt.renbevan.pickerWHM.activities.task.InventoryWhpTaskActivity;
import lt.renbevan.pickerWHM.activities.task.ProductionTaskActivity;
import lt.renbevan.pickerWHM.activities.task.PurchaseDocumentActivity;
import lt.renbevan.pickerWHM.activities.task.PurchaseTaskActivity;
import lt.renbevan.pickerWHM.activities.task.RearrangeTaskActivity;
import lt.renbevan.pickerWHM.activities.task.SaleCollectTaskActivity;
import lt.renbevan.pickerWHM.activities.task.SaleCollectTaskForLotsActivity;
import lt.renbevan.pickerWHM.activities.task.SalePickTaskActivity;
import lt.renbevan.pickerWHM.activities.task.SalePickTaskAdministrationActivity;
import lt.renbevan.pickerWHM.activities.task.SalePickDeliveryTaskActivity;
import lt.renbevan.pickerWHM.activities.task.TaskActivity;
import lt.renbevan.pickerWHM.activities.warehouse.StockActivity;
import lt.renbevan.pickerWHM.activities.warehouse.transfers.ProductTransferActivity;
import lt.renbevan.pickerWHM.activities.warehouse.transfers.ProductTransferForLotsActivity;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.PackageTypeColors;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WarehousePlaceTypeType;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.KnkTypes;

public class Utils {

    /**
     * Returns false for a null object; otherwise it reads the field through the getter and applies
     * isValidString to it, so a single space still counts as valid.
     */
    public static <T> boolean isValidStringField(T object, IGetStringField<T> getter) {
        if (object == null)
            return false;

        return isValidString(getter.get(object));
    }

    /**
     * True only when the string is non-null and has at least one character; whitespace is not
     * trimmed, so " " passes.
     */
    public static boolean isValidString(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Has a single method, so callers can pass a lambda or method reference that pulls one string
     * field from an object.
     */
    public interface IGetStringField<T> {
        public String get(T object);
    }

    /**
     * Any failure, including a missing Wi-Fi service or connection info, is logged and reported as
     * "unknown" rather than thrown.
     */
    public static String getSSID(Context context) {
        String ssid;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            ssid = info.getSSID();
        } catch (Exception e) {
            e.printStackTrace();
            ssid = "unknown";
        }
        return ssid;
    }

    /**
     * Returns the int from WifiInfo.getIpAddress as a decimal string, not in dotted notation; any
     * exception gives "unknown".
     */
    public static String getIp(Context context) {
        String ipAddress;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            ipAddress = String.valueOf(info.getIpAddress());
        } catch (Exception e) {
            e.printStackTrace();
            ipAddress = "unknown";
        }
        return ipAddress;
    }

    /**
     * The stored language code wins over the system language, which is only the default when the
     * preference is absent. It changes both the JVM default Locale and the base context's resource
     * configuration, so strings loaded before the call keep the old language.
     */
    public static void setLocale(Activity activity) {
        String langCode;
        String systemLanguage = Locale.getDefault().getLanguage();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        langCode = settings.getString("key_dev_language_code_key", systemLanguage);

        Locale locale = new Locale(langCode.toLowerCase());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(config,
                activity.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * A null input gives the "--:--" placeholder, and so does a parse failure.
     */
    public static String convertDate(String dateString, DateTypes type){
        if (dateString == null)
            return "--:--";

        DateFormat formatter;
        SimpleDateFormat dateFormat = new SimpleDateFormat();

        // If type matches none of the three branches, dateFormat keeps SimpleDateFormat's default
        // locale pattern.
        if (type == DateTypes.Time) {
            dateFormat.applyPattern("HH:mm");
        }
        else if (type == DateTypes.Date) {
            dateFormat.applyPattern("yyyy-MM-dd");
        }
        else if (type == DateTypes.Full) {
            dateFormat.applyPattern("yyyy-MM-dd HH:mm");
        }

        // Exactly 8 characters is read as a date only (yyyyMMdd), which parses to midnight, so
        // with DateTypes.Time it prints "00:00". Any other length is parsed with the 17-digit form
        // that includes milliseconds.
        if (dateString.length() == 8)
            formatter = new SimpleDateFormat("yyyyMMdd");
        else
            formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        Date date;
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            return "--:--";
        }

        return dateFormat.format(date);
    }

    /**
     * validUntil is read as yyyyMMddHHmmss. If that moment has already passed, the red color
     * string is returned. A parse failure is only logged and falls through to the primary text
     * color, the same as a future time.
     */
    public static String getTaskStartTimeColor(Context context, String validUntil) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date strDate = sdf.parse(validUntil);
            if (new Date().after(strDate)){
                return convertColorToARGB(context, R.color.color_red);
            }
        } catch (ParseException e) {
            Log.e("timeParse_exception", e.getMessage());
        }

        // The hex comes from the full ARGB int, so an opaque color 0xFF112233 gives "#ff112233",
        // which getColorFromARGB can parse back.
        return "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.text_color_primary)) ;
    }

    public static String convertColorToARGB(Context context, int colorResId) {
        return "#" + Integer.toHexString(ContextCompat.getColor(context, colorResId));
    }

    /**
     * Linear scan that returns the first status whose id equals statusId, or null when either
     * argument is null or nothing matches.
     */
    public static Status getStatusById(String statusId, List<Status> statuses){
        if (statusId == null || statuses == null)
            return null;
        for (Status status : statuses) {
            if (status.getId().equals(statusId)){
                return status;
            }
        }
        return null;
    }

    /**
     * Barcodes are compared case-insensitively, and every match is kept. A null list gives null,
     * but no match gives an empty list, so callers must handle both.
     */
    public static List<StockInWhp> getStockByBarcode(String barcode, List<StockInWhp> stocks) {
        if (stocks == null)
            return null;

        List<StockInWhp> foundStocks = new ArrayList<>();

        for (StockInWhp stock : stocks) {
            if (stock.getBarcode().equalsIgnoreCase(barcode)){
                foundStocks.add(stock);
            }
        }

        return foundStocks;
    }

    /**
     * Precondition: at least one character, otherwise substring throws.
     */
    public static String removeLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }

    /**
     * Keeps what follows the first "$": "AB$123" gives "123". With no "$", indexOf returns -1, so
     * the substring starts at 0 and the whole string is returned.
     */
    public static String removePrefix(String str) {
        return str.substring(str.indexOf("$") + 1);
    }

    /**
     * Integer.MIN_VALUE is the sentinel for null or unparsable input. A missing "#" is added, so
     * "ff112233" and "#ff112233" give the same int.
     */
    public static int getColorFromARGB(String colorCode) {
        if (colorCode == null) return Integer.MIN_VALUE;

        try {
            return Color.parseColor(colorCode.startsWith("#") ? colorCode : "#" + colorCode);
        } catch (Exception e) {
            Log.e("ColorParseError", e.getMessage());
            return Integer.MIN_VALUE;
        }
    }

    /**
     * On failure this returns Double.MIN_VALUE, the smallest positive double (about 4.9e-324), not
     * a negative number, so callers must compare against that exact value.
     */
    public static double parseDouble(String strValue) {
        try{
            return Double.parseDouble(strValue);
        }catch(Exception e){
            return Double.MIN_VALUE;
        }
    }

    /**
     * Failures map to 0, so "0" and "abc" cannot be told apart.
     */
    public static int parseInteger(String strValue) {
        try{
            return Integer.parseInt(strValue);
        }catch(Exception e){
            return 0;
        }
    }

    /**
     * Besides null and empty, it rejects the literal ids "0", "1" and a single space.
     * getGenericObjId relies on this, so those ids never match there.
     */
    public static boolean isValidId(String id) {
        return !(id == null || id.isEmpty() || (id.equals(("0"))) || (id.equals("1")) || (id.equals(" ")));
    }

    /**
     * The "GSU$" check is case-sensitive. Anything else gets the id marker prefix from
     * getIdPrefix.
     */
    public static String formatAssemblyCollectId(String filter) {
         return filter.startsWith("GSU$") ? filter : getIdPrefix(filter);
    }

    /**
     * Case-insensitive prefix test. Pattern.quote makes pref literal, so regex symbols in it are
     * not interpreted. ".*" does not cross line terminators, so a newline after the prefix makes
     * the match fail.
     */
    public static boolean startsWith(String str, String pref) {
        return str.matches("(?i)" + Pattern.quote(pref) + ".*");
    }

    public static String getIdPrefix(String id){ return "$__id__$" + id;}

    /**
     * Uses English symbols and no grouping, so output is always "." decimal without scientific
     * notation. The "0" pattern drops a zero fraction, and the high digit limit keeps small values
     * in full: 3.0 gives "3" and 1.0E-5 gives "0.00001".
     */
    public static String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340); //340 = DecimalFormat.DOUBLE_FRACTION_DIGITS
        return df.format(d);
    }

    public static boolean isHintsOn(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(context.getString(R.string.pref_show_hints_key), false);
    }

    public static boolean isLoggingOn(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Debug builds log regardless of the stored preference.
        return prefs.getBoolean(context.getString(R.string.pref_enable_logging_key), false) || BuildConfig.DEBUG;
    }

    public static boolean isShowOnlyActiveOperations(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(context.getString(R.string.pref_show_active_operations_key), false);
    }

    public static String getProductInfoScanType(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(context.getString(R.string.pref_product_info_activity_action_key), context.getString(R.string.value_find_product));
    }

    public static String getStockActivityScanType(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string, not null, when nothing has been chosen.
        return prefs.getString(context.getString(R.string.pref_stock_activity_action_key), "");
    }

    /**
     * A missing preference reads as "", which never equals the batch value, so the default is
     * false.
     */
    public static boolean isBatchQuantityRegisterOn(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(context.getString(R.string.pref_multiple_pos_reg_type_key), "").equals(context.getString(R.string.value_batch_input));
    }

    /**
     * Draws a filled anti-aliased circle of radius 15 at the center of a 50x50 bitmap. The
     * 30-pixel disc leaves a 10-pixel transparent margin on each side.
     */
    public static Bitmap createCircleBitMap(int _color)
    {
        Bitmap bitMap = Bitmap.createBitmap(50, 50,Bitmap.Config.ARGB_8888);
        bitMap = bitMap.copy(bitMap.getConfig(), true);
        Canvas canvas = new Canvas(bitMap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(_color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4.5f);
        canvas.drawCircle(25 , 25, 15, paint);

        return bitMap;
    }

    /**
     * Expects yyyyMMddHHmmss; null input and parse failures both give null.
     */
    public static Date getDatePickerDate(String dateString){
        if (dateString == null)
            return null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rounds to 4 decimals HALF_UP, strips trailing zeros and prints without exponent. 2.50005
     * gives "2.5001", 1.23 gives "1.23", and 100.0 gives "100" because toPlainString expands 1E+2.
     * Zero, including -0.0 since it compares equal, returns "0" directly.
     */
    public static String roundDoubleToDisplayString(double d){
        if (d == 0)
            return BigDecimal.ZERO.toPlainString();

        return BigDecimal.valueOf(d).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * month is zero-based as in Calendar. Calendar.set only replaces year, month and day, so the
     * result keeps the current time of day down to milliseconds.
     */
    public static String getDatePickerDateString(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(year, month, day);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        return dateFormat.format(calendar.getTime());
    }

    /**
     * Returns the part before the separator only when the split yields exactly two parts. Trailing
     * empty parts are dropped by split, so "name" followed by only the separator gives one part
     * and a null result.
     */
    public static String getUserName(String barcode){
        String[] separated = barcode.split("#dgbsep#");

        if (separated.length == 2 && separated[0] != null && separated[1] != null)
            return separated[0];

        return null;

    }

    /**
     * Empty or null input gives null. BitmapFactory also returns null when the decoded bytes are
     * not an image.
     */
    public static Bitmap getBitmapFromString(String base64String) {
        if (base64String == null || base64String.isEmpty())
            return null;

        byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Null, empty or a single space shows the "undefined" label; any other text, including longer
     * whitespace, is returned unchanged.
     */
    public static String checkTextField(Context context, String txtString) {
        if (txtString == null || txtString.isEmpty() || txtString.equals(" ")){
            return context.getString(R.string.label_undefined);
        }
        else
            return txtString;
    }

    /**
     * Only the background depends on packageType: 0 is green, 1 red, -1 yellow, and any other
     * value keeps white. The foreground color and the card selector drawable are the same for
     * every type.
     */
    public static PackageTypeColors getPackageTypeColor(Context context, int packageType) {
        int backgroundColor = ContextCompat.getColor(context, R.color.color_white);
        int foregroundColor = ContextCompat.getColor(context, R.color.text_color_primary);
        Drawable selector = ContextCompat.getDrawable(context, R.drawable.list_selector_card_view);

        switch (packageType){
            case 0:
                backgroundColor = ContextCompat.getColor(context, R.color.color_pastel_green);
                break;
            case 1:
                backgroundColor = ContextCompat.getColor(context, R.color.color_pastel_red);
                break;
            case -1:
                backgroundColor = ContextCompat.getColor(context, R.color.color_pastel_yellow);
                break;
        }

        return new PackageTypeColors(backgroundColor, foregroundColor, selector);
    }

    public static WarehousePlace getWarehousePlaceById(String whpId, List<WarehousePlace> warehousePlaces) {
        if (whpId == null || warehousePlaces == null)
            return null;

        for (WarehousePlace whp :warehousePlaces) {
            if (whp.getId().equals(whpId))
                return whp;
        }

        return null;
    }

    public static Warehouse getWarehouseById(String whsId, List<Warehouse> warehouses) {
        if (whsId == null || warehouses == null)
            return null;

        for (Warehouse whp :warehouses) {
            if (whp.getId().equals(whsId))
                return whp;
        }

        return null;
    }

    public static String getUomNameByUomId(String uomId, List<Uom> uoms) {
        if (uomId == null || uoms == null)
            return null;

        for (Uom uom :uoms) {
            if (uom.getId().equals(uomId))
                return uom.getName();
        }

        return null;
    }

    public static BaseRenbevanObject getCustomerById(String customerId, List<BaseRenbevanObject> customers) {
        if (customerId == null || customers == null)
            return null;

        for (BaseRenbevanObject cust : customers) {
            if (cust.getId().equals(customerId))
                return cust;
        }

        return null;
    }

    public static BaseRenbevanObject getBaseRenbevanObjectById(String id, List<BaseRenbevanObject> objects) {
        if (id == null || objects == null)
            return null;

        for (BaseRenbevanObject obj : objects) {
            if (obj.getId().equals(id))
                return obj;
        }

        return null;
    }

    /**
     * Unlike the other lookups, this rejects ids that isValidId refuses, so asking for "0" returns
     * null even when such an element exists.
     */
    public static<T extends BaseRenbevanObject> T getGenericObjId(String id, List<T> objects) {
        if (!isValidId(id) || objects == null)
            return null;

        for (T obj : objects) {
            if (obj.getId().equals(id))
                return obj;
        }

        return null;
    }

    /**
     * Matches on the id of each entry's product lot, not the entry's own id. Entries without a lot
     * are skipped.
     */
    public static StockLot getLotStockById(String id, List<StockLot> objects) {
        if (id == null || objects == null)
            return null;

        for (StockLot obj : objects) {
            if (obj.getWhlProductLot() != null && obj.getWhlProductLot().getId().equals(id))
                return obj;
        }

        return null;
    }

    public static WarehousePlaceTypeType getWhpTTById(String id, List<WarehousePlaceTypeType> objects) {
        if (id == null || objects == null)
            return null;

        for (WarehousePlaceTypeType obj : objects) {
            if (obj.getId().equals(id))
                return obj;
        }

        return null;
    }


    /**
     * The regex pattern matches one backslash, and the replacement yields two literal ones, so
     * "C:\dir" becomes "C:\\dir", the same result as formatPathStringToJSON.
     */
    public static String convertPathToWsString(String path) {
         return path.replaceAll("\\\\", "\\\\\\\\");
    }

    /**
     * Adds a colon only when missing: "Name" gives "Name:", and "Name:" is unchanged.
     */
    public static String getLabel(Context context, int resId){
        String label = context.getString(resId);

        if (!label.endsWith(":"))
            label = label + ":";

        return label;
    }

    public static String getTitle(Context context, int resId){
        return context.getString(resId);

    }

    /**
     * Maps a menu tag to the activity class to start. "inventory_tasks" and "inventory_tabs" share
     * one class. For sale collect, assembly collect and product transfer, a boolean preference
     * (false when unset) chooses the lot-based variant. Unknown tags throw an Exception naming the
     * tag; a null tag fails in the string switch itself.
     */
    public static Class getActivityClass(Context context, String tag) throws Exception {
        Class actClass;
        switch (tag) {
            case "task_list":
                actClass = TaskActivity.class;
                break;
            case "purchase_task_list":
                actClass = PurchaseTaskActivity.class;
                break;
            case "rearrange_task_list":
                actClass = RearrangeTaskActivity.class;
                break;
            case "sale_pick_task_list":
                actClass = SalePickTaskActivity.class;
                break;
            case "inventory_whps":
                actClass = StockActivity.class;
                break;
            case "inventory_tasks":
            case "inventory_tabs":
                actClass = InventoryTaskActivity.class;
                break;
            case "inventory_whp_tabs":
                actClass = InventoryWhpTaskActivity.class;
                break;
            case "production_task_list":
                actClass = ProductionTaskActivity.class;
                break;
            case "sale_collect_task_list":
                if (Utils.getBooleanPref(context, R.string.dpref_sale_collect_task_material_collect_mode))
                    actClass = SaleCollectTaskForLotsActivity.class;
                else
                    actClass = SaleCollectTaskActivity.class;
                break;
            case "delivery_task_list":
                actClass = DeliveryTaskActivity.class;
                break;
            case "assembly_collect_task_list":
                if (Utils.getBooleanPref(context, R.string.dpref_assembly_collect_task_material_collect_mode))
                    actClass = AssemblyCollectTaskForLotsActivity.class;
                else
                    actClass = AssemblyCollectTaskActivity.class;
                break;
            case "sale_pick_administration":
                actClass = SalePickTaskAdministrationActivity.class;
                break;
            case "sale_pick_delivery_list":
                actClass = SalePickDeliveryTaskActivity.class;
                break;
            case "product_transfer":
                if (Utils.getBooleanPref(context, R.string.dpref_product_transfer_material_collect_mode))
                    actClass = ProductTransferForLotsActivity.class;
                else
                    actClass = ProductTransferActivity.class;
                break;
            case "purchase_documents":
                actClass = PurchaseDocumentActivity.class;
                break;
            case "receive_from_production":
                actClass = ReceiveFromProductionActivity.class;
                break;
            default:
                throw new Exception("Activity with tag: " + tag + " not found.");
        }
        return actClass;
    }

	/**
	 * Returns the tag of the first visible fragment in the manager's list order, or null if the
	 * manager is null or none is visible.
	 */
	public static String getVisibleFragmentTag(FragmentManager fragmentManager) {
		if (fragmentManager == null)
			return null;

	    List<Fragment> fragments = fragmentManager.getFragments();

	    if (fragments != null)
	        for (Fragment fragment : fragments) {
	            if (fragment.isVisible()) {
	                return fragment.getTag();
	            }
	        }

	    return null;
	}

    /**
     * Keeps items whose type string equals KnkTypes.Product's name. A null input gives an empty
     * list, not null.
     */
    public static List<Knk> getProductKnks(List<Knk> knks) {

        List<Knk> prodKnks = new ArrayList<>();

        if (knks == null)
            return prodKnks;

        for (Knk knk : knks) {
            if (knk.getKnk().equals(KnkTypes.Product.toString()))
                prodKnks.add(knk);
        }

        return prodKnks;
    }

    /**
     * Returns a color resource id, not a color int, so callers must resolve it. Zero stock is
     * checked first, so stock 0 is red even when 0 is needed. With quantity 5, stock 3 is yellow
     * and stock 5 or more is green.
     */
    public static int getStockQuantityStatusColor(double quantity, double stockQuantity) {
        int statusColor;

        // patikrina kiekį
        if (stockQuantity == 0) {
            statusColor = R.color.color_pastel_red;
        }
        else if (stockQuantity < quantity) {
            statusColor = R.color.color_pastel_yellow;
        }
        else{
            statusColor = R.color.color_pastel_green;
        }

        return statusColor;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window; flags 0 hides
        // the keyboard whatever way it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Month is zero-based here too: month 0 and day 5 become "0105" after the year, followed by
     * nine zeros.
     */
    public static String getWsDate(int year, int month, int day) {
        // yyyyMMdd followed by a zero time part (HHmmssSSS)
        return String.format(Locale.US, "%d%02d%02d", year, month + 1, day) + "000000000";
    }

    public static String getCurrentTimeString() {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        // 24-hour clock, so 14:05:09 prints as "14:05:09", not in 12-hour form.
        DateFormat date = new SimpleDateFormat("HH:mm:ss");
        return date.format(currentLocalTime);
    }

    public static String getCurrentDateString() {
        Calendar cal = Calendar.getInstance();
        Date curDate = cal.getTime();
        // Same 17-digit form that convertDate parses for inputs that are not 8 characters long.
        DateFormat date = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return date.format(curDate);
    }

    public static String getCurrentDateString(int addDays) {
        Calendar cal = Calendar.getInstance();
        // Negative values move backwards, and Calendar.add rolls over month and year boundaries.
        cal.add(Calendar.DATE, addDays);
        Date curDate = cal.getTime();
        DateFormat date = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return date.format(curDate);
    }

    /**
     * Key is a string resource id. An unset preference reads as false.
     */
    public static boolean getBooleanPref(Context context, int keyRes) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(context.getString(keyRes), false);
    }

    public static String getStringPref(Context context, String key) {
        // Returns null when the key is unset, unlike the three-argument form.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    public static boolean getBooleanPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Skips null and empty values and puts ", " only between kept ones: ("a", null, "", "b") gives
     * "a, b". A null array gives "".
     */
    public static String getCommaSeparatedString(String... values){
        if (values == null)
            return "";

        StringBuilder sb = new StringBuilder();

        for (int i=0; i< values.length; i++) {
            if (values[i] == null || values[i].isEmpty())
                continue;

            if (sb.length() > 0)
                sb.append(", ");

            sb.append(values[i]);
        }

        return sb.toString();
    }

    /**
     * Drops the first and last characters, for example the quotes in "\"abc\"" or the brackets in
     * "[x]". Inputs shorter than two characters make substring throw.
     */
    public static String formatJSONRequestString(String reqStr) {
        return reqStr.substring(1, reqStr.length() - 1);
    }

    /**
     * There is no separator between the id and "T_", and ext must include its dot: id "7" with
     * ".jpg" gives "ID_7T_" plus the timestamp plus ".jpg". The timestamp has millisecond
     * resolution.
     */
    public static String getFileName(String id, String ext){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(Calendar.getInstance().getTime());
        return "ID_" + id + "T_" + timeStamp + ext;
    }

    public static boolean isEqual(String str1, String str2){
        // Two nulls are treated as unequal, because either null makes the result false.
        return str1 != null && str2 != null && str1.equals(str2);
    }

    public static void setProgressbarColor(Context context, ProgressBar progressBar, int colorId) {
        // Before Lollipop, the drawable is wrapped so DrawableCompat can tint it, then unwrapped
        // and set back. Newer versions apply an SRC_IN color filter directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawableProgress = DrawableCompat.wrap(progressBar.getProgressDrawable());
            DrawableCompat.setTint(drawableProgress, ContextCompat.getColor(context, colorId));
            progressBar.setProgressDrawable(DrawableCompat.unwrap(drawableProgress));
        }
        else
            progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);
    }

    public static String formatPathStringToJSON(String path) {
        return path.replace("\\", "\\\\");
    }

    public static String[] splitWsUrls(String urls) {
        // "$" is escaped because it is a regex anchor, so the split happens on the literal "$$$":
        // "a$$$b" gives ["a", "b"].
        return urls.split("\\$\\$\\$");
    }
}
