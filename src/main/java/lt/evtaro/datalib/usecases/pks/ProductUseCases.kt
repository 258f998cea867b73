/*
 * Wraps the product-related server calls in suspend functions, LiveData producers and a paging
 * Flow, each returning its result as DgsResult. Every request is a request model that
 * DgsApi.apiUrlBuilder turns into a URL and Gson turns into a JSON body, posted through a freshly
 * built Retrofit service that shares DgsApi.client. Responses pass the same gates in order: HTTP
 * success, a non-null body, Gson parsing into the matching response type, and, for all but the
 * specifications call, isValidResultStatus. A failed gate throws an Exception with a localized
 * message, which each function turns into DgsResult.Error in its own way.
 */
package lt.evtaro.datalib.usecases.pks

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.flow.Flow
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.pks.ProductInfoPks
import lt.evtaro.datalib.models.pks.ProductListPks
import lt.evtaro.datalib.models.pks.ProductSpecificationPks
import lt.evtaro.datalib.models.pks.SpecificationProduct
import lt.evtaro.datalib.models.pks.documents.DocInfoFilterPks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.pks.datasources.ProductDataSource
import lt.evtaro.datalib.network.pks.requests.RequestGetProduct
import lt.evtaro.datalib.network.pks.requests.RequestGetProductSpecificationPks
import lt.evtaro.datalib.network.pks.requests.RequestGetSpecificationProductsPks
import lt.evtaro.datalib.network.pks.requests.RequestPrintDocument
import lt.evtaro.datalib.network.pks.requests.RequestSetProductWhps
import lt.evtaro.datalib.network.pks.responses.ResponseGetProduct
import lt.evtaro.datalib.network.pks.responses.ResponseGetProductSpecifications
import lt.evtaro.datalib.network.pks.responses.ResponseGetSpecificationProducts
import lt.evtaro.datalib.network.pks.responses.ResponseSetProductWhps
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Stateless singleton; nothing is cached between calls, so every call rebuilds its request, its
 * Gson instance and its Retrofit service.
 */
object ProductUseCases {

    /**
     * The filter arguments are captured by the factory lambda below and passed unchanged to each
     * ProductDataSource; no filtering happens here.
     */
    fun getProductList(
        selectedWhsId: String?,
        userWhps: ArrayList<String>?,
        stockWhps: ArrayList<String>?,
        filterType: String?,
        filter: String?,
        withStockOnly: Boolean?
    ): Flow<PagingData<ProductListPks>> {
        // Pages hold 25 items; with no other settings, PagingConfig's defaults apply, so the first
        // load asks for three pages (75 items).
        return Pager(PagingConfig(pageSize = 25)) {
            // Paging calls this factory again after each invalidation, so every new generation
            // gets a fresh source built from the same captured filters.
            ProductDataSource(selectedWhsId, userWhps, stockWhps, filterType, filter, withStockOnly)
        }.flow
    }

