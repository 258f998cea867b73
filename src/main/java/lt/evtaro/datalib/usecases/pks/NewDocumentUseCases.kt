/*
 * Manages draft documents kept in the local database and their export to the server.
 * getNewDocument decides which draft a screen edits: a stored one, the caller's current one, or a
 * new one bound to the selected warehouse. getProductStocks asks the server for stock of the
 * draft's products. saveNewDocToApi builds the request that matches the document type and sends
 * it. On success it marks the draft exported and writes that back through the same DAO that the
 * save, update and delete helpers use.
 */
package lt.evtaro.datalib.usecases.pks

import android.os.Bundle
import androidx.lifecycle.LiveData
import java.util.UUID
import lt.evtaro.datalib.database.pksdatabase.PksDatabase
import lt.evtaro.datalib.models.pks.ModelBasePks
import lt.evtaro.datalib.models.pks.ProductListPks
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.models.pks.documents.NewDocumentPartyPks
import lt.evtaro.datalib.models.pks.documents.NewDocumentPks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.pks.requests.RequestCreateDocumentBasePks
import lt.evtaro.datalib.network.pks.requests.RequestCreateProductTransferDocumentPks
import lt.evtaro.datalib.network.pks.requests.RequestCreateProductionDocumentPks
import lt.evtaro.datalib.network.pks.requests.RequestCreatePurchaseDocumentPks
import lt.evtaro.datalib.network.pks.requests.RequestCreateSaleDocumentPks
import lt.evtaro.datalib.network.pks.requests.RequestGetProductList
import lt.evtaro.datalib.network.pks.responses.ResponseGetProductList

object NewDocumentUseCases {
    fun getNewDocumentCount(): LiveData<Int> = PksDatabase.database.newDocumentDao.getNewDocumentCount()

    fun getNewDocumentListLiveData(): LiveData<List<NewDocumentPks>> = PksDatabase.database.newDocumentDao.getNewDocumentListLD()

    /**
     * The first source that yields a document wins: the stored row for "doc_id" from the bundle
     * or, failing that, argDocId; then currentDoc; then a fresh draft. For example, with no id in
     * either place and currentDoc null, the database is not queried and a new draft is built.
     */
    suspend fun getNewDocument(bundleArgs: Bundle, argDocId: UUID?, selectedWhs: ModelBasePks?, currentUser: String?,
                               currentDoc: NewDocumentPks?): NewDocumentPks {
        val docId = bundleArgs.getString("doc_id") ?: argDocId?.toString()
        val docType = bundleArgs.getString("doc_type") ?: ""

        val docFromDb = docId?.let { PksDatabase.database.newDocumentDao.getNewDocument(it) }
        if (docFromDb != null)
            return docFromDb

        if(currentDoc != null)
            return currentDoc

        val newDocument = NewDocumentPks().apply {
            this.docType = docType
            userCreator = currentUser

            // Production uses the selected warehouse as both sender and receiver, under the "_2"
            // keys. Each key gets its own party object, because saveNewDocToApi later sets the
            // type on each party object in place.
            if(docType == NewDocumentType.PRODUCTION.tag) {
                val productionWhs = NewDocumentPartyPks().apply { id = selectedWhs?.id; name = selectedWhs?.name }
                parties[NewDocPartyType.WHS_SENDER_2.tag] = productionWhs
                parties[NewDocPartyType.WHS_RECEIVER_2.tag] = NewDocumentPartyPks().apply { id = selectedWhs?.id; name = selectedWhs?.name }
            }
            else {
                // Only transfers put the warehouse in the sender role. Sales, purchases and any
                // other type string place it as the document's warehouse.
                val partyNewLocation = if (docType == NewDocumentType.TRANSFERS.tag)
                    NewDocPartyType.WHS_SENDER else NewDocPartyType.WHS_DOC

                parties[partyNewLocation.tag] = NewDocumentPartyPks().apply { id = selectedWhs?.id; name = selectedWhs?.name }
            }
        }
        return newDocument
    }

