/*
 * Exposes the user profile as LiveData by handing DgsApiUtils.getLiveDataApiResult two blocks: one
 * calls the API for a ResponseGetUserProfile, and one pulls the profile out of that response,
 * which may be null.
 */
package lt.evtaro.datalib.usecases.pks

import androidx.lifecycle.LiveData
import lt.evtaro.datalib.models.pks.UserProfilePks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.pks.requests.RequestGetUserProfile
import lt.evtaro.datalib.network.pks.responses.ResponseGetUserProfile

object MainUseCases {

    fun getUserProfile():LiveData<DgsResult<UserProfilePks?>>{
        return DgsApiUtils.getLiveDataApiResult(
            {
                DgsApi.callApi<ResponseGetUserProfile>(RequestGetUserProfile())
            },
            { response ->
                response.getUserProfile()
            }
        )
    }

}
