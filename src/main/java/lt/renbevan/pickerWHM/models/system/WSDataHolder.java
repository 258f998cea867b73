/*
 * Turns one server JSON response into in-memory lists of reference data and warehouse tasks, then
 * builds the main menu entries from them. parseLists reads the lookup lists (customers, statuses,
 * warehouse places, branches and so on) first. It then reads the task lists and hands each task
 * those freshly parsed lookups, so the lookup lists must be parsed before the tasks. Sale pick
 * tasks are filtered by two response flags and grouped by delivery document to build delivery
 * entries. Active document ids and menu enable flags go into two maps keyed by menu tag, which
 * getMainMenuCategories reads together with the lists.
 */
package lt.renbevan.pickerWHM.models.system;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.Delivery;
import lt.renbevan.pickerWHM.models.DeliveryAddress;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WarehousePlaceTypeType;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask;
import lt.renbevan.pickerWHM.models.tasks.InventoryTask;
import lt.renbevan.pickerWHM.models.tasks.InventoryWhpTask;
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer;
import lt.renbevan.pickerWHM.models.tasks.ProductionTask;
import lt.renbevan.pickerWHM.models.tasks.PurchaseDocument;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask;
import lt.renbevan.pickerWHM.models.tasks.RearrangeTask;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.models.tasks.Task;
import lt.renbevan.pickerWHM.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the result of parseLists in fields; getMainMenuCategories and the getters read those
 * fields afterwards, so parseLists must run first for them to show server data.
 */
public class WSDataHolder {

    /**
     * Every list starts empty, so the menu still gets a non-null list before parsing. parseLists
     * replaces a list only when its key is present and non-null in the response; otherwise the
     * previous contents stay.
     */
    private List<Task> tasks = new ArrayList<>();
    private List<PurchaseTask> purchaseTasks = new ArrayList<>();
    private List<BaseRenbevanObject> customers = new ArrayList<>();
    private List<BaseRenbevanObject> persons = new ArrayList<>();
    private List<BaseRenbevanObject> branches = new ArrayList<>();
    private List<Status> orderStatuses = new ArrayList<>();
    private List<Status> taskStatuses = new ArrayList<>();
    private List<WarehousePlace> warehousePlaces = new ArrayList<>();
    private List<WarehousePlaceTypeType> warehousesPlacesTypesTypes = new ArrayList<>();
    private List<RearrangeTask> rearrangeTasks = new ArrayList<>();
    private List<SalePickTask> salePickTasks = new ArrayList<>();
    /**
     * Filled by looking up ids in warehousePlaces and appending, not by assignment, so entries
     * from earlier parseLists calls remain.
     */
    private List<WarehousePlace> stockTakingTaskWhps = new ArrayList<>();
    private List<ProductionTask> productionTasks = new ArrayList<>();
    private List<SaleCollectTask> saleCollectTasks = new ArrayList<>();
    private List<DeliveryTask> deliveryTasks = new ArrayList<>();
    private List<InventoryTask> inventoryTasks = new ArrayList<>();
    private List<InventoryWhpTask> inventoryWhpTasks = new ArrayList<>();
    private List<Warehouse> warehouses = new ArrayList<>();
    private List<AssemblyCollectTask> assemblyCollectTasks = new ArrayList<>();
    private List<SalePickTask> salePickTasksForAdministration = new ArrayList<>();
    private List<ProductTransfer> productTransfers = new ArrayList<>();
    private List<PurchaseDocument> purchaseDocuments = new ArrayList<>();
    /**
     * Built from the deliveries matched to sale pick tasks; parseLists appends to it, so entries
     * from earlier calls remain.
     */
    private List<Delivery> salePickDeliveries = new ArrayList<>();
    /**
     * Keys are menu tags such as "purchase_task_list" and values are the active document id sent
     * by the server. The same tags are used by getMainMenuCategories and isActiveTask.
     */
    private HashMap<String, String> activeTaskMap = new HashMap<>();
    private List<Status> taskTypes = new ArrayList<>();
    private List<BaseRenbevanObject> docTypes = new ArrayList<>();
    private List<BaseRenbevanObject> prodDeps = new ArrayList<>();
    /**
     * Public and assigned directly by parseLists, so outside code can read or replace it without a
     * getter.
     */
    public List<BaseRenbevanObject> salePickTasksGroups = new ArrayList<>();
    private List<BaseRenbevanObject> whpTasks = new ArrayList<>();
    /**
     * Maps menu tags to the server's enable flags. The one map instance is passed to every
     * MainMenuItem, so later puts are visible to items already built.
     */
    private HashMap<String, Boolean> enabledMenuItems = new HashMap<>();

