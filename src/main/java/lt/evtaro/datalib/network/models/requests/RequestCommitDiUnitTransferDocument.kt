/*
 * Commits one DI unit transfer document, identified by its DocumentId, through the fixed assets
 * commit path.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestCommitDiUnitTransferDocument(
        @SerializedName("DocumentId")
        val documentId: String
) : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/commit_di_unit_transfer_document"

}
