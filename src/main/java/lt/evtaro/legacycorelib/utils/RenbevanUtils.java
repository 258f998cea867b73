package lt.evtaro.legacycorelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.android.volley.VolleyError;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;
import lt.evtaro.legacycorelib.models.system.RenbevanException;
import lt.evtaro.legacycorelib.utils.security.RenbevanSecurePreferences;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanNotificationDialog;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanStateDrawableBuilder;

/**
 * Class that contains common use data and methods.
 */

public class RenbevanUtils {

    /**
     * Method for obtaining color from theme.
     *
     * @param context Application context.
     * @param attrRes Resource code.
     * @return Color value resolved from the theme attribute.
     */
    public static int getThemeColor(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();

        // Passing true resolves references to their final value. If the attribute is not found,
        // data keeps its initial value of 0.
        theme.resolveAttribute(attrRes, typedValue, true);

        return typedValue.data;
    }

    /**
     * Method for obtaining state list drawable for button. Normally it has primary color, when pressed or disabled - accent color.
     *
     * @param context Application context.
     * @return Drawable object with selector attached to it.
     */
    public static StateListDrawable getButtonSelector(Context context) {
        int pressedColor = RenbevanUtils.getThemeColor(context, R.attr.colorAccent);
        int normalColor = RenbevanUtils.getThemeColor(context, R.attr.colorPrimary);
        return new RenbevanStateDrawableBuilder()
                .setNormalDrawable(new ColorDrawable(normalColor))
                .setPressedDrawable(new ColorDrawable(pressedColor))
                .setDisabledDrawable(new ColorDrawable(pressedColor))
                .build();
    }

    /**
     * Method for getting MD5 hash.
     *
     * @param input String to hash.
     * @return String hash code, or empty string if MD5 is unavailable.
     */
    public static String md5(String input) {

        String md5 = "";

        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            digest.update(input.getBytes());

            //Converts message digest value in base 16 (hex)
            byte[] messageDigest = digest.digest();
            StringBuilder builder = new StringBuilder();

            for (byte aMessageDigest : messageDigest) {
                // "%02x" prints each byte as two lowercase hex digits, with negative bytes taken
                // as unsigned, so -1 becomes "ff". A 16-byte MD5 digest therefore gives a
                // 32-character string.
                builder.append(String.format("%02x", aMessageDigest));
            }

            md5 = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("NO_ALG", e.getMessage());
        }