    /**
     * Items with no product or no product id are skipped, so null items gives an empty id list.
     * The record count is Int.MAX_VALUE so that every listed product can come back in one call.
     * The warehouse filter and context are set only when the warehouse has an id.
     */
    suspend fun getProductStocks(selectedWhs: ModelBasePks?, items: Collection<ItemPks>?): DgsResult<List<ProductListPks>> {
        val itemIdList = ArrayList<String>().apply {
            items?.forEach { it.product?.id?.let { productId -> add(productId) } }
        }

        val request = RequestGetProductList().apply {
            filterObject = "ID_LIST"
            filterList = itemIdList
            recordCount = Int.MAX_VALUE

            selectedWhs?.id?.let {
                whs1 = arrayOf(it)
                contextWhs = it
            }
        }

        return DgsApiUtils.getApiResult(request) { response: ResponseGetProductList ->
            response.products ?: emptyList()
        }
    }

    suspend fun saveNewDocument(document: NewDocumentPks?) {
        document?.let { PksDatabase.database.newDocumentDao.insert(it) }
    }

    suspend fun updateNewDocument(document: NewDocumentPks?) {
        document?.let { PksDatabase.database.newDocumentDao.update(it) }
    }

    suspend fun deleteNewDocument(document: NewDocumentPks?) {
        // Unlike save and update, a null document is not skipped: it fails here.
        PksDatabase.database.newDocumentDao.delete(document!!)
    }


    /**
     * Any failure, including a null document or an unrecognised type, is caught and returned as an
     * Error. A full success returns Success with both pair values null. A commit error returns
     * Success carrying the server message and error list.
     */
    suspend fun saveNewDocToApi(document: NewDocumentPks?): DgsResult<Pair<String?, List<String>?>> {
        try {
            if(document == null)
                throw Exception("Document == null")

            val request: RequestCreateDocumentBasePks = when (document.docType) {
                NewDocumentType.SALES.tag -> RequestCreateSaleDocumentPks()
                NewDocumentType.PURCHASES.tag -> RequestCreatePurchaseDocumentPks()
                NewDocumentType.TRANSFERS.tag -> RequestCreateProductTransferDocumentPks()
                NewDocumentType.PRODUCTION.tag -> RequestCreateProductionDocumentPks()
                else -> throw Exception("Document type == null")
            }

            val responseResult = DgsApiUtils.getApiResult {
                request.id = document.id.toString()

                request.date = document.date
                request.docTypeId = document.docSubType?.id
                request.note = document.note
                // Party keys with the "_2" suffix are sent with the base party type
                request.parties = document.parties.toList()
                    .map { it.second.apply { type = it.first.replace("_2", "") } }

                // The party mapping above changes the type on the document's own party objects, so
                // "WHS_SENDER_2" becomes "WHS_SENDER". That renamed type is stored when the
                // document is updated after export. Production sends document.items as materials
                // and productionItem as the product, while other types send items as they are.
                if(request is RequestCreateProductionDocumentPks) {
                    request.productionSpecificationId = document.productionItem?.productSpecification?.id
                    request.setItemsMaterials(document.items)
                    request.setItemsProducts(document.productionItem)
                }
                else {
                    request.setItems(document.items)
                }

                DgsApi.callApi<ResponseBase>(request, false)
            }

            when(responseResult) {
                is DgsResult.Success -> {
                    // The exported flag is persisted before the method returns, so the stored
                    // draft shows that the server accepted it.
                    document.exported = true
                    PksDatabase.database.newDocumentDao.update(document)
                    return DgsResult.Success(Pair(null, null))
                }
                is DgsResult.Error -> {
                    //Jei eksportas pavyko, bet nepavyko importas (atsiranda klaidų sąrašas, kurį rodome vartotojui):
                    //laikom, kad eksportuota ir atnaujinam DB
                    when(responseResult.errCode) {
                        "DOC_IMPORT_COMMIT_ERROR" -> {
                            document.exported = true
                            PksDatabase.database.newDocumentDao.update(document)

                            // The caller receives this as a success. The message and errors in the
                            // pair are what it must show to the user.
                            return DgsResult.Success(Pair(responseResult.message, responseResult.errors))
                        }
                        else -> {
                            // Other error codes are returned unchanged, and exported stays false,
                            // so the draft can be sent again.
                            return responseResult
                        }
                    }
                }
                else -> return DgsResult.Error("unknown err1")
            }
        }
        catch (e: Exception) {
            // An exception without a message becomes the fixed text "unknown ex".
            return DgsResult.Error(e.message ?: "unknown ex")
        }
    }

}
