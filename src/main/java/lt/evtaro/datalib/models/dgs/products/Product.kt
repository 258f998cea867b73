/*
 * Full product model read by Gson, adding a barcode, info entries, attached files, info groups and
 * a Base64 description to ModelBase. Through GalleryDataHelper it exposes its files list and uses
 * the inherited outerId as its reference id.
 */
package lt.evtaro.datalib.models.dgs.products

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import lt.evtaro.datalib.interfaces.GalleryDataHelper
import lt.evtaro.datalib.models.dgs.ModelBase

class Product() : ModelBase(), GalleryDataHelper {
    @SerializedName("Barcode")
    val barcode: String? = null

    @SerializedName("Infos")
    val infos: ArrayList<Info>? = null

    @SerializedName("Files")
    val fileInfo: ArrayList<FileInfo>? = null

    @SerializedName("InfosGr")
    val infoGroups: ArrayList<InfoGroup>? = null

    @SerializedName("Description")
    var descriptionBase64: String? = null

    override val fileInfosList: ArrayList<FileInfo>? get() {
        return fileInfo
    }

    override val refId: String? get() {
        return this.outerId
    }


}
