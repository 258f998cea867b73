/*
 * Holds one address record decoded by Gson from short JSON keys, along with its optional GPS
 * point. It also derives two lists that callers can use directly: phone numbers in a fixed order,
 * and emails split out of one text field.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import com.google.gson.annotations.SerializedName

class AddressSync {
    @SerializedName("Addr")
    var address: String? = null

    @SerializedName("CiId")
    var cityId: String? = null

    @SerializedName("CoId")
    var countryId: String? = null

    @SerializedName("Eml")
    var email: String? = null

    @SerializedName("T1")
    var tel1: String? = null

    @SerializedName("T2")
    var tel2: String? = null

    @SerializedName("TM")
    var telMob: String? = null

    @SerializedName("GPS")
    var gps: GpsSync? = null

    /**
     * Builds a new list on each read, in the order mobile, tel1, tel2. It skips null or blank
     * numbers, so a mobile of "123" with tel1 blank gives ["123"].
     */
    val phoneNumbers: List<String>
        get() {
            val phoneNumbers = ArrayList<String>()
            telMob?.let { if (it.isNotBlank()) phoneNumbers.add(it) }
            tel1?.let { if (it.isNotBlank()) phoneNumbers.add(it) }
            tel2?.let { if (it.isNotBlank()) phoneNumbers.add(it) }

            return phoneNumbers
        }

    val emails: List<String>
        get() {
            val emails = ArrayList<String>()

            // Splits on ";" and removes at most one leading space from each part, so "a@x; b@y"
            // becomes ["a@x", "b@y"].
            email?.let { email ->
                val parts = email.split(";")

                parts.forEach { part ->
                    emails.add(part.removePrefix(" "))
                }
            }

            return emails
        }
}
