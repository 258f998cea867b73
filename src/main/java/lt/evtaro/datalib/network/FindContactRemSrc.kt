/*
 * Searches call contacts by telephone filter as a list remote source, sending the bundle's filter
 * value through DgsApi.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.customer.call.CallContact
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.calls.RequestFindContact
import lt.evtaro.datalib.network.models.requests.calls.ResponseFindContact

class FindContactRemSrc : ListRemSrc<CallContact>() {

    override val requiredParams = null

    /**
     * Never returns null: a null contact list becomes an empty list, and a null bundle sends a
     * null filter.
     */
    override val apiCaller: suspend (Bundle?) -> List<CallContact> = {
        DgsApi.callApi<ResponseFindContact>(RequestFindContact().apply {
            filterTel = it?.getString("filter_tel")
        }).getContacts() ?: arrayListOf()
    }
}
