/*
 * Extends the partner list model with address and blocking fields. Gson fills the integer flags,
 * and the is-methods turn them into booleans.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class PartnerInfoPks : PartnerListPks() {

	@SerializedName("Address")
	val address: String? = null

	@SerializedName("AllowCustomPrice")
	private var allowCustomPrice: Int? = null

	@SerializedName("Block")
	private var blocked: Int? = null

	@SerializedName("BlockPurpose")
	val blockedPurpose: String? = null

	@SerializedName("PricesWithVAT")
	private var pricesWithVat: Int? = null


	/**
	 * True only for the value 1, so null, 0 or any other number reads as false.
	 */
	fun isBlocked(): Boolean = blocked == 1

	fun isPricesWithVat(): Boolean = pricesWithVat == 1

	fun isAllowCustomPrice(): Boolean = allowCustomPrice == 1

}
