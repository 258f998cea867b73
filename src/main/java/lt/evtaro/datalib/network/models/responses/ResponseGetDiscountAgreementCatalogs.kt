/*
 * Response model with the discount agreement catalogs as ModelBase entries, null when the key is
 * missing.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class ResponseGetDiscountAgreementCatalogs : ResponseBase() {

    @SerializedName("DiscountAgreementCatalogs")
    val discountAgreementCatalogs: List<ModelBase>? = null

}
