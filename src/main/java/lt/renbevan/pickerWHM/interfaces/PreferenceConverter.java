/*
 * Single method taking an Android Context to convert data into preferences.
 */
package lt.renbevan.pickerWHM.interfaces;

import android.content.Context;

public interface PreferenceConverter {
    void convertToPreferences(Context context);
}
