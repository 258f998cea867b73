package lt.evtaro.datalib.utils

import lt.evtaro.datalib.models.dgs.ModelBase

/**
 * Returns the first item whose outerId equals id, or null for a null or empty id.
 */
fun <T : ModelBase> List<T>.getItemById(id: String?): T? {
    if (id.isNullOrEmpty() || this.isEmpty()) {
        return null
    } else {
        this.forEach {
            if (it.outerId == id) {
                return it
            }
        }
    }
    return null
}

/**
 * Returns the first item of list whose outerId equals id, or null.
 */
@JvmName("getItemFromList")
fun <T : ModelBase> getItemById(list: List<T>, id: String?): T? = list.getItemById(id)
