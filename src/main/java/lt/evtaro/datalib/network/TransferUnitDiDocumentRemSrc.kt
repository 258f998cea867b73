/*
 * Sends a request that moves a quantity of a unit between two locations, tied to a document with
 * its own source and destination locations, through DgsApi.callApi; the response is not returned.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.network.models.requests.RequestTransferUnitDiDoc
import lt.evtaro.datalib.network.models.responses.ResponseBase

class TransferUnitDiDocumentRemSrc : RemSrc<Unit>() {

    /**
     * These are the keys apiCaller reads from the Bundle; quantity is read as a Double and the
     * rest as strings.
     */
    override val requiredParams: Array<String> = arrayOf(
        "unit_id",
        "location_id_src",
        "location_id_dest",
        "document_id",
        "location_id_doc_src",
        "location_id_doc_dest",
        "quantity"
    )

    /**
     * A null Bundle or any missing string key throws on !!, while a missing quantity reads as 0.0.
     */
    override val apiCaller: suspend (Bundle?) -> Unit = {
        val unitId = it?.getString("unit_id")!!
        val locationIdSrc = it.getString("location_id_src")!!
        val locationIdDest = it.getString("location_id_dest")!!
        val documentId = it.getString("document_id")!!
        val locationIdDocSrc = it.getString("location_id_doc_src")!!
        val locationIdDocDest = it.getString("location_id_doc_dest")!!
        val quantity = it.getDouble("quantity")
        val req: RequestBase = RequestTransferUnitDiDoc(
            unitId,
            locationIdSrc,
            locationIdDest,
            documentId,
            locationIdDocSrc,
            locationIdDocDest,
            quantity
        )
        DgsApi.callApi<ResponseBase>(req)
    }
}
