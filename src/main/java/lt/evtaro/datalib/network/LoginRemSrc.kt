/*
 * Remote source that sends the user name and password to DgsApi as an auth request and returns the
 * whole ResponseAuth reply unchanged.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestAuth
import lt.evtaro.datalib.network.models.responses.ResponseAuth

internal class LoginRemSrc : RemSrc<ResponseAuth>() {

    override val requiredParams: Array<String> = arrayOf(
        "args_user_name",
        "args_password"
    )

    /**
     * Missing args send null credentials instead of failing before the call.
     */
    override val apiCaller: suspend (Bundle?) -> ResponseAuth = { args ->
        DgsApi.callApi<ResponseAuth>(
            RequestAuth(
                args?.getString("args_user_name"),
                args?.getString("args_password")
            )
        )
    }
}
