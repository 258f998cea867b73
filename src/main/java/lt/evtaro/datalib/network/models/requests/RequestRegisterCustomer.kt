/*
 * Request that registers a customer: all sixteen constructor values are nullable and are mapped
 * onto the service's JSON keys by Gson, and apiUrl gives the customers service path.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Declared open, so it can be subclassed; the field: target places SerializedName on the backing
 * field, which is where Gson reads it.
 */
open class RequestRegisterCustomer(
    @field:SerializedName("CompanyCode") val companyCode: String?,
    @field:SerializedName("VATNo") val vatNo: String?,
    @field:SerializedName("Name") val name: String?,
    @field:SerializedName("CountryId") val countryId: String?,
    @field:SerializedName("CityId") val cityId: String?,
    @field:SerializedName("Address") val address: String?,
    @field:SerializedName("TelMob") val telMob: String?,
    @field:SerializedName("Tel1") val tel1: String?,
    @field:SerializedName("Tel2") val tel2: String?,
    @field:SerializedName("EMail") val eMail: String?,
    @field:SerializedName("GPS_La") val gpsLa: Double?,
    @field:SerializedName("GPS_Lo") val gpsLo: Double?,
    @field:SerializedName("ClassId") val classId: String?,
    @field:SerializedName("PaymentTermsId") val paymentTermsId: String?,
    @field:SerializedName("DiscountAgreementCatalogId") val discountAgreementCatalogId: String?,
    @field:SerializedName("Note") val note: String?) : RequestBase() {

    /**
     * GPS_La and GPS_Lo are the only numeric values; every other field is sent as a string.
     */
    override val apiUrl: String
        get() = "Modules/dgsCustomers.svc/register_customer"
}
