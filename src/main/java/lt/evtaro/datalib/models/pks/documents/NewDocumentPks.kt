/*
 * Locally created document that Android components can pass to each other as a Parcelable. A fresh
 * instance gets a random UUID, the current date string from DateUtils and empty party and item
 * maps keyed by strings. setLocked compares the warehouse party for the document type against a
 * selected warehouse id. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, and the maps and production item travel as strings made by the database converters.
 */
package lt.evtaro.datalib.models.pks.documents

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.database.pksdatabase.Converter
import lt.evtaro.datalib.database.pksdatabase.NewDocumentItemPksConverter
import lt.evtaro.datalib.database.pksdatabase.NewDocumentPartyPksMapConverter
import lt.evtaro.datalib.database.pksdatabase.ProductionItemConverter
import lt.evtaro.datalib.models.pks.DocTypePks
import lt.evtaro.datalib.usecases.pks.NewDocPartyType
import lt.evtaro.datalib.usecases.pks.NewDocumentType

class NewDocumentPks() : Parcelable {

    var id: UUID = UUID.randomUUID()
    var docSubType: DocTypePks? = null
    var date: String? = DateUtils.getCurrentDateAPIString()
    var docType: String? = null
    var userCreator: String? = null
    var exported = false
    var note: String? = null
    /**
     * setLocked reads entries from this map by NewDocPartyType tags.
     */
    var parties: MutableMap<String, NewDocumentPartyPks> = HashMap()
    var items: MutableMap<String, ItemPks> = HashMap()
    var locked = false
    var started = false
    var productionItem: ProductionItemPks = ProductionItemPks()

    // Locked when the document's warehouse differs from the selected one
    fun setLocked(selectedWhsId: String?) {
        // Sales and purchases check WHS_DOC, transfers check WHS_SENDER and production checks
        // WHS_SENDER_2; any other or null docType never locks. A missing party gives a null id,
        // which locks unless selectedWhsId is also null.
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
            NewDocumentType.PRODUCTION.tag -> {
                val whsId = parties[NewDocPartyType.WHS_SENDER_2.tag]?.id
                whsId != selectedWhsId
            }
            else -> false
        }
    }

    override fun describeContents() = 0

    /**
     * Each field is written as the database stores it, through the same converters.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Converter.fromUUID(id))
        out.writeString(Converter.docTypeToString(docSubType))
        out.writeString(date)
        out.writeString(docType)
        out.writeString(userCreator)
        // Booleans go out as 1 or 0 and are read back as nonzero checks.
        out.writeInt(if (exported) 1 else 0)
        out.writeString(note)
        // createFromParcel reads this string and the next two with !!, so a null written here
        // would throw when the parcel is read.
        out.writeString(NewDocumentPartyPksMapConverter.mapToString(parties))
        out.writeString(NewDocumentItemPksConverter.mapToString(items))
        out.writeInt(if (locked) 1 else 0)
        out.writeInt(if (started) 1 else 0)
        out.writeString(ProductionItemConverter.productionItemToString(productionItem))
    }


    companion object CREATOR : Parcelable.Creator<NewDocumentPks> {
        /**
         * Reads the fields back in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): NewDocumentPks {
            // The assignments overwrite the constructor defaults, including the random id and the
            // current date.
            return NewDocumentPks().apply {
                id = Converter.uuidFromString(parcel.readString())
                docSubType = Converter.stringToDocType(parcel.readString())
                date = parcel.readString()
                docType = parcel.readString()
                userCreator = parcel.readString()
                exported = parcel.readInt() != 0
                note = parcel.readString()
                // toMutableMap yields a new mutable map, so the field keeps its MutableMap type
                // whatever map the converter returns.
                parties = NewDocumentPartyPksMapConverter.stringToMap(parcel.readString()!!).toMutableMap()
                items = NewDocumentItemPksConverter.stringToMap(parcel.readString()!!).toMutableMap()
                locked = parcel.readInt() != 0
                started = parcel.readInt() != 0
                productionItem = ProductionItemConverter.stringToProductionItem(parcel.readString()!!)
            }
        }

        override fun newArray(size: Int): Array<NewDocumentPks?> {
            return arrayOfNulls(size)
        }
    }
}
