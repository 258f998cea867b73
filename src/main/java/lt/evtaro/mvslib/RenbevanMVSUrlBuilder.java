package lt.evtaro.mvslib;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lt.evtaro.legacycorelib.models.system.RenbevanException;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.RenbevanWSUtils;

/**
 * Builds the MVS web service URL from stored preferences; the result still contains a %s barcode
 * slot for RenbevanMVSUtils.formatUrlString.
 */
public class RenbevanMVSUrlBuilder {
    private static final String KEY_AUTH_SESSION_TOKEN = "key_auth_session_token";
    public static final String KEY_LICENSE_MVS_API_URL = "key_license_mvs_api_url";


    private static String getMVSBaseUrl(final Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(KEY_LICENSE_MVS_API_URL, null);
    }

    private static String encodeParam(final String value) throws UnsupportedEncodingException {
        // The URL is later a String.format template (its %s takes the barcode), so each % of an
        // escape is doubled for format to give it back.
        return value == null ? null : URLEncoder.encode(value, "UTF-8").replace("%", "%%");
    }

    private static String getSessionToken(final Context ctx) {
        // loginlib's login stores the session here; the legacy login keeps its own in secure preferences.
        String token = PreferenceManager.getDefaultSharedPreferences(ctx).getString(KEY_AUTH_SESSION_TOKEN, null);
        return RenbevanUtils.isStrNullOrEmpty(token) ? RenbevanWSUtils.getSessionToken(ctx) : token;
    }

    public static String buildWsUrl(final Context context, final RenbevanMVSConstants.VerificationAction action,
                                    final RenbevanMVSConstants.VerificationState state, final RenbevanMVSAdditionalUrlParams params,
                                    final String itemId) throws Exception {
        String baseUrl = getMVSBaseUrl(context);
        // Without a licensed base URL no request can be made, so this fails early with a
        // user-facing message.
        if (RenbevanUtils.isStrNullOrEmpty(baseUrl)) {
            throw new RenbevanException(R.string.msg_mvs_ws_url_error);
        }

        String actionPath = action.urlPath;
        // the barcode placeholder is filled in later by RenbevanMVSUtils.formatUrlString
        String barcodeParam = "?barcode=" + "%s";
        String stateParam = "";
        String sessionTokenParam;
        String deviceInfoParam;
        String additionalParams = "";
        String itemIdParam = "";

        // DECOMMISSION needs a state; every other action may omit it.
        if (action.equals(RenbevanMVSConstants.VerificationAction.DECOMMISSION) && state == null) {
            throw new RenbevanException(R.string.msg_failed_to_generate_ws_address);
        }

        if (state != null) {
            stateParam = "&state=" + state.stateParam;
        }
        // A missing token is not rejected and leaves sesid empty in the query.
        sessionTokenParam = "&sesid=" + getSessionToken(context);
        deviceInfoParam = "&devi=" + RenbevanMVSUtils.getPhoneInfoUrlString(context);
        if (params != null) {
            // These values are URL encoded, so characters like & or spaces in the note or document
            // number are sent as part of their value.
            additionalParams += "&doc_no=" + encodeParam(params.docNo);
            additionalParams += "&doc_date=" + encodeParam(params.date);
            additionalParams += "&branchid=" + encodeParam(params.branchId);
            additionalParams += "&note=" + encodeParam(params.note);
        }
        if (itemId != null) {
            itemIdParam += "&itemid=" + itemId;
        }

        return baseUrl + actionPath + barcodeParam + stateParam + sessionTokenParam + deviceInfoParam + additionalParams
                + itemIdParam;
    }

    /**
     * Order fields sent as extra query parameters; Serializable so they can travel in an Intent
     * extra.
     */
    public static class RenbevanMVSAdditionalUrlParams implements Serializable {
        String docNo;
        String date;
        String branchId;
        String note;

        RenbevanMVSAdditionalUrlParams(String docNo, String date, String branchId, String note) {
            this.docNo = docNo;
            this.date = date;
            this.branchId = branchId;
            this.note = note;
        }
    }
}
