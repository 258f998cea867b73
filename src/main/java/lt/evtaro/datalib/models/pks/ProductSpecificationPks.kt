/*
 * Minimal Gson model adding only a product code to ModelBasePks.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class ProductSpecificationPks : ModelBasePks() {

	@SerializedName("Co")
	val code: String? = null

}
