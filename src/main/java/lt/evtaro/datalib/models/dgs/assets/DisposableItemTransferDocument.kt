/*
 * Gson model of a disposable-item transfer document with a date and an item list. The document and
 * every item each hold source and destination location ids read from JSON.
 */
package lt.evtaro.datalib.models.dgs.assets

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class DisposableItemTransferDocument : ModelBase() {

    @SerializedName("LocationId_From")
    var locationIdSrcDoc: String? = null
        private set

    @SerializedName("LocationId_To")
    var locationIdDestDoc: String? = null
        private set

    @SerializedName("Date")
    var date: String? = null
        private set

    var locationSrcDoc: Location? = null
    var locationDestDoc: Location? = null

    @SerializedName("Items")
    var items: List<DisposableItemTransferItem>? = null

    class DisposableItemTransferItem : ModelBase() {

        var product: ModelBase? = null

        @SerializedName("LocationId_From")
        var locationIdSrc: String? = null
            private set

        var locationSrc: Location? = null

        @SerializedName("LocationId_To")
        var locationIdDest: String? = null
            private set

        var locationDest: Location? = null

        @SerializedName("ProductId")
        var productId: String? = null
            private set
    }
}
