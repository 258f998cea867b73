/*
 * Describes a user profile request with no body fields of its own.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetUserProfile : RequestBase() {
    override val apiUrl: String get() = "Core/dgsAuth.svc/get_user_profile"
}
