/*
 * Sends document and inventory requests to a warehouse back end and turns each outcome into a
 * DgsResult. The three read functions pass a call lambda and a mapper lambda to
 * DgsApiUtils.getLiveDataApiResult and return the LiveData it produces. The three suspend
 * functions choose an inventory or a document request class from a flag and fill it from their
 * arguments. They then send it as a JSON tree through a newly built Retrofit service and check, in
 * order, the HTTP status, that a body is present, and the server's result status. Exceptions
 * thrown inside that send-and-check block are caught and returned as DgsResult.Error.
 */
package lt.evtaro.datalib.usecases.pks

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.lang.reflect.Type
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.pks.documents.DocumentDataHolder
import lt.evtaro.datalib.models.pks.documents.DocumentForList
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.pks.requests.RequestCommitDocumentPks
import lt.evtaro.datalib.network.pks.requests.RequestCommitInventory
import lt.evtaro.datalib.network.pks.requests.RequestInitDocumentPks
import lt.evtaro.datalib.network.pks.requests.RequestInitInventory
import lt.evtaro.datalib.network.pks.requests.RequestVerifyDocumentItem
import lt.evtaro.datalib.network.pks.requests.RequestVerifyInventoryItem
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A stateless singleton. Each call builds its own request, Gson and Retrofit objects, so calls
 * share only DgsApi.client and the application context.
 */
object DocumentUseCases {

    /**
     * Passes getActiveDocumentCall and the ActiveDocumentToHolder mapper to getLiveDataApiResult.
     * The bundle is only captured by the lambda and is not read here. The nullable LiveData from
     * that helper is returned as is.
     */
    fun getActiveDocument(bundle: Bundle): LiveData<DgsResult<DocumentDataHolder>>? {
        var response =
            DgsApiUtils.getLiveDataApiResult({ getActiveDocumentCall(bundle) }, { ActiveDocumentToHolder(it) })
        return response
    }

    /**
     * Follows the same pattern as getActiveDocument, but with getDocumentCall and
     * DocumentDataMapper.
     */
    fun getDocument(bundle: Bundle): LiveData<DgsResult<DocumentDataHolder>>? {
        return DgsApiUtils.getLiveDataApiResult({ getDocumentCall(bundle) }, { DocumentDataMapper(it) })
    }

