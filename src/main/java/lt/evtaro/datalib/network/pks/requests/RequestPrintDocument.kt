/*
 * Sends the Id, CopyCount and DeviceName keys to print_document; apiUrl has no backing field and
 * is not serialized.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

/**
 * Request body for printing copies of a label on the named printer.
 */
class RequestPrintDocument : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/print_document"

    @SerializedName("Id")
    var id: String? = null

    /**
     * Defaults to 1, so a request built without setting it asks for one copy.
     */
    @SerializedName("CopyCount")
    var copyCount: Int = 1

    @SerializedName("DeviceName")
    var deviceName: String? = null
}
