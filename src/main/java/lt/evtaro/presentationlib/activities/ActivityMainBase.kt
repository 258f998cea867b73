/*
 * Main-screen base that, after ActivityBase applies the locale, runs AppStartHelper.checkAppStatus
 * and sends the license notification before inflating activity_main_base.
 */
package lt.evtaro.presentationlib.activities

import android.os.Bundle
import lt.evtaro.commons.helpers.AppStartHelper
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.utils.NotificationsHelper

abstract class ActivityMainBase : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppStartHelper.checkAppStatus(this)
        NotificationsHelper.sendLicenseNotification(this)

        setContentView(R.layout.activity_main_base)
    }
}
