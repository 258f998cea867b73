/*
 * Describes a request that sends a full set of customer fields for one customer id.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestModifyCustomer (
    @SerializedName("Id")
    val id: String?,
    @SerializedName("CompanyCode")
    val companyCode: String?,
    @SerializedName("VATNo")
    val vatNo: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("CountryId")
    val countryId: String?,
    @SerializedName("CityId")
    val cityId: String?,
    @SerializedName("Address")
    val address: String?,
    @SerializedName("TelMob")
    val telMob: String?,
    @SerializedName("Tel1")
    val tel1: String?,
    @SerializedName("Tel2")
    val tel2: String?,
    @SerializedName("EMail")
    val eMail: String?,
    @SerializedName("GPS_La")
    val gpsLa: Double?,
    @SerializedName("GPS_Lo")
    val gpsLo: Double?,
    @SerializedName("ClassId")
    val classId: String?,
    @SerializedName("PaymentTermsId")
    val paymentTermsId: String?,
    @SerializedName("DiscountAgreementCatalogId")
    val discountAgreementCatalogId: String?,
    @SerializedName("Note")
    val note: String?
) : RequestBase() {

    override val apiUrl: String get() = "Modules/dgsCustomers.svc/modify_customer"

}
