/*
 * Gson-mapped verification record for a document, carrying commit actions, detail rows, verified
 * item quantities and the users taking part. All setters are private, so data comes only from
 * deserialization. isActive reads the user list to tell whether the current user is among them.
 */
package lt.evtaro.datalib.models.pks.documents

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ModelBasePks

class DocumentVerificationPks {
    @SerializedName("ActionId")
    var actionId: String? = null
        private set
    @SerializedName("AvailableCommitActions")
    var availableCommitActions: List<ModelBasePks>? = null
        private set
    @SerializedName("Details")
    var details: List<VerifyDetailPks>? = null
        private set
    @SerializedName("Items")
    var items: List<VerifyItemPks>? = null
        private set
    @SerializedName("Users")
    var users: List<UserPks>? = null
        private set

    /**
     * True only when some user has isCurrent exactly true; a null users list, an empty list or
     * null flags all yield false.
     */
    fun isActive(): Boolean {
        return users?.firstOrNull { it.isCurrent == true } != null
    }

    open class UserPks {
        @SerializedName("Person")
        var fullName: String? = null
            private set
        @SerializedName("IsCurr")
        var isCurrent: Boolean? = null
            private set
    }

    class VerifyItemPks {
        @SerializedName("Id")
        var id: String? = null
            private set
        @SerializedName("Qty")
        var quantity: Double? = null
            private set
    }
}
