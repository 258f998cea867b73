/*
 * Maps each NFC tag state to the string resource that describes it.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.R

enum class  NfcTagStatus(val messageResId:Int){
    AVAILABLE(R.string.msg_nfc_is_available),
    CURRENT(R.string.msg_nfc_is_assigned_to_current),
    ASIGNED(R.string.msg_nfc_is_assigned_to_other),
    UNKNOWN(R.string.msg_nfc_is_unknown)
}
