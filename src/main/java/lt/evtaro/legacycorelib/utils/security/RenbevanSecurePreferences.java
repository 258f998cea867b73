/*
 * Wraps the preference file named by PREFS_FILE_NAME, opened in private mode. Every read, edit and
 * listener call goes straight to that file with keys and values unchanged.
 */
package lt.evtaro.legacycorelib.utils.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Licence, session and login values of the legacy screens, kept in their own private preference
 * file apart from the default preferences, so they persist across instances and app restarts.
 */
public class RenbevanSecurePreferences implements SharedPreferences {

    private static final String PREFS_FILE_NAME = "legacy_secure_prefs";

    private final SharedPreferences mPrefs;

    public RenbevanSecurePreferences(Context context) {
        // Private mode limits the file to this app, and every instance opened with this name
        // shares the same preferences object.
        mPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Map<String, ?> getAll() { return mPrefs.getAll(); }

    @Override
    public String getString(String key, String defValue) { return mPrefs.getString(key, defValue); }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) { return mPrefs.getStringSet(key, defValues); }

    @Override
    public int getInt(String key, int defValue) { return mPrefs.getInt(key, defValue); }

    @Override
    public long getLong(String key, long defValue) { return mPrefs.getLong(key, defValue); }

    @Override
    public float getFloat(String key, float defValue) { return mPrefs.getFloat(key, defValue); }

    @Override
    public boolean getBoolean(String key, boolean defValue) { return mPrefs.getBoolean(key, defValue); }

    @Override
    public boolean contains(String key) { return mPrefs.contains(key); }

    /**
     * The editor is the file's own, so its commit or apply writes there and notifies listeners
     * registered through this wrapper.
     */
    @Override
    public Editor edit() { return mPrefs.edit(); }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
