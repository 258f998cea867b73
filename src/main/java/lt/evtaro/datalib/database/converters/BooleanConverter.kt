package lt.evtaro.datalib.database.converters

import androidx.room.TypeConverter

/**
 * Stores a Boolean as an INTEGER column: 1 for true, 0 for false, NULL for null.
 */
class BooleanConverter {
    @TypeConverter
    fun fromBoolean(value: Boolean?): Int? = value?.let { if (it) 1 else 0 }

    @TypeConverter
    fun toBoolean(value: Int?): Boolean? = value?.let { it != 0 }
}