    /**
     * Reads the response in a fixed order: flags, lookup lists, products, deliveries and
     * addresses, tasks that reference the lookups, then active ids and enable flags. Each field is
     * assigned as soon as its key is parsed, so a JSONException or Gson failure midway leaves the
     * earlier fields updated and the later ones unchanged.
     */
    public void parseLists(JSONObject response) throws JSONException {
        // One Gson instance serves every fromJson call below. Each call takes the key's value as a
        // string plus a TypeToken so the generic list element type survives erasure.
        Gson gson = new Gson();

        // Defaults to false when the key is missing or JSON null, since isNull is true in both
        // cases; getBoolean throws if the value is not a boolean.
        boolean isSalePickAndDeliverySeparate = false;
        if (!response.isNull("SalePickTasksWithDeliveryDocSeparate"))
            isSalePickAndDeliverySeparate = response.getBoolean("SalePickTasksWithDeliveryDocSeparate");

        // Only matters when isSalePickAndDeliverySeparate is true; see the sale pick filter below.
        boolean isSalePickTasksWithExw = false;
        if (!response.isNull("SalePickTasksWithEXW"))
            isSalePickTasksWithExw = response.getBoolean("SalePickTasksWithEXW");

        // parse customers
        if (!response.isNull("Customers")) {
            // Customers must be parsed before tasks, purchase tasks, sale collect, sale pick,
            // rearrange tasks and purchase documents, which are all given this list.
            customers = gson.fromJson(response.getString("Customers"), new TypeToken<List<BaseRenbevanObject>>() {
            }.getType());
        }

        //parse persons for assemblyCollectTasks
        if (!response.isNull("Persons")) {
            // Persons are used only as the collector lookup for assembly collect tasks.
            persons = gson.fromJson(response.getString("Persons"), new TypeToken<List<BaseRenbevanObject>>() {
            }.getType());
        }

        // parse warehousePlaces
        if (!response.isNull("Whps")) {
            // Warehouse places are shared by deliveries, purchase, assembly, sale collect, sale
            // pick, rearrange and whp inventory tasks, and by the stocktaking id lookup.
            warehousePlaces = gson.fromJson(response.getString("Whps"), new TypeToken<List<WarehousePlace>>() {
            }.getType());
        }

        // parse warehouses
        if (!response.isNull("Whs")) {
            // Warehouses feed sale collect tasks and inventory tasks.
            warehouses = gson.fromJson(response.getString("Whs"), new TypeToken<List<Warehouse>>() {
            }.getType());
        }

        // parse warehousePlaceTTs
        if (!response.isNull("WhpTTs")) {
            // These place type types are passed to sale pick tasks through setWhpTTsByIds.
            warehousesPlacesTypesTypes = gson.fromJson(response.getString("WhpTTs"), new TypeToken<List<WarehousePlaceTypeType>>() {
            }.getType());
        }

        // parse branches
        if (!response.isNull("Branches")) {
            branches = gson.fromJson(response.getString("Branches"), new TypeToken<List<BaseRenbevanObject>>() {
            }.getType());
        }

        // parse taskStatuses
        if (!response.isNull("TasksStatuses")) {
            // Task statuses are used only by the plain tasks list; every other task kind gets
            // orderStatuses.
            taskStatuses = gson.fromJson(response.getString("TasksStatuses"), new TypeToken<List<Status>>() {
            }.getType());
        }

        // parse orderStatuses
        if (!response.isNull("OrdersStatuses")) {
            orderStatuses = gson.fromJson(response.getString("OrdersStatuses"), new TypeToken<List<Status>>() {
            }.getType());
        }

        // parse taskTypes
        if (!response.isNull("TasksTypes")) {
            // Task types are parsed into Status objects and given only to the plain tasks list.
            taskTypes = gson.fromJson(response.getString("TasksTypes"), new TypeToken<List<Status>>() {
            }.getType());
        }

        // parse prodDeps
        if (!response.isNull("ProdDeps")) {
            prodDeps = gson.fromJson(response.getString("ProdDeps"), new TypeToken<List<BaseRenbevanObject>>() {
            }.getType());
        }

        // parse docTypes
        if (!response.isNull("DocTypes")) {
            docTypes = gson.fromJson(response.getString("DocTypes"), new TypeToken<List<BaseRenbevanObject>>() {
            }.getType());
        }

        // parse salePickTasksGroups
        if (!response.isNull("SalePickTasksGroups")) {
            // Stored in the public field; nothing else in this method reads it.
            salePickTasksGroups = gson.fromJson(response.getString("SalePickTasksGroups"), new TypeToken<List<BaseRenbevanObject>>() {
            }.getType());
        }

        // parse products
        List<Product> products = null;
        if (!response.isNull("Products")) {
            products = gson.fromJson(response.getString("Products"), new TypeToken<List<Product>>() {
            }.getType());
        }

        // parse deliveries
        List<Delivery> deliveries = null;
        if (!response.isNull("Deliveries")) {
            deliveries = gson.fromJson(response.getString("Deliveries"), new TypeToken<List<Delivery>>() {
            }.getType());
            // Guards against fromJson returning null even though the key itself was not JSON null.
            if (deliveries != null) {
                for (Delivery del : deliveries) {
                    // orderStatuses and warehousePlaces are already parsed at this point, which is
                    // why deliveries come after the lookup blocks.
                    del.setState(orderStatuses);
                    del.setWarehousePlace(warehousePlaces);
                }
            }
        }

        // parse deliveryAddresses
        List<DeliveryAddress> deliveryAddresses = null;
        if (!response.isNull("DeliveryAddresses")) {
            deliveryAddresses = gson.fromJson(response.getString("DeliveryAddresses"), new TypeToken<List<DeliveryAddress>>() {
            }.getType());
        }

        // parse tasks
        if (!response.isNull("Tasks")) {
            tasks = gson.fromJson(response.getString("Tasks"), new TypeToken<List<Task>>() {
            }.getType());
            // Each task receives the full lookup lists; products may be null here when the
            // Products key was absent.
            for (Task task : tasks) {
                task.setCustomer(customers);
                task.setStatus(taskStatuses);
                task.setTaskTypes(taskTypes);
                task.setProduct(products);
            }
        }

        // parse purchaseTasks
        if (!response.isNull("PurchaseTasks")) {
            purchaseTasks = gson.fromJson(response.getString("PurchaseTasks"), new TypeToken<List<PurchaseTask>>() {
            }.getType());
            // Purchase tasks use orderStatuses, not taskStatuses.
            for (PurchaseTask purch : purchaseTasks) {
                purch.setStatus(orderStatuses);
                purch.setCustomer(customers);
                purch.setWarehousePlaces(warehousePlaces);
                purch.setBranch(branches);
            }
        }

        //parse assemblyCollectTasks
        if (!response.isNull("AssemblyCollectTasks")) {
            assemblyCollectTasks = gson.fromJson(response.getString("AssemblyCollectTasks"), new TypeToken<List<AssemblyCollectTask>>() {
            }.getType());
            for (AssemblyCollectTask assColl : assemblyCollectTasks) {
                assColl.setStatus(orderStatuses);
                assColl.setDestWhp(warehousePlaces);
                assColl.setCollector(persons);
                assColl.setProDep(prodDeps);
                assColl.setDocType(docTypes);
            }
        }

        // parse saleCollectTasks
        if (!response.isNull("SaleCollectTasks")) {
            saleCollectTasks = gson.fromJson(response.getString("SaleCollectTasks"), new TypeToken<List<SaleCollectTask>>() {
            }.getType());
            for (SaleCollectTask saleColl : saleCollectTasks) {
                saleColl.setStatus(orderStatuses);
                saleColl.setCustomer(customers);
                saleColl.setDestWhp(warehousePlaces);
                // The raw List cast passes warehouses to setWhs without a generic type check.
                saleColl.setWhs((List) warehouses);
            }
        }

        // parse salePickTasks
        HashMap<String, List<String>> salePickDeliveryMap = new HashMap<>();
        List<SalePickTask> filteredSalePickTasks = new ArrayList<>();
        // When the key is absent, salePickTasks keeps its old value, but the delivery loop after
        // this block still runs over an empty map.
        if (!response.isNull("SalePickTasks")) {
            List<SalePickTask> salePickTasksFromApi = gson.fromJson(response.getString("SalePickTasks"), new TypeToken<List<SalePickTask>>() {
            }.getType());
            for (SalePickTask salePick : salePickTasksFromApi) {
                // With the flag off, every task is kept. With it on, a task is kept only if it has
                // no valid delivery document id, the EXW flag is true and showInSalePick() agrees.
                // For example, with separate=true and EXW=false, no task is kept and salePickTasks
                // becomes empty.
                if (!isSalePickAndDeliverySeparate) {
                    filteredSalePickTasks.add(salePick);
                } else {
                    if (!Utils.isValidId(salePick.deliveryDocId) &&
                            isSalePickTasksWithExw &&
                            salePick.showInSalePick()) {
                        filteredSalePickTasks.add(salePick);
                    }
                }
                // Lookups are applied to every task, kept or dropped. Kept tasks are the same
                // objects, so they are resolved too.
                salePick.setStatus(orderStatuses);
                salePick.setCustomer(customers);
                salePick.setWarehousePlaces(warehousePlaces);
                salePick.setWhpTTsByIds(warehousesPlacesTypesTypes);
                salePick.setBranch(branches);
                // Tasks sharing a delivery document are grouped. For example, tasks A(doc D1,
                // address X) and B(doc D1, address Y) yield D1 → [X, Y]; a repeated address id
                // appears twice in the list.
                if (Utils.isValidId(salePick.deliveryDocId)) {
                    List<String> addresses = salePickDeliveryMap.get(salePick.deliveryDocId);
                    if (addresses == null) {
                        addresses = new ArrayList<>();
                        salePickDeliveryMap.put(salePick.deliveryDocId, addresses);
                    }
                    addresses.add(salePick.deliveryAddressId);
                }
            }
            // The filtered list replaces the field only inside this block, so an absent key leaves
            // the previous list untouched.
            this.salePickTasks = filteredSalePickTasks;
        }
        // HashMap iteration order is unspecified, so the order of salePickDeliveries does not
        // follow the order of sale pick tasks.
        for (Map.Entry<String, List<String>> entry : salePickDeliveryMap.entrySet()) {
            if (deliveries != null) {
                Delivery delivery = null;
                // Takes the first delivery whose docId equals the group key. Groups with no
                // matching delivery are skipped and add nothing.
                for (Delivery del : deliveries) {
                    if (del.docId.equals(entry.getKey())) {
                        delivery = del;
                        break;
                    }
                }
                if (delivery != null) {
                    if (deliveryAddresses != null) {
                        // Outer loop over deliveryAddresses with a break after the first id match,
                        // so each address object is added at most once per delivery, in
                        // deliveryAddresses order. For D1 → [X, Y] with addresses listed Y then X,
                        // the delivery gets Y then X.
                        for (DeliveryAddress addr : deliveryAddresses) {
                            for (String delAddrId : entry.getValue()) {
                                if (addr.id.equals(delAddrId)) {
                                    delivery.addDeliveryAddress(addr);
                                    break;
                                }
                            }
                        }
                    }
                    // The delivery is added even when deliveryAddresses is null or none matched,
                    // in which case it carries only what Gson parsed.
                    salePickDeliveries.add(delivery);
                }
            }
        }
        // parse salePickTasksForAdministration
        if (!response.isNull("SalePickTasksForAdministration")) {
            if (!response.isNull("SalePickTasksForAdministration")) {
                // Administration tasks get status, customer, place and type lookups, but no branch
                // and no filtering, unlike the sale pick list above.
                salePickTasksForAdministration = gson.fromJson(response.getString("SalePickTasksForAdministration"), new TypeToken<List<SalePickTask>>() {
                }.getType());
                for (SalePickTask salePick : salePickTasksForAdministration) {
                    salePick.setStatus(orderStatuses);
                    salePick.setCustomer(customers);
                    salePick.setWarehousePlaces(warehousePlaces);
                    salePick.setWhpTTsByIds(warehousesPlacesTypesTypes);
                }
            }
        }

        // parse rearrangeTasks
        if (!response.isNull("RearrangeTasks")) {
            rearrangeTasks = gson.fromJson(response.getString("RearrangeTasks"), new TypeToken<List<RearrangeTask>>() {
            }.getType());
            for (RearrangeTask rear : rearrangeTasks) {
                rear.setStatus(orderStatuses);
                rear.setWarehousePlaces(warehousePlaces);
                rear.setCustomer(customers);
                rear.setBranch(branches);
            }
        }

        // parse productionTasks
        if (!response.isNull("ProductionTasks")) {
            productionTasks = gson.fromJson(response.getString("ProductionTasks"), new TypeToken<List<ProductionTask>>() {
            }.getType());
            for (ProductionTask prod : productionTasks) {
                // Production tasks receive only the status lookup.
                prod.setStatus(orderStatuses);
            }
        }

        // parse inventoryTasks
        if (!response.isNull("InventoryTasks")) {
            inventoryTasks = gson.fromJson(response.getString("InventoryTasks"), new TypeToken<List<InventoryTask>>() {
            }.getType());
            for (InventoryTask inv : inventoryTasks) {
                inv.setStatus(orderStatuses);
                inv.setWarehouse(warehouses);
            }
        }

        // parse stockTakingTasks
        if (!response.isNull("StocktakingTasksWhp")) {
            // The value is a list of place ids, resolved against warehousePlaces. Ids with no
            // matching place are dropped silently, and matches are appended to the field.
            List<String> stockTakingWhpIds = gson.fromJson(response.getString("StocktakingTasksWhp"), new TypeToken<List<String>>() {
            }.getType());
            if (stockTakingWhpIds != null) {
                for (String whpId : stockTakingWhpIds) {
                    WarehousePlace warehousePlace = Utils.getWarehousePlaceById(whpId, warehousePlaces);
                    if (warehousePlace != null)
                        stockTakingTaskWhps.add(warehousePlace);
                }
            }
        }

        // inventoryWhpTasks
        if (!response.isNull("WhpInventoryTasks")) {
            inventoryWhpTasks = gson.fromJson(response.getString("WhpInventoryTasks"), new TypeToken<List<InventoryWhpTask>>() {
            }.getType());
            // Each whp inventory task gets statuses and the place lookup; these are the objects
            // returned by getInventoryWhpTasks.
            for (InventoryWhpTask invWhpTask : inventoryWhpTasks) {
                invWhpTask.setStatus(orderStatuses);
                invWhpTask.setWarehousePlace(warehousePlaces);
            }
        }

        // parse deliveryTasks
        if (!response.isNull("DeliveryTasks")) {
            deliveryTasks = gson.fromJson(response.getString("DeliveryTasks"), new TypeToken<List<DeliveryTask>>() {
            }.getType());
            for (DeliveryTask del : deliveryTasks) {
                del.setStatus(orderStatuses);
            }
        }

        // productTransfers
        if (!response.isNull("ProductTransfers")) {
            // Product transfers are stored as parsed, with no lookups applied.
            productTransfers = gson.fromJson(response.getString("ProductTransfers"), new TypeToken<List<ProductTransfer>>() {
            }.getType());
        }

        // purchaseDocuments
        if (!response.isNull("PurchaseDocuments")) {
            purchaseDocuments = gson.fromJson(response.getString("PurchaseDocuments"), new TypeToken<List<PurchaseDocument>>() {
            }.getType());
            if (purchaseDocuments != null) {
                for (PurchaseDocument doc : purchaseDocuments) {
                    doc.setStatus(orderStatuses);
                    doc.setCustomer(customers);
                }
            }
        }

        // whp
        if (!response.isNull("WhpTasks")) {
            // Stored as plain BaseRenbevanObject entries and shown under the "warehouse_tasks"
            // menu tag.
            whpTasks = gson.fromJson(response.getString("WhpTasks"), new TypeToken<List<BaseRenbevanObject>>() {
            }.getType());
        }

        // get current active tasks
        if (!response.isNull("ActiveDocId_PurchaseTask"))
            activeTaskMap.put("purchase_task_list", response.getString("ActiveDocId_PurchaseTask"));

        // The response key spells "Rearange", while the stored tag is "rearrange_task_list".
        if (!response.isNull("ActiveDocId_RearangeOrder"))
            activeTaskMap.put("rearrange_task_list", response.getString("ActiveDocId_RearangeOrder"));

        if (!response.isNull("ActiveDocId_SalePickTask"))
            activeTaskMap.put("sale_pick_task_list", response.getString("ActiveDocId_SalePickTask"));

        if (!response.isNull("ActiveDocId_InventoryTask"))
            activeTaskMap.put("inventory_tabs", response.getString("ActiveDocId_InventoryTask"));

        if (!response.isNull("ActiveDocId_WhpInventoryTask"))
            activeTaskMap.put("inventory_whp_tabs", response.getString("ActiveDocId_WhpInventoryTask"));

        if (!response.isNull("ActiveDocId_ProductionTask"))
            activeTaskMap.put("production_task_list", response.getString("ActiveDocId_ProductionTask"));

        if (!response.isNull("ActiveDocId_SaleCollectTask"))
            activeTaskMap.put("sale_collect_task_list", response.getString("ActiveDocId_SaleCollectTask"));

        if (!response.isNull("ActiveDocId_DeliveryTask"))
            activeTaskMap.put("delivery_task_list", response.getString("ActiveDocId_DeliveryTask"));

        if (!response.isNull("ActiveDocId_AssemblyTask"))
            activeTaskMap.put("assembly_collect_task_list", response.getString("ActiveDocId_AssemblyTask"));

        if (!response.isNull("ActiveDocId_ProductTransfer"))
            activeTaskMap.put("product_transfer", response.getString("ActiveDocId_ProductTransfer"));

        // Stored only when both keys are present. The value joins the two ids with "%%%" as a
        // separator, so whoever reads it must split on that same string.
        if (!response.isNull("ActiveDocId_SalePickDeliveryTask") && !response.isNull("ActiveDocId_SalePickDeliveryTaskAddress")) {
            activeTaskMap.put("sale_pick_delivery_list",
                    response.getString("ActiveDocId_SalePickDeliveryTask") + "%%%" +
                    response.getString("ActiveDocId_SalePickDeliveryTaskAddress"));
        }

        //get enabled item
        if (!response.isNull("EnblTasks")) {
            // Each enable flag is stored under the same tag its menu item uses. A key absent from
            // the response leaves that tag unset, or at the value from an earlier call.
            enabledMenuItems.put("task_list", response.getBoolean("EnblTasks"));
        }
        if (!response.isNull("EnblPurchaseTasks")) {
            enabledMenuItems.put("purchase_task_list", response.getBoolean("EnblPurchaseTasks"));
        }
        if (!response.isNull("EnblRearrangeTasks")) {
            enabledMenuItems.put("rearrange_task_list", response.getBoolean("EnblRearrangeTasks"));
        }
        if (!response.isNull("EnblSalePickTasks")) {
            enabledMenuItems.put("sale_pick_task_list", response.getBoolean("EnblSalePickTasks"));
        }
        if (!response.isNull("EnblSalePickTasksForAdministration")) {
            enabledMenuItems.put("sale_pick_administration", response.getBoolean("EnblSalePickTasksForAdministration"));
        }
        if (!response.isNull("EnblInventoryTasks")) {
            enabledMenuItems.put("inventory_tabs", response.getBoolean("EnblInventoryTasks"));
        }
        if (!response.isNull("EnblWhpInventory")) {
            enabledMenuItems.put("inventory_whp_tabs", response.getBoolean("EnblWhpInventory"));
        }
        if (!response.isNull("EnblProductionTasks")) {
            enabledMenuItems.put("production_task_list", response.getBoolean("EnblProductionTasks"));
        }
        if (!response.isNull("EnblSaleCollectTasks")) {
            enabledMenuItems.put("sale_collect_task_list", response.getBoolean("EnblSaleCollectTasks"));
        }
        if (!response.isNull("EnblDeliveryTasks")) {
            enabledMenuItems.put("delivery_task_list", response.getBoolean("EnblDeliveryTasks"));
        }
        if (!response.isNull("EnblAssemblyCollectTasks")) {
            enabledMenuItems.put("assembly_collect_task_list", response.getBoolean("EnblAssemblyCollectTasks"));
        }
        if (!response.isNull("EnblProductTransfers")) {
            enabledMenuItems.put("product_transfer", response.getBoolean("EnblProductTransfers"));
        }
        if (!response.isNull("EnblAdmissionToWarehouse")) {
            enabledMenuItems.put("admission_to_warehouse", response.getBoolean("EnblAdmissionToWarehouse"));
        }
        if (!response.isNull("EnblPurchaseDocuments")) {
            enabledMenuItems.put("purchase_documents", response.getBoolean("EnblPurchaseDocuments"));
        }
        if (!response.isNull("EnblEMVS")) {
            // The response key EnblEMVS maps to the "med_control" tag.
            enabledMenuItems.put("med_control", response.getBoolean("EnblEMVS"));
        }
        if (!response.isNull("EnblDeliverySalePick")) {
            enabledMenuItems.put("sale_pick_delivery_list", response.getBoolean("EnblDeliverySalePick"));
        }
        if (!response.isNull("EnblReceiptFromProduction")) {
        	    enabledMenuItems.put("receive_from_production", response.getBoolean("EnblReceiptFromProduction"));
        }
    }

