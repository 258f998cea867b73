/*
 * Shows the settings screen by placing a PrefFragment in the fcv_preferences container. That
 * fragment builds its items from prefs_main and listens to the default shared preferences,
 * restarting the app when the language code key changes.
 */
package lt.evtaro.presentationlib.fragments.various

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentSettingsBinding

class SettingsFragment : FullScreenDialogFragmentBase() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = FragmentSettingsBinding.inflate(inflater)

    // replace clears whatever fragment the container already holds, so a rebuilt view keeps a
    // single PrefFragment.
    childFragmentManager.beginTransaction().replace(R.id.fcv_preferences, PrefFragment()).commit()

    return binding.root
  }

  class PrefFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
      addPreferencesFromResource(R.xml.prefs_main)

      // The listener is registered on the app-wide default preferences, so a change to that key
      // from anywhere triggers the callback.
      PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
      // The activity check means a change arriving while this fragment is detached does nothing,
      // since requireActivity would throw then.
      if (key == "key_dev_language_code_key" && activity != null)
        Utils.restartApp(requireActivity())
    }
  }
}
