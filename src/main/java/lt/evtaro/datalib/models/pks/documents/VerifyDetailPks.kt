/*
 * Gson-mapped verification detail row with date, id, quantity and user, all privately set so only
 * deserialization fills them; its user type extends DocumentVerificationPks.UserPks with a user
 * name.
 */
package lt.evtaro.datalib.models.pks.documents

import com.google.gson.annotations.SerializedName

class VerifyDetailPks {
    @SerializedName("Dt")
    var date: String? = null
        private set
    @SerializedName("Id")
    var id: String? = null
        private set
    @SerializedName("Qty")
    var quantity: Double? = null
        private set
    @SerializedName("Usr")
    var user: VerifyDetailsUserPks? = null
        private set


    class VerifyDetailsUserPks : DocumentVerificationPks.UserPks() {
        @SerializedName("UName")
        var userName: String? = null
            private set
    }
}
