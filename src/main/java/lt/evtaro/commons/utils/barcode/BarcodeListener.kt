/*
 * Callback through which scanned barcode text and optional GS1 details reach the app.
 */
package lt.evtaro.commons.utils.barcode

interface BarcodeListener {
    fun onReceiveBarcode(barcode:String,gs1info:Gs1BarcodeInfo? = null)
}
