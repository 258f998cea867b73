/*
 * The body is the same as the login request's, with UserName and Pass keys; apiUrl carries its own
 * scheme and host, so this request does not depend on the API address.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Licence request; absolute URL, because the API address is only known from the licence.
 */
class RequestGetLicense(
    @SerializedName("UserName")
    val userName: String?,
    @SerializedName("Pass")
    val password: String?
) : RequestBase() {

    override val apiUrl: String
        get() = "https://apps.vendor.example/WS/AppsApiServiceRF/appsApiServiceRF.svc/get_license"

}
