/*
 * Fetches one disposable item transfer document. The request is sent with no fields set. The
 * response's document, locations and products, together with the caller's Bundle, go to the
 * mapper, which builds the returned document.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.assets.DisposableItemTransferDocument
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetDiUnitTransferDocument
import lt.evtaro.datalib.network.models.responses.ResponseGetDiUnitTransferDocument

/**
 * Tikisi Disposable iteno tikisi dokumento duomenis
 *
 * p - Bundle
 */
class GetDiTransferDocument : RemSrc<DisposableItemTransferDocument>() {

    override val requiredParams: Nothing? = null
    /**
     * The Bundle (it) does not shape the request and is only passed on to the mapper.
     */
    override val apiCaller: suspend (p: Bundle?) -> DisposableItemTransferDocument = {

            val response = DgsApi.callApi<ResponseGetDiUnitTransferDocument>(RequestGetDiUnitTransferDocument())


            DgsApiDataMapper.mapDiTransferDocumentData(response.document, response.locations, response.products, it)
        }
}
