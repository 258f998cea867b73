/*
 * Helpers for MVS barcode and URL handling. They trim control and non-ASCII characters from the
 * start of a scanned barcode, wrap the barcode in Base64 with a "base_" prefix, fill the %s slot
 * of a built URL with the URL-encoded barcode, and build a URL-encoded device description.
 */
package lt.evtaro.mvslib;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;

public class RenbevanMVSUtils {
    public static String barcodeToBase64String(String barcodeString) {
        byte[] encodeValue = Base64.encode(removeInvalidFirstChars(barcodeString).getBytes(StandardCharsets.UTF_8),
                Base64.DEFAULT);
        return "base_" + new String(encodeValue);
    }

    public static String formatUrlString(final String url, final String barcodeString) throws Exception {
        // The barcode is encoded before substitution, so a space becomes "+" and & becomes %26
        // instead of splitting the query.
        return String.format(url, URLEncoder.encode(barcodeString, "UTF-8"));
    }

    static String getPhoneInfoUrlString(final Context ctx) {
        String model = null;
        String serialNo = null;
        String imei = null;
        String undef = "undef";
        // Values read before a SecurityException keep those values; any not yet read stay null and
        // are written as "undef".
        try {
            model = Build.MODEL;
            serialNo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("SECURITY_EX", e.getMessage());
        }

        // The pieces are joined as MOD_<model>_SNO_<serial>_IMEI_<id> and then URL encoded as one
        // value.
        String dInfo = "MOD_" + (model != null ? model : undef) +
                "_SNO_" + (serialNo != null ? serialNo : undef) +
                "_IMEI_" + (imei != null ? imei : undef);

        String encodedString = null;
        try {
            encodedString = URLEncoder.encode(dInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encodedString != null ? encodedString : undef;
    }

    public static String removeInvalidFirstChars(String barcodeString) {
        // Strips only from the front and stops at the first kept character; codes 31 through 127
        // are kept. A null barcode throws NullPointerException here.
        while (!barcodeString.isEmpty() && isInvalidChar(barcodeString.charAt(0))) {
            barcodeString = barcodeString.substring(1);
        }

        return barcodeString;
    }

    private static boolean isInvalidChar(char c) {
        return c < 31 || c > 127;
    }
}
