/*
 * Turns Android call-state changes into call-started, answered, missed and call-ended events for a
 * CallStateListener. It remembers the previous state so it can tell incoming calls from outgoing
 * ones. Each onCallStateChanged call compares the new state with lastState, reports through the
 * listener, then stores the new state.
 */
package lt.evtaro.customerlib.calls.telephony

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import lt.evtaro.commons.constants.Constants.CallConstants.CallDirection
import lt.evtaro.commons.constants.Constants.CallConstants.CallDirection.INCOMING
import lt.evtaro.commons.constants.Constants.CallConstants.CallDirection.OUTGOING
import lt.evtaro.commons.constants.Constants.CallConstants.CallStates
import lt.evtaro.commons.constants.Constants.CallConstants.CallStates.INCOMING_ANSWERED
import lt.evtaro.commons.constants.Constants.CallConstants.CallStates.INCOMING_MISSED

class CallStateReceiver(private val listener: CallStateListener) : PhoneStateListener() {

    /**
     * Starts at idle, so a first off-hook report that is not preceded by ringing counts as an
     * outgoing call.
     */
    private var lastState = TelephonyManager.CALL_STATE_IDLE
    private var isIncoming: Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, phoneNumber: String) {
        // Repeated reports of the same state are dropped, so each transition fires its events only
        // once.
        if (state == lastState) return

        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                listener.onCallStarted(phoneNumber, INCOMING)
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> {
                // Off-hook reached without ringing first means the user dialled out. Off-hook
                // right after ringing means the incoming call was answered.
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false
                    listener.onCallStarted(phoneNumber, OUTGOING)
                } else
                    listener.onIncomingCallStateChange(phoneNumber, INCOMING_ANSWERED)
            }

            TelephonyManager.CALL_STATE_IDLE -> {
                // Ringing followed by idle, with no off-hook in between, is a missed call. The
                // missed event is sent before onCallEnded.
                if (lastState == TelephonyManager.CALL_STATE_RINGING)
                    listener.onIncomingCallStateChange(phoneNumber, INCOMING_MISSED)
                listener.onCallEnded(phoneNumber)
            }
        }
        // Stored only after the branches run, because they need to compare against the previous
        // state.
        lastState = state
    }

    interface CallStateListener {
        fun onCallStarted(phoneNumber: String, direction: CallDirection)
        fun onIncomingCallStateChange(phoneNumber: String, state: CallStates)
        fun onCallEnded(phoneNumber: String)
    }
}
