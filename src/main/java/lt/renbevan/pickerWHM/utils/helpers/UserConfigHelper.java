/*
 * Loads per-user boolean configuration from the server into the default shared preferences and
 * then tells a listener to continue. Construction wipes every key named in the dpref_key_array
 * resource, so stale values are gone before getUserConfigs writes fresh ones. The listener is
 * notified on success, on a parse failure, on a wrong status and on a network error, so the caller
 * proceeds even when no configuration was loaded.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.system.UserConfig;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.evtaro.commons.utils.Utils;

import org.json.JSONObject;

public class UserConfigHelper {

    public interface UserConfigReceivedListener {
        void onUserConfigReceived();
    }

    private Context mContext;
    private UserConfigReceivedListener mUserConfigReceivedListener;

    public UserConfigHelper(Context context, UserConfigReceivedListener userConfigReceivedListener) {
        mContext = context;
        mUserConfigReceivedListener = userConfigReceivedListener;
        //Be sure to remove any previous user configs
        removeConfigs();
    }

    /*
     * Remove existing user configuration from shared preferences
    */
    private void removeConfigs() {
        String[] userPrefs = mContext.getResources().getStringArray(R.array.dpref_key_array);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPref.edit();
        for (String key : userPrefs) {
            editor.remove(key);
        }
        // commit is synchronous, so the keys are gone before the constructor returns and before
        // any fetch can write new values.
        editor.commit();
    }

    /*
     * Get user configuration preferences from server and add to shared preferences
     */
    public void getUserConfigs() {

        WSRequest.WSRequestListener wsRequestListener =
                new WSRequest.WSRequestListener() {
                    @Override
                    public void onSuccess(JSONObject response) {

                        try {
                            Gson gson = new Gson();
                            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
                            SharedPreferences.Editor editor = sharedPref.edit();

                            Type listType = new TypeToken<List<UserConfig>>() {
                            }.getType();
                            // Cfg holds the list as a JSON string; it is parsed through a
                            // TypeToken because a generic List type cannot be passed as a Class. A
                            // missing Cfg makes getString throw, and that is handled by the catch
                            // below.
                            List<UserConfig> userConfigs = gson.fromJson(response.getString("Cfg"), listType);

                            if (userConfigs != null) {
                                for (UserConfig conf : userConfigs) {
                                    // Each entry becomes a boolean preference named by its code,
                                    // e.g. code X with value true is stored as X=true; if a code
                                    // appears twice, the later value wins.
                                    editor.putBoolean(conf.getCode(), conf.getValue());
                                    editor.apply();
                                }
                            }

                            // isNull is true for both an absent key and a JSON null, and either
                            // case stores an empty string, so the transfer setting exists once
                            // this step is reached.
                            if (!response.isNull("TransDocTypes")) {
                                Utils.INSTANCE.setSharedPref("dpref_transfer_settings", response.getString("TransDocTypes"));
                            } else {
                                Utils.INSTANCE.setSharedPref("dpref_transfer_settings", "");
                            }
                        } catch (Exception e) {
                            NotificationUtils.notificationError(mContext, e.getMessage());
                        } finally {
                            // Because this is in finally, the listener also runs after a parse
                            // failure, following the error notification.
                            mUserConfigReceivedListener.onUserConfigReceived();
                        }
                    }

                    @Override
                    public void onWrongResultStatus(JSONObject response) {
                        //Continue on wrong status
                        mUserConfigReceivedListener.onUserConfigReceived();
                    }

                    @Override
                    public void onError(String error) {
                        //Continue on error
                        mUserConfigReceivedListener.onUserConfigReceived();
                    }
                };

        WSRequest.getUserConfig(mContext, wsRequestListener);

    }
}
