/*
 * Calls get_user_profile; the request adds no body fields beyond RequestBase.
 */
package lt.evtaro.datalib.network.pks.requests

import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetUserProfile : RequestBase() {
    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_user_profile"
    }
}
