/*
 * Open Gson model adding partner code, registration number and VAT code to ModelBasePks.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

open class PartnerListPks : ModelBasePks() {

	@SerializedName("Co")
	val code: String? = null

	@SerializedName("RegNo")
	val regNo: String? = null

	@SerializedName("VATCode")
	val vatCode: String? = null
}
