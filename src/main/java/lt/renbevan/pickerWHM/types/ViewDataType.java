/*
 * Plain enum of thirteen view-data constants without fields, so each value carries only identity
 * and order.
 */
package lt.renbevan.pickerWHM.types;

public enum ViewDataType {
   ForList,
   ForInfo,
   ForWhlLot,
   ForBatch,
   ForMineFragment,
   ForAdministration,
   ForSimpleInfo,
   ForStockActivity,
   ForAssemblyCollectForLots,
   ForProductTransferForLots,
   ForWhpQuantityModify,
   ForSalePickTransfer,
   ForCodeDisplay
}
