/*
 * Fetches the list of languages from the web service and hands it to a LanguageGetter.
 * getLanguages starts the request behind a progress dialog. On success the Languages array is
 * parsed with Gson and passed to the callback. On a wrong status or an error the user is only
 * notified, and the callback is not called.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RenbevanLanguageHelper {
    private Context mContext;
    /**
     * Holds the last parsed list; it stays null until a response containing Languages is parsed.
     */
    private List<BaseRenbevanObject> mLanguages;
    private LanguageGetter mLanguageGetter;

    public interface LanguageGetter {
        void onLanguagesReceived(List<BaseRenbevanObject> languages);
    }

    public RenbevanLanguageHelper(Context context, LanguageGetter languageGetter) {
        mContext = context;
        mLanguageGetter = languageGetter;
    }

    /**
     * Get language list
     */
    public void getLanguages() {
        sendWsRequest();
    }

    /**
     * Request language list from the web service
     */
    private void sendWsRequest() {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject wsResponseJson) {
                try {
                    if (!wsResponseJson.isNull("Languages")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<BaseRenbevanObject>>(){}.getType();
                        mLanguages = gson.fromJson(wsResponseJson.getString("Languages"), type);
                    }
                } catch (JSONException e) {
                    NotificationUtils.notificationException(mContext, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                    // This runs in finally, so the getter is called even after a JSON error. It
                    // then gets null, or the list from an earlier successful call, and the same
                    // happens when Languages is missing.
                    mLanguageGetter.onLanguagesReceived(mLanguages);
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject wsResponse) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(mContext, wsResponse);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(mContext, errorMessage);
            }
        };

        WSRequest.getLanguages(mContext, wsRequestListener);
    }
}
