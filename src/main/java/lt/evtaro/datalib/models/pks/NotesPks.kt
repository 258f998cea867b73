/*
 * Each field maps to its own key, Note1 to Note3; a missing key leaves that line null.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

/**
 * The three note lines of a partner.
 */
class NotesPks {
    @SerializedName("Note1")
    var note1: String? = null

    @SerializedName("Note2")
    var note2: String? = null

    @SerializedName("Note3")
    var note3: String? = null
}
