/*
 * Configures the DataWedge scanner service by sending it broadcast intents, one setting per
 * broadcast. initDataWedgeConfiguration asks for the profile list so that every other profile can
 * be disabled, then sends separate SET_CONFIG bundles for barcode input, keystroke output, intent
 * output and the app association. Each of those bundles starts from getMainBundle, so they all
 * target one enabled profile, created only when it is missing. Disabling runs in a receiver when
 * the service replies, so it is not ordered against the other broadcasts.
 */
package lt.renbevan.pickerWHM.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import lt.renbevan.pickerWHM.R;

public class DataWedgeConfiguration {

    /**
     * This is the profile's name value, not a bundle key: getMainBundle stores it under the
     * literal key "PROFILE_NAME", and the disable loop compares against it to spare this profile.
     */
    private static final String PROFILE_NAME =                  "RenbevanProfile";
    private static final String PROFILE_ENABLED =               "PROFILE_ENABLED";
    private static final String CONFIG_MODE =                   "CONFIG_MODE";
    private static final String PLUGIN_CONFIG =                 "PLUGIN_CONFIG";
    private static final String PLUGIN_NAME =                   "PLUGIN_NAME";
    private static final String RESET_CONFIG =                  "RESET_CONFIG";
    private static final String APP_LIST =                      "APP_LIST";
    private static final String PACKAGE_NAME =                  "PACKAGE_NAME";
    private static final String ACTIVITY_LIST =                 "ACTIVITY_LIST";

    /**
     * Sends its broadcasts without waiting for any reply, so the toast only means the requests
     * went out, not that the service applied them.
     */
    public static void initDataWedgeConfiguration(Context context) {

        disableOtherProfiles(context);
        setInputParams(context);
        setKeyStrokeOutputParams(context);
        setIntentOutputParams(context);
        setApplicationList(context);

        Toast.makeText(context, context.getString(R.string.title_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * A new bundle per call, because each setter adds its own plugin config or app list to it
     * before sending.
     */
    private static Bundle getMainBundle(){
        Bundle mainBundle = new Bundle();
        mainBundle.putString("PROFILE_NAME", PROFILE_NAME);
        mainBundle.putString(PROFILE_ENABLED, "true");
        mainBundle.putString(CONFIG_MODE, "CREATE_IF_NOT_EXIST");

        return mainBundle;
    }

    /**
     * Enables the barcode plugin with automatic scanner selection; like the other plugin setters,
     * it sends RESET_CONFIG as true.
     */
    private static void setInputParams(Context context){
        Bundle barCodeConfigBundle = new Bundle();
        barCodeConfigBundle.putString(PLUGIN_NAME, "BARCODE");
        barCodeConfigBundle.putString(RESET_CONFIG, "true");

        Bundle barCodeProps = new Bundle();
        barCodeProps.putString("scanner_input_enabled", "true");
        barCodeProps.putString("scanner_selection", "auto");

        barCodeConfigBundle.putBundle("PARAM_LIST", barCodeProps);

        Bundle mainBundle = getMainBundle();
        mainBundle.putBundle(PLUGIN_CONFIG, barCodeConfigBundle);
        sendBroadcast(context, mainBundle);
    }

    /**
     * Ties the profile to this app's package; the single "*" entry in the activity list covers all
     * of its activities.
     */
    private static void setApplicationList(Context context){
        Bundle appList = new Bundle();
        appList.putString(PACKAGE_NAME, "lt.renbevan.pickerWHM");
        appList.putStringArray(ACTIVITY_LIST, new String[]{"*"});

        Bundle mainBundle = getMainBundle();
        mainBundle.putParcelableArray(APP_LIST, new Bundle[]{appList});
        sendBroadcast(context, mainBundle);
    }

    /**
     * Turns keystroke output off, so scan data is not typed in as text and comes only through the
     * intent output set next.
     */
    private static void setKeyStrokeOutputParams(Context context){
        //Prepare keystroke output configuration
        Bundle keyStrokeConfigBundle = new Bundle();
        keyStrokeConfigBundle.putString(PLUGIN_NAME, "KEYSTROKE");
        keyStrokeConfigBundle.putString(RESET_CONFIG, "true");

        Bundle keyStrokeProps = new Bundle();
        keyStrokeProps.putString("keystroke_output_enabled", "false");
        keyStrokeConfigBundle.putBundle("PARAM_LIST", keyStrokeProps);

        //make the complete bundle
        Bundle mainBundle = getMainBundle();
        mainBundle.putBundle(PLUGIN_CONFIG, keyStrokeConfigBundle);
        sendBroadcast(context, mainBundle);
    }

    /**
     * Enables intent output with the app's own barcode action string, which screens must register
     * for to receive scans.
     */
    private static void setIntentOutputParams(Context context){
        //Prepare intent output configuration
        Bundle outputIntentConfigBundle = new Bundle();
        outputIntentConfigBundle.putString(PLUGIN_NAME, "INTENT");
        outputIntentConfigBundle.putString(RESET_CONFIG, "true");

        Bundle intentProps = new Bundle();
        intentProps.putString("intent_output_enabled", "true");
        intentProps.putString("intent_action", "lt.renbevan.pickerWHM.BARCODE_BROADCAST");
        intentProps.putString("intent_delivery", "2");
        outputIntentConfigBundle.putBundle("PARAM_LIST", intentProps);

        Bundle mainBundle = getMainBundle();
        mainBundle.putBundle(PLUGIN_CONFIG, outputIntentConfigBundle);
        sendBroadcast(context, mainBundle);
    }

    /**
     * Wraps any configuration bundle in the SET_CONFIG extra of the service's API action; all
     * setters and the disable loop go through here.
     */
    private static void sendBroadcast(Context context, Bundle bundle){
        Intent in = new Intent();
        in.setAction("com.symbol.datawedge.api.ACTION");
        in.putExtra("com.symbol.datawedge.api.SET_CONFIG", bundle);
        context.sendBroadcast(in);
    }

    /**
     * Sends a profile-list request, then registers a receiver for the service's result action.
     * When a reply with the list arrives, each profile other than ours gets an UPDATE bundle with
     * PROFILE_ENABLED false; a null or empty list changes nothing.
     */
    private static void disableOtherProfiles(Context context) {
        Intent getProfilesIntents = new Intent();
        getProfilesIntents.setAction("com.symbol.datawedge.api.ACTION");
        getProfilesIntents.putExtra("com.symbol.datawedge.api.GET_PROFILES_LIST", "");
        context.sendBroadcast(getProfilesIntents);

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Result broadcasts without the profile-list extra are ignored.
                if (intent != null && intent.getExtras()!= null && intent.hasExtra("com.symbol.datawedge.api.RESULT_GET_PROFILES_LIST")) {
                    String [] profilesList = intent.getStringArrayExtra("com.symbol.datawedge.api.RESULT_GET_PROFILES_LIST");
                    if (profilesList != null && profilesList.length > 0){
                        for (String profileName: profilesList) {
                            if (!profileName.equals(PROFILE_NAME)) {
                                sendBroadcast(context, getDisabledProfileBundle(profileName));
                            }
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.symbol.datawedge.api.RESULT_ACTION");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        context.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Carries only the name, the disabled flag and UPDATE mode, unlike the create mode of
     * getMainBundle.
     */
    private static Bundle getDisabledProfileBundle(String profileName) {
        Bundle mainBundle = new Bundle();
        mainBundle.putString("PROFILE_NAME", profileName);
        mainBundle.putString(PROFILE_ENABLED, "false");
        mainBundle.putString(CONFIG_MODE, "UPDATE");

        return mainBundle;
    }
}
