/*
 * Carries out asset operations against the remote API as suspend functions, each reporting its
 * outcome as a DgsResult. Transfers and tag assignments pack their arguments into a Bundle and
 * pass it to a remote-source object's retultGetter, returning that result unchanged. Note editing,
 * the NFC tag status check and disposable-item lookups take a longer path. They build a request,
 * derive the URL with DgsApi.apiUrlBuilder and post the request as a Gson JSON tree through a
 * Retrofit client created for that call, then parse the body with one of the TypeToken subclasses.
 * Each step that fails throws an exception carrying a localized message. The object keeps no state
 * between calls.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.Asset
import lt.evtaro.datalib.models.dgs.assets.AssetInfo
import lt.evtaro.datalib.models.dgs.assets.DisposableItemInfo
import lt.evtaro.datalib.models.dgs.assets.FixedAssetInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.DgsApiDataMapper
import lt.evtaro.datalib.network.GetAssetsRemSrc
import lt.evtaro.datalib.network.SetDiUnitTagRemSrc
import lt.evtaro.datalib.network.SetFaUnitTagRemSrc
import lt.evtaro.datalib.network.TransferUnitDiQuickRemSrc
import lt.evtaro.datalib.network.TransferUnitRemSrc
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.RequestGetUnitDi
import lt.evtaro.datalib.network.models.requests.RequestModifyDiUnitName
import lt.evtaro.datalib.network.models.requests.RequestModifyUnitNote
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.models.responses.ResponseGetUnitDi
import lt.evtaro.datalib.utils.helpers.LicenseHelper
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AssetUtils {

    /**
     * Moves a fixed-asset unit to locationDestId; the Bundle keys form the contract with
     * TransferUnitRemSrc.
     */
    suspend fun transferFixedAssetUnit(
        unitId: String,
        locationDestId: String,
        note: String
    ) : DgsResult<Unit> {

        val result = TransferUnitRemSrc().retultGetter.invoke(bundleOf(
            "unit_id" to unitId,
            "location_id_dest" to locationDestId,
            "note" to note
        ))

        return result
    }

    /**
     * Disposable-item transfer: besides the destination, it also names the source location and
     * moves a Double quantity, through TransferUnitDiQuickRemSrc.
     */
    suspend fun transferFixedAssetUnitDi(
        unitId: String,
        locationSrcId: String,
        locationDestId: String,
        quantity: Double,
        note: String
    ) : DgsResult<Unit> {

        val result = TransferUnitDiQuickRemSrc().retultGetter.invoke(bundleOf(
            "unit_id" to unitId,
            "location_id_src" to locationSrcId,
            "location_id_dest" to locationDestId,
            "quantity" to quantity,
            "note" to note
        ))

        return result
    }

    /**
     * Chooses the request by the runtime type of assetInfo. FixedAssetInfo sends
     * RequestModifyUnitNote, and DisposableItemInfo sends RequestModifyDiUnitName with the note as
     * its text. Any other type gives an error. On success the ResponseBase is dropped and
     * Success(Unit) is returned.
     */
    suspend fun setNote(assetInfo: AssetInfo?, note: String) : DgsResult<Unit> {

        val unitId = assetInfo?.unit?.outerId
        // A null assetInfo, a null unit or a null outerId all end here, before any network call.
        if (unitId == null) {
            return DgsResult.Error(
                ApplicationBase.appContext.getString(R.string.msg_could_not_get_asset_id)
            )
        }

        val result = if (assetInfo is FixedAssetInfo) {
            DgsApiUtils.getApiResult<ResponseBase> {
                val request = RequestModifyUnitNote(unitId, note)
                val url = DgsApi.apiUrlBuilder(request)
                // A new Retrofit instance is built on every call, sharing DgsApi.client; the
                // endpoint comes in per call as url.
                val apiCall = Retrofit.Builder()
                    .baseUrl("https://apps.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .client(DgsApi.client)
                    .build().create(DgsApi.IApiCallsAny::class.java)

                // The request object itself, serialized to a JSON tree, is the POSTed body.
                val requestBody = Gson().toJsonTree(request)
                val response = apiCall.makeCallAsync(url, requestBody).await()

                // Checks run in this order: HTTP status, then body presence, then API result
                // status. A failed HTTP status is reported with its code and message.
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
                    throw Exception(
                        ApplicationBase.appContext.getString(
                            R.string.format_msg_system_error,
                            "COULD_NOT_GET_RESPONSE_BODY"
                        )
                    )
                }

                // Gson parses the body with the type captured by ModifyUnitNoteTypeToken, and the
                // result is cast to ResponseBase.
                val responseBody = Gson().fromJson<Any?>(
                    response.body(), ModifyUnitNoteTypeToken().type
                ) as ResponseBase

                // Only a valid result status yields a value; otherwise the server's errorMessage
                // is formatted into the thrown message.
                if (responseBody.isValidResultStatus()) {
                    return@getApiResult responseBody
                }

                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_api_error,
                        responseBody.errorMessage
                    )
                )
            }
        }
        else if (assetInfo is DisposableItemInfo) {
            // Same pipeline as the fixed-asset branch, differing only in the request class and in
            // ModifyDiUnitNameTypeToken.
            DgsApiUtils.getApiResult<ResponseBase> {
                val request = RequestModifyDiUnitName(unitId, note)
                val url = DgsApi.apiUrlBuilder(request)
                val apiCall = Retrofit.Builder()
                    .baseUrl("https://apps.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .client(DgsApi.client)
                    .build().create(DgsApi.IApiCallsAny::class.java)

                val requestBody = Gson().toJsonTree(request)
                val response = apiCall.makeCallAsync(url, requestBody).await()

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
                    throw Exception(
                        ApplicationBase.appContext.getString(
                            R.string.format_msg_system_error,
                            "COULD_NOT_GET_RESPONSE_BODY"
                        )
                    )
                }

                val responseBody = Gson().fromJson<Any?>(
                    response.body(), ModifyDiUnitNameTypeToken().type
                ) as ResponseBase

                if (responseBody.isValidResultStatus()) {
                    return@getApiResult responseBody
                }

                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_api_error,
                        responseBody.errorMessage
                    )
                )
            }
        }
        else {
            // This returns from setNote directly instead of assigning to result.
            return DgsResult.Error(
                ApplicationBase.appContext.getString(R.string.format_msg_system_error, "UNKNOWN_NOTE_EDIT_ERR")
            )
        }

        // Converts Success<ResponseBase> into Success(Unit).
        if (result is DgsResult.Success) {
            return DgsResult.Success(Unit)
        }

        if (result is DgsResult.Error) {
            return result
        }

        // Reached only when result is neither Success nor Error.
        return DgsResult.Error(
            ApplicationBase.appContext.getString(R.string.format_msg_system_error, "UNKNOWN_NOTE_EDIT_ERR")
        )
    }

    /**
     * Looks up a disposable-item unit holding the tag; for tag "A1" the filter is "RFID$A1". It
     * returns AVAILABLE when no unit has the tag, CURRENT when the found unit's outerId equals
     * unitId, and ASIGNED otherwise. If unitId is null, a found unit whose outerId is also null
     * counts as CURRENT.
     */
    suspend fun checkDIUnitNfcTagStatus (nfcTag: String, unitId: String?): DgsResult<NfcTagStatus> {

        // Unlike setNote, this method converts exceptions to DgsResult.Error itself, in the catch
        // below.
        try {

            val request = RequestGetUnitDi()
            request.filter = "RFID$${nfcTag}"

            val url = DgsApi.apiUrlBuilder(request)
            val apiCall = Retrofit.Builder()
                .baseUrl("https://apps.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client)
                .build().create(DgsApi.IApiCallsAny::class.java)

            val requestBody = Gson().toJsonTree(request)
            val response = apiCall.makeCallAsync(url, requestBody).await()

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
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_system_error,
                        "COULD_NOT_GET_RESPONSE_BODY"
                    )
                )
            }

            // The body is parsed with the type captured by DiUnitNfcTagStatusTypeToken.
            val responseBodyBase: ResponseBase = Gson().fromJson<Any?>(
                response.body(), DiUnitNfcTagStatusTypeToken().type
            ) as ResponseGetUnitDi

            if (!responseBodyBase.isValidResultStatus()) {
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_api_error,
                        responseBodyBase.errorMessage
                    )
                )
            }

            val responseBody = responseBodyBase as ResponseGetUnitDi
            if (!responseBody.isValidResultStatus()) {
                throw Exception(responseBody.errorMessage)
            }

            // A null asset means no unit holds this tag.
            val unitFound = responseBody.asset
            if (unitFound == null) {
                return DgsResult.Success(NfcTagStatus.AVAILABLE)
            }
            else {
                if (unitFound.unit?.outerId == unitId) {
                    return DgsResult.Success(NfcTagStatus.CURRENT)
                }
                else {
                    return DgsResult.Success(NfcTagStatus.ASIGNED)
                }
            }
        }
        catch (ex: Exception) {
            // An HttpException gets a generic could-not-fetch message. Every other exception,
            // including those thrown above, shows its own message through getErrorMessage.
            return if (ex is HttpException) {
                DgsResult.Error(
                    ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data))
            }
            else {
                DgsResult.Error(ex.getErrorMessage())
            }
        }
    }

    /**
     * Assigns tag to a fixed-asset unit, sending modeType.mode under the "mode" key to
     * SetFaUnitTagRemSrc.
     */
    suspend fun setFAUnitTag(
        unitId: String,
        tag: String,
        modeType: TagAssignmentMode
    ) : DgsResult<Unit> {

        val result = SetFaUnitTagRemSrc().retultGetter.invoke(bundleOf(
            "unit_id" to unitId,
            "tag" to tag,
            "mode" to modeType.mode
        ))

        return result
    }

    /**
     * Disposable-item counterpart of setFAUnitTag, sent through SetDiUnitTagRemSrc with the same
     * keys.
     */
    suspend fun setDIUnitTag(
        unitId: String,
        tag: String,
        modeType: TagAssignmentMode
    ) : DgsResult<Unit> {

        val result = SetDiUnitTagRemSrc().retultGetter.invoke(bundleOf(
            "unit_id" to unitId,
            "tag" to tag,
            "mode" to modeType.mode
        ))

        return result
    }

    /**
     * Needs exactly one tag. A null or empty list and a list of two or more each give their own
     * error before any request. For ["X"], the bundle carries tag "X"; a null locationId is passed
     * through as is.
     */
    suspend fun findUnitByRfidTag(
        locationId: String?,
        tags: List<String>?)
    : DgsResult<Asset> {

        if (tags == null || tags.isEmpty()) {
            return DgsResult.Error(
                ApplicationBase.appContext.getString(R.string.msg_rfid_tags_not_found)
            )
        }

        if (tags.size > 1) {
            return DgsResult.Error(
                ApplicationBase.appContext.getString(R.string.msg_rfid_tags_multiple)
            )
        }

        val bundle = bundleOf(
            "location_id" to locationId,
            "tag" to tags[0]
        )

        val result = GetAssetsRemSrc().retultGetter.invoke(bundle)
        // With several matches the first one wins; an empty Success list falls through to the
        // not-found error.
        if (result is DgsResult.Success && result.data.isNotEmpty()) {
            return DgsResult.Success(result.data.first())
        }

        if (result is DgsResult.Error) {
            return result
        }

        return DgsResult.Error(
            ApplicationBase.appContext.getString(R.string.msg_rfid_could_not_find_asset)
        )
    }

    /**
     * Checks the license module first, so without it no request is made. A filter that already
     * starts with RFID$ or SKULOT$ is used exactly as given.
     */
    suspend fun findDIUnitByFilter(filter: String)
    : DgsResult<DisposableItemInfo> {

        val hasLicense = LicenseHelper.hasModule("FixedAssetsDr-DA")
        if (!hasLicense) {
            return DgsResult.Error(
                ApplicationBase.appContext.getString(R.string.msg_module_is_not_available)
            )
        }

        // ${'$'} yields a literal dollar sign. "RFID$123" is taken as fixed, while "123" is not.
        val fixedFilter = filter.startsWith("RFID${'$'}") || filter.startsWith("SKULOT${'$'}")

        // A filter without a prefix is looked up as an RFID tag first, then as a SKU/lot code
        var result = getFindDiResult(if (fixedFilter) filter else "RFID${'$'}${filter}")
        // The second lookup also runs when the first one returned an Error, and its result
        // replaces that error. For "123", "RFID$123" is tried first and then "SKULOT$123".
        if (!fixedFilter && !(result is DgsResult.Success && result.data.asset != null)) {
            result = getFindDiResult("SKULOT${'$'}${filter}")
        }

        if (result is DgsResult.Success) {
            val unitData = result.data
            return if (unitData.asset != null) {
                // Combines the unit with the branches, locations and people lists from the same
                // response. A null from the mapper throws here.
                val asset = DgsApiDataMapper.mapDiUnitData(
                    unitData.asset, unitData.branches, unitData.locations, unitData.people)!!
                DgsResult.Success(asset)
            }
            else {
                DgsResult.Error(
                    ApplicationBase.appContext.getString(R.string.msg_could_not_find_asset)
                )
            }
        }

        if (result is DgsResult.Error) {
            return result
        }

        return DgsResult.Error(
            ApplicationBase.appContext.getString(R.string.format_msg_system_error, "UNKNOWN_FIND_ASSET_ERR")
        )
    }

    /**
     * Performs a single disposable-item lookup for a ready-made filter; findDIUnitByFilter may
     * call it twice.
     */
    private suspend fun getFindDiResult(filter: String) : DgsResult<ResponseGetUnitDi> {

        return DgsApiUtils.getApiResult<ResponseGetUnitDi> {
            val request = RequestGetUnitDi()
            request.filter = filter

            val url = DgsApi.apiUrlBuilder(request)
            val apiCall = Retrofit.Builder()
                .baseUrl("https://apps.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client)
                .build().create(DgsApi.IApiCallsAny::class.java)

            val requestBody = Gson().toJsonTree(request)

            val response = apiCall.makeCallAsync(url, requestBody).await()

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
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_system_error,
                        "COULD_NOT_GET_RESPONSE_BODY"
                    )
                )
            }

            // The body is parsed with FindDiResultTypeToken and held as ResponseBase to read the
            // status, then cast back for the return.
            val responseBody: ResponseBase = Gson().fromJson<Any?>(
                response.body(), FindDiResultTypeToken().type
            ) as ResponseGetUnitDi

            if (responseBody.isValidResultStatus()) {
                return@getApiResult responseBody as ResponseGetUnitDi
            }

            throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_api_error,
                    responseBody.errorMessage
                )
            )
        }
    }

}
