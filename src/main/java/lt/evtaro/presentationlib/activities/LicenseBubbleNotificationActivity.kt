/*
 * Shows the current admin's organization and user details in two text views. It reads them again
 * from AdminUseCases.getAdminInfo on every resume, so the text follows any change made while the
 * screen was in the background. onCreate must run first because it assigns the binding that
 * onResume writes into.
 */
package lt.evtaro.presentationlib.activities

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import lt.evtaro.commons.utils.appendNewLine
import lt.evtaro.datalib.models.other.adminlogin.AdminInfo
import lt.evtaro.datalib.usecases.concrete.AdminUseCases
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.ActivityLicenseBubbleNotificationBinding

class LicenseBubbleNotificationActivity : AppCompatActivity() {
    lateinit var binding: ActivityLicenseBubbleNotificationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_license_bubble_notification)
    }

    override fun onResume() {
        super.onResume()
        // A null result, or any null field below it, gives an empty line rather than an error.
        val adminInfo: AdminInfo? = AdminUseCases.getAdminInfo()

        val orgInfoBuilder = SpannableStringBuilder()
        orgInfoBuilder.append(adminInfo?.organization?.name ?: "").appendNewLine()
        orgInfoBuilder.append(adminInfo?.organization?.url ?: "").appendNewLine()
        // Only demo == 1 prints "demo"; any other number, or a missing organization, prints
        // "production".
        orgInfoBuilder.append(
            if (adminInfo?.organization?.demo == 1) "demo" else "production"
        ).appendNewLine()
        binding.txtOrganization.text = orgInfoBuilder.toString()

        // Two lines, name then note, with no trailing newline after the note.
        val usrInfoBuilder = SpannableStringBuilder()
        usrInfoBuilder.append(adminInfo?.user?.name ?: "").appendNewLine()
        usrInfoBuilder.append(adminInfo?.user?.note ?: "")
        binding.txtUser.text = usrInfoBuilder.toString()
    }
}
