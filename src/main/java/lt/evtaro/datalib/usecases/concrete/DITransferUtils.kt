/*
 * Wraps the disposable-item transfer document calls to DgsApi in suspend functions that return a
 * DgsResult instead of throwing. getActiveDoc fetches and maps the current document,
 * transferDiUnit and removeTransferDiUnit send per-unit requests, and commitActiveDoc sends the
 * commit for a document id. Failures become DgsResult.Error with a localized message read through
 * ApplicationBase.appContext.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.DisposableItemTransferDocument
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.DgsApiDataMapper
import lt.evtaro.datalib.network.TransferUnitDiDocumentRemSrc
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.RequestCommitDiUnitTransferDocument
import lt.evtaro.datalib.network.models.requests.RequestGetDiUnitTransferDocument
import lt.evtaro.datalib.network.models.requests.RequestRemoveDiUnitTransferDocumentItem
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.models.responses.ResponseGetDiUnitTransferDocument
import retrofit2.HttpException

object DITransferUtils {
    suspend fun getActiveDoc(): DgsResult<DisposableItemTransferDocument> {
        return try{
            val response = DgsApi.callApi<ResponseGetDiUnitTransferDocument>(
                RequestGetDiUnitTransferDocument()
            )
            // A response that arrives with a non-valid status is turned into an exception, so it
            // takes the same error path as a failed call and carries the server's errorMessage.
            if (!response.isValidResultStatus()) throw Exception(response.errorMessage)
            // No active document yet: hand back an empty one
            DgsResult.Success(
                if (response.document == null)
                    DisposableItemTransferDocument()
                else DgsApiDataMapper.mapDiTransferDocumentData(
                    document = response.document,
                    locations = response.locations,
                    products = response.products
                )
            )
        }catch (e: java.lang.Exception){
            // HttpException gets the generic could-not-fetch message. Other exceptions, including
            // the status one thrown above, keep their own text via getErrorMessage.
            DgsResult.Error(
                if(e is HttpException) ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data)
                else e.getErrorMessage()
            )
        }
    }

    suspend fun commitActiveDoc(docId: String?): DgsResult<Unit> {
        // A null id means there is nothing to commit, so this reports success without calling the
        // API.
        if(docId == null) return DgsResult.Success(Unit)
        val apiCallResult = DgsApiUtils.getApiResult {
            DgsApi.callApi<ResponseBase>(RequestCommitDiUnitTransferDocument(docId))
        }

        // Only Success and Error are mapped. Any other DgsResult falls to a system error tagged
        // UNKNOWN_COMMIT_DI_DOC_ERR, and the success payload is replaced by Unit.
        return when(apiCallResult){
            is DgsResult.Success -> DgsResult.Success(Unit)
            is DgsResult.Error -> apiCallResult
            else -> DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "UNKNOWN_COMMIT_DI_DOC_ERR"))
        }
    }

    suspend fun transferDiUnit(
        unitId: String?,
        locSrc: Location?,
        docId: String?,
        locDocSrc: Location?,
        locDocDest: Location?,
        quantity: Double,
    ): DgsResult<Unit>{
        // A missing document id or document source location defaults to "1". For example, if both
        // docId and locDocSrc are null, the request sends document_id "1" and location_id_doc_src
        // "1".
        val actDocId = docId ?: "1"
        val actLocSrcDocId = locDocSrc?.outerId ?: "1"

        // Checks run in the order unit, source, destination, so only the first missing value is
        // named in the error. docId and locDocSrc are never rejected because their defaults apply.
        // The destination outerId fills both location_id_dest and location_id_doc_dest.
        return when{
            unitId == null -> DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "UNIT"))
            locSrc == null -> DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "LOC_SRC"))
            locDocDest == null -> DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "LOC_DOC_DEST"))

            else -> TransferUnitDiDocumentRemSrc().retultGetter.invoke(
                bundleOf(
                    "unit_id" to unitId,
                    "location_id_src" to locSrc.outerId,
                    "location_id_dest" to locDocDest.outerId,
                    "document_id" to actDocId,
                    "location_id_doc_src" to actLocSrcDocId,
                    "location_id_doc_dest" to locDocDest.outerId,
                    "quantity" to quantity
                )
            )
        }
    }

    suspend fun removeTransferDiUnit(
        unitId: String?
    ): DgsResult<Unit>{

        if(unitId == null) return DgsResult.Error(ApplicationBase.appContext.getString(R.string.msg_could_not_get_asset_id))
        val apiCallResult = DgsApiUtils.getApiResult {
            DgsApi.callApi<ResponseBase>(RequestRemoveDiUnitTransferDocumentItem(unitId))
        }

        // Uses the same result mapping as commitActiveDoc, tagged UNKNOWN_REMOVE_ITEM_ERR.
        return when(apiCallResult){
            is DgsResult.Success -> DgsResult.Success(Unit)
            is DgsResult.Error -> apiCallResult
            else -> DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "UNKNOWN_REMOVE_ITEM_ERR"))
        }
    }
}
