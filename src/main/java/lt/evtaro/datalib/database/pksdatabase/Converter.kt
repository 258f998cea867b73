/*
 * Turns two kinds of NEW_DOCUMENTS value into SQLite text and back, and NewDocumentDao_Impl calls
 * these methods directly. The key conversion is left to UUIDConverter. The sub type becomes JSON
 * through a new Gson on each call, and a null sub type or null text gives null in both directions.
 */
package lt.evtaro.datalib.database.pksdatabase

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.util.UUID
import lt.evtaro.datalib.models.pks.DocTypePks

/**
 * Room converters of the NEW_DOCUMENTS columns that are neither maps nor the production item: the
 * UUID key (as UUIDConverter stores it) and the document sub type (as JSON text).
 */
object Converter {
    @TypeConverter
    @JvmStatic
    fun fromUUID(uuid: UUID): String = UUIDConverter.fromUUID(uuid)

    @TypeConverter
    @JvmStatic
    fun uuidFromString(string: String?): UUID = UUIDConverter.uuidFromString(string)

    @TypeConverter
    @JvmStatic
    fun docTypeToString(value: DocTypePks?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    @JvmStatic
    fun stringToDocType(value: String?): DocTypePks? = value?.let { Gson().fromJson(it, DocTypePks::class.java) }
}
