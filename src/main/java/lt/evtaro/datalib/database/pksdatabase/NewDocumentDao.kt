/*
 * Room access to the NEW_DOCUMENTS table. Writes come from DaoBase. The full list and the row
 * count are LiveData that Room re-emits when the table changes, and single rows are read by id in
 * suspend calls.
 */
package lt.evtaro.datalib.database.pksdatabase

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.database.daos.DaoBase
import lt.evtaro.datalib.models.pks.documents.NewDocumentPks

@Dao
abstract class NewDocumentDao : DaoBase<NewDocumentPks> {

    @Query("SELECT * FROM NEW_DOCUMENTS")
    abstract fun getNewDocumentListLD(): LiveData<List<NewDocumentPks>>

    @Query("SELECT COUNT(*) FROM NEW_DOCUMENTS")
    abstract fun getNewDocumentCount(): LiveData<Int>

    @Query("SELECT * FROM NEW_DOCUMENTS WHERE id = :id")
    abstract suspend fun getNewDocument(id : String): NewDocumentPks

    @Query("SELECT EXISTS (SELECT * FROM NEW_DOCUMENTS WHERE id = :id)")
    abstract suspend fun isRowIsExist(id: String): Boolean
}
