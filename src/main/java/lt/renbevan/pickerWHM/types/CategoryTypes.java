/*
 * Plain enum of eighteen category constants with no fields or methods, so each value carries only
 * its identity, name and order.
 */
package lt.renbevan.pickerWHM.types;

public enum CategoryTypes {
   Tasks,
   PurchaseTasks,
   RearrangeTasks,
   Warehouse,
   SalePickTasks,
   SalePickTaskAdministration,
   StockRemainders,
   InventoryWhpTask,
   StockTakingTasks,
   ProductionTasks,
   SaleCollectTasks,
   AdmissionToWarehouse,
   DeliveryTasks,
   InventoryTasks,
   AssemblyCollectTasks,
   ProductTransfer,
   PurchaseDocument,
   SalePickDeliveryTask,
}