    /**
     * Builds nineteen menu items in a fixed order. Each item gets a title string, an icon, its
     * tag, the active document id or null, its backing list or null, and the shared enable map.
     */
    public LinkedList<MainMenuItem> getMainMenuCategories() {
        LinkedList<MainMenuItem> items = new LinkedList<MainMenuItem>();
        // Tags like "task_list", "sale_pick_administration" and "purchase_documents" always get a
        // null active id, even if activeTaskMap had an entry for them.
        items.add(new MainMenuItem(R.string.cat_tasks, R.drawable.category_task_icon, "task_list", null, tasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_purchase_tasks, R.drawable.category_purchase_task_icon, "purchase_task_list", activeTaskMap.get("purchase_task_list"), purchaseTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_rearrange_tasks, R.drawable.category_rearrange_task_icon, "rearrange_task_list", activeTaskMap.get("rearrange_task_list"), rearrangeTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_sale_pick_tasks, R.drawable.category_sale_pick_task_icon, "sale_pick_task_list", activeTaskMap.get("sale_pick_task_list"), salePickTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_sale_pick_administration, R.drawable.category_sale_pick_administration, "sale_pick_administration", null, salePickTasksForAdministration, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_inventory_tasks, R.drawable.category_inventory_icon, "inventory_tabs", activeTaskMap.get("inventory_tabs"), inventoryTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_inventory_whp_tasks, R.drawable.category_inventory_icon, "inventory_whp_tabs", activeTaskMap.get("inventory_whp_tabs"), inventoryWhpTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_production_tasks, R.drawable.category_production_task_icon, "production_task_list", activeTaskMap.get("production_task_list"), productionTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_sale_collect_tasks, R.drawable.category_sale_collect_icon, "sale_collect_task_list", activeTaskMap.get("sale_collect_task_list"), saleCollectTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_delivery_tasks, R.drawable.category_delivery_task_icon, "delivery_task_list", activeTaskMap.get("delivery_task_list"), deliveryTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_assembly_collect_tasks, R.drawable.category_assembly_collect_task_icon, "assembly_collect_task_list", activeTaskMap.get("assembly_collect_task_list"), assemblyCollectTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_product_transfer, R.drawable.category_product_transfer_icon, "product_transfer", activeTaskMap.get("product_transfer"), productTransfers, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_purchase_documents, R.drawable.category_purchase_document_icon, "purchase_documents", null, purchaseDocuments, enabledMenuItems));
        // Items with a null list, such as med_control, admission and warehouse, have no server
        // list behind them.
        items.add(new MainMenuItem(R.string.title_med_control, R.drawable.category_med_control_icon, "med_control", null, null, enabledMenuItems));
        // Neither "warehouse_tasks" nor "warehouse" is ever written into enabledMenuItems by
        // parseLists.
        items.add(new MainMenuItem(R.string.cat_warehouse_tasks, R.drawable.categoty_warehouse_tasks, "warehouse_tasks", null, whpTasks, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_admission_to_warehouse, R.drawable.category_admission_to_warehouse_icon, "admission_to_warehouse", null, null, enabledMenuItems));
        // The active value here is the "%%%"-joined pair stored by parseLists, not a single id.
        items.add(new MainMenuItem(R.string.cat_sale_pick_deliveries, R.drawable.category_delivery_task_icon, "sale_pick_delivery_list", activeTaskMap.get("sale_pick_delivery_list"), salePickDeliveries, enabledMenuItems));
        items.add(new MainMenuItem(R.string.title_receive_from_production, R.drawable.category_task_icon, "receive_from_production", null, null, enabledMenuItems));
        items.add(new MainMenuItem(R.string.cat_warehouse, R.drawable.category_warehouse_icon, "warehouse", null, null, enabledMenuItems));
        return items;
    }


    /**
     * True once any active document id was stored; because the map is never cleared, it stays true
     * after the first response that had one.
     */
    public boolean hasActiveTask() {
        return activeTaskMap != null && activeTaskMap.size() > 0;
    }

    /**
     * Checks only whether the tag key exists; the stored document id itself is not examined.
     */
    public boolean isActiveTask(String tag) {
        return activeTaskMap.containsKey(tag);
    }

    /**
     * Returns the field itself, so callers see later appends and their own changes affect this
     * holder.
     */
    public List<WarehousePlace> getStockTakingTaskWhps() {
        return stockTakingTaskWhps;
    }

    /**
     * Returns the live field; a later parseLists that includes WhpInventoryTasks replaces the
     * field, leaving earlier callers holding the old list.
     */
    public List<InventoryWhpTask> getInventoryWhpTasks() {
        return inventoryWhpTasks;
    }

}
