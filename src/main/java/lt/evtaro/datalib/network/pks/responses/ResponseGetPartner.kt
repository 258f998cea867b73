/*
 * Holds a partner reply as Gson reads it: one PartnerInfoPks object from Partner, plus lists under
 * AddData, Debts and Notes. Each field is null rather than an empty list when its key is missing.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.AddDataPks
import lt.evtaro.datalib.models.pks.DebtPks
import lt.evtaro.datalib.models.pks.NotesPks
import lt.evtaro.datalib.models.pks.PartnerInfoPks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetPartner : ResponseBase() {

    @SerializedName("Partner")
    val partnerInfo: PartnerInfoPks? = null

    @SerializedName("AddData")
    val addData: List<AddDataPks>? = null

    @SerializedName("Debts")
    val debts: List<DebtPks>? = null

    @SerializedName("Notes")
    val notes: List<NotesPks>? = null

}
