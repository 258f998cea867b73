/*
 * Response model that keeps the nested Session object private and exposes only its Id.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseAuth : ResponseBase() {

    @SerializedName("Session")
    private val session: Session? = null

    /**
     * Null when either the Session object or its Id is missing.
     */
    val sessionToken: String?
        get() = session?.id

    private inner class Session {
        @SerializedName("Id")
        internal val id: String? = null
    }
}