        return md5;
    }


    /**
     * Method for setting preferred language (locale).
     *
     * @param context Application context.
     */
    public static void setLocale(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String lanSettings = sp.getString("pref_language_key", "en");
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        // The same stored code is used for both language and country. For example, "en" becomes
        // Locale("en", "EN") and "lt" becomes Locale("lt", "LT").
        conf.locale = new Locale(lanSettings.toLowerCase(), lanSettings.toUpperCase());
        // The JVM default is set too, so Locale-dependent formatting matches the resources.
        Locale.setDefault(conf.locale);
        res.updateConfiguration(conf, dm);
    }

    /**
     * Method for obtaining license name.
     *
     * @param context Application context.
     * @return String with license name.
     */
    public static String getLicenseName(Context context) {
        // An empty stored name falls back to the undefined-title text.
        String licName = new RenbevanSecurePreferences(context).getString("pref_lic_name", "");

        return (!licName.isEmpty())? licName : context.getString(R.string.title_undefined);
    }

    /**
     * Method for obtaining license information.
     *
     * @param context Application context.
     * @return String with formatted license information.
     */
    public static String getLicenseInfo(Context context) {
        RenbevanSecurePreferences prefs = new RenbevanSecurePreferences(context);
        String issuedTo = prefs.getString("pref_lic_issued_to", "");
        boolean isDemoLicense = prefs.getBoolean("pref_lic_is_demo", false);

        // This produces the holder name, or the undefined text, followed by the demo or end-user
        // label, separated by ", ".
        return ((!issuedTo.isEmpty())? issuedTo : context.getString(R.string.title_undefined)) + ", " + context.getString(isDemoLicense? R.string.msg_lic_demo : R.string.msg_lic_end_user);
    }

    /**
     * Method for obtaining Renbevan version name / number.
     *
     * @param context Application context.
     * @return String for version name with number.
     */
    public static String getVersion(Context context) {
        // When the package is not found, an empty string is returned. Otherwise the result looks
        // like "1.2(12)".
        String version = "";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            version = pInfo.versionName + "(" + pInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("PACKAGE_NAME_NOT_FOUND", e.getMessage());
        }

        return version;
    }

    /**
     * Method for obtaining version code.
     *
     * @param context Application context.
     * @return Integer version code.
     */
    public static int getVersionCode(Context context) {
        // When the package is not found, Integer.MIN_VALUE is returned instead of a real code.
        int versionCode = Integer.MIN_VALUE;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("PACKAGE_NAME_NOT_FOUND", e.getMessage());
        }

        return versionCode;
    }

    /**
     * Method for getting package post fix name.
     *
     * @param context Application context.
     * @return App postfix name.
     */
    public static String getPackagePostFix(Context context) {
        String packageName[] = context.getPackageName().split("\\.");
        // Only names with exactly three segments give a postfix. For example, "a.b.c" returns "c",
        // while "a.b" or "a.b.c.d" returns null.
        return (packageName.length == 3)? packageName[2] : null;
    }


    /**
     * Method for hiding keyboard from activity.
     *
     * @param activity Activity Renbevan activity (AppCompatActivity).
     */
    public static void hideKeyboardFromActivity(AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a throwaway view is used so the call still has a view to take a
        // token from. That view is not attached, so its token is null.
        if (view == null) {
            view = new View(activity);
        }

        if(imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Method for converting DP to PX.
     *
     * @param context Application context.
     * @param dp Given DP.
     * @return Converted PX value.
     */

    public static float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }


    /**
     * Method for modifying shared preferences.
     *
     * @param context Application context.
     * @param key String key element from Shared Preference.
     * @param value String value to set.
     */
    public static void setPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putString(key, value);
        // apply writes asynchronously, so a read made right after this call still sees the new
        // value in memory.
        editor.apply();
    }

    /**
     * Method for fetching String value from Shared Preference by key.
     *
     * @param context Application context.
     * @param key String key element from Shared Preference.
     * @return Value from Shared Preference by key.
     */
    public static String getPref(Context context, String key) {
        // A missing key returns an empty string, not null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * Method for fetching Boolean value from Shared Preference by key.
     *
     * @param context Application context.
     * @param key String key element from Shared Preference.
     * @param defValue Boolean default value for given key.
     * @return Boolean value from Shared Preference by key.
     */
    public static boolean getPrefBool(Context context, String key, boolean defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, defValue);
    }

    /**
     * Method for fetching multi selection preference from shared preference list.
     *
     * @param context Application context.
     * @param key String key element from Shared Preferences.
     * @return List of values.
     */
    public static List<String> getPrefMultiSelect(Context context, String key) {
        Set<String> set = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, null);
        List<String> values = new ArrayList<>();

        if(set != null) {
            // The values are copied into a new list so the set returned by SharedPreferences is
            // never modified. The order of the result is not defined.
            values.addAll(set);
        }

        return values;
    }


    /**
     * Method for obtaining value from Shared Secure Preference.
     *
     * @param context Application context.
     * @param key String key value from Shared Preferences.
     * @return String value of given key from Shared Secure Preferences.
     */
    public static String getSecurePrefByKey(Context context, String key) {
        return new RenbevanSecurePreferences(context).getString(key, "");
    }

    /**
     * Method for modifying shared secure preference value.
     *
     * @param context Application context.
     * @param key String key value from shared preference key, value pair.
     * @param value Object value for given key.
     */
    public static void setSecurePref(Context context, String key, Object value) {
        RenbevanSecurePreferences.Editor editor = new RenbevanSecurePreferences(context).edit();

        // Only String and Boolean values are stored. Any other type writes nothing, although apply
        // is still called.
        if(value instanceof String) {
            editor.putString(key, (String) value);
        }
        else if(value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }

        editor.apply();
    }

    /**
     * Method for removing legacycorelib secure preferences.
     *
     * @param context Application context.
     * @param key shared preferences to remove from secure shared preferences.
     */
    public static void removeSecurePref(Context context, String key) {
        RenbevanSecurePreferences.Editor editor = new RenbevanSecurePreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Method for starting Renbevan Main activity.
     *
     * @param context Application context.
     */
    public static void startMainActivity(Context context) {
        // The action is derived from the package name. For example, "lt.evtaro.app" gives
        // "lt.evtaro.app.START_MAIN_ACTIVITY".
        Intent iMain = new Intent(context.getPackageName() + ".START_MAIN_ACTIVITY");
        context.startActivity(iMain);
    }

    /**
     * Method for showing Renbevan error dialog.
     *
     * @param context Application context.
     * @param errorObject Given error object (e.g. Volley error, String).
     */
    public static void showErrorDialog(Context context, Object errorObject) {
        RenbevanNotificationDialog.showErrMessage(context, RenbevanUtils.getErrorMessage(context, errorObject));
    }


    /**
     * Method for extracting message from error object.
     *
     * @param context Application context.
     * @param errorObject Network / Sys exception object.
     * @return Extracted message from Exception Object provided.
     */
    public static String getErrorMessage(Context context, Object errorObject) {
        if(errorObject instanceof VolleyError) {
            VolleyError volErr = (VolleyError) errorObject;
            String errMessage;
            // The localized message is preferred, then the plain message, then a generic
            // unknown-error text.
            if(volErr.getLocalizedMessage() != null) {
                errMessage = volErr.getLocalizedMessage();
            }
            else if (volErr.getMessage() != null) {
                errMessage = volErr.getMessage();
            }
            else {
                errMessage = context.getString(R.string.msg_unknown_error);
            }

            String errCode;

            if(volErr.networkResponse != null) {
                errCode = String.valueOf(volErr.networkResponse.statusCode);
            }
            else {
                errCode = context.getString(R.string.msg_unknown_resp_code);
            }

            // The result is formatted with the message first and the HTTP status code second. When
            // there is no network response, a placeholder text is used for the code.
            return context.getString(R.string.format_network_error, errMessage, errCode);
        }
        else if(errorObject instanceof String) {
            // An empty string is replaced by the generic unknown-error text.
            return !((String) errorObject).isEmpty()? (String) errorObject : context.getString(R.string.msg_unknown_error);
        }
        else if(errorObject instanceof Integer) {
            // An Integer is treated as a string resource id.
            return context.getString((int) errorObject);
        }
        else if(errorObject instanceof Exception) {
            // The message of an Exception may itself be null.
            return ((Exception) errorObject).getMessage();
        }

        // Any other type, including null, yields null.
        return null;
    }

    /**
     * Method for creating transition effect options.
     *
     * @param context Application context.
     * @param views View elements which will have transition animation.
     * @return Activity options compat with indicated views transition animation.
     */
    public static ActivityOptionsCompat getMainMenuTransitionOptions(Context context, View... views) {

        // Slots for views that are neither ImageView nor TextView stay null in the array. A null
        // varargs array leaves pairs null as well.
        Pair pairs[] = null;

        if(views != null) {
            pairs = new Pair[views.length];
            for (int i = 0; i < views.length; i++) {
                // ImageView is tested first, so an image subclass is never labelled as text.
                // Button and other TextView subclasses get "trans_text".
                if(views[i] instanceof ImageView) {
                    // These names match the ones set in setToolbarTransitionOptions, so the shared
                    // elements pair up across the transition.
                    pairs[i] = Pair.create(views[i], "trans_icon");
                    ViewCompat.setTransitionName(views[i], "trans_icon");
                }
                else if(views[i] instanceof TextView) {
                    pairs[i] = Pair.create(views[i], "trans_text");
                    ViewCompat.setTransitionName(views[i], "trans_text");
                }
            }
        }

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        return ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pairs);
    }

    /**
     * Method for setting transition names for Toolbars.
     *
     * @param toolbar Toolbar with action bar.
     */
    public static void setToolbarTransitionOptions(Toolbar toolbar) {
        int size = toolbar.getChildCount();
        for(int i = 0; i < size; i++) {
            View view = toolbar.getChildAt(i);
            if(view instanceof ImageView) {
                ViewCompat.setTransitionName(view, "trans_icon");
            }
            else if(view instanceof TextView) {
                ViewCompat.setTransitionName(view, "trans_text");
            }
        }
    }

    /**
     * Method for converting drawable color.
     *
     * @param context Application context.
     * @param drawable Drawable you want to change its color.
     * @param color Color resource which will be added to the drawable.
     * @return Returns drawable with given color already applied to it.
     */
    public static Drawable changeDrawableColor(Context context, Drawable drawable, int color) {
        // mutate() stops the tint from spreading to other drawables that share the same constant
        // state.
        Drawable d = drawable.mutate();
        d = DrawableCompat.wrap(d);
        // The color argument is a color resource id, not a color value.
        DrawableCompat.setTint(d, ContextCompat.getColor(context, color));
        // SRC_IN replaces the drawable's colors with the tint and keeps its alpha shape.
        DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_IN);

        return  d;
    }


    /**
     * Method for verification if given id is valid.
     *
     * @param id String id of item.
     * @return True - id is valid, false - id is not valid.
     */
    public static boolean isValidId(String id) {
        // Null, empty and a single space are rejected, and so are the literal ids "1" and "-69".
        // Any other string, including "  " (two spaces), counts as valid.
        return (id != null && !id.isEmpty() && !id.equals(" ") && !id.equals("1") && !id.equals("-69"));
    }

    /**
     * Method for getting object from given list by ID.
     *
     * @param requestId requested id to find.
     * @param items list where to search for object.
     * @param <T> Object extending RenbevanBaseObject.
     * @return Found object by given ID or null if ID not found.
     */
    public static <T extends RenbevanBaseObject> T getObjectById(String requestId, List<T> items) {
        if(requestId != null && items != null) {
            for(T curr : items) {
                // The first item whose id matches is returned. A null id or list gives null.
                if(curr.getId().equals(requestId)) {
                    return curr;
                }
            }
        }

        return null;
    }

    /**
     * Method for converting double value to display (string) value.
     *
     * @param value Double value.
     * @return String formatted up to 4 decimal points.
     */
    public static String roundDoubleToDisplayString(double value) {
        // Zero returns "0" directly, because stripTrailingZeros on a zero BigDecimal does not
        // reduce the scale on some Java versions and would leave "0.0000". Since -0.0 == 0d,
        // negative zero also gives "0".
        if(value == 0d) {
            return BigDecimal.ZERO.toPlainString();
        }
        else {
            // Non-zero values are rounded half-up to at most 4 decimals, then trailing zeros are
            // dropped. For example, 1.23456 gives "1.2346", 2.5000 gives "2.5" and 100.0 gives
            // "100". toPlainString keeps the last one from printing as "1E+2".
            return BigDecimal.valueOf(value)
                    .setScale(4, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString();
        }
    }

    /**
     * Method for obtaining drawable from material attribute resource.
     *
     * @param context Application context.
     * @param attrRes attribute resource code.
     * @return Drawable object defined in attribute code.
     */
    public static Drawable getDrawableFromAttrRes(Context context, int attrRes) {
        // The TypedArray is recycled in finally, because it is pooled and must be returned even if
        // getDrawable throws.
        TypedArray a = context.obtainStyledAttributes(new int[]{attrRes});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Method for checking if string is empty or null.
     *
     * @param str to check string.
     * @return boolean result if string is empty or null.
     */
    public static boolean isStrNullOrEmpty(String str) {
        // Only a single space counts as blank here. Longer whitespace such as "  " is not treated
        // as empty.
        return (str == null || str.isEmpty() || str.equals(" "));
    }

    /**
     * Method returns formatted quantity string.
     *
     * @param context Application context.
     * @param labelRes Label resource code (e.g. R.string).
     * @param qty quantity to display.
     * @param uom unit of measure to display.
     * @return Formatted quantity string.
     */
    public static String getFormattedQuantityString(Context context, int labelRes, double qty, String uom) {
        // The quantity is shown with at most 4 decimals, using the same rules as
        // roundDoubleToDisplayString.
        return String.format(context.getString(R.string.format_label_qty_uom), context.getString(labelRes), RenbevanUtils.roundDoubleToDisplayString(qty), uom);
    }

    /**
     * Method for getting string.
     *
     * @param context Application context.
     * @param displayObject to display.
     * @return Converted object string.
     */
    public static String getStringFromObject(Context context, Object displayObject) {
        if(displayObject instanceof String) {
            return (String) displayObject;
        }
        else if(displayObject instanceof Integer) {
            // An Integer is resolved as a string resource id. A RenbevanException must be checked
            // before Exception, so that its context-aware message is used.
            return context.getString((int) displayObject);
        }
        else if(displayObject instanceof RenbevanException) {
            return ((RenbevanException) displayObject).getMessage(context);
        }
        else if(displayObject instanceof Exception) {
            return ((Exception) displayObject).getMessage();
        }
        else {
            // Unsupported types and null give null.
            return null;
        }
    }
    
    
    /**
     * Method for converting string value to double.
     * 
     * @param doubleStr double String value input.
     * @return double value represented in given String.
     */
    public static double parseDouble(String doubleStr) {
        // If the text cannot be parsed, the result is Double.MIN_VALUE. That is the smallest
        // positive double, not a negative number, so callers must compare against it exactly. A
        // null argument throws NullPointerException, which is not caught here.
        double result = Double.MIN_VALUE;
        
        try {
            result = Double.parseDouble(doubleStr);
        }
        catch (NumberFormatException nfe) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("DOUBLE_PARSE_EXCEPTION", nfe.getMessage());
        }
        
        return result;
    }

    /**
     * Method for getting meta data.
     *
     * @param context Application context.
     * @param key meta key. 
     * @return value of specific meta key.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no <meta-data> at all.
            return appInfo.metaData != null ? (String) appInfo.metaData.get(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("NAME_NOT_FOUND", e.getMessage());
        }

        return null;
    }

    /**
     * Method returns ID with the ID filter prefix.
     *
     * @param idFilter filter value.
     * @return ID filter with prefix.
     */
    public static String getIdFilterPrefix(String idFilter) {
        // A null filter gives "$__id__$null".
        return "$__id__$" + idFilter;
    }
}
