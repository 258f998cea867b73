/*
 * Lists locally stored file info rows through the file info DAO's list selector, and adds new
 * local image records tied to a parent object.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.other.FileInfo
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class ImageListOfflineUseCase : ListUseCase<FileInfo>() {
    override val repository = DgsRepository(DgsDatabase.database.fileInfoDao.fileInfoListSelector)

    companion object {
        suspend fun addImage(parentObjectInnerId: Long, imageUriString: String) {
            // The new record gets only the parent inner id and the URI before it is inserted.
            val fileInfo = FileInfo()
            fileInfo.parentObjectInnerId = parentObjectInnerId
            fileInfo.uriString = imageUriString
            DgsDatabase.database.fileInfoDao.insert(fileInfo)
        }

    }


}