    /**
     * Fetches one product; apiCall performs the request and status checks, then dataGetter copies
     * the response's altBarcodes, stocks, whps and attributes onto the product object. whps is
     * sorted in place in natural string order, for example ["W2","W1"] becomes ["W1","W2"], and
     * attributes are sorted by sortNo only when there are two or more. A valid response with no
     * product makes dataGetter throw msg_could_not_fetch_data.
     */
    fun getProduct(bundle: Bundle?): LiveData<DgsResult<ProductInfoPks>> = DgsApiUtils.getLiveDataApiResult(
        apiCall = {
            val request = RequestGetProduct().apply {
                // A null bundle, or a missing key, leaves the matching request field null.
                this.contextWhs = bundle?.getString("selected_whs_id")
                this.filerObject = bundle?.getString("filter_type")
                this.filter = bundle?.getString("filter")
                // The warehouse list comes from the stock_all_whs key, unlike findProduct, which
                // sends only the context warehouse.
                this.whs = bundle?.getStringArrayList("stock_all_whs")?.toTypedArray()
            }
            val url = DgsApi.apiUrlBuilder(request)
            val requestBody = Gson().toJsonTree(request)

            val apiService = Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory((GsonConverterFactory.create()))
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client)
                .build()
                .create(DgsApi.IApiCallsAny::class.java)

            val call = apiService.makeCallAsync(url, requestBody)

            val apiResult = call.await()
            if (!apiResult.isSuccessful) {
                // Non-2xx responses stop here; the HTTP code and message, for example 404 and its
                // status text, are formatted into format_msg_network_error.
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error,
                    apiResult.code(),
                    apiResult.message()))
            }

            val responseBody = apiResult.body()
                ?: throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))

            val resultTypeToken = object : TypeToken<ResponseGetProduct>() {}.type
            val result = Gson().fromJson<ResponseGetProduct>(responseBody, resultTypeToken)

            if (!result.isValidResultStatus()) {
                // A response whose status fails isValidResultStatus throws the server's
                // errorMessage, so dataGetter only ever sees accepted responses.
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
            }

            return@getLiveDataApiResult result
        },
        dataGetter = { apiResult ->

            // Map to PKS class
            val pksResult = apiResult.product ?: throw Exception(ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data))

            pksResult.altBarcodes = apiResult.altBarcodes
            pksResult.stocks = apiResult.stocks
            pksResult.whps = apiResult.whps?.apply { sort() }
            pksResult.attributes = apiResult.attributes?.apply { if(size > 1) { sortBy { it.sortNo } } }

            // Return result
            return@getLiveDataApiResult pksResult
        }
    )

    /**
     * Sends a whps action for a product and returns the whps array from the response, sorted.
     * Every failure, whether thrown inside the call or reported by getApiResult as
     * DgsResult.Error, ends as a DgsResult.Error carrying the message.
     */
    suspend fun productWhpsAction(
        productId: String?,
        contextWhs: String?,
        actionType: ProductWhpsAction?,
        whpsId: String?
    ): DgsResult<Array<String>> {

        // The outer try turns any exception, including the ones the when below throws on purpose,
        // into one DgsResult.Error exit.
        return try {

            val callResult = DgsApiUtils.getApiResult {
                val request = RequestSetProductWhps().apply {
                    this.productId = productId
                    this.contextWhs = contextWhs
                    // A null actionType leaves action null, and the request is sent that way.
                    this.action = actionType?.action
                    // whps is assigned only for a non-null whpsId, so a null id leaves the
                    // request's whps at its default.
                    if (whpsId != null) {
                        this.whps = arrayOf(whpsId)
                    }
                }

                // The URL and the JSON body are both derived from the same request object built
                // above.
                val url = DgsApi.apiUrlBuilder(request)
                val requestBody = Gson().toJsonTree(request)

                // A new Retrofit instance is built on every call; only the HTTP client is shared,
                // through DgsApi.client.
                val apiService = Retrofit.Builder()
                    .baseUrl("https://service.example/")
                    .addConverterFactory((GsonConverterFactory.create()))
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .client(DgsApi.client)
                    .build()
                    .create(DgsApi.IApiCallsAny::class.java)

                val call = apiService.makeCallAsync(url, requestBody)

                // await suspends the coroutine until the response arrives.
                val apiResult = call.await()
                if (!apiResult.isSuccessful) {
                    throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error,
                        apiResult.code(),
                        apiResult.message()))
                }

                // An empty body throws with the COULD_NOT_GET_RESPONSE_BODY code inside
                // format_msg_system_error.
                val responseBody = apiResult.body()
                    ?: throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))

                // The anonymous TypeToken subclass carries the concrete response type that Gson's
                // fromJson needs.
                val resultTypeToken = object : TypeToken<ResponseSetProductWhps>() {}.type
                val result = Gson().fromJson<ResponseSetProductWhps>(responseBody, resultTypeToken)

                if (!result.isValidResultStatus()) {
                    throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
                }

                return@getApiResult result
            }

            when (callResult) {
                is DgsResult.Success -> {
                    // A null whps in the response yields an empty array rather than an error; a
                    // non-null one is sorted in place in natural string order.
                    return DgsResult.Success(callResult.data.whps?.apply { sort() } ?: arrayOf())
                }
                is DgsResult.Error -> {
                    // Rethrowing sends the error to the outer catch, which builds a new
                    // DgsResult.Error with the same message.
                    throw Exception(callResult.message)
                }
                else -> {
                    // Any other DgsResult variant is treated as a failure with the unknown_error
                    // text.
                    throw Exception("unknown_error")
                }
            }
        } catch (e: Exception) {
            // An exception without a message falls back to unknown_error.
            DgsResult.Error(e.message ?: "unknown_error")
        }
    }

    /**
     * Sends a RequestPrintDocument for productId with count copies and deviceName; count is not
     * checked here, so zero or negative values are sent unchanged. Success carries only Unit.
     */
    suspend fun printLabels(productId: String?, count: Int, deviceName: String?): DgsResult<Unit> {
        return try {

            val callResult = DgsApiUtils.getApiResult {
                val request = RequestPrintDocument().apply {
                    this.id = productId
                    this.copyCount = count
                    this.deviceName = deviceName
                }

                val url = DgsApi.apiUrlBuilder(request)
                val requestBody = Gson().toJsonTree(request)

                val apiService = Retrofit.Builder()
                    .baseUrl("https://service.example/")
                    .addConverterFactory((GsonConverterFactory.create()))
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .client(DgsApi.client)
                    .build()
                    .create(DgsApi.IApiCallsAny::class.java)

                val call = apiService.makeCallAsync(url, requestBody)

                val apiResult = call.await()
                if (!apiResult.isSuccessful) {
                    throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error,
                        apiResult.code(),
                        apiResult.message()))
                }

                val responseBody = apiResult.body()
                    ?: throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))

                // Only the base response is parsed, since nothing beyond the status and
                // errorMessage is used.
                val resultTypeToken = object : TypeToken<ResponseBase>() {}.type
                val result = Gson().fromJson<ResponseBase>(responseBody, resultTypeToken)

                if (!result.isValidResultStatus()) {
                    throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
                }

                return@getApiResult result
            }

            // Same mapping as productWhpsAction: errors are rethrown to the outer catch, and
            // success discards the response.
            when (callResult) {
                is DgsResult.Success -> {
                    return DgsResult.Success(Unit)
                }
                is DgsResult.Error -> {
                    throw Exception(callResult.message)
                }
                else -> {
                    throw Exception("unknown_error")
                }
            }
        } catch (e: Exception) {
            DgsResult.Error(e.message ?: "unknown_error")
        }
    }

    /**
     * Looks up one product as a direct suspend call and returns it with altBarcodes, stocks, whps,
     * documentVerification and items copied from the response. Unlike getProduct, whps is left
     * unsorted and attributes are not copied or sorted. docInfo defaults to null, leaving the
     * request's docInfo null.
     */
    suspend fun findProduct(bundle: Bundle?, docInfo: DocInfoFilterPks? = null): DgsResult<ProductInfoPks> {

        return try {

            val request = RequestGetProduct().apply {
                this.contextWhs = bundle?.getString("selected_whs_id")
                this.filerObject = bundle?.getString("filter_type")
                this.filter = bundle?.getString("filter")
                // whs always has exactly one element, the context warehouse, falling back to an
                // empty string when the bundle has none.
                this.whs = arrayOf(this.contextWhs ?: "")
                this.docInfo = docInfo
            }

            val url = DgsApi.apiUrlBuilder(request)
            val requestBody = Gson().toJsonTree(request)

            val apiService = Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory((GsonConverterFactory.create()))
                .addCallAdapterFactory((CoroutineCallAdapterFactory()))
                .client(DgsApi.client)
                .build()
                .create(DgsApi.IApiCallsAny::class.java)

            // The call is created and awaited in one step; anything await throws goes straight to
            // the catch below.
            val apiResult = apiService.makeCallAsync(url, requestBody).await()

            if (!apiResult.isSuccessful) {
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error,
                    apiResult.code(),
                    apiResult.message()))
            }

            val responseData = apiResult.body()
                ?: throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))

            val resultTypeToken = object : TypeToken<ResponseGetProduct>() {}.type
            val result = Gson().fromJson<ResponseGetProduct>(responseData, resultTypeToken)

            if (!result.isValidResultStatus()) {
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
            }

            // A valid response without a product still counts as a failure and yields
            // msg_could_not_fetch_data.
            val resultProduct = result.product ?: throw Exception(ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data))

            resultProduct.altBarcodes = result.altBarcodes
            resultProduct.stocks = result.stocks
            // whps is copied as received, with no sorting.
            resultProduct.whps = result.whps
            resultProduct.documentVerification = result.documentVerification
            resultProduct.items = result.items

            DgsResult.Success(resultProduct)
        } catch (e: Exception) {
            // The inner try guards the error formatting itself: if getErrorMessage throws, that
            // second exception's message, or unknown_error, is reported instead.
            try {
                // The status check above throws a plain Exception, not HttpException, so its
                // network message goes through getErrorMessage rather than this generic text.
                if (e is HttpException) {
                    DgsResult.Error(ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data))
                } else {
                    DgsResult.Error(e.getErrorMessage())
                }
            } catch (e: Exception) {
                DgsResult.Error(e.message ?: "unknown_error")
            }
        }
    }

    /**
     * Unlike the other calls, the response status is not checked with isValidResultStatus here. An
     * error response reaches dataGetter and maps to its specifications, or to an empty list when that
     * is null.
     */
    fun getProductSpecifications(bundle: Bundle?): LiveData<DgsResult<List<ProductSpecificationPks>>> = DgsApiUtils.getLiveDataApiResult(
        apiCall = {
            val request = RequestGetProductSpecificationPks().apply {
                // Only the filter is sent; a null bundle sends a null filter.
                this.filter = bundle?.getString("filter")
            }

            val url = DgsApi.apiUrlBuilder(request)
            val requestBody = Gson().toJsonTree(request)

            val apiService = Retrofit.Builder()
                    .baseUrl("https://service.example/")
                    .addConverterFactory((GsonConverterFactory.create()))
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .client(DgsApi.client)
                    .build()
                    .create(DgsApi.IApiCallsAny::class.java)

            val call = apiService.makeCallAsync(url, requestBody)

            val apiResult = call.await()
            if (!apiResult.isSuccessful) {
                // The HTTP and body checks still apply here; only the result-status check is
                // absent.
                throw Exception(ApplicationBase.appContext.getString(
                        R.string.format_msg_network_error,
                        apiResult.code(),
                        apiResult.message()))
            }

            val responseBody = apiResult.body()
                    ?: throw Exception(ApplicationBase.appContext.getString(
                            R.string.format_msg_system_error,
                            "COULD_NOT_GET_RESPONSE_BODY"))

            val resultTypeToken = object : TypeToken<ResponseGetProductSpecifications>() {}.type
            return@getLiveDataApiResult Gson().fromJson<ResponseGetProductSpecifications>(responseBody, resultTypeToken)
        },
        dataGetter = { apiResult ->

            // Return result
            return@getLiveDataApiResult apiResult.specifications ?: emptyList()
        }
    )

    /**
     * Fetches the products for a specification code. A valid response with null products becomes
     * an empty list. Unlike findProduct, the error mapping has no inner try, so an exception
     * thrown by getErrorMessage escapes to the caller.
     */
    suspend fun getSpecificationProducts(code: String?): DgsResult<List<SpecificationProduct>> {

        return try {

            val request = RequestGetSpecificationProductsPks().apply {
                // The code is sent in the request's filter field.
                this.filter = code
            }

            val url = DgsApi.apiUrlBuilder(request)
            val requestBody = Gson().toJsonTree(request)

            val apiService = Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory((GsonConverterFactory.create()))
                .addCallAdapterFactory((CoroutineCallAdapterFactory()))
                .client(DgsApi.client)
                .build()
                .create(DgsApi.IApiCallsAny::class.java)

            val apiResult = apiService.makeCallAsync(url, requestBody).await()

            if (!apiResult.isSuccessful) {
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error,
                    apiResult.code(),
                    apiResult.message()))
            }

            val responseData = apiResult.body()
                ?: throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))

            val resultTypeToken = object : TypeToken<ResponseGetSpecificationProducts>() {}.type
            val result = Gson().fromJson<ResponseGetSpecificationProducts>(responseData, resultTypeToken)

            if (!result.isValidResultStatus()) {
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
            }

            DgsResult.Success(result.products ?: emptyList())
        } catch (e: Exception) {
            // HttpException maps to a generic message; every other exception, including those from
            // the status and body checks above, is formatted by getErrorMessage.
            if (e is HttpException) {
                DgsResult.Error(ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data))
            } else {
                DgsResult.Error(e.getErrorMessage())
            }
        }
    }
}
