/*
 * Gson-mapped credit value and manager name, both optional and null when absent.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class AddDataPks {
    @SerializedName("Credit")
    val credit: Double? = null

    @SerializedName("Manager")
    val manager: String? = null
}
