/*
 * Runs a subclass-defined ping once a second while the user has it switched on, and shows running
 * totals of requests, successes and errors. A CountDownTimer created in onViewCreated drives
 * everything: each tick calls ping() and counts a request only while isStarted is true, then
 * redraws the views. Subclasses report outcomes through onSuccess and onError, which only bump
 * counters, so the screen catches up on the next tick. A WifiNavFragment sits in fcv_wifi_info,
 * and dismissing the dialog cancels the timer and clears that navigator's log.
 */
package lt.evtaro.presentationlib.fragments.wifi

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import lt.evtaro.datalib.utils.helpers.WifiHelper
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentPingBinding

abstract class PingFragment : FullScreenDialogFragmentBase() {

    private lateinit var binding: FragmentPingBinding
    private val infoHolder = WifiHelper.ConnectionInfoHolder()
    private lateinit var pingTimer: CountDownTimer

    private var isStarted = false
    private var requestCount = 0
    private var successCount = 0
    private var errorCount = 0

    private lateinit var wifiNavFragment: WifiNavFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPingBinding.inflate(inflater)
        // Reuses a WifiNavFragment already in the container, for example after recreation, and
        // adds a new one only when none is found, so two copies are never stacked.
        wifiNavFragment = childFragmentManager.findFragmentById(R.id.fcv_wifi_info) as? WifiNavFragment
            ?: WifiNavFragment().also {
                childFragmentManager.beginTransaction()
                    .add(R.id.fcv_wifi_info, it).commit()
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ticks every second for up to 30 minutes; a ping is sent only while started
        pingTimer = object: CountDownTimer(1800000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isStarted) {
                    ping()
                    // Counted after ping() returns, so requestCount minus successes and errors is
                    // the number of pings with no reported outcome yet.
                    requestCount++
                }
                // Runs even while stopped, so a toggle shows on the button within about a second.
                updateViews()
            }
            override fun onFinish() {}
        }
        pingTimer.start()

        binding.btnStartStop.setOnClickListener {
            // Counters are not reset, so a stop followed by a start continues from the earlier
            // totals.
            isStarted = !isStarted
        }
    }

    /**
     * Sends one ping per call and should report its result through onSuccess or onError.
     */
    abstract fun ping()

    private fun updateViews() = with(binding) {
        txtStatus.text = String.format(getString(R.string.format_ping), requestCount, successCount, errorCount)
        txtInfo.text = infoHolder.getConnectionInfoText()
        btnStartStop.text = getString(if (isStarted) R.string.title_stop else R.string.title_start)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        pingTimer.cancel()
        // Does nothing when the log tab was never created or its logger is null.
        wifiNavFragment.wifiLogFragment?.logger?.clear()
    }

    protected fun onSuccess() {
        successCount++
    }

    protected fun onError() {
        errorCount++
    }
}
