package lt.evtaro.legacycorelib.webservices;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import lt.evtaro.legacycorelib.RenbevanApplicationBase;
import lt.evtaro.legacycorelib.activities.LicenseActivity;
import lt.evtaro.legacycorelib.activities.LoginActivity;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.utils.security.RenbevanSecurePreferences;

public class RenbevanWSUtils {
	/**
	 * Redirects to license or login screen when the app is not set up or the user is not logged in
	 */
	public static void checkLoginStatus(AppCompatActivity baseActivity) {
		// Checks run in order: missing base URL goes to the license screen, then missing token to
		// login, then a first attempt without remembered login clears saved login data and goes to
		// login.
		RenbevanApplicationBase app = (RenbevanApplicationBase) baseActivity.getApplication();

		if (!hasWSUrl(baseActivity)) {
			Intent intent = new Intent(baseActivity, LicenseActivity.class);
			baseActivity.startActivity(intent);
			baseActivity.finish();
			
			// Clearing the flag means later checks within this application instance no longer
			// force a fresh login.
			app.setIsInitialLoginAttempt(false);
		} else if (!hasSessionToken(baseActivity)) {
			Intent intent = new Intent(baseActivity, LoginActivity.class);
			baseActivity.startActivity(intent);
			baseActivity.finish();
			
			app.setIsInitialLoginAttempt(false);
		} else if (!hasRememberLogin(baseActivity) && app.isIsInitialLoginAttempt()) {
			LoginActivity.removeLoginInfo(baseActivity);

			Intent loginIntent = new Intent(baseActivity, LoginActivity.class);
			baseActivity.startActivity(loginIntent);
			baseActivity.finish();
			
			app.setIsInitialLoginAttempt(false);
		}
	}
	
	/**
	 * Return WS URL
	 */
	public static String getBaseWSUrl(Context context) {
		RenbevanSecurePreferences prefs = new RenbevanSecurePreferences(context);
		
		// An empty default lets hasWSUrl test with isEmpty without a null check.
		return prefs.getString("pref_ws_url_key", "");
	}
	
	/**
	 * Return WS URL stored under the given preference key
	 */
	public static String getBaseWSUrl(Context context, String selectedUrl) {
		RenbevanSecurePreferences prefs = new RenbevanSecurePreferences(context);
		// Unlike the one-argument form, this returns null when the key is absent.
		String url = prefs.getString(selectedUrl, null);
		
		return url;
	}
	
	/**
	 * Returns session token.
	 */
	public static String getSessionToken(Context context) {
		RenbevanSecurePreferences prefs = new RenbevanSecurePreferences(context);
		
		return prefs.getString("pref_session_token_key", "");
	}
	
	/**
	 * Returns device id
	 */
	public static String getUniqueDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	
	/**
	 * Returns license key (meta data)
	 */
	public static String getLicenseKey(Context context) {
		return RenbevanUtils.getMetaData(context, "license_name");
	}
	
	/**
	 * returns true if login should be remembered
	 */
	private static boolean hasRememberLogin(Context context) {
		RenbevanSecurePreferences prefs = new RenbevanSecurePreferences(context);
		
		return prefs.getBoolean("pref_remember_login", false);
	}
	
	/**
	 * returns true if saved web service url
	 */
	private static boolean hasWSUrl(Context context) {
		return !getBaseWSUrl(context).isEmpty();
	}
	
	/**
	 * returns true if saved session token exists
	 */
	private static boolean hasSessionToken(Context context) {
		return !getSessionToken(context).isEmpty();
	}

	public static String[] splitWsUrls(String wsUrlsString) {
		// Saved URL lists are joined by the literal "$$$", e.g. "a$$$b" gives ["a", "b"].
		return wsUrlsString.split("\\$\\$\\$");
	}
}
