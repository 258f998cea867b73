/*
 * Product list row with two stock and two reserved-stock figures.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class ProductListPks : ProductBasePks() {

	@SerializedName("RSt1")
	val reservedStock1: Double? = null

	@SerializedName("RSt2")
	val reservedStock2: Double? = null

	@SerializedName("Stock1")
	val stock1: Double? = null

	@SerializedName("Stock2")
	val stock2: Double? = null

	/**
	 * Null counts as 0, so stock 5.0 with reserved 2.0 gives 3.0. The result can be negative.
	 */
	val unreservedStock1: Double
		get() = (stock1 ?: 0.0) - (reservedStock1 ?: 0.0)
}
