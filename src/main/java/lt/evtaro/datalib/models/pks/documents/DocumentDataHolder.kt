/*
 * Groups one document's info, items, actions and verifications; every part may be null, and only
 * needsWhpsAssign is mutable, defaulting to false.
 */
package lt.evtaro.datalib.models.pks.documents

import lt.evtaro.datalib.models.pks.ModelBasePks

data class DocumentDataHolder(
        val documentInfo: DocumentInfoPks?,
        val items: List<ItemPks>?,
        val availableActions: List<ModelBasePks>?,
        var needsWhpsAssign: Boolean = false,
        val documentVerifications: List<DocumentVerificationPks>?,
        val documentVerificationCurrent: DocumentVerificationPks?,
        val message: String?
)
