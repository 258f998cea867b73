/*
 * Records one sync result per work tag, stamping the attempt date always and the success date only
 * when isSuccess.
 */
package lt.evtaro.datalib.models.holders

import lt.evtaro.commons.utils.DateUtils

data class WorkStatus (
    val workTag: String,
    var isSuccess: Boolean
    ) {
    var lastSyncDate: String? = DateUtils.getCurrentDateAPIString()
    var lastSuccessSyncDate: String? = null

    init {
        if (isSuccess) {
            lastSuccessSyncDate = DateUtils.getCurrentDateAPIString()
        }
    }
}
