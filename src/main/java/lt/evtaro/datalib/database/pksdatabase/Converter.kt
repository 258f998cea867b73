package lt.evtaro.datalib.database.pksdatabase

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.util.UUID
import lt.evtaro.datalib.models.pks.DocTypePks

/**
 * Stores UUIDs as their standard text form, and a document sub-type as JSON text.
 */
object Converter {
    @TypeConverter
    @JvmStatic
    fun fromUUID(uuid : UUID) : String{
        return uuid.toString()
    }

    @TypeConverter
    @JvmStatic
    fun uuidFromString(string : String?) : UUID{
        return UUID.fromString(string)
    }

    @TypeConverter
    @JvmStatic
    fun fromDocType(docType: DocTypePks?): String? = docType?.let { Gson().toJson(it) }

    @TypeConverter
    @JvmStatic
    fun docTypeFromString(string: String?): DocTypePks? = string?.let { Gson().fromJson(it, DocTypePks::class.java) }
}
