/*
 * Holds a product reply as Gson reads it. Product details, alternative barcodes, stock, attributes
 * and Whps sit at the top level. Item lines and verification entries arrive nested inside a
 * DocInfo object. Two read-only properties lift those nested lists up, so callers outside this
 * class never handle DocInfo.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.AttributePks
import lt.evtaro.datalib.models.pks.ProductInfoPks
import lt.evtaro.datalib.models.pks.StockPks
import lt.evtaro.datalib.models.pks.documents.DocumentVerificationPks
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetProduct : ResponseBase() {

    @SerializedName("Product")
    val product: ProductInfoPks? = null

    /**
     * DocInfo is private so the nested shape stays hidden. Within this class, only the items and
     * documentVerification getters read it.
     */
    @SerializedName("DocInfo")
    private val docInfo: DocInfo? = null

    @SerializedName("AltBarcodes")
    val altBarcodes: Array<String>? = null

    @SerializedName("Stock")
    val stocks: Array<StockPks>? = null

    @SerializedName("Attributes")
    var attributes: Array<AttributePks>? = null

    @SerializedName("Whps")
    val whps: Array<String>? = null

    /**
     * The value is re-read on each access. It is null both when DocInfo is absent and when DocInfo
     * has no Items key.
     */
    val items: List<ItemPks>?
        get() = docInfo?.items

    val documentVerification: List<DocumentVerificationPks>?
        get() = docInfo?.docVerification

    private class DocInfo {
        @SerializedName("Items")
        val items: List<ItemPks>? = null

        @SerializedName("DocumentVerification")
        val docVerification: List<DocumentVerificationPks>? = null
    }
}
