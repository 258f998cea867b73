/*
 * Syncs product data in the background. startSyncWork sends a product sync request through a
 * Retrofit client built on each run and checks the HTTP status and the API result status. It then
 * decompresses the cr payload and checks a second ResultStatus inside it. The decoded
 * ProductSyncHolder feeds two updateItems calls, products first and product groups second, each
 * with its own DAO from DgsDatabase. Any failure is thrown as the exception from
 * ApiErrorHelper.getErrMessage, so only a fully processed sync returns success.
 */
package lt.evtaro.datalib.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.ApiErrorHelper
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.database.daos.SyncDaoBase
import lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSyncHolder
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetSyncDataProducts
import lt.evtaro.datalib.network.models.responses.ResponseBase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProductSyncWorker(
    context: Context,
    params: WorkerParameters
) : SyncWorkerBase(context, params) {

    override var workTag: String = "sync_worker_tag_products"

    override suspend fun startSyncWork(): Result {
        // Building the request and making the network call share one try, so any exception there,
        // including a failed await, is rethrown through ApiErrorHelper.getErrMessage.
        val response = try {
            val request = RequestGetSyncDataProducts()
            val url = DgsApi.apiUrlBuilder(request)
            val api = Retrofit.Builder()
                .baseUrl("https://apps.vendor.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client)
                .build()
                .create(DgsApi.IApiCallsAny::class.java)
            api.makeCallAsync(url, Gson().toJsonTree(request)).await()
        } catch(e: Exception) {
            throw ApiErrorHelper.getErrMessage(e)
        }

        // Validation runs in three steps: HTTP status, non-null body, then the body's result
        // status. Each step throws, and the catch routes those exceptions through getErrMessage
        // too.
        val syncData = try {
            if (!response.isSuccessful) {
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_network_error,
                        response.code(),
                        response.message()
                    )
                )
            }

            if (response.body() == null) {
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))
            }

            // The raw body is read again with Gson as ResponseBase so its result status, error
            // message and cr field can be checked.
            val body = Gson().fromJson<ResponseBase>(response.body(), object: TypeToken<ResponseBase>(){}.type)
            if (!body.isValidResultStatus()) {
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_api_error,
                        body.errorMessage
                    )
                )
            }

            body
        } catch (e: Exception) {
            throw ApiErrorHelper.getErrMessage(e)
        }

        // Without the cr payload there is nothing to decompress, so the sync stops here.
        if (syncData.cr == null) {
            throw ApiErrorHelper.getErrMessage(Exception("No compressed data"))
        }

        // cr holds a compressed JSON string; Utils.decompressJSONString expands it before it is
        // parsed as an object.
        val jsonResp = JsonParser()
            .parse(Utils.decompressJSONString(syncData.cr!!))
            .asJsonObject

        // The decompressed JSON carries its own ResultStatus; IsOk false stops the sync, with its
        // Msg as the error.
        if (!jsonResp.getAsJsonObject("ResultStatus")["IsOk"].asBoolean) {
            throw ApiErrorHelper.getErrMessage(Exception(jsonResp.getAsJsonObject("ResultStatus")["Msg"].asString))
        }

        // The whole decompressed object is mapped to ProductSyncHolder, which exposes the products
        // and productGroups lists.
        val syncDataProducts = Gson().fromJson<ProductSyncHolder>(jsonResp.toString(), object: TypeToken<ProductSyncHolder>(){}.type)

        // Products
        val products = syncDataProducts.products
        val productSyncDao = DgsDatabase.getDatabase().productSyncDao as SyncDaoBase<ProductSync>
        updateItems(products, productSyncDao)

        // Product groups
        val productGroups = syncDataProducts.productGroups
        val productGroupSyncDao = DgsDatabase.getDatabase().productGroupSyncDao as SyncDaoBase<ProductGroupSync>
        updateItems(productGroups, productGroupSyncDao)

        return Result.success()
    }

}
