/*
 * Wraps the document type list Gson reads for one module.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class ModulePks {
    @SerializedName("DocTypes")
    var docTypes: List<DocTypePks>? = null
}
