package lt.evtaro.datalib.network.models.requests

/**
 * This request has no body fields of its own beyond what RequestBase carries.
 */
class RequestGetUserProfile : RequestBase() {
    override fun getApiUrl(): String = "Core/dgsAuth.svc/get_user_profile"
}
