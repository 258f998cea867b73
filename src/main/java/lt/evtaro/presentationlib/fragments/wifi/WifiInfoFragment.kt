/*
 * Lists scanned wifi access points, refreshes them every five seconds and lets the user rename one
 * by tapping it. The use case gets a getter instead of a fixed list, so every refresh reads
 * WifiHelper.accessPoints again. A tap opens an InputDialog filled with the current name. On
 * confirm, the name is saved under the access point's mac and the list reloads. The timer starts
 * in onViewCreated and is cancelled in onDismiss.
 */
package lt.evtaro.presentationlib.fragments.wifi

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import lt.evtaro.datalib.models.other.WifiInfo
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.WifiListUseCase
import lt.evtaro.datalib.utils.helpers.WifiHelper
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.dialogs.InputDialog
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class WifiInfoFragment : ListFragmentBase<WifiInfo>() {

    private lateinit var wifiInfoUpdateTimer: CountDownTimer
    private val listGetter = { WifiHelper.accessPoints }

    override val useCase: ListUseCase<WifiInfo> = WifiListUseCase(listGetter)

    override val toolbarTitle = R.string.title_wifis_scanned
    override val listItemResId = R.layout.item_wifi_info
    override val listItemClass = WifiInfo::class.java
    override var clickAction: ((WifiInfo) -> Unit)? = { wifiInfo ->
        InputDialog(requireContext(), R.string.title_name, wifiInfo.name) { name ->
            WifiListUseCase.saveWifiName(wifiInfo.mac, name)
            // Reloads at once so the new name shows without waiting up to five seconds for the
            // next tick.
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Refreshes the scanned list every 5 seconds for up to 30 minutes
        wifiInfoUpdateTimer = object: CountDownTimer(1800000, 5000) {
            // 1800000 ms at 5000 ms steps gives about 360 refreshes. After that the list stops
            // updating on its own.
            override fun onTick(millisUntilFinished: Long) = refresh()
            override fun onFinish() {}
        }
        wifiInfoUpdateTimer.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        wifiInfoUpdateTimer.cancel()
    }
}
