/*
 * Fetches the user profile through DgsApi with a request that takes no parameters and returns the
 * parsed response.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetUserProfile
import lt.evtaro.datalib.network.models.responses.ResponseGetUserProfile

class UserProfileRemSrc: RemSrc<ResponseGetUserProfile>() {

    override val apiCaller: suspend (Bundle?) -> ResponseGetUserProfile = {

        val request = RequestGetUserProfile()

        DgsApi.callApi<ResponseGetUserProfile>(request)

    }

    /**
     * Null, since the apiCaller never reads its Bundle argument.
     */
    override val requiredParams = null

}
