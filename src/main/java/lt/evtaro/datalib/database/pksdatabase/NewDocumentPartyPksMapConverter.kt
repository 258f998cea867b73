/*
 * Room converter that turns a Map<String, NewDocumentPartyPks> column into Gson JSON text and
 * back, in the same way as the ItemPks map converter.
 */
package lt.evtaro.datalib.database.pksdatabase

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.evtaro.datalib.models.pks.documents.NewDocumentPartyPks

object NewDocumentPartyPksMapConverter {

    @TypeConverter
    @JvmStatic
    fun stringToMap(value: String): Map<String, NewDocumentPartyPks> {
        val gson = Gson()
        // The TypeToken subclass keeps the map's generic types, so Gson builds NewDocumentPartyPks
        // values.
        val type = object: TypeToken<Map<String, NewDocumentPartyPks>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun mapToString(value: Map<String, NewDocumentPartyPks>?): String {
        // A null map is written as an empty string rather than SQL NULL.
        if (value == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(value)
    }
}
