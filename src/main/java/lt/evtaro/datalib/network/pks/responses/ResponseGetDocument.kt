/*
 * Holds a document reply as Gson reads it: a DocumentInfoPks header, the available actions, the
 * item lines and the verification entries, each under its SerializedName key. A field stays null
 * when its key is missing, so callers must null-check every field before use.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ModelBasePks
import lt.evtaro.datalib.models.pks.documents.DocumentInfoPks
import lt.evtaro.datalib.models.pks.documents.DocumentVerificationPks
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetDocument : ResponseBase() {

    @SerializedName("Document")
    val document: DocumentInfoPks? = null

    @SerializedName("AvailableActions")
    val availableActions: List<ModelBasePks>? = null

    @SerializedName("Items")
    val items: List<ItemPks>? = null

    @SerializedName("DocumentVerification")
    val documentVerifications: List<DocumentVerificationPks>? = null
}
