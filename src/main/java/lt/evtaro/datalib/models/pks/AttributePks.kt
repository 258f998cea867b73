/*
 * Adds sortNo, read from the SortNo key, to the inherited id and name; it stays null when the key
 * is absent.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

/**
 * A product attribute, shown in sortNo order.
 */
class AttributePks : ModelBasePks() {
    @SerializedName("SortNo")
    var sortNo: Int? = null
}
