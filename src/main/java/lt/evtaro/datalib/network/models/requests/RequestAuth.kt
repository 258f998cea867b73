/*
 * Gson sends userName and password under the UserName and Pass keys; apiUrl is a relative service
 * path, and because it has no backing field it stays out of the body.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Login with user name and password; the response carries the session id.
 */
class RequestAuth(
    @SerializedName("UserName")
    val userName: String?,
    @SerializedName("Pass")
    val password: String?
) : RequestBase() {

    override val apiUrl: String
        get() = "Core/dgsAuth.svc/auth"

}
