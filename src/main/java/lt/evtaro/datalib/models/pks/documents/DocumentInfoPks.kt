/*
 * Gson-mapped document header whose fields all have private setters, so values come only from
 * deserialization and callers can only read them. Notes and parties are nested types: notes extend
 * ModelBasePks, while parties carry a code, a name and a type with its name. Any list or field
 * stays null when the JSON lacks it.
 */
package lt.evtaro.datalib.models.pks.documents

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ModelBasePks

class DocumentInfoPks : ModelBasePks() {
    @SerializedName("Date")
    var date: String? = null
        private set
    @SerializedName("DocNo")
    var docNo: String? = null
        private set
    @SerializedName("Module")
    var module: String? = null
        private set
    @SerializedName("Notes")
    var notes: List<NotePks>? = null
        private set
    @SerializedName("Parties")
    var parties: List<PartyPks>? = null
        private set
    @SerializedName("StockSign")
    var stockSign: Int? = null
        private set

    class NotePks : ModelBasePks() {
        @SerializedName("Note")
        var note: String? = null
            private set
    }

    class PartyPks {
        @SerializedName("Co")
        var code: String? = null
            private set
        @SerializedName("Nm")
        var name: String? = null
            private set
        @SerializedName("Type")
        var type: String? = null
            private set
        @SerializedName("TypeNm")
        var typeName: String? = null
            private set
    }
}
