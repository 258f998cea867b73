/*
 * Shows an about screen with license and version details, contact rows that open mail, the dialer
 * or a browser, and an update status. The status compares the installed version code with the one
 * reported by UpdateUseCase. The result mapping copies a successful version number into
 * updateVersionCode, and that field's observer picks an icon, tint and text, with -1 meaning still
 * checking. The mapping only runs while result is observed, which starts in onCreateView. onClick
 * tells contact rows apart by the title resource id stored as each row's tag.
 */
package lt.evtaro.presentationlib.fragments.various

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.preference.PreferenceManager
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.UpdateUseCase
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentAboutBinding
import lt.evtaro.presentationlib.views.PickerLabelValueView

class AboutFragment : FullScreenDialogFragmentBase(), View.OnClickListener {
  /**
   * Stays -1 until onCreate reads the installed version code, which the update observer compares
   * against.
   */
  private var currentVersionCode: Int = -1

  /**
   * -1 means no successful update answer yet, which makes the observer show the checking message.
   */
  private var updateVersionCode = MutableLiveData(-1)

  /**
   * Each result is passed through unchanged to the layout binding after any success value has been
   * copied out.
   */
  val result: LiveData<DgsResult<Int>> =
    UpdateUseCase.getUpdateInfo().map { res ->
      if(res is DgsResult.Success)
        updateVersionCode.value = res.data
      else if (res is DgsResult.Error) {
      }

      res
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    currentVersionCode = Utils.getAppVersionCode(activityBase)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val binding = FragmentAboutBinding.inflate(inflater).apply {
      lifecycleOwner = viewLifecycleOwner
      // Feeds the layout's result variable, and because lifecycleOwner is set, binding expressions
      // refresh with it.
      this@AboutFragment.result.observe(viewLifecycleOwner) {
        result = it
      }

      updateVersionCode.observe(viewLifecycleOwner) {
        // While the value is -1, icon and tint are null, so the image is left as it is and only
        // the text changes.
        val (iconResId, iconColor, statusStr) = if(it == -1) Triple(null, null, getString(R.string.msg_checking_version)) else {
          ivStatus.visibility = View.VISIBLE
          // For example, installed 5 and reported 7 gives the down arrow, secondary colour and
          // update text naming 7, while a reported 5 or lower gives the check mark.
          if(it!! > currentVersionCode) {
            // Tapping requests the reported version and hides the icon.
            ivStatus.setOnClickListener { _ ->
              UpdateUseCase.getApp(it!!)
              ivStatus.visibility = View.GONE
            }
            Triple(R.drawable.ic_arrow_down, R.attr.colorSecondary, getString(R.string.format_update_available, updateVersionCode.value))
          }else {
            Triple(R.drawable.ic_check_mark, R.attr.colorPrimary, getString(R.string.msg_latest_version))
          }
        }
        iconResId?.let {
          ivStatus.setImageResource(it)
        }
        iconColor?.let {
          // The tint is resolved from a theme attribute and applied to the drawable just set
          // above.
          DrawableCompat.setTint(ivStatus.drawable, Utils.getAttributeColor(requireContext(), it))
        }
        txtUpdateStatus.text = statusStr
      }

      // Adds one label and value row per entry, in the map's insertion order.
      val licenceInfo = getLicenseInfo()
      licenceInfo.forEach {
        llInfos.addView(PickerLabelValueView(requireContext()).apply {
          setValues(it.key, it.value)
        })
      }

      btnChangeLicense.setOnClickListener {
        Utils.performLicenseAction(activity)
      }

      val helpInfo = getHelpInfo()
      helpInfo.forEach {
        llHelp.addView(PickerLabelValueView(requireContext()).apply {
          setValues(it.key, it.value)
          // The title resource id serves as the row's tag, which onClick reads to choose the
          // intent.
          tag = it.key
          setOnClickListener(this@AboutFragment)
        })
      }

      // Shown only when isNeedsLogin is true; null or false both hide the button.
      btnChangeLicense.visibility = ApplicationBase.isNeedsLogin?.let {
        if(it) View.VISIBLE else View.GONE
      } ?: View.GONE
    }

    return binding.root
  }

  /**
   * Rows appear as license name, license info, app version and device id, and the first two are
   * skipped when the stored strings are empty.
   */
  private fun getLicenseInfo(): MutableMap<Int, String> {
    val infos = mutableMapOf<Int, String>()

    val isDemo = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).getBoolean("key_license_is_demo", false)
    val licName = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).getString("key_license_name", "")
    var licInfo = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).getString("key_license_issued_to", "")

    if (licName!!.isNotEmpty())
      infos[R.string.title_license_name] = licName

    if (licInfo!!.isNotEmpty()) {
      if (isDemo)
        // For example, an issued-to value of "Shop" with the demo flag set becomes "Shop, DEMO".
        licInfo += ", DEMO"

      infos[R.string.title_license_info] = licInfo
    }

    infos[R.string.title_app_version] = Utils.getAppVersion(requireContext())

    infos[R.string.title_device_id] = Utils.getDeviceId()

    return infos
  }

  /**
   * Keys are title resource ids that become row tags; the manufacturer row has no matching intent
   * in onClick.
   */
  private fun getHelpInfo(): MutableMap<Int, String> {
    return mutableMapOf(
            R.string.title_manufacturer to getString(R.string.help_manufacturer),
            R.string.title_email to getString(R.string.help_email),
            R.string.title_phone_no to getString(R.string.help_phone),
            R.string.title_web_page to getString(R.string.help_web_page)
    )
  }

  override fun onClick(v: View) {
    try {
      val intent = when(v.tag) {
        R.string.title_email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${getString(R.string.help_email)}"))
        R.string.title_phone_no -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${getString(R.string.help_phone)}"))
        // The stored web address is given the http scheme before it is parsed.
        R.string.title_web_page -> Intent(Intent.ACTION_VIEW, Uri.parse("http://${getString(R.string.help_web_page)}"))
        else -> null
      }
      startActivity(intent)
    }catch (e: Exception) {
    }
  }
}
