/*
 * Customer list query whose filter and three HideMgr flags start null and are set through mutable
 * properties after construction.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetCustomerList : RequestBase() {

    @SerializedName("Filter")
    var filter: String? = null

    @SerializedName("HideMgrNone")
    var isHideMgrNone: Boolean? = null

    @SerializedName("HideMgrMy")
    var isHideMgrMy: Boolean? = null

    @SerializedName("HideMgrOthers")
    var isHideMgrOthers: Boolean? = null

    override val apiUrl: String
        get() = "Modules/dgsCustomers.svc/get_customer_list"

}
