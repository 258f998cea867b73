/*
 * Base response model. Gson fills a private ResultStatus object from the ResultStatus key, and the
 * getters below read its fields null-safely, so subclasses only add their own payload fields.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R

open class ResponseBase {

    @SerializedName("ResultStatus")
    private val resultStatus: ResultStatus? = null

    /**
     * True only when ResultStatus is present and its IsOk is true, so a missing status counts as
     * failure.
     */
    fun isValidResultStatus(): Boolean {
        return resultStatus != null && resultStatus.isOk
    }

    /**
     * Uses the localized unknown-error string from app resources when the status or its Msg is
     * missing, so it never returns null.
     */
    val errorMessage: String get() {
        return if (resultStatus != null && resultStatus.message != null) resultStatus.message else ApplicationBase.appContext.getString(R.string.msg_unknown_api_error)//Empty response or unknown error
    }

    val errorCode: String?
        get() = resultStatus?.errCode

    val errors: List<String>?
        get() = resultStatus?.errors

    val cr: String?
        get() = resultStatus?.cr

    val resultStatusMessage: String?
        get() = resultStatus?.message

    private inner class ResultStatus {
        @SerializedName("CR")
        val cr: String? = null
        @SerializedName("MsgCode")
        val errCode: String? = null
        @SerializedName("Errors")
        val errors: List<String>? = null
        @SerializedName("IsOk")
        val isOk: Boolean = false
        @SerializedName("Msg")
        val message: String? = null
    }
}
