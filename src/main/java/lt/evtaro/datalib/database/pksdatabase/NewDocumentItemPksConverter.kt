/*
 * Room converter that stores a Map<String, ItemPks> column as Gson JSON text and parses it back.
 */
package lt.evtaro.datalib.database.pksdatabase

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.evtaro.datalib.models.pks.documents.ItemPks

object NewDocumentItemPksConverter {

    @TypeConverter
    @JvmStatic
    fun stringToMap(value: String): Map<String, ItemPks> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic key and value types, which Gson needs
        // to build ItemPks values rather than untyped maps.
        val type = object: TypeToken<Map<String, ItemPks>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun mapToString(value: Map<String, ItemPks>?): String {
        // A null map is stored as an empty string, not as SQL NULL.
        if (value == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(value)
    }
}
