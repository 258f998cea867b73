/*
 * Detailed product model built by Gson on top of the base product fields. It adds alternative
 * barcodes, attributes, document verification entries, items, per-warehouse stock and whps.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.pks.documents.DocumentVerificationPks
import lt.evtaro.datalib.models.pks.documents.ItemPks

class ProductInfoPks : ProductBasePks() {

	@SerializedName("AltBarcodes")
	var altBarcodes: Array<String>? = null

	@SerializedName("Attributes")
	var attributes: Array<AttributePks>? = null

	@SerializedName("DocumentVerification")
	var documentVerification: List<DocumentVerificationPks>? = null

	/**
	 * A nullable Boolean here, unlike the 0/1 integer flags in the base class.
	 */
	@SerializedName("Disabled")
	val isDisabled: Boolean? = null

	@SerializedName("Items")
	var items: List<ItemPks>? = null

	/**
	 * Each StockPks carries one warehouse's quantity and reserved quantity.
	 */
	@SerializedName("Stock")
	var stocks: Array<StockPks>? = null

	@SerializedName("Whps")
	var whps: Array<String>? = null

}
