/*
 * Parses a scanned string into GS1 application identifiers and exposes its GTIN, lot, expiry,
 * quantity and weight, along with comparisons against stored item data. Field values are read once
 * per instance through the getValue extension. getBarcode reads the GS1-to-EAN-13 preference on
 * every call, so isSame results follow that setting whenever it changes.
 */
package lt.evtaro.commons.utils.barcode

import androidx.preference.PreferenceManager

import com.github.dranevia.libgs1.FieldsAI

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.R
import lt.evtaro.commons.utils.DateUtils

data class Gs1BarcodeInfo(private val barcode : String){
    private val fields = FieldsAI.from(barcode)
    private val gtin = fields.getValue("01")

    private val qtyFields:Array<String> = arrayOf("3100",
        "3101",
        "3102",
        "3103",
        "3104",
        "3105",
    )

    private val qty:Double?
        get(){
            val ai = "30"
            val value = fields.getValue(ai)
            return value?.toDouble()
        }

    val lotNo: String? = fields.getValue("10")
    private val expiry2 = fields.getValue("17")
    private val expiry3 = fields.getValue("15")

    val isValidGs1Barcode: Boolean
        get() = gtin.isNullOrEmpty().not()

    fun getBarcode(): String {
        return if (gtin != null) {
            // Optionally drop the leading GTIN-14 digit to get an EAN-13
            val key = ApplicationBase.appContext.getString(R.string.key_gs1_to_ean13)
            val useEan13 = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
                .getBoolean(key, false)
            // For example, GTIN 05901234123457 becomes 5901234123457 when the setting is on.
            if (useEan13) gtin.substring(1, gtin.length) else gtin
        } else barcode
    }

    val expiryAsApiDateFormat:String?
        get() = DateUtils.fromGS1Date(getExpiry(),"yyyyMMddHHmmssSSS")

    fun getExpiry(): String?{
        // AI 17 is preferred, and AI 15 is used only when 17 is absent.
        return if (expiry2 == null) expiry3 else expiry2
    }

    fun FieldsAI.getValue(ref: String): String? {
        // Returns the text body of the first field with the given AI, or null when there is none.
        return list.firstOrNull { it.ai.ai == ref }?.textBody
    }

    /**
     * Sorting by AI string picks the lowest listed code: with 3102 and 3105 present, the 3102
     * value wins. With none of them, AI 30 is used, and otherwise the result is 0.0.
     */
    val weight : Double
        get() {
            val gev = mutableListOf<Pair<String,Double>>()
            fields.list.forEach {
                if(it.textAi in qtyFields && it.formatBody() != null){
                    val k = it.textAi
                    val v = it.formatBody()!!.toDouble()
                    gev.add(Pair(k, v))
                }
            }
            var ret = 0.0
            if (!gev.isNullOrEmpty()) {
                if (gev.count() > 1) gev.sortBy { (fs, _) -> fs }
                ret = gev[0].second
            } else if(qty != null) ret = qty!!
            return ret
        }

    /**
     * Expiry is compared as a yyyyMMdd string, and a null bcs list never matches.
     */
    fun isSame(bcs:List<String>?, expDate:String?):Boolean{
        val bc = getBarcode()
        val fmtDate = DateUtils.fromGS1Date(getExpiry(),"yyyyMMdd")
        return (bcs?.contains(bc) == true) && expDate == fmtDate
    }
    fun isSame(bc:String?, lotNo:String?, expDate:String?):Boolean{
        val bcBase = getBarcode()
        val fmtDate = DateUtils.fromGS1Date(getExpiry(),"yyyyMMdd")
        return ((bc == bcBase)
                && (lotNo == this.lotNo)
                && (expDate == fmtDate))
    }
    /**
     * Matches on a date prefix, so expDate may carry a time part. With no expiry, only an expDate
     * starting with eight dashes matches.
     */
    fun isSame(bc:String?, expDate: String?):Boolean {
        val bcBase =  getBarcode()
        val fmtDate = DateUtils.fromGS1Date(getExpiry(),"yyyyMMdd") ?: "--------"
        return bc == bcBase && expDate!= null && expDate .startsWith(fmtDate)
    }

}
