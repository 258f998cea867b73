package lt.evtaro.datalib.models.pks.documents

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.models.pks.DocTypePks
import lt.evtaro.datalib.usecases.pks.NewDocPartyType
import lt.evtaro.datalib.usecases.pks.NewDocumentType

/**
 * Each instance gets a random id and the current date when it is created.
 */
class NewDocumentPks() : Parcelable {

    var id: UUID = UUID.randomUUID()
    var docSubType: DocTypePks? = null
    var date: String? = DateUtils.getCurrentDateAPIString()
    var docType: String? = null
    var userCreator: String? = null
    var exported = false
    var note: String? = null
    var parties: MutableMap<String, NewDocumentPartyPks> = HashMap()
    var items: MutableMap<String, ItemPks> = HashMap()
    var locked = false
    var started = false
    var productionItem: ProductionItemPks = ProductionItemPks()

    // Locked when the document's warehouse differs from the selected one
    fun setLocked(selectedWhsId: String?) {
        locked = when (docType) {
            NewDocumentType.SALES.tag -> {
                val whsId = parties[NewDocPartyType.WHS_DOC.tag]?.id
                whsId != selectedWhsId
            }
            NewDocumentType.PURCHASES.tag -> {
                val whsId = parties[NewDocPartyType.WHS_DOC.tag]?.id
                whsId != selectedWhsId
            }
            NewDocumentType.TRANSFERS.tag -> {
                val whsId = parties[NewDocPartyType.WHS_SENDER.tag]?.id
                whsId != selectedWhsId
            }
            // Production compares the WHS_SENDER_2 party rather than WHS_SENDER.
            NewDocumentType.PRODUCTION.tag -> {
                val whsId = parties[NewDocPartyType.WHS_SENDER_2.tag]?.id
                whsId != selectedWhsId
            }
            else -> false
        }
    }

    override fun describeContents() = 0

    /**
     * Only a marker int is written, so no field is carried across a parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }


    companion object CREATOR : Parcelable.Creator<NewDocumentPks> {
        /**
         * Reads the marker back and returns a fresh instance, which has a new random id and the
         * current date. The original state is lost.
         */
        override fun createFromParcel(parcel: Parcel): NewDocumentPks {
            parcel.readInt()
            return NewDocumentPks()
        }

        override fun newArray(size: Int): Array<NewDocumentPks?> {
            return arrayOfNulls(size)
        }
    }
}
