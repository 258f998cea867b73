/*
 * Gson fills code, outerId and name from the server's Code, Id and Name keys, and subclasses may
 * override outerId and name.
 */
package lt.evtaro.datalib.models.dgs

import com.google.gson.annotations.SerializedName

/**
 * Base of the server models: the server's id, code and name over the local innerId of ModelDb.
 */
open class ModelBase : ModelDb() {

    @SerializedName("Code")
    var code: String? = null

    @SerializedName("Id")
    open var outerId: String? = null

    @SerializedName("Name")
    open var name: String? = null

}
