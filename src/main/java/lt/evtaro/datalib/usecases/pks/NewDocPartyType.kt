/*
 * Lists the party and warehouse roles a new document can carry, each pairing a string tag with a
 * string resource for its title; NewDocumentFields chooses lists of these roles for each document
 * type.
 */
package lt.evtaro.datalib.usecases.pks

import androidx.annotation.StringRes
import lt.evtaro.datalib.R

enum class NewDocPartyType(val tag: String, @StringRes val nameResId: Int) {

    SELLER("doc_party_seller", R.string.title_receiver_customer),
    BUYER("doc_party_buyer", R.string.title_sender_customer ),

    WHS_DOC("doc_whs", R.string.title_document_whs),
    WHS_SENDER("doc_whs_sender", R.string.title_sender_whs),
    WHS_RECEIVER("doc_whs_receiver", R.string.title_receiver_whs),

    WHS_SENDER_2("doc_whs_sender_2", R.string.title_material_whs),
    WHS_RECEIVER_2("doc_whs_receiver_2", R.string.title_production),
    DOC_SUBCONTRACTOR("doc_subcontractor", R.string.title_subcontractor),
}
