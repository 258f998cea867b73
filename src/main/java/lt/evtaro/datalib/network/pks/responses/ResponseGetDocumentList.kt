/*
 * Holds a document list reply: Gson fills documents from the Documents key and leaves it null when
 * that key is absent.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.documents.DocumentForList
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetDocumentList : ResponseBase() {

    @SerializedName("Documents")
    val documents: List<DocumentForList>? = null
}
