/*
 * Gson model of one inventory list row, extending ModelBasePks. It adds three date strings, an
 * outer id, a status, and a warehouse code and name, all nullable and unparsed.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class InventoryListItemPks : ModelBasePks() {

	@SerializedName("Date")
	val date: String? = null

	@SerializedName("StartedAt")
	val dateStartedAt: String? = null

	@SerializedName("Status_Dt")
	val dateStatus: String? = null

	@SerializedName("OuterId")
	val outerId: String? = null

	@SerializedName("Status")
	val status: String? = null

	@SerializedName("Whs_Co")
	val whsCode: String? = null

	@SerializedName("Whs_Nm")
	val whsName: String? = null
}
