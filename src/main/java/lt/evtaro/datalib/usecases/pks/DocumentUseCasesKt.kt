/*
 * Holds the item sort rule used by the document mapper and the request that loads the document
 * list from Bundle arguments.
 */
@file:JvmName("DocumentUseCasesKt")

package lt.evtaro.datalib.usecases.pks

import android.os.Bundle

import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.pks.requests.RequestGetDocumentListPks
import lt.evtaro.datalib.network.pks.responses.ResponseGetDocumentList

/**
 * Checks run in order. For example, qtyNeeded -1 gives EXCEEDS, 0 gives DONE, 3 with quantityDone
 * 1 gives IN_PROGRESS, and 3 with nothing done gives OTHER.
 */
fun getItemSortType(item: ItemPks): ItemSortType {
    val qtyNeeded = item.qtyNeeded
    return when {
        qtyNeeded < 0.0 ->
            ItemSortType.EXCEEDS
        qtyNeeded == 0.0 ->
            ItemSortType.DONE
        qtyNeeded > 0.0 && item.quantityDone > 0.0 ->
            ItemSortType.IN_PROGRESS
        else ->
            ItemSortType.OTHER
    }
}

/**
 * Missing bundle values stay null or count as zero days. Day counts are read as doubles and
 * truncated, so a days_back of 7.9 moves back 7 days.
 */
internal suspend fun getDocumentListResponse(bundle: Bundle?): ResponseGetDocumentList {
    return DgsApi.callApi<ResponseGetDocumentList>(
        req = RequestGetDocumentListPks().apply {
            contextWhs = bundle?.getString("selected_whs_id")
            docTypes = bundle?.getStringArrayList("doc_types")
            interReceiveWhs = bundle?.getString("inter_receive_whs")
            dateFrom = DateUtils.DgsDate.Builder()
                .removeDays(bundle?.getDouble("days_back")?.toInt() ?: 0)
                .setMinDayTime()
                .build()
            dateTo = DateUtils.DgsDate.Builder()
                .addDays(bundle?.getDouble("days_forward")?.toInt() ?: 0)
                .setMaxDayTime()
                .build()
        },
        throwApiException = false
    )
}
