/*
 * Callback contract through which an NFC tag is delivered as a String.
 */
package lt.evtaro.commons.interfaces

interface NfcTagListener {
    fun onNfcTagReceived(tag: String)
}
