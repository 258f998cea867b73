/*
 * Reply holding the PaymentTerms list, each entry read as a plain ModelBase. The list is null when
 * the key is absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class ResponseGetPaymentTerms : ResponseBase() {
    @SerializedName("PaymentTerms")
    val paymentTerms: List<ModelBase>? = null
}
