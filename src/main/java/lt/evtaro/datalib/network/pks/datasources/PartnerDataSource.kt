/*
 * Loads a filtered partner list page by page for Paging, requesting PAGE_SIZE records per numbered
 * page through DgsApi and turning the wrapped result into a Page or an Error. Each successful
 * response's total record count is kept in this instance and used by the next load to decide
 * whether another page follows. A null filter is sent as an empty string.
 */
package lt.evtaro.datalib.network.pks.datasources

import androidx.paging.PagingSource
import androidx.paging.PagingState

import lt.evtaro.datalib.models.pks.PartnerListPks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.pks.requests.RequestGetPartners
import lt.evtaro.datalib.network.pks.responses.ResponseGetPartners

class PartnerDataSource(
    private val _filter: String?
): PagingSource<Int, PartnerListPks>() {

    companion object {
        const val NO_WHP_FILTER: String = "N/A"
        const val PAGE_SIZE = 25
    }

    private var nextKey: Int? = 1
    private var totalRecords = -1

    override fun getRefreshKey(state: PagingState<Int, PartnerListPks>): Int? {
        return state.anchorPosition?.let { anchor ->
            val anchorPage = state.closestPageToPosition(anchor)
            // Either neighbour key leads back to the anchor page's own number; page 1 has no
            // prevKey, so its nextKey 2 minus 1 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartnerListPks> {
        return try {
            // A null key marks the initial load, which starts at page 1.
            val page = params.key ?: 1

            // nextKey uses the previous load's total: with 60 records, page 2 gives 50, not over
            // 60, so nextKey is 3, while page 3 gives 75, so nextKey is null; the first load
            // always gets 2.
            val partnerListResponse =
                DgsApiUtils.getApiResult {
                    // only advance the 'nextKey' while more records remain to be loaded
                    nextKey = if (totalRecords > -1 && page * PAGE_SIZE > totalRecords) null else page + 1
                    DgsApi.callApi<ResponseGetPartners>(
                        RequestGetPartners().apply {
                            recordCount = PAGE_SIZE
                            this.page = page
                            filter = _filter ?: ""
                        }
                    )
                }

            if (partnerListResponse is DgsResult.Success) {
                totalRecords = partnerListResponse.data.totalRecords
                LoadResult.Page(
                    data = partnerListResponse.data.partners ?: listOf(),
                    prevKey = if (page != 1) page - 1 else null ,
                    nextKey = nextKey
                )
            }
            else if (partnerListResponse is DgsResult.Error)
                LoadResult.Error(Exception(partnerListResponse.message))
            else
                LoadResult.Error(Exception("UNKNOWN_PAGING_ERROR"))
        } catch (e: Exception) {
            // Exceptions become an Error result rather than escaping to the pager.
            LoadResult.Error(e)
        }
    }
}
