package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.other.FileInfo
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase

/** Use case for viewing a single locally stored file info
 * */
class ImageInfoOfflineUseCase : ItemUseCase<FileInfo>() {
    /**
     * Reads through the item selector of the file info DAO, so only local rows are shown.
     */
    override val repository: DgsRepository<FileInfo> = DgsRepository(DgsDatabase.database.fileInfoDao.fileInfoItemSelector)
}
