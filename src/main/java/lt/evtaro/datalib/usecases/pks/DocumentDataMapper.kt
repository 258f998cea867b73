/*
 * Turns a document response into a DocumentDataHolder. It picks the first verification that has a
 * current user and adds that verification's item quantities onto the matching document items. It
 * then tags each item with a sort type and its verification details, and sorts the items. The
 * items are changed in place, so the response object is mutated too. Whether warehouse place
 * assignment is needed depends on a stored preference, the verification action, the stock sign and
 * the module.
 */
package lt.evtaro.datalib.usecases.pks

import androidx.preference.PreferenceManager

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.models.pks.documents.DocumentDataHolder
import lt.evtaro.datalib.models.pks.documents.DocumentVerificationPks
import lt.evtaro.datalib.network.pks.responses.ResponseGetDocument

internal object DocumentDataMapper : (ResponseGetDocument) -> DocumentDataHolder {
    override fun invoke(resp: ResponseGetDocument): DocumentDataHolder {
        val documentItems = resp.items
        val documentVerificationList: List<DocumentVerificationPks>? = resp.documentVerifications
        // Only the first verification with any user marked current is used. When none matches this
        // is null, which leaves quantities and details untouched.
        val docVerificationCurrent: DocumentVerificationPks? = documentVerificationList?.find { verificationPks ->
                verificationPks.users?.find {
                    it.isCurrent == true
                } != null
            }

        //Adding quantities of the current verification to the matching document items
        for (vItem in docVerificationCurrent?.items.orEmpty()) {
            // Each verification item adds to the first document item with the same id. For
            // example, quantityDone 2.0 plus quantity 3.0 gives 5.0. A null quantity adds 0.0, and
            // an unmatched id is skipped.
            documentItems?.find {
                it.id == vItem.id
            }?.let {
                it.quantityDone += vItem.quantity ?: 0.0
            }
        }

        //For each item finding if there's verification detail and calculating item type
        documentItems?.forEach { item ->
            item.product?.whps?.sort() //Sorting the product's whps
            // This runs after quantities are added, so the IN_PROGRESS check sees the updated
            // quantityDone.
            item.sortType = getItemSortType(item)
            item.verifyDetails = docVerificationCurrent?.details?.filter { detail ->
                item.id == detail.id
            }
        }

        // sortedWith is stable, so items with the same sort type keep their response order.
        val documentItemsSortedByComparator = documentItems?.sortedWith(ItemPksSortComparator())

        val isWhsAssignSkipped = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            .getBoolean("key_skip_whs_assign", false)

        //Documents of PURCHASE module with stock sign 0 can also need whp assignment
        val isOutgoingPurchaseDoc: Boolean = docVerificationCurrent?.actionId == "PKS_DOC_ACTION_VERIFICATION" &&
                resp.document?.stockSign == 0 &&
                resp.document?.module == "PURCHASE"

        // The skip preference wins over every action, including VERIFICATION_IN.
        val isVerificationWithWhpAllowed: Boolean = when {
            isWhsAssignSkipped -> false
            docVerificationCurrent?.actionId == "PKS_DOC_ACTION_VERIFICATION_IN" ||
                    (docVerificationCurrent?.actionId == "PKS_DOC_ACTION_VERIFICATION" &&
                            resp.document?.stockSign == 1) -> true
            isOutgoingPurchaseDoc -> true
            else -> false
        }

        return DocumentDataHolder(
            documentInfo = resp.document,
            items = documentItemsSortedByComparator,
            availableActions = resp.availableActions,
            needsWhpsAssign = isVerificationWithWhpAllowed,
            documentVerifications = resp.documentVerifications,
            documentVerificationCurrent = docVerificationCurrent,
            message = resp.resultStatusMessage
        )
    }
}
