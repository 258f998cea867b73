/*
 * Holds one debt document read by Gson from the capitalised JSON keys. Each field stays null when
 * its key is missing.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class DebtPks {
    @SerializedName("Currency")
    val currency: String? = null

    /**
     * Dates stay raw strings and are never parsed here, so callers pick the format.
     */
    @SerializedName("Date")
    val date: String? = null

    @SerializedName("DebtAmnt")
    val debtAmount: Double? = null

    @SerializedName("DocAmnt")
    val docAmount: Double? = null

    @SerializedName("DocId")
    val docId: String? = null

    @SerializedName("DocNo")
    val docNo: String? = null

    @SerializedName("DueDate")
    val dueDate: String? = null
}
