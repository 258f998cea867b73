/*
 * Builds a full sale-order registration request from a bundled order and its item list, sends it
 * through DgsApi, and yields the id of the created document. The base class checks that both keys
 * are present, runs this caller, and wraps the id or any failure into a DgsResult.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.commons.holders.LocalizedException
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestInitSaleOrderFull
import lt.evtaro.datalib.network.models.responses.ResponseInitSaleOrder

internal class RegisterSaleOrderRemSrc : RemSrc<String>() {
    /**
     * Both keys are checked by the base class before apiCaller runs, so the non-null assertions
     * below rely on that earlier check.
     */
    override val requiredParams = arrayOf("args_sale_order", "args_sale_order_items")

    /**
     * Items are converted in list order, and an empty list still sends a request with no items. A
     * null createdDocId is reported by the base class as an API data error.
     */
    override val apiCaller: suspend (Bundle?) -> String? = {

        val selectedOrder = it?.getParcelable<SaleOrderForInfo>("args_sale_order")!!
        val saleOrderItems =
            it.getParcelableArrayList<SaleOrderItemForList>("args_sale_order_items")!!
        val saleItemsForRequest =
            ArrayList<RequestInitSaleOrderFull.Item>().also { arr ->
                for (item in saleOrderItems) {
                    // A single item without a product outerId aborts the whole request with a
                    // LocalizedException, so no partial order is sent. The base class turns that
                    // exception into an error result.
                    val productOuterId = item.product?.outerId
                    if (productOuterId != null)
                        arr.add(
                            RequestInitSaleOrderFull.Item(
                                productOuterId,
                                item.quantity,
                                item.orderPrice,
                                item.pricesWithVat
                            )
                        )
                    else throw LocalizedException(R.string.msg_could_not_get_order_product_id)
                }
            }
        DgsApi.callApi<ResponseInitSaleOrder>(
            RequestInitSaleOrderFull(
                selectedOrder.customer?.outerId,
                selectedOrder.customerDelivery?.outerId,
                selectedOrder.dateCreated,
                selectedOrder.refDocNo,
                selectedOrder.partialDelivery,
                selectedOrder.note,
                saleItemsForRequest
            )
        ).let { createdOrderData ->
            createdOrderData.createdDocId
        }
    }
}
