/*
 * Pushes locally unsynced sale orders to the API one by one and skips the order that is open as
 * the active sale-order task. For each order, a customer or delivery customer without a valid
 * outer id is sent first, and a failure there records an error and moves on to the next order.
 * Items are then loaded and sent with the order, and failures are recorded against the customer's
 * name.
 */
package lt.evtaro.datalib.sync.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.sync.SyncUtils
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases

class OrderSyncWorker(context: Context, params: WorkerParameters) :
  SyncWorkerBase(context, params) {
  override var workTag = "sync_worker_tag_orders"

  override suspend fun startSyncWork(): ListenableWorker.Result {
    val db = DgsDatabase.getDatabase()
    val activeTaskInfo = db.activeTaskDao.select(Constants.TaskType.SALE_ORDER)
    // The warning needs an inner id, and that same id is what causes the matching order to be
    // skipped in the loop below.
    if (activeTaskInfo?.taskInnerId != null) {
      addErrorMessage(R.string.msg_sync_active_order)
    }

    val saleOrdersToSync = db.saleOrderSyncDao.selectUnsyncedSaleOrders()
    for (saleOrder in saleOrdersToSync) {
      if (activeTaskInfo != null && saleOrder.innerId == activeTaskInfo.taskInnerId) {
        continue // Aktyvus užsakymas praleidžiamas
      }
      if (!saleOrder.customer?.outerId.isValidId()) {
        val customerResult = SyncUtils.addCustomerToApi(saleOrder.customer as CustomerSync?)
        if (customerResult is DgsResult.Error) {
          addErrorMessage(customerResult.message)
          continue
        }
      }

      // The delivery customer is checked only when the order has a delivery id set.
      if (saleOrder.customerDeliveryId != null) {
        if (!saleOrder.customerDelivery?.outerId.isValidId()) {
          val deliveryCustomerResult = SyncUtils.addCustomerToApi(saleOrder.customerDelivery as CustomerSync?)
          if (deliveryCustomerResult is DgsResult.Error) {
            addErrorMessage(deliveryCustomerResult.message)
            continue
          }
        }
      }

      val orderItems = db.saleOrderItemDao.selectOrderedItems(saleOrder.innerId)
      when (val saleOrderResult = OrdersUseCases.addSaleOrderToApi(saleOrder, orderItems)) {
        is DgsResult.Error -> {
          addErrorMessage(saleOrderResult.message, saleOrder.customer?.name ?: "")
        }

        else -> {}
      }
    }
    // Success is returned even when some orders failed, so those failures surface only through
    // addErrorMessage.
    return ListenableWorker.Result.success()
  }
}
