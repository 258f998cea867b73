/*
 * Stand-in for the warehouse server the app talks to (not the real server): JSON over HTTP on a
 * free loopback port. Every request is a POST of a JSON body that carries the "Consumer" block
 * (DeviceId, LicenseKey, LanguageCode, Session.Id) to <base>/Core/<service>.svc/<op> or
 * <base>/Modules/<service>.svc/<op>; every answer carries "ResultStatus" {IsOk, Msg, MsgCode,
 * Errors}; a request whose Consumer has GetCR true gets the whole answer gzipped and in base64 as
 * ResultStatus.CR. Data lives in memory (Store), loaded from the data file given to start().
 * The medicines verification service is served here too: GETs to <base>/mvs/... (MvsOps).
 */
package stubs.warehouse;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class WarehouseServer {

    /** One operation: reads the call, changes the store if it must, returns the answer payload. */
    interface Op {
        JsonObject run(Call call);
    }

    /** A refusal: answered with ResultStatus.IsOk false and this message. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** Operations that need no session (path as sent, leading and doubled slashes removed). */
    private static final Map<String, Op> OPEN = new LinkedHashMap<>();
    /** Operations that need the session opened by auth. */
    private static final Map<String, Op> OPS = new LinkedHashMap<>();

    static {
        // login and start-up
        OPEN.put("Core/dgsAuth.svc/auth", AuthOps::auth);
        OPS.put("Core/dgsAuth.svc/get_user_profile", AuthOps::getUserProfile);
        OPS.put("Core/dgsAuth.svc/get_user_config", AuthOps::getUserConfig);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_filters", MenuOps::getSalePickTaskFilters);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_sale_pick_task_filters", MenuOps::setSalePickTaskFilters);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_sale_collect_task_filters", MenuOps::getSaleCollectTaskFilters);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_sale_collect_task_filters", MenuOps::setSaleCollectTaskFilters);
        // main menu
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_active_tasks", MenuOps::getActiveTasks);
        // scans
        OPS.put("Modules/dgsCommon.svc/get_knk", ScanOps::getKnk);
        OPS.put("Modules/dgsProducts.svc/find_product", ScanOps::findProduct);
        OPS.put("Modules/dgsWarehouseLogistics.svc/find_whp", ScanOps::findWhp);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_get_product_stock_in_whp", ScanOps::getProductStockInWhp);
        // sales app: offline data, customers, calls, CRM events, sale documents, files
        OPS.put("Modules/dgsSyncData.svc/get_sync_data_products", SyncOps::getSyncDataProducts);
        OPS.put("Modules/dgsSyncData.svc/get_sync_data_customers", SyncOps::getSyncDataCustomers);
        OPS.put("Modules/dgsProducts.svc/get_product_list", SyncOps::getProductList);
        OPS.put("Modules/dgsCustomers.svc/register_customer", CrmOps::registerCustomer);
        OPS.put("Modules/dgsCustomers.svc/modify_customer", CrmOps::modifyCustomer);
        OPS.put("Modules/dgsCustomers.svc/register_customer_contact", CrmOps::registerCustomerContact);
        OPS.put("Modules/dgsCustomers.svc/modify_customer_contact", CrmOps::modifyCustomerContact);
        OPS.put("Modules/dgsCustomers.svc/get_customer_debts", CrmOps::getCustomerDebts);
        OPS.put("Modules/dgsCustomers.svc/init_call", CrmOps::initCall);
        OPS.put("Modules/dgsCustomers.svc/end_call", CrmOps::endCall);
        OPS.put("Modules/dgsCustomers.svc/register_call", CrmOps::registerCall);
        OPS.put("Modules/dgsCRM.svc/get_event_types", CrmOps::getEventTypes);
        OPS.put("Modules/dgsCRM.svc/register_event_sync", CrmOps::registerEventSync);
        OPS.put("Modules/dgsOperations.svc/init_sale_order", SaleOps::initSaleOrder);
        OPS.put("Modules/dgsOperations.svc/get_sales_for_edit", SaleOps::getSalesForEdit);
        OPS.put("Modules/dgsOperations.svc/get_sale", SaleOps::getSale);
        OPS.put("Modules/dgsOperations.svc/get_sale_items", SaleOps::getSaleItems);
        OPS.put("Core/dgsFiles.svc/add_file_content", FileOps::addFileContent);
        OPS.put("Core/dgsFiles.svc/update_file_content", FileOps::updateFileContent);
        OPS.put("Core/dgsFiles.svc/get_image_content", FileOps::getImageContent);
        // library examples (lt.evtaro.examples): legacy personal stock, medicines order branches
        OPS.put("Modules/dgsProducts.svc/get_person_personal_stock", ExampleOps::getPersonPersonalStock);
        OPS.put("Modules/dgsCommon.svc/get_company_branches", ExampleOps::getCompanyBranches);
        // sale pick tasks, their administration and deliveries; sale collect tasks and documents
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_info", SalePickOps::getSalePickTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_sale_pick_task", SalePickOps::initSalePickTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_in", SalePickOps::progressIn);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_collect_check", SalePickOps::progressCheck);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_in_batch", SalePickOps::progressInBatch);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_out", SalePickOps::progressOut);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_full_progress_out", SalePickOps::fullProgressOut);
        OPS.put("Modules/dgsWarehouseLogistics.svc/register_sales_pick_document_item", SalePickOps::registerSalesPickDocumentItem);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_whl_task_packing_list", SalePickOps::registerPackingList);
        OPS.put("Modules/dgsWarehouseLogistics.svc/call_delivery_courrier", SalePickOps::callDeliveryCourier);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_whl_task_item_status_info", SalePickOps::setItemStatusInfo);
        OPS.put("Modules/dgsOperations.svc/sign_document", SalePickOps::signDocument);
        OPS.put("Modules/dgsWarehouseLogistics.svc/register_document_additional_item", SalePickOps::registerAdditionalItem);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_sale_pick_task_status", SalePickOps::setSalePickTaskStatus);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_sale_pick_task", SalePickOps::commitSalePickTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_sale_pick_delivery_task_info", SalePickOps::getDeliveryTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_sale_pick_delivery_task", SalePickOps::initDeliveryTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_sale_pick_delivery_task", SalePickOps::commitDeliveryTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_sale_collect_task_info", SaleCollectOps::getSaleCollectTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_sale_collect_task", SaleCollectOps::initSaleCollectTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_sale_collect_task_product_progress", SaleCollectOps::progress);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_modify_sale_collect_task_item_info", SaleCollectOps::modifyItemInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/sales_collect_document_item_check_batch", SaleCollectOps::itemCheckBatch);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_sale_collect_task", SaleCollectOps::commitSaleCollectTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/register_sales_collect_document", SaleCollectOps::registerSalesCollectDocument);
        // tools: product info, stock in a place, lots, dispense, printing, ping (medicine verification: MvsOps, GET)
        OPS.put("Modules/dgsProducts.svc/set_product_alt_barcode", ToolOps::setProductAltBarcode);
        OPS.put("Modules/dgsProducts.svc/set_product_default_whp", ToolOps::setProductDefaultWhp);
        OPS.put("Modules/dgsProducts.svc/set_product_weight", ToolOps::setProductWeight);
        OPS.put("Modules/dgsProducts.svc/set_product_tares_weight_batch", ToolOps::setProductTaresWeightBatch);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_stock_in_whp_full", ToolOps::stockInWhpFull);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_stocktaking_register_quick", ToolOps::stocktakingRegisterQuick);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_whl_stocktaking_quick", ToolOps::commitStocktakingQuick);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_whp_weight", ToolOps::setWhpWeight);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_whptypes_for_whptype_change", ToolOps::getWhpTypesForChange);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_whp_whptype", ToolOps::setWhpType);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_whps", ToolOps::getWhps);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_quick_product_rearrange", ToolOps::quickProductRearrange);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_whl_lot_info", ToolOps::setWhlLotInfo);
        OPS.put("Modules/dgsProducts.svc/get_product_whllots", ToolOps::getProductWhlLots);
        OPS.put("Modules/dgsCommon.svc/get_languages", ToolOps::getLanguages);
        OPS.put("Core/dgsFiles.svc/get_printing_service_printers", ToolOps::getPrintingServicePrinters);
        OPS.put("Modules/dgsOperations.svc/get_document_printers", ToolOps::getDocumentPrinters);
        OPS.put("Modules/dgsOperations.svc/get_document_tpls", ToolOps::getDocumentTpls);
        OPS.put("Modules/dgsWarehouseLogistics.svc/print_task_order_item_labels", ToolOps::printTaskOrderItemLabels);
        OPS.put("Modules/dgsOperations.svc/print_document", ToolOps::printDocument);
        OPS.put("Core/dgsFiles.svc/print_files", ToolOps::printFiles);
        // purchase tasks, purchase documents, rearrange tasks
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_purchase_task_info", PurchaseOps::getPurchaseTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_purchase_task", PurchaseOps::initPurchaseTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_purchase_task_product_progress", PurchaseOps::registerPurchaseProgress);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_purchase_task_product_progress_batch", PurchaseOps::registerPurchaseProgressBatch);
        OPS.put("Modules/dgsWarehouseLogistics.svc/modify_whl_item_buffer_quantities", PurchaseOps::modifyBufferQuantities);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_commit_purchase_item_buffer_quantities", PurchaseOps::commitBufferQuantities);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_purchase_task", PurchaseOps::commitPurchaseTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_task_order_item_labels", PurchaseOps::setItemLabels);
        OPS.put("Modules/dgsWarehouseLogistics.svc/use_task_order_item_labels", PurchaseOps::useItemLabels);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_purchase_document_orders", PurchaseOps::getPurchaseDocumentOrders);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_purchase_document_whs", PurchaseOps::getPurchaseDocumentWhs);
        OPS.put("Modules/dgsWarehouseLogistics.svc/register_purchase_document", PurchaseOps::registerPurchaseDocument);
        OPS.put("Modules/dgsWarehouseLogistics.svc/modify_purchase_document", PurchaseOps::modifyPurchaseDocument);
        OPS.put("Modules/dgsWarehouseLogistics.svc/remove_purchase_document", PurchaseOps::removePurchaseDocument);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_purchase_document_info", PurchaseOps::getPurchaseDocumentInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_purchase_document_order_items", PurchaseOps::getPurchaseDocumentOrderItems);
        OPS.put("Modules/dgsWarehouseLogistics.svc/register_purchase_document_item", PurchaseOps::registerPurchaseDocumentItem);
        OPS.put("Modules/dgsWarehouseLogistics.svc/modify_purchase_document_item", PurchaseOps::modifyPurchaseDocumentItem);
        OPS.put("Modules/dgsWarehouseLogistics.svc/remove_purchase_document_item", PurchaseOps::removePurchaseDocumentItem);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_purchase_document", PurchaseOps::commitPurchaseDocument);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_rearrange_task_info", RearrangeOps::getRearrangeTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_rearrange_task", RearrangeOps::initRearrangeTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_rearrange_task_product_progress_in", RearrangeOps::registerProgressIn);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_product_rearrange_full_progress_in_batch", RearrangeOps::registerProgressInBatch);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_rearrange_task_product_progress_out", RearrangeOps::registerProgressOut);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_rearrange_task_product_full_progress_out", RearrangeOps::registerFullProgressOut);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_rearrange_task", RearrangeOps::commitRearrangeTask);
        // product transfers, warehouse tasks, quick transfers, admission to warehouse, receipt from production
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_product_transfer", TransferOps::initProductTransfer);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_product_transfer_info", TransferOps::getProductTransferInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_progress_in", TransferOps::progressIn);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_full_progress_in", TransferOps::fullProgressIn);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_progress_out", TransferOps::progressOut);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_full_progress_out", TransferOps::fullProgressOut);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_product_transfer", TransferOps::commitProductTransfer);
        OPS.put("Modules/dgsProducts.svc/get_whl_lots_stock", TransferOps::getWhlLotsStock);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_quick_product_rearrange_batch", TransferOps::quickRearrangeBatch);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_set_whp_parent", TransferOps::setWhpParent);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_active_whp_tasks", TransferOps::getActiveWhpTasks);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_whp_task", TransferOps::initWhpTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_whp_task", TransferOps::commitWhpTask);
        OPS.put("Modules/dgsProduction.svc/get_admission_to_warehouse_info", WarehouseOps::getAdmissionInfo);
        OPS.put("Modules/dgsProduction.svc/register_admission_to_warehouse", WarehouseOps::registerAdmission);
        OPS.put("Modules/dgsProduction.svc/get_receipt_from_production_info", WarehouseOps::getReceiptInfo);
        OPS.put("Modules/dgsProduction.svc/register_receipt_from_production_info", WarehouseOps::registerReceipt);
        // inventory, inventory by place, production, delivery and assembly collect tasks
        OPS.put("Modules/dgsInventory.svc/get_inventory_info", InventoryOps::getInventoryInfo);
        OPS.put("Modules/dgsInventory.svc/init_inventory", InventoryOps::initInventory);
        OPS.put("Modules/dgsInventory.svc/get_inventory_items", InventoryOps::getInventoryItems);
        OPS.put("Modules/dgsInventory.svc/register_inventory_item_quantity", InventoryOps::registerInventoryItemQuantity);
        OPS.put("Modules/dgsInventory.svc/commit_inventory", InventoryOps::commitInventory);
        OPS.put("Modules/dgsWarehouseLogistics.svc/register_whp_iventory_task", InventoryOps::registerWhpInventoryTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_whp_iventory_task_info", InventoryOps::getWhpInventoryTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_whp_inventory_product_qty", InventoryOps::registerWhpInventoryProductQty);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_whp_iventory_task", InventoryOps::commitWhpInventoryTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_production_task_info", ProductionOps::getProductionTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_production_task", ProductionOps::initProductionTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_production_task_material_with_product_progress", ProductionOps::registerMaterialWithProductProgress);
        OPS.put("Modules/dgsWarehouseLogistics.svc/register_production_document_material_item", ProductionOps::registerProductionMaterial);
        OPS.put("Modules/dgsWarehouseLogistics.svc/modify_production_document_material_item", ProductionOps::modifyProductionMaterial);
        OPS.put("Modules/dgsWarehouseLogistics.svc/remove_production_document_material_item", ProductionOps::removeProductionMaterial);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_production_task", ProductionOps::commitProductionTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_delivery_task_info", ProductionOps::getDeliveryTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_delivery_task", ProductionOps::initDeliveryTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_delivery_package_info", ProductionOps::getDeliveryPackageInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_delivery_document_package", ProductionOps::registerDeliveryDocumentPackage);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_delivery_package_product_type", ProductionOps::setDeliveryPackageType);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_delivery_task", ProductionOps::commitDeliveryTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_assembly_collect_task_info", ProductionOps::getAssemblyCollectTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/init_assembly_collect_task", ProductionOps::initAssemblyCollectTask);
        OPS.put("Modules/dgsProducts.svc/find_product_adv", ProductionOps::findProductAdv);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_get_assembly_collect_product_incomplete_tasks", ProductionOps::getAssemblyCollectProductIncompleteTasks);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task_product_progress", ProductionOps::registerAssemblyProgress);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task_product_return_from_assembly", ProductionOps::registerAssemblyReturnFromAssembly);
        OPS.put("Modules/dgsWarehouseLogistics.svc/commit_assembly_collect_task", ProductionOps::commitAssemblyCollectTask);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_modify_assembly_collect_task", ProductionOps::modifyAssemblyCollectTask);
        OPS.put("Modules/dgsCommon.svc/get_person", ProductionOps::getPerson);
        // CRM tasks and their events, new tasks from prototypes
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_task_info", TaskOps::getTaskInfo);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_task_event_status_by_barcode", TaskOps::setTaskEventStatusByBarcode);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_task_event_result", TaskOps::setTaskEventResult);
        OPS.put("Modules/dgsWarehouseLogistics.svc/finish_task_event", TaskOps::finishTaskEvent);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_task_status", TaskOps::setTaskStatus);
        OPS.put("Modules/dgsCRM.svc/get_task_prototype", TaskOps::getTaskPrototype);
        OPS.put("Modules/dgsCRM.svc/register_task_from_prototype", TaskOps::registerTaskFromPrototype);
        // library asset jobs: fixed assets, disposable items and their transfers, locations, asset inventories
        // (the warehouse app's inventory tasks share three dgsInventory paths: kept for ids that are no asset inventory's)
        OPS.put("Modules/dgsFixedAssets.svc/get_locations", AssetOps::getLocations);
        OPS.put("Modules/dgsFixedAssets.svc/get_units", AssetOps::getUnits);
        OPS.put("Modules/dgsFixedAssets.svc/get_unit", AssetOps::getUnit);
        OPS.put("Modules/dgsFixedAssets.svc/get_di_unit", AssetOps::getDiUnit);
        OPS.put("Modules/dgsFixedAssets.svc/transfer_unit", AssetOps::transferUnit);
        OPS.put("Modules/dgsFixedAssets.svc/transfer_di_unit", AssetOps::transferDiUnit);
        OPS.put("Modules/dgsFixedAssets.svc/modify_unit_note", AssetOps::modifyUnitNote);
        OPS.put("Modules/dgsFixedAssets.svc/modify_di_unit_name", AssetOps::modifyDiUnitName);
        OPS.put("Modules/dgsFixedAssets.svc/set_unit_rfid", AssetOps::setUnitRfid);
        OPS.put("Modules/dgsFixedAssets.svc/set_di_unit_rfid", AssetOps::setDiUnitRfid);
        OPS.put("Modules/dgsFixedAssets.svc/get_di_unit_transfer_document", AssetOps::getDiUnitTransferDocument);
        OPS.put("Modules/dgsFixedAssets.svc/commit_di_unit_transfer_document", AssetOps::commitDiUnitTransferDocument);
        OPS.put("Modules/dgsFixedAssets.svc/remove_di_unit_transfer_document_item", AssetOps::removeDiUnitTransferDocumentItem);
        OPS.put("Modules/dgsInventory.svc/get_active_inventory_documents", AssetOps::getActiveInventoryDocuments);
        OPS.put("Modules/dgsInventory.svc/get_active_inventory", AssetOps::getActiveInventory);
        OPS.put("Modules/dgsInventory.svc/init_inventory", AssetOps.inventoryOr(OPS.get("Modules/dgsInventory.svc/init_inventory"), AssetOps::initInventory));
        OPS.put("Modules/dgsInventory.svc/register_inventory_item_quantity", AssetOps.inventoryOr(OPS.get("Modules/dgsInventory.svc/register_inventory_item_quantity"), AssetOps::registerInventoryItemQuantity));
        OPS.put("Modules/dgsInventory.svc/register_inventory_item_quantity_by_rfid", AssetOps::registerInventoryItemQuantityByRfid);
        OPS.put("Modules/dgsInventory.svc/commit_inventory", AssetOps.inventoryOr(OPS.get("Modules/dgsInventory.svc/commit_inventory"), AssetOps::commitInventory));
    }

    /** The base URL's path: with it, a path the app joins as "<base>//Modules/..." still starts with one slash. */
    private static final String ROOT = "/ws";
    private static HttpServer server;
    private static Store store;

    private WarehouseServer() {
    }

    /** Loads the data file, listens on a free loopback port and returns the base URL (http://127.0.0.1:PORT/ws). */
    public static String start(String dataFile) throws IOException {
        stop();
        synchronized (WarehouseServer.class) {
            store = Store.load(Path.of(dataFile));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext(ROOT, WarehouseServer::handle);
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
        }
    }

    /** Stops the server outside the lock, so that a call waiting for the lock is answered ("Server stopped") and the server can end. */
    public static void stop() {
        HttpServer stopping;
        synchronized (WarehouseServer.class) {
            stopping = server;
            server = null;
            store = null;
        }
        if (stopping != null) stopping.stop(0);
    }

    /** What the running server holds now (its data, as changed by the calls so far). */
    public static synchronized JsonObject data() {
        return store == null ? null : store.data;
    }

    /** A copy of one top-level list of the server's data as it is now (what it holds after the calls). */
    public static synchronized JsonArray list(String key) {
        return store == null ? new JsonArray() : store.list(key).deepCopy();
    }

    /** Runs the server on its own: java ... stubs.warehouse.WarehouseServer stubs/data/warehouse.json */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? args[0] : "stubs/data/warehouse.json"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length()).replaceAll("/+", "/").replaceFirst("^/", "");
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(MvsOps.PATH)) {
                synchronized (WarehouseServer.class) {
                    if (store == null) throw new Refused("Server stopped");
                    answer = MvsOps.answer(store, path.substring(MvsOps.PATH.length()), exchange.getRequestURI().getRawQuery());
                }
                send(exchange, answer);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) throw new Refused("Only POST is served");
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (WarehouseServer.class) {
                answer = answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            }
        } catch (Refused e) {
            answer = status(false, e.getMessage());
        } catch (RuntimeException e) {
            answer = status(false, "Bad request: " + e.getMessage());
        }
        send(exchange, answer);
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String path, JsonObject body) {
        if (store == null) throw new Refused("Server stopped");
        if (!body.has("Consumer") || !body.get("Consumer").isJsonObject()) {
            throw new Refused("Request has no Consumer block");
        }
        Op op = OPEN.get(path);
        JsonObject user = null;
        if (op == null) {
            op = OPS.get(path);
            if (op == null) throw new Refused("Unknown operation: " + path);
            user = store.sessionUser(sessionId(body));
            if (user == null) throw new Refused("Session is not valid, log in again");
        }
        JsonObject payload = op.run(new Call(store, body, user));
        JsonObject result = status(true, null);
        for (Map.Entry<String, JsonElement> e : payload.entrySet()) result.add(e.getKey(), e.getValue());
        if (!Call.bool(body.getAsJsonObject("Consumer"), "GetCR")) return result;
        // asked for compressed: the whole answer, as base64 of its gzipped JSON, in ResultStatus.CR
        JsonObject packed = status(true, null);
        packed.getAsJsonObject("ResultStatus").addProperty("CR", gzipBase64(result));
        return packed;
    }

    private static String gzipBase64(JsonObject answer) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
            zip.write(new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static String sessionId(JsonObject body) {
        JsonObject consumer = body.getAsJsonObject("Consumer");
        if (!consumer.has("Session") || !consumer.get("Session").isJsonObject()) return null;
        return Call.str(consumer.getAsJsonObject("Session"), "Id");
    }

    private static JsonObject status(boolean ok, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("IsOk", ok);
        status.add("Msg", msg == null ? JsonNull.INSTANCE : new JsonPrimitive(msg));
        status.add("MsgCode", JsonNull.INSTANCE);
        status.add("Errors", JsonNull.INSTANCE);
        JsonObject result = new JsonObject();
        result.add("ResultStatus", status);
        return result;
    }

    /** One request as a handler sees it: the body, the session's user (null for open ops), the store. */
    static final class Call {
        final Store store;
        final JsonObject body;
        final JsonObject user;

        Call(Store store, JsonObject body, JsonObject user) {
            this.store = store;
            this.body = body;
            this.user = user;
        }

        /** A body value as text; null when missing or JSON null. */
        String str(String key) {
            return str(body, key);
        }

        boolean bool(String key) {
            return bool(body, key);
        }

        static boolean bool(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        static String str(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }
}
