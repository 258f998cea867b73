/*
 * Adds type, read from the Type key, to the id and the Nm-mapped name of ModelBasePks; type stays
 * null when the key is absent.
 */
package lt.evtaro.datalib.models.pks.documents

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ModelBasePks

/**
 * A party (warehouse, partner...) of a new document; type is the party's tag.
 */
class NewDocumentPartyPks : ModelBasePks() {
    @SerializedName("Type")
    var type: String? = null
}
