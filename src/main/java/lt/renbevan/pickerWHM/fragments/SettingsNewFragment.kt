/*
 * Shows a preference screen whose XML resource id comes in the "settings_pref_xml_res_id"
 * argument. Without arguments, nothing is loaded.
 */
package lt.renbevan.pickerWHM.fragments

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

class SettingsNewFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val xmlResId =
            arguments?.getInt("settings_pref_xml_res_id")
        if (xmlResId != null) {
            setPreferencesFromResource(xmlResId, null)
        }
    }
}
