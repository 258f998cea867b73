/*
 * Returns only the item list of a disposable item transfer document. It sends the same empty
 * request as the single-document source and maps the full document the same way, then keeps its
 * items.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.assets.DisposableItemTransferDocument
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetDiUnitTransferDocument
import lt.evtaro.datalib.network.models.responses.ResponseGetDiUnitTransferDocument

/**
 * Tikisi Disposable item trasnzfer dokumento iteno sarasas
 *
 * p - Bundle
 */
class GetDiTransferDocumentItems : ListRemSrc<DisposableItemTransferDocument.DisposableItemTransferItem>() {

    override val requiredParams: Nothing? = null
    /**
     * The result type is nullable, and the value comes directly from the mapped document's items.
     */
    override val apiCaller: suspend (p: Bundle?) -> List<DisposableItemTransferDocument.DisposableItemTransferItem>? = {
            val response = DgsApi.callApi<ResponseGetDiUnitTransferDocument>(RequestGetDiUnitTransferDocument())

            DgsApiDataMapper.mapDiTransferDocumentData(response.document, response.locations, response.products, it).items
        }
}
