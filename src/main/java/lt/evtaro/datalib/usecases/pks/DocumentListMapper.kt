/*
 * Maps a document list response to its documents, returning an empty list when the response has
 * none.
 */
package lt.evtaro.datalib.usecases.pks

import lt.evtaro.datalib.models.pks.documents.DocumentForList
import lt.evtaro.datalib.network.pks.responses.ResponseGetDocumentList

internal object DocumentListMapper : (ResponseGetDocumentList) -> List<DocumentForList> {

    override fun invoke(resp: ResponseGetDocumentList): List<DocumentForList> {
        return resp.documents.orEmpty()
    }
}
