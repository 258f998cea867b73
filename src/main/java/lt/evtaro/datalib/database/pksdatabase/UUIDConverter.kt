/*
 * Room converter that stores UUID values in their standard text form and parses them back.
 */
package lt.evtaro.datalib.database.pksdatabase

import androidx.room.TypeConverter
import java.util.UUID

object UUIDConverter {
    @TypeConverter
    fun fromUUID(uuid : UUID) : String{
        return uuid.toString()
    }

    @TypeConverter
    fun uuidFromString(string : String?) : UUID{
        return UUID.fromString(string)
    }
}
