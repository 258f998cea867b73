/*
 * Gson reads id from the Id key and name from the short key Nm; either one stays null when its key
 * is missing.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

/**
 * Base of the PKS models: the server's id and name.
 */
open class ModelBasePks {
    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Nm")
    var name: String? = null
}
