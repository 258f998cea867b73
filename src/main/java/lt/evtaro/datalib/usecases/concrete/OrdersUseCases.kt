/*
 * Manages sale orders: draft orders and their line items are kept in the local database, sent to
 * the remote API, and tracked as the active sale-order task. A draft is inserted with a creation
 * timestamp and its items are saved one per product. addSaleOrderToApi then sends the order with
 * its items and writes the returned outer id back onto the local row. The nested use-case classes
 * bind the generic list and item use cases to either a database selector or a remote-source
 * getter. Only the grouped one reshapes its data, into date sections.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.items.SaleItem
import lt.evtaro.datalib.models.dgs.orders.SaleDocument
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForList
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemSync
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync
import lt.evtaro.datalib.models.other.ActiveTaskInfo
import lt.evtaro.datalib.models.other.ListGroup
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.RegisterSaleOrderRemSrc
import lt.evtaro.datalib.network.SaleInfoRemSrc
import lt.evtaro.datalib.network.SaleItemRemSrc
import lt.evtaro.datalib.network.SaleListRemSrc
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.RequestRegisterSaleCollectDocument
import lt.evtaro.datalib.network.models.responses.ResponseRegisterSaleCollectDocument
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.GroupedListUseCase
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.base.QueryFilter

object OrdersUseCases {
    suspend fun getSaleOrderForInfo(orderInnerId: Long) =
        DgsDatabase.getDatabase().saleOrderSyncDao.getSaleOrderForInfoById(orderInnerId)

    /**
     * apply mutates the caller's object, so its dateCreated is set too, not only the stored row.
     * The method returns the Long that the DAO insert gives back.
     */
    suspend fun addSaleOrder(saleOrderSync: SaleOrderSync): Long {
        return DgsDatabase.getDatabase().saleOrderSyncDao.insert(saleOrderSync.apply {
            dateCreated = DateUtils.getCurrentDateAPIString()
        })
    }

    suspend fun addSaleOrderToApi(
        order: SaleOrderForInfo,
        orderItems: List<SaleOrderItemForList>
    ): DgsResult<String> {
        // The order and its items travel to the remote source in a Bundle under these two string
        // keys.
        val result = RegisterSaleOrderRemSrc().retultGetter(bundleOf(
            "args_sale_order" to order,
            "args_sale_order_items" to orderItems
        ))
        // Only on success is the returned string stored as outerId and the row updated. On failure
        // the local order is left untouched and the failure result is returned as is.
        if (result is DgsResult.Success) {
            order.outerId = result.data
            DgsDatabase.getDatabase().saleOrderSyncDao.update(order)
        }
        return result
    }

    /**
     * Registers a collect document carrying only the note; the first request argument is always
     * null.
     */
    suspend fun addSaleCollectDocumentToApi(note: String?) = DgsApiUtils.getApiResult {
        DgsApi.callApi<ResponseRegisterSaleCollectDocument>(RequestRegisterSaleCollectDocument(null, note = note))
    }

    suspend fun updateSaleOrder(saleOrderSync: SaleOrderSync) {
        DgsDatabase.getDatabase().saleOrderSyncDao.update(saleOrderSync)
    }

    /**
     * The order row goes first, then its items are removed by the order's innerId. Both calls use
     * the same object, so they target the same order.
     */
    suspend fun deleteSaleOrderAndItems(saleOrderSync: SaleOrderSync) {
        DgsDatabase.getDatabase().saleOrderSyncDao.delete(saleOrderSync)
        DgsDatabase.getDatabase().saleOrderItemDao.deleteItemsByOrderId(saleOrderSync.innerId)
    }

    /**
     * Observes the active-task record for the SALE_ORDER task type.
     */
    fun getActiveOrderInfo() = DgsDatabase.getDatabase().activeTaskDao
        .getActiveTaskLD(Constants.TaskType.SALE_ORDER)

    suspend fun addActiveOrderInfo(orderInnerId: Long?) {
        DgsDatabase.getDatabase().activeTaskDao.insert(
            ActiveTaskInfo(
                Constants.TaskType.SALE_ORDER,
                orderInnerId
            )
        )
    }

    /**
     * Clearing writes a SALE_ORDER task with a null order id instead of deleting the row. As a
     * result, getActiveSaleOrderId yields null both when the row is missing and when it was
     * cleared.
     */
    suspend fun removeActiveOrderInfo() {
        DgsDatabase.getDatabase().activeTaskDao.insert(
            ActiveTaskInfo(
                Constants.TaskType.SALE_ORDER,
                null
            )
        )
    }

    suspend fun getOrderedItem(orderInnerId: Long, productInnerId: Long) =
        DgsDatabase.getDatabase().saleOrderItemDao.selectOrderedItem(
            orderInnerId,
            productInnerId
        )

    /**
     * Works as an upsert keyed by order and product: an existing item is reused, otherwise a new
     * one gets both ids. Quantity and price are overwritten, not added, so saving 2 and then 3 of
     * one product leaves quantity 3.
     */
    suspend fun addOrderedItem(
        orderInnerId: Long,
        productInnerId: Long,
        quantity: Double,
        price: Double
    ) {
        (getOrderedItem(orderInnerId, productInnerId) ?: SaleOrderItemSync().apply {
            this.orderInnerId = orderInnerId
            this.productInnerId = productInnerId
        }).also {
            it.quantity = quantity
            it.orderPrice = price
            // The VAT flag is read from default preferences on every save, with false when the key
            // is absent. Changing the setting therefore affects only items saved afterwards.
            it.pricesWithVat = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
                .getBoolean("key_pricing_method", false)
            DgsDatabase.getDatabase().saleOrderItemDao.insertSaleOrderItem(it)
        }
    }

    suspend fun removeOrderedItem(item: SaleOrderItemSync) {
        DgsDatabase.getDatabase().saleOrderItemDao.deleteSaleOrderItem(item)
    }

    class SaleOrderGroupedUseCase : GroupedListUseCase<SaleOrderForList>() {
        override val repository = DgsRepository(
            dbSelector = DgsDatabase.getDatabase().saleOrderSyncDao.saleOrderForListSelector
        )

        /**
         * One Name filter instance is both the sole available filter and the default.
         */
        private val defaultFilter = QueryFilter.Name<SaleOrderForList>()
        override var availableQueryFilters: MutableList<QueryFilter<SaleOrderForList>>? =
            mutableListOf(defaultFilter)
        override var defaultQueryFilter: QueryFilter<SaleOrderForList>? = defaultFilter

        // Groups orders by creation date, each group preceded by a ListGroup header
        override var dataTransformer: ((List<SaleOrderForList>) -> List<*>)? = { source ->
            val map = mutableMapOf<String, MutableList<SaleOrderForList>>()
            source.forEach {
                // Orders are keyed by their formatted creation date, so orders on the same day
                // share one group. mutableMapOf keeps insertion order, so groups follow each
                // date's first appearance in the source.
                val date = DateUtils.getParsedDate(it.dateCreated, DateType.DATE)
                if (map[date] == null) {
                    map[date] = mutableListOf()
                }
                map[date]!!.add(it)
            }
            val transformedData = mutableListOf<Any>()
            map.entries.forEach {
                // Each header precedes its orders in source order. For example, orders o1 (d1), o2
                // (d2), o3 (d1) become [d1, o1, o3, d2, o2].
                transformedData.add(ListGroup(it.key))
                it.value.forEach { item ->
                    transformedData.add(item)
                }
            }
            transformedData
        }
    }

    class SaleOrderListUseCase : ListUseCase<SaleOrderForList>() {
        override val repository = DgsRepository(
            dbSelector = DgsDatabase.getDatabase().saleOrderSyncDao.saleOrderForListSelector
        )

        private val defaultFilter = QueryFilter.Name<SaleOrderForList>()
        override var availableQueryFilters: MutableList<QueryFilter<SaleOrderForList>>? =
            mutableListOf(defaultFilter)
        override var defaultQueryFilter: QueryFilter<SaleOrderForList>? = defaultFilter

        companion object {
            /**
             * Returns null when no SALE_ORDER task row exists or its id was cleared.
             */
            suspend fun getActiveSaleOrderId() =
                DgsDatabase.getDatabase().activeTaskDao.select(Constants.TaskType.SALE_ORDER)?.taskInnerId
        }
    }

    class SaleOrderInfoUseCase : ItemUseCase<SaleOrderForInfo>() {
        override val repository = DgsRepository(
            dbSelector = DgsDatabase.getDatabase().saleOrderSyncDao.saleOrderForInfoSelector
        )
    }

    class SaleOrderItemUseCase : ListUseCase<SaleOrderItemForList>() {
        override val repository = DgsRepository(
            dbSelector = DgsDatabase.getDatabase().saleOrderItemDao.saleOrderItemForListSelector
        )
    }

    /**
     * This and the two classes below fetch from the API through a remote source's getter instead
     * of a database selector.
     */
    class SaleListUseCase : ListUseCase<SaleDocument>() {
        override val repository = DgsRepository(
            apiCaller = SaleListRemSrc().retultGetter
        )
    }

    class SaleInfoUseCase : ItemUseCase<SaleDocument>() {
        override val repository = DgsRepository(
            apiCaller = SaleInfoRemSrc().retultGetter
        )
    }

    class SaleItemList : ListUseCase<SaleItem>() {
        override val repository = DgsRepository(
            apiCaller = SaleItemRemSrc().retultGetter
        )
    }
}
