/*
 * Holds user settings parsed by Gson. These are document type modules for sales, purchases,
 * productions and transfers, plus label printers and verifications.
 */
package lt.evtaro.datalib.models.pks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SettingsPks() : Parcelable {

	@SerializedName("ModuleSales")
	var salesModule: ModulePks? = null

	@SerializedName("ModulePurchases")
	var purchaseModule: ModulePks? = null

	@SerializedName("ModuleProductions")
	var productionsModule: ModulePks? = null

	@SerializedName("ModuleProductTransfers")
	var productTransferModule: ModulePks? = null

	@SerializedName("Printers_ProductLabel")
	var printers: List<Printer>? = null

	@SerializedName("Verifications")
	var verifications: Verifications? = null

	/**
	 * Writes one int only. createFromParcel reads exactly that int so that parcel positions stay
	 * matched.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SettingsPks> {

			override fun createFromParcel(parcel: Parcel): SettingsPks {
				parcel.readInt()
				return SettingsPks()
			}

			// Returns an array of the requested size filled with nulls.
			override fun newArray(size: Int): Array<SettingsPks?> {
				return arrayOfNulls(size)
			}
		}
	}
}
