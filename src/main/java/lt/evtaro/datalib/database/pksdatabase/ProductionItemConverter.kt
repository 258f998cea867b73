/*
 * Room converter that stores one ProductionItemPks value as Gson JSON text and parses it back.
 */
package lt.evtaro.datalib.database.pksdatabase

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.evtaro.datalib.models.pks.documents.ProductionItemPks

object ProductionItemConverter {

    @TypeConverter
    @JvmStatic
    fun stringToProductionItem(value: String): ProductionItemPks {
        val gson = Gson()
        // The type token gives Gson the target class for the parsed object.
        val type = object: TypeToken<ProductionItemPks>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun productionItemToString(value: ProductionItemPks?): String {
        // A null item is written as an empty string, not SQL NULL.
        if (value == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(value)
    }
}
