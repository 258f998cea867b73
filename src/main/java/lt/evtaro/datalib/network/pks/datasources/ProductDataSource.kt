/*
 * Loads a product list page by page for Android Paging, using warehouse and filter settings fixed
 * at construction. load turns each page number into a RequestGetProductList, runs it through
 * DgsApiUtils.getApiResult and maps the DgsResult to a Page or an Error. The total record count
 * from each successful response is kept and used on later loads to decide when there is no next
 * page.
 */
package lt.evtaro.datalib.network.pks.datasources

import androidx.paging.PagingSource
import androidx.paging.PagingState

import lt.evtaro.datalib.models.pks.ProductListPks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.pks.requests.RequestGetProductList
import lt.evtaro.datalib.network.pks.responses.ResponseGetProductList
import lt.evtaro.datalib.usecases.pks.FilterType

class ProductDataSource(
    private val selectedWhsId: String?,
    private val userWhps: ArrayList<String>?,
    private val stockWhps: ArrayList<String>?,
    private val _filterType: String?,
    private val _filter: String?,
    private val _withStockOnly: Boolean?,
) : PagingSource<Int, ProductListPks>() {

    override fun getRefreshKey(state: PagingState<Int, ProductListPks>): Int? {
        // Returns the page number of the page closest to the anchor item position.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // A page with prevKey 2 is page 3. The first page has no prevKey, so its nextKey minus
            // one is used instead.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    /**
     * Set inside the request block before each call and then read into the returned Page.
     */
    private var nextKey: Int? = 1
    /**
     * A value of -1 means no response has arrived yet, so the first load always offers a next
     * page.
     */
    private var totalRecords: Int = -1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductListPks> {
        //Start refresh at page 1 if undefined.
        val pageNumber = params.key ?: 1
        return try {

            val productListResponse: DgsResult<ResponseGetProductList> =
                DgsApiUtils.getApiResult {

                    //Same page can be requested multiple times, so the next key is derived from the requested page.
                    nextKey = if (totalRecords > -1 && pageNumber * PAGE_SIZE > totalRecords) {
                        null
                    } else {
                        pageNumber + 1
                    }
                    DgsApi.callApi<ResponseGetProductList>(
                        RequestGetProductList().apply {
                            recordCount = PAGE_SIZE
                            page = pageNumber
                            contextWhs = selectedWhsId
                            // Stock1 is of the selected warehouse (else of the user's ones),
                            // Stock2 of the stock warehouses.
                            whs1 = selectedWhsId?.let { arrayOf(it) } ?: userWhps?.toTypedArray()
                            whs2 = stockWhps?.toTypedArray()
                            // A name filter sends an empty filterObject and puts the text in
                            // filter. A warehouse filter of N/A is sent as the NO_WHP type.
                            filterObject = if (FilterType.NAME.type == _filterType) {
                                ""
                            } else if (FilterType.WHP.type == _filterType && _filter == NO_WHP_FILTER) {
                                FilterType.NO_WHP.type
                            } else {
                                _filterType
                            }
                            filter = _filter ?: ""
                            // Only an explicit true restricts results to stock. A null value is
                            // treated like false.
                            filterStock = if (_withStockOnly == true) "w1" else ""
                        }
                    )
                }
            when (productListResponse) {
                is DgsResult.Success -> {
                    totalRecords = productListResponse.data.totalRecords
                    LoadResult.Page(
                        data = productListResponse.data.products ?: listOf(),
                        prevKey = if (pageNumber != 1) pageNumber - 1 else null,
                        nextKey = nextKey,
                    )
                }
                is DgsResult.Error -> LoadResult.Error(Exception(productListResponse.message))
                else -> LoadResult.Error(Exception("UNKNOWN_PAGING_ERROR"))
            }
        } catch (e: Exception) {
            // Thrown exceptions are returned as an Error result rather than propagated.
            LoadResult.Error(e)
        }
    }

    companion object {
        const val NO_WHP_FILTER = "N/A"
        const val PAGE_SIZE = 25
    }

}
