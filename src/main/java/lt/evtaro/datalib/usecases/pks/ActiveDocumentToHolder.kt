/*
 * Turns a document response into a DocumentDataHolder through a function object.
 */
package lt.evtaro.datalib.usecases.pks

import lt.evtaro.datalib.models.pks.documents.DocumentDataHolder
import lt.evtaro.datalib.network.pks.responses.ResponseGetDocument

internal object ActiveDocumentToHolder : (ResponseGetDocument) -> DocumentDataHolder {
    override fun invoke(theResponse: ResponseGetDocument): DocumentDataHolder {

        // Only the response's document is carried over, and the other six arguments stay null
        // except the fourth, which is false.
        val theDocHolder = DocumentDataHolder(
            theResponse.document,
            null,
            null,
            false,
            null,
            null,
            null
        )

        return theDocHolder
    }
}
