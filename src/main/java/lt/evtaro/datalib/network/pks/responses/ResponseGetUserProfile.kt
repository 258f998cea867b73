/*
 * Holds a user profile reply with every field nullable as Gson reads it; getUserProfile then turns
 * it into a UserProfilePks. The keys Intr_Receiving_Whs, Stock_Whs and User_Whs map to one
 * ModelBasePks and two lists of them.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ModelBasePks
import lt.evtaro.datalib.models.pks.SettingsPks
import lt.evtaro.datalib.models.pks.UserProfilePks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetUserProfile : ResponseBase() {

    @SerializedName("Admin")
    var admin: Boolean? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("Position")
    var position: String? = null

    @SerializedName("PowerAdmin")
    var powerAdmin: Boolean? = null

    @SerializedName("Settings")
    var settings: SettingsPks? = null

    @SerializedName("Surname")
    var surname: String? = null

    @SerializedName("UserName")
    var userName: String? = null

    @SerializedName("Intr_Receiving_Whs")
    var whsInterReceive: ModelBasePks? = null

    @SerializedName("Stock_Whs")
    var whsStock: List<ModelBasePks>? = null

    @SerializedName("User_Whs")
    var whsUser: List<ModelBasePks>? = null

    /**
     * Fills in missing values: flags become false, text becomes an empty string and lists become
     * new empty ArrayLists. whsInterReceive and settings pass through unchanged and may still be
     * null. For example, a reply with only UserName gives admin false, name "" and an empty
     * whsUser. The arguments are positional, so their order must match the UserProfilePks
     * constructor.
     */
    fun getUserProfile(): UserProfilePks {
        return UserProfilePks(
            admin ?: false,
            powerAdmin ?: false,
            userName ?: "",
            name ?: "",
            surname ?: "",
            position ?: "",
            whsUser ?: arrayListOf(),
            whsStock ?: arrayListOf(),
            whsInterReceive,
            settings
        )
    }


}
