/*
 * Tracks the save of one image. The two ids are fixed at creation, and the saved id, version or
 * error are set afterwards.
 */
package lt.evtaro.datalib.models.holders

class ImageSaveDataHolder(
    val defId: String,
    val refId: String){
    var savedImageId: String? = null
    var savedImageVersion: String? = null
    var errorMsg: Any? = null
}
