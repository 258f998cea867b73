/*
 * Lets models expose a nullable file-info list and a reference id through one shared type.
 */
package lt.evtaro.datalib.interfaces

import lt.evtaro.datalib.models.dgs.products.FileInfo

interface GalleryDataHelper {
    val fileInfosList: List<FileInfo>?
    val refId: String?
}
