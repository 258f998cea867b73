/*
 * Remote source that asks DgsApi for a license using a user name and password, and returns only
 * the license field of the reply.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetLicense
import lt.evtaro.datalib.network.models.responses.ResponseGetLicense

internal class LicenseRemSrc : RemSrc<ResponseGetLicense.License>() {

    override val requiredParams: Array<String> = arrayOf(
        "args_user_name",
        "args_password"
    )

    /**
     * Null args send null credentials instead of failing here.
     */
    override val apiCaller: suspend (Bundle?) -> ResponseGetLicense.License? = { args ->
        DgsApi.callApi<ResponseGetLicense>(
            RequestGetLicense(
                args?.getString("args_user_name"),
                args?.getString("args_password")
            )
        ).license
    }
}
