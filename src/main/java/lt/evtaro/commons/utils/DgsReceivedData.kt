/*
 * Holds one scan result: a nullable list of RFID tags, a barcode, or an NFC tag.
 */
package lt.evtaro.commons.utils

sealed class DgsReceivedData {
    data class RfidTags(val rfidTags: List<String>?) : DgsReceivedData()
    data class Barcode(val barcode: String) : DgsReceivedData()
    data class NfcTag(val nfcTag: String) : DgsReceivedData()
}
