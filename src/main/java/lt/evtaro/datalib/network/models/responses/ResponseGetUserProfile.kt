/*
 * Reply with the user's Name, Surname and an avatar sent as Base64 text, which is kept undecoded
 * here. Each field is null if absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseGetUserProfile : ResponseBase() {
    @SerializedName("Name")
    val name: String? = null

    @SerializedName("Surname")
    val surname: String? = null

    @SerializedName("AvatarBase64")
    val avatarBase64: String? = null
}
