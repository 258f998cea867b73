/*
 * Holds product data that Gson reads from JSON, with keys mapped by SerializedName. Info carries
 * the product, its default Whp, its movements and its lots. Kotlin callers can read most
 * properties but cannot reassign them; only barcode, lotValidity and selectedLot are assignable. A
 * caller puts a lot into selectedLot for producedQuantity to read, and productInfo repackages four
 * fields into a Product.
 */
package lt.renbevan.pickerWHM.activities

import android.content.Context

import com.google.gson.annotations.SerializedName

import lt.renbevan.pickerWHM.models.Product
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject
import lt.renbevan.pickerWHM.models.system.ViewData
import lt.renbevan.pickerWHM.types.ViewDataType

class Gs1ProductInfo {

    @SerializedName("Info")
    val info: Info = Info()

    class Info {

        @SerializedName("ProductId")
        var productId: String? = null
            // The private setters stop Kotlin code from assigning these properties, while Gson
            // writes the backing fields directly through reflection.
            private set

        @SerializedName("ProductName")
        var productName: String? = null
            private set

        @SerializedName("ProductCode")
        var productCode: String? = null
            private set

        @SerializedName("ProductBarcode")
        var productBarcode: String? = null
            private set

        @SerializedName("ProductValidityInDays")
        var productValidityInDays: Int? = null
            private set

        @SerializedName("ProductValidityInDays_Min")
        var productValidityInDaysMin: Int? = null
            private set

        @SerializedName("UoM")
        var uom: String? = null
            private set

        @SerializedName("DefaultWhp")
        var defaultWhp: WhpInfo? = null
            private set

        @SerializedName("MandatoryWhp")
        var isMandatoryWhp: Boolean? = null
            private set

        @SerializedName("Movement")
        var movements: List<Movement>? = null
            private set

        @SerializedName("Lots")
        var lots: List<Lot>? = null
            private set

        class WhpInfo(
            code: String?,
            id: String?,
            name: String?
        ) : BaseRenbevanObject(code, id, name) {

            /**
             * Unlike the other properties, barcode can be assigned freely, and it is the value
             * that getViewData highlights.
             */
            @SerializedName("Barcode")
            var barcode: String? = null

            override fun getViewData(context: Context?, type: ViewDataType?): ViewData {
                val viewData = super.getViewData(context, type)

                // The base view data is kept and only its highlighted info is set from the
                // barcode, which may be null.
                viewData.setHighlightedInfo(ViewData.TextObject(barcode))

                return viewData
            }
        }

        class Movement {

            @SerializedName("WhpId")
            var whpId: String? = null
                private set

            @SerializedName("WhpCode")
            var whpCode: String? = null
                private set

            @SerializedName("WhpName")
            var whpName: String? = null
                private set

            @SerializedName("WhpBarcode")
            var whpBarcode: String? = null
                private set

            @SerializedName("Quantity")
            var quantity: Double? = null
                private set

            @SerializedName("ItemId")
            var itemId: String? = null
                private set
        }

        class Lot {

            @SerializedName("ItemId")
            var itemId: String? = null
                private set

            @SerializedName("Quantity")
            var quantity: Double? = null
                private set

            @SerializedName("Date")
            var date: String? = null
                private set

            @SerializedName("LotValidity")
            var lotValidity: String? = null
        }

        // Has no SerializedName; code that picks a lot assigns it, and producedQuantity depends on
        // it.
        var selectedLot: Lot? = null

        val producedQuantity: Double
            get() {
                // Returns 0.0 both when no lot is selected and when the selected lot has no
                // quantity.
                return selectedLot?.quantity ?: 0.0
            }
    }

    /**
     * Builds a new Product on every read, passing barcode, code, id and name in that order, so
     * later changes to info show up on the next read.
     */
    public val productInfo: Product
        get() = Product(
            info.productBarcode,
            info.productCode,
            info.productId,
            info.productName
        )
}
