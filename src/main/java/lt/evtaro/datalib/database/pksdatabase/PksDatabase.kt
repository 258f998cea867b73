/*
 * Room database for the NewDocumentPks entity with its JSON converters, shared as one lazily built
 * instance per process. Callers reach the DAO through database.newDocumentDao.
 */
package lt.evtaro.datalib.database.pksdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.models.pks.documents.NewDocumentPks

/**
 * The builder below falls back to destructive migration, so raising this version without a
 * migration drops the stored rows.
 */
@Database(entities = [NewDocumentPks::class], version = 8)
@TypeConverters(value = [Converter::class , ProductionItemConverter::class , NewDocumentItemPksConverter::class, NewDocumentPartyPksMapConverter::class])
abstract class PksDatabase : RoomDatabase() {
    abstract val newDocumentDao: NewDocumentDao

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var INSTANCE: PksDatabase? = null

        val database: PksDatabase
            get() {
                run {
                    if (INSTANCE == null) {
                        // Double-checked locking: the second null test inside the lock stops two
                        // threads that both passed the first test from building two databases on
                        // the "PksDB" file.
                        synchronized(PksDatabase::class) {
                            if (INSTANCE == null) INSTANCE = Room.databaseBuilder(ApplicationBase.appContext as Context, PksDatabase::class.java, "PksDB")
                                    .fallbackToDestructiveMigration()
                                    .build()
                        }
                    }
                    return INSTANCE!!
                }
            }
    }

}
