/*
 * A Gson model of transfer settings, stored as a JSON array under the preference
 * "dpref_transfer_settings". getTransferSettings reads that string and parses it into a list of
 * these objects. The yes/no options are held as Int fields with a default of 0, and the lists
 * default to null. Each list entry can carry warehouses, each with its own source and destination
 * flags.
 */
package lt.renbevan.pickerWHM.models.system

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject

class TransferSettings : BaseRenbevanObject() {
    /**
     * The flags are integers, not booleans. A key missing from the JSON leaves the initial 0.
     */
    @SerializedName("ScanWhpSrc")
    val isScanWhpSrc: Int = 0

    @SerializedName("ScanWhpDest")
    val isScanWhpDest: Int = 0

    @SerializedName("SingleWhpSrc")
    val isSingleWhpSrc: Int = 0

    @SerializedName("SingleWhpDest")
    val isSingleWhpDest: Int = 0

    @SerializedName("SingleWarehouseSrc")
    val isSingleWarehouseSrc: Int = 0

    @SerializedName("SingleWarehouseDest")
    val isSingleWarehouseDest: Int = 0

    /**
     * Unlike the other flags, this one and isCanReplenish are var, so they can be changed after
     * parsing.
     */
    @SerializedName("CanManage")
    var isCanManage: Int = 0

    @SerializedName("CanReplenish")
    var isCanReplenish: Int = 0

    /**
     * The type lists stay null when the JSON has no such key.
     */
    @SerializedName("WhpTypesSrc")
    val whpTypesSrc: List<String>? = null

    @SerializedName("WhpTypesDest")
    val whpTypesDest: List<String>? = null

    @SerializedName("Warehouses")
    val warehouses: List<TransferSettingsWarehouse>? = null

    /**
     * One warehouse entry, with flags saying whether it may act as a transfer source (Src) or
     * destination (Dest).
     */
    class TransferSettingsWarehouse : BaseRenbevanObject() {
        @SerializedName("Dest")
        val isDest: Int = 0

        @SerializedName("Src")
        val isSrc: Int = 0
    }

    companion object Utils {
        /**
         * Returns null when the preference is missing or empty, since the default is "". Otherwise
         * it returns the parsed list. Gson throws on malformed JSON, and nothing here catches it.
         */
        fun getTransferSettings(): List<TransferSettings>? {
            val prefStringValue: String = lt.evtaro.commons.utils.Utils.getPreferenceValue(
                "dpref_transfer_settings",
                ""
            )

            val settingsList: List<TransferSettings>?

            when {
                prefStringValue.isNotEmpty() -> {
                    val gsonBuilder = Gson()

                    // The TypeToken keeps the generic List<TransferSettings> type, which would
                    // otherwise be erased at runtime.
                    val settingsListType = object : TypeToken<List<TransferSettings>>() {}.type

                    settingsList =
                        gsonBuilder.fromJson<List<TransferSettings>>(
                            prefStringValue,
                            settingsListType
                        )

                    return settingsList
                }
                else -> return null
            }

        }

    }
}
