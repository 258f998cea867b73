/*
 * Maps new-document types to the party roles they show, in list order.
 */
package lt.evtaro.datalib.usecases.pks

object NewDocumentFields {

    /**
     * PRODUCTION has no entry, so looking it up returns null.
     */
    val fieldMap: HashMap<NewDocumentType, List<NewDocPartyType>> = hashMapOf(
        NewDocumentType.SALES to listOf(
            NewDocPartyType.SELLER, NewDocPartyType.WHS_DOC),
        NewDocumentType.PURCHASES to listOf(
            NewDocPartyType.BUYER, NewDocPartyType.WHS_DOC),
        NewDocumentType.TRANSFERS to listOf(
            NewDocPartyType.WHS_RECEIVER, NewDocPartyType.WHS_SENDER),
    )

}
