/*
 * Gives callers partner data in two forms: a paged list streamed as a Flow, and one partner's
 * details fetched through DgsApiUtils as LiveData.
 */
package lt.evtaro.datalib.usecases.pks

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import lt.evtaro.datalib.models.pks.PartnerInfoHolder
import lt.evtaro.datalib.models.pks.PartnerListPks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.pks.datasources.PartnerDataSource
import lt.evtaro.datalib.network.pks.requests.RequestGetPartner
import lt.evtaro.datalib.network.pks.responses.ResponseGetPartner

object PartnerUseCases {

    /**
     * Paging calls the factory whenever it needs a fresh source, and each call builds a new
     * PartnerDataSource with the same filter; pages hold 25 items.
     */
    fun getPartnerList(filter:String?):Flow<PagingData<PartnerListPks>>{
        return Pager(
            config = PagingConfig(
                pageSize = 25
            ),
            pagingSourceFactory = {
                PartnerDataSource(filter)
            }
        ).flow
    }

    /**
     * If the bundle has no "filter" key, getString returns null, and the request is sent with a
     * null filter.
     */
    fun getPartnerInfo(bundle: Bundle): LiveData<DgsResult<PartnerInfoHolder>> {

        return DgsApiUtils.getLiveDataApiResult(
            {
                val request = RequestGetPartner()
                request.filter = bundle.getString("filter")
                // The second block copies the response's partnerInfo, notes, addData and debts
                // into one PartnerInfoHolder for the caller.
                DgsApi.callApi<ResponseGetPartner>(request)
            },
            { response ->

                PartnerInfoHolder(
                    response.partnerInfo,
                    response.notes,
                    response.addData,
                    response.debts
                )
            }
        )
    }
}
