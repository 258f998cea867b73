/*
 * Receives barcode scan broadcasts from several scanner intent actions, reads the scanned text
 * from each action's own extra, and hands it with its GS1 parsing to one listener.
 * registerReceiver attaches an instance to the application context for all five actions.
 * sendBarcodeBroadcast lets the app inject a barcode through the fifth action, so it takes the
 * same onReceive path as a hardware scan. After the first scan from another action, the receiver
 * ignores every other scanner action.
 */
package lt.evtaro.commons.utils.barcode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.core.content.ContextCompat

import lt.evtaro.commons.ApplicationBase

class DgsBarcodeBroadcastReceiver: BroadcastReceiver() {
    /**
     * Null until the first qualifying broadcast, then fixed for this instance. For example, once
     * nlscan.action.SCANNER_RESULT arrives, later RECEIVE_SCANDATA_BROADCAST intents are dropped.
     */
    private var defaultFilter: String? = null
    /**
     * When null, incoming scans still lock defaultFilter but are not delivered.
     */
    var barcodeListener: BarcodeListener? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        val intentAction = intent?.action
        val intentExtras = intent?.extras ?: return
        if(intentAction == null ) return
        // The first scanner action seen (other than the app's own broadcast) becomes the only accepted one
        if(defaultFilter == null && intentAction != INTENT_FILTER_5) defaultFilter = intentAction
        if(intentAction != defaultFilter && intentAction != INTENT_FILTER_5) return

        // A missing string extra yields UNKNOWN_BARCODE_FORMAT, which stops delivery below.
        val barcodeString:String = when (intentAction) {
            INTENT_FILTER_1 -> intentExtras.getString(INTENT_EXTRAS_1,UNKNOWN_BARCODE_FORMAT)
            INTENT_FILTER_2 -> intentExtras.getString(INTENT_EXTRAS_2,UNKNOWN_BARCODE_FORMAT)
            INTENT_FILTER_3 -> intentExtras.getByteArray(INTENT_EXTRAS_3).toBarcode()
            INTENT_FILTER_4 -> intentExtras.getString(INTENT_EXTRAS_4,UNKNOWN_BARCODE_FORMAT)
            INTENT_FILTER_5 -> intentExtras.getString(INTENT_EXTRAS_5,UNKNOWN_BARCODE_FORMAT)
            else -> UNKNOWN_BARCODE_FORMAT
        }
        // Scan text that literally equals UNKNOWN_BARCODE_FORMAT is dropped as well.
        if(barcodeListener != null && barcodeString != UNKNOWN_BARCODE_FORMAT)
            barcodeListener?.onReceiveBarcode(barcodeString,Gs1BarcodeInfo(barcodeString))
    }
    /**
     * Decodes the byte-array extra of the third action as US-ASCII text.
     */
    private fun ByteArray?.toBarcode(): String = if(this==null) UNKNOWN_BARCODE_FORMAT else this.toString(Charsets.US_ASCII)


    companion object {
        const val UNKNOWN_BARCODE_FORMAT = "unknown_barcode_format"
        const val INTENT_FILTER_1 = "android.intent.action.RECEIVE_SCANDATA_BROADCAST"
        private const val INTENT_FILTER_2 = "nlscan.action.SCANNER_RESULT"
        private const val INTENT_FILTER_3 = "com.android.action.SEND_SCAN_RESULT"
        const val INTENT_FILTER_4 = "lt.renbevan.pickerWHM.BARCODE_BROADCAST"
        const val INTENT_FILTER_5 = "lt.renbevan.BARCODE_BROADCAST"
        const val INTENT_EXTRAS_1 = "android.intent.extra.SCAN_BROADCAST_DATA"
        private const val INTENT_EXTRAS_2 = "SCAN_BARCODE1"
        private const val INTENT_EXTRAS_3 = "scan_result_one_bytes"
        const val INTENT_EXTRAS_4 = "com.symbol.datawedge.data_string"
        const val INTENT_EXTRAS_5 = "BARCODE"

        // Registers on the application context, so the receiver stays registered beyond any single
        // screen until it is unregistered from that context.
        fun registerReceiver(receiver: DgsBarcodeBroadcastReceiver ) {
            // From Android O the receiver is registered as exported, so broadcasts
            // sent by scanner apps reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ApplicationBase.appContext.registerReceiver(receiver, getBarcodeIntentFilter(),
                    Context.RECEIVER_EXPORTED)
            } else {
                ApplicationBase.appContext.registerReceiver(receiver, getBarcodeIntentFilter())
            }
        }

        // Builds a new filter on each call, listing the same five actions that onReceive switches
        // on.
        private fun getBarcodeIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.apply {
                addAction(INTENT_FILTER_1)
                addAction(INTENT_FILTER_2)
                addAction(INTENT_FILTER_3)
                addAction(INTENT_FILTER_4)
                addAction(INTENT_FILTER_5)
            }
            return intentFilter
        }

        // onReceive always accepts this action, whatever action defaultFilter has locked onto.
        fun sendBarcodeBroadcast(barcode: String) {
            val intent = Intent()
            intent.action = INTENT_FILTER_5
            intent.putExtra(INTENT_EXTRAS_5,barcode)
            ApplicationBase.appContext.sendBroadcast(intent)
        }
    }
}
