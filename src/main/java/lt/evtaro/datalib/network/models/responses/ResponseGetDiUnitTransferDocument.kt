/*
 * Response model with a transfer document and the Locations and Products lists returned with it.
 * Products come as plain ModelBase entries, and each field is null when its key is absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.assets.DisposableItemTransferDocument
import lt.evtaro.datalib.models.dgs.assets.Location

class ResponseGetDiUnitTransferDocument : ResponseBase() {

    @SerializedName("Document")
    val document: DisposableItemTransferDocument? = null

    @SerializedName("Locations")
    val locations: List<Location>? = null

    @SerializedName("Products")
    val products: List<ModelBase>? = null

}