    /**
     * Returns Success(Unit) only when the HTTP call succeeds, a body is present and the parsed
     * ResponseBase reports a valid result status. Every other outcome inside the try becomes an
     * Error.
     */
    suspend fun initDocument(
        docId: String?,
        selectedWhsId: String?,
        action: String?,
        isInventory: Boolean
    ): DgsResult<Unit> {

        // The inventory request carries only the id and the warehouse, so action and the sum-mode
        // preference are ignored when isInventory is true.
        val req: RequestBase = when (isInventory) {
            true -> {
                val request = RequestInitInventory()
                request.id = docId
                request.contextWhs = selectedWhsId
                request
            }
            false -> {
                val request = RequestInitDocumentPks()
                request.id = docId
                request.contextWhs = selectedWhsId
                request.action = action
                // This preference read happens before the try block, so anything it throws is not
                // turned into DgsResult.Error.
                request.aggregateByProduct = getIsSumDocumentMode()
                request
            }
        }

        try {

            // A TypeToken over the non-generic ResponseBase gives the same Type as the class
            // itself. It is used by the Gson.fromJson call below.
            val responseType: Type = object : TypeToken<ResponseBase>() {}.type

            // Retrofit needs a base URL to build. The per-call address comes from apiUrlBuilder
            // and is handed to makeCallAsync.
            val url = DgsApi.apiUrlBuilder(req)
            val service = Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client)
                .build()
                .create(DgsApi.IApiCallsAny::class.java)

            // toJsonTree(Object) serializes using the runtime class, so the fields of the concrete
            // request subclass are written even though req is typed as RequestBase. await suspends
            // this coroutine until the response arrives.
            val responseDeferred = service.makeCallAsync(url, Gson().toJsonTree(req))
            val result = responseDeferred.await()

            when {
                // For a non-2xx status, every code falls to the else branch and becomes a
                // network-error message built from the code and the HTTP message, for example 500
                // with its reason phrase.
                result.isSuccessful == false -> {
                    when (result.code()) {
                        else -> {
                            throw Exception(
                                ApplicationBase.appContext.getString(
                                    R.string.format_msg_network_error,
                                    result.code(),
                                    result.message()
                                )
                            )
                        }
                    }
                }
                else -> {
                    // A 2xx response with no body, such as a 204, ends up here.
                    if (result.body() == null) {
                        throw Exception(
                            ApplicationBase.appContext.getString(
                                R.string.format_msg_system_error,
                                "COULD_NOT_GET_RESPONSE_BODY"
                            )
                        )
                    }

                    // If Gson returns null, for example for a JSON null body, the cast throws and
                    // the catch below turns that into an Error.
                    val response = Gson().fromJson<ResponseBase?>(result.body(), responseType) as ResponseBase

                    // A parsed response with an invalid status is reported by wrapping the
                    // server's errorMessage in the API error format.
                    if (response.isValidResultStatus() == false) {
                        throw Exception(
                            ApplicationBase.appContext.getString(
                                R.string.format_msg_api_error,
                                response.errorMessage
                            )
                        )
                    } else {
                        if (response.isValidResultStatus() == false) {
                            throw Exception(response.errorMessage)
                        }
                        // Only Unit is returned, so no fields of the response beyond its status
                        // reach the caller.
                        return DgsResult.Success(Unit)
                    }
                }
            }

        } catch (e: Exception) {
            // An HttpException gets the fixed could-not-fetch message. Any other exception,
            // including the ones thrown above, is converted with getErrorMessage.
            return when (e) {
                is HttpException -> DgsResult.Error(
                    ApplicationBase.appContext.getString(
                        R.string.msg_could_not_fetch_data
                    )
                )
                else -> DgsResult.Error(e.getErrorMessage())
            }
        }
    }

    /**
     * Uses the same send-and-check sequence and error mapping as initDocument. Unlike init, both
     * request kinds carry action here, and no preference is read.
     */
    suspend fun commitDocument(
        docId: String?,
        selectedWhsId: String?,
        action: String?,
        isInventory: Boolean
    ): DgsResult<Unit> {

        val req: RequestBase = when (isInventory) {
            true -> {
                val request = RequestCommitInventory()
                request.id = docId
                request.contextWhs = selectedWhsId
                request.action = action
                request
            }
            false -> {
                val request = RequestCommitDocumentPks()
                request.id = docId
                request.contextWhs = selectedWhsId
                request.action = action
                request
            }
        }

        try {

            val responseType: Type = object : TypeToken<ResponseBase>() {}.type

            val url = DgsApi.apiUrlBuilder(req)
            val service = Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client)
                .build()
                .create(DgsApi.IApiCallsAny::class.java)

            val responseDeferred = service.makeCallAsync(url, Gson().toJsonTree(req))
            val result = responseDeferred.await()

            when {
                result.isSuccessful == false -> {
                    when (result.code()) {
                        else -> {
                            throw Exception(
                                ApplicationBase.appContext.getString(
                                    R.string.format_msg_network_error,
                                    result.code(),
                                    result.message()
                                )
                            )
                        }
                    }
                }
                else -> {
                    if (result.body() == null) {
                        throw Exception(
                            ApplicationBase.appContext.getString(
                                R.string.format_msg_system_error,
                                "COULD_NOT_GET_RESPONSE_BODY"
                            )
                        )
                    }

                    val response = Gson().fromJson<ResponseBase?>(result.body(), responseType) as ResponseBase

                    if (response.isValidResultStatus() == false) {
                        throw Exception(
                            ApplicationBase.appContext.getString(
                                R.string.format_msg_api_error,
                                response.errorMessage
                            )
                        )
                    } else {
                        if (response.isValidResultStatus() == false) {
                            throw Exception(response.errorMessage)
                        }
                        return DgsResult.Success(Unit)
                    }
                }
            }

        } catch (e: Exception) {
            return when (e) {
                is HttpException -> DgsResult.Error(
                    ApplicationBase.appContext.getString(
                        R.string.msg_could_not_fetch_data
                    )
                )
                else -> DgsResult.Error(e.getErrorMessage())
            }
        }
    }

    /**
     * Both branches send the ADD action, so this call only reports quantities and never removes
     * them. Result handling matches initDocument.
     */
    suspend fun verifyDocumentItem(
        docId: String?,
        selectedWhsId: String?,
        item: ItemPks?,
        qty: Double?,
        isInventory: Boolean
    ): DgsResult<Unit> {

        val req: RequestBase = when (isInventory) {
            true -> {
                // Inventory lines are identified by product only. item.id is never sent, and a
                // null item or product leaves productId null.
                val request = RequestVerifyInventoryItem()
                request.documentId = docId
                request.contextWhs = selectedWhsId
                request.productId = item?.product?.id
                request.quantity = qty
                request.action = DocumentItemAction.ADD.action
                request
            }
            false -> {
                val request = RequestVerifyDocumentItem()
                request.documentId = docId
                request.contextWhs = selectedWhsId
                // itemId is set before the emptiness check. An item whose id is an empty string
                // therefore sends an empty itemId together with productId and isNew.
                request.itemId = item?.id
                // Items without an id are sent as new product lines
                if (item?.id.isNullOrEmpty()) {
                    request.productId = item?.product?.id
                    request.isNew = true
                }
                // qty is passed through without checks, so a null, zero or negative value reaches
                // the server unchanged.
                request.quantity = qty
                request.action = DocumentItemAction.ADD.action
                request
            }
        }

        try {

            val responseType: Type = object : TypeToken<ResponseBase>() {}.type

            val url = DgsApi.apiUrlBuilder(req)
            val service = Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client)
                .build()
                .create(DgsApi.IApiCallsAny::class.java)

            val responseDeferred = service.makeCallAsync(url, Gson().toJsonTree(req))
            val result = responseDeferred.await()

            when {
                result.isSuccessful == false -> {
                    when (result.code()) {
                        else -> {
                            throw Exception(
                                ApplicationBase.appContext.getString(
                                    R.string.format_msg_network_error,
                                    result.code(),
                                    result.message()
                                )
                            )
                        }
                    }
                }
                else -> {
                    if (result.body() == null) {
                        throw Exception(
                            ApplicationBase.appContext.getString(
                                R.string.format_msg_system_error,
                                "COULD_NOT_GET_RESPONSE_BODY"
                            )
                        )
                    }

                    val response = Gson().fromJson<ResponseBase?>(result.body(), responseType) as ResponseBase

                    if (response.isValidResultStatus() == false) {
                        throw Exception(
                            ApplicationBase.appContext.getString(
                                R.string.format_msg_api_error,
                                response.errorMessage
                            )
                        )
                    } else {
                        if (response.isValidResultStatus() == false) {
                            throw Exception(response.errorMessage)
                        }
                        return DgsResult.Success(Unit)
                    }
                }
            }

        } catch (e: Exception) {
            return when (e) {
                is HttpException -> DgsResult.Error(
                    ApplicationBase.appContext.getString(
                        R.string.msg_could_not_fetch_data
                    )
                )
                else -> DgsResult.Error(e.getErrorMessage())
            }
        }
    }

    /**
     * Follows the same pattern as getDocument, producing a list from getDocumentListResponse and
     * DocumentListMapper.
     */
    fun getDocumentList(bundle: Bundle): LiveData<DgsResult<List<DocumentForList>>>? {
        return DgsApiUtils.getLiveDataApiResult({ getDocumentListResponse(bundle) }, { DocumentListMapper(it) })
    }

    /**
     * Returns the stored flag, or false when the key has never been written. initDocument sends
     * this value as aggregateByProduct for non-inventory documents.
     */
    fun getIsSumDocumentMode(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
        return if (prefs.contains("key_document_item_mode")) {
            // SharedPreferences throws ClassCastException here if the key holds a value that is
            // not a boolean.
            prefs.getBoolean("key_document_item_mode", false)
        } else {
            false
        }
    }
}
