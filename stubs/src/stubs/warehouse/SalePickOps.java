/*
 * Stand-in for the warehouse server (not the real server): sale pick tasks, their administration
 * and sale pick deliveries (get_sale_pick_task_info, init, progress in / out / batch / full out,
 * inserted items, packages, courier, item info statuses, additional items, the pickup signature,
 * status, commits).
 * A task of the data's Tasks.SalePickTasks (or SalePickTasksForAdministration) holds its Items
 * [{Id, ProductId, LotId?, Quantity, Quantity_On, Quantity_Out, CanExceed?, DoVerify?, ...}];
 * what each user holds is kept per item in "_OnUser" {user id: quantity}, the users who started
 * the task in "_Users", the process each user works in (WhlProcessId, "2" checks) in "_Processes"
 * {user id: process id}. Picking takes from the data's Stock at the source place, placing puts into
 * the Stock of the destination place. A delivery (Tasks.Deliveries, by DocId) is the set of sale
 * pick tasks whose DocId_Delivery names it, one address (AdrId_Delivery) at a time.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SalePickOps {

    static final String[] KINDS = {"SalePickTasks", "SalePickTasksForAdministration"};
    private static final double TOLERANCE = 0.001;

    private SalePickOps() {
    }

    // ---- sale pick tasks

    /** {Id, ForAdministration?} → {Order, Whps, Whs, StockInWhps, LotStockInWhps, StrgCons, InfoStatuses, Persons, OrdersStatuses}. */
    static JsonObject getSalePickTaskInfo(WarehouseServer.Call c) {
        JsonObject answer = orderInfo(c, task(c.store, c.str("Id")));
        answer.add("OrdersStatuses", Store.shownList(c.store.list("OrdersStatuses")));
        return answer;
    }

    /** {Id, SalePickTasksFilter} → {}: the user starts (or resumes) the task; it becomes the user's active sale pick task. */
    static JsonObject initSalePickTask(WarehouseServer.Call c) {
        JsonObject task = openTask(c.store, c.str("Id"));
        join(c, task);
        c.store.setActiveDoc(c.user, "SalePickTasks", Call.str(task, "Id"));
        return new JsonObject();
    }

    /** {DocumentId, ItemId, Quantity, SourceWhpId, WhlLotId, ...} → {}: a positive quantity is taken from the place onto the user, a negative one put back. */
    static JsonObject progressIn(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, c.str("DocumentId"));
        take(c, item(task, c.str("ItemId")), num(c, "Quantity"), c.str("SourceWhpId"), c.str("WhlLotId"));
        return new JsonObject();
    }

    /** {DocumentId, ItemId, Quantity, SourceWhpId} → {}: checked and left in place, so counted as placed at once. */
    static JsonObject progressCheck(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, c.str("DocumentId"));
        JsonObject item = item(task, c.str("ItemId"));
        double qty = num(c, "Quantity");
        checkTodo(item, qty);
        item.addProperty("Quantity_Out", Store.num(item, "Quantity_Out") + qty);
        return new JsonObject();
    }

    /** {DocumentId, SourceWhpId, Items [{ItemId, Qty}]} → {}: all or nothing. */
    static JsonObject progressInBatch(WarehouseServer.Call c) {
        List<JsonObject> tasks = contextOrders(c, c.str("DocumentId"));
        JsonArray rows = c.body.getAsJsonArray("Items");
        if (rows == null || rows.isEmpty()) throw new WarehouseServer.Refused("No items");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : rows) {
            String itemId = Call.str(e.getAsJsonObject(), "ItemId");
            JsonObject item = null;
            for (JsonObject task : tasks) for (JsonObject i : items(task)) if (i.get("Id").getAsString().equals(itemId)) item = i;
            if (item == null) throw new WarehouseServer.Refused("Item not found: " + itemId);
            checkTodo(item, Store.num(e.getAsJsonObject(), "Qty"));
            items.add(item);
        }
        for (int i = 0; i < items.size(); i++) {
            take(c, items.get(i), Store.num(rows.get(i).getAsJsonObject(), "Qty"), c.str("SourceWhpId"), null);
        }
        return new JsonObject();
    }

    /** {DocumentId, ItemId, Quantity, DestWhpId} → {}: a positive quantity goes from the user into the place, a negative one back onto the user. */
    static JsonObject progressOut(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, c.str("DocumentId"));
        place(c, item(task, c.str("ItemId")), num(c, "Quantity"), c.str("DestWhpId"));
        return new JsonObject();
    }

    /** {DocumentId, DestWhpId} → {}: everything the user holds of the task goes into the place. */
    static JsonObject fullProgressOut(WarehouseServer.Call c) {
        int placed = 0;
        for (JsonObject task : contextOrders(c, c.str("DocumentId"))) {
            for (JsonObject item : items(task)) {
                double held = onUser(item, c.user);
                if (held > TOLERANCE) {
                    place(c, item, held, c.str("DestWhpId"));
                    placed++;
                }
            }
        }
        if (placed == 0) throw new WarehouseServer.Refused("Nothing to unload");
        return new JsonObject();
    }

    /** {OriginId 36, DocumentId, ProductId, Quantity} → {}: a product the task does not hold becomes a new item. */
    static JsonObject registerSalesPickDocumentItem(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, c.str("DocumentId"));
        JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
        double qty = num(c, "Quantity");
        if (qty <= 0) throw new WarehouseServer.Refused("Quantity must be above 0");
        JsonObject item = new JsonObject();
        item.addProperty("Id", newItemId(c.store));
        item.add("ProductId", product.get("Id"));
        item.addProperty("Quantity", qty);
        item.addProperty("Quantity_On", 0);
        item.addProperty("Quantity_Out", 0);
        item.addProperty("Inserted", true);
        task.getAsJsonArray("Items").add(item);
        return new JsonObject();
    }

    /** {DocumentId, PackageCount} → {}: the package count of the task's delivery info. */
    static JsonObject registerPackingList(WarehouseServer.Call c) {
        JsonObject info = deliveryInfo(task(c.store, c.str("DocumentId")));
        int count = (int) num(c, "PackageCount");
        if (count <= 0) throw new WarehouseServer.Refused("Package count must be above 0");
        info.addProperty("Pckgs", count);
        return new JsonObject();
    }

    /** {Id} → {}: the courier is called once the packages are counted. */
    static JsonObject callDeliveryCourier(WarehouseServer.Call c) {
        JsonObject info = deliveryInfo(task(c.store, c.str("Id")));
        if (Store.num(info, "Pckgs") <= 0) throw new WarehouseServer.Refused("Enter the package count first");
        if (Store.num(info, "CanSendToCourrier") != 1) throw new WarehouseServer.Refused("The courier can't be called for this task");
        info.addProperty("CanSendToCourrier", 2);
        return new JsonObject();
    }

    /** {DocumentId, ItemId, InfoStatusId, InfoStatusNote} → {}: the info status of an item of any task. */
    static JsonObject setItemStatusInfo(WarehouseServer.Call c) {
        String statusId = c.str("InfoStatusId");
        c.store.byId("InfoStatuses", statusId, "Info status");
        JsonObject item = null;
        JsonElement all = c.store.data.get("Tasks");
        for (Map.Entry<String, JsonElement> kind : all.getAsJsonObject().entrySet()) {
            for (JsonElement t : kind.getValue().getAsJsonArray()) {
                if (!t.isJsonObject()) continue;
                JsonObject task = t.getAsJsonObject();
                if (c.str("DocumentId") != null && !c.str("DocumentId").equals(Call.str(task, "Id"))) continue;
                for (JsonObject i : items(task)) if (i.get("Id").getAsString().equals(c.str("ItemId"))) item = i;
            }
        }
        if (item == null) throw new WarehouseServer.Refused("Item not found: " + c.str("ItemId"));
        item.addProperty("InfoStatusId", statusId);
        item.addProperty("InfoStatusNote", c.str("InfoStatusNote"));
        return new JsonObject();
    }

    /** {Id: the order, ProductId: the additional item, Qty} → {}. */
    static JsonObject registerAdditionalItem(WarehouseServer.Call c) {
        JsonObject task = task(c.store, c.str("Id"));
        for (JsonElement e : task.has("AdditionalItems") ? task.getAsJsonArray("AdditionalItems") : new JsonArray()) {
            JsonObject added = e.getAsJsonObject();
            if (c.str("ProductId") != null && c.str("ProductId").equals(Call.str(added, "Id"))) {
                if (num(c, "Qty") < 0) throw new WarehouseServer.Refused("Quantity can't be negative");
                added.addProperty("Qty", num(c, "Qty"));
                return new JsonObject();
            }
        }
        throw new WarehouseServer.Refused("No such additional item for order " + c.str("Id") + ": " + c.str("ProductId"));
    }

    /** {DocId, Signature_Type "order_pickup", Signature_Ref: the receiver} → {}: the receiver signs for an ex works order picked up at the warehouse. */
    static JsonObject signDocument(WarehouseServer.Call c) {
        JsonObject task = task(c.store, c.str("DocId"));
        if (!"order_pickup".equals(c.str("Signature_Type"))) throw new WarehouseServer.Refused("Unknown signature type: " + c.str("Signature_Type"));
        if (Store.num(task, "DeliveryTermsEXW") != 1) throw new WarehouseServer.Refused("Order " + Call.str(task, "No") + " is not picked up at the warehouse");
        String receiver = c.str("Signature_Ref");
        if (receiver == null || receiver.isBlank()) throw new WarehouseServer.Refused("The receiver is required");
        JsonObject info = deliveryInfo(task);
        info.addProperty("PickupSignatureRef", receiver);
        info.addProperty("PickupSignatureDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
        return new JsonObject();
    }

    /** {Id, StatusId} → {}: administration sets the task's status. */
    static JsonObject setSalePickTaskStatus(WarehouseServer.Call c) {
        JsonObject task = task(c.store, c.str("Id"));
        c.store.byId("OrdersStatuses", c.str("StatusId"), "Status");
        task.addProperty("StatusId", c.str("StatusId"));
        return new JsonObject();
    }

    /** {DocumentId, Type 0 pause / 1 finish / 2 finish with errors, WhlProcessId, Note} → {}. */
    static JsonObject commitSalePickTask(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, c.str("DocumentId"));
        commit(c, task, (int) num(c, "Type"), c.str("Note"));
        c.store.setActiveDoc(c.user, "SalePickTasks", null);
        return new JsonObject();
    }

    // ---- sale pick deliveries

    /** {Id: delivery, AdrId, ActiveOnly} → {Orders [order info of each open order of the delivery to that address]}. */
    static JsonObject getDeliveryTaskInfo(WarehouseServer.Call c) {
        JsonArray orders = new JsonArray();
        for (JsonObject task : deliveryOrders(c, c.str("Id"), c.str("AdrId"))) orders.add(orderInfo(c, task));
        JsonObject answer = new JsonObject();
        answer.add("Orders", orders);
        return answer;
    }

    /** {Id: delivery, AdrId, SalePickTasksFilter} → {}: the user starts every order of the delivery to that address. */
    static JsonObject initDeliveryTask(WarehouseServer.Call c) {
        for (JsonObject task : deliveryOrders(c, c.str("Id"), c.str("AdrId"))) join(c, task);
        c.store.setActiveDoc(c.user, "Deliveries", c.str("Id"));
        c.store.setActiveDoc(c.user, "DeliveryAddress", c.str("AdrId"));
        return new JsonObject();
    }

    /** {ContextDeliveryId, ContextDeliveryAddressId, DeliveryNote, WhlProcessId, Orders [{DocumentId, Note, Type}]} → {}. */
    static JsonObject commitDeliveryTask(WarehouseServer.Call c) {
        List<JsonObject> orders = deliveryOrders(c, c.str("ContextDeliveryId"), c.str("ContextDeliveryAddressId"));
        JsonArray rows = c.body.getAsJsonArray("Orders");
        if (rows == null || rows.isEmpty()) throw new WarehouseServer.Refused("No orders to commit");
        for (JsonElement e : rows) {
            String id = Call.str(e.getAsJsonObject(), "DocumentId");
            if (orders.stream().noneMatch(o -> id != null && id.equals(Call.str(o, "Id")))) {
                throw new WarehouseServer.Refused("Order " + id + " is not in this delivery");
            }
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject task = startedTask(c, Call.str(row, "DocumentId"));
            commit(c, task, (int) Store.num(row, "Type"), Call.str(row, "Note"));
        }
        JsonObject delivery = delivery(c.store, c.str("ContextDeliveryId"));
        boolean open = false;
        for (JsonElement e : c.store.tasks("SalePickTasks")) {
            open |= !closed(e.getAsJsonObject()) && Call.str(delivery, "DocId").equals(Call.str(e.getAsJsonObject(), "DocId_Delivery"));
        }
        if (!open) delivery.addProperty("_Closed", true);
        c.store.setActiveDoc(c.user, "Deliveries", null);
        c.store.setActiveDoc(c.user, "DeliveryAddress", null);
        return new JsonObject();
    }

    // ---- the work

    /** One order as the screens read it, with the lookups and the stock of its products. */
    static JsonObject orderInfo(WarehouseServer.Call c, JsonObject task) {
        JsonObject order = Store.shown(task, "Items");
        if (!order.has("ProcessMode")) order.addProperty("ProcessMode", "collect");
        if (!order.has("DeliveryTermsEXW")) order.addProperty("DeliveryTermsEXW", 0);
        if (!order.has("WhlProcesses")) order.add("WhlProcesses", new JsonArray());
        if (!order.has("AdditionalItems")) order.add("AdditionalItems", new JsonArray());
        JsonObject dest = ScanOps.place(c.store, Call.str(task, "WhpId_Dest"));
        if (dest != null) order.add("Whp_Dest", dest);
        JsonObject customer = c.store.find("Customers", "Id", Call.str(task, "CustomerId"));
        if (customer != null) order.add("Customer", Store.shown(customer));
        order.add("users", users(c, task));
        JsonArray items = new JsonArray();
        JsonArray stock = new JsonArray();
        JsonArray lotStock = new JsonArray();
        List<String> products = new ArrayList<>();
        for (JsonObject item : items(task)) {
            items.add(itemShown(c, task, item));
            String productId = Call.str(item, "ProductId");
            if (products.contains(productId)) continue;
            products.add(productId);
            for (JsonObject row : c.store.findAll("Stock", "ProductId", productId)) {
                if (Store.num(row, "Quantity") <= 0) continue;
                (row.has("LotId") ? lotStock : stock).add(stockRow(c.store, row));
            }
        }
        order.add("Items", items);
        order.addProperty("ItemCount", items.size());
        incompleteCounts(c, task, order);
        JsonObject answer = new JsonObject();
        answer.add("Order", order);
        answer.add("Whps", Store.shownList(c.store.list("Whps")));
        answer.add("Whs", Store.shownList(c.store.list("Whs")));
        answer.add("StockInWhps", stock);
        answer.add("LotStockInWhps", lotStock);
        answer.add("StrgCons", new JsonArray());
        answer.add("InfoStatuses", Store.shownList(c.store.list("InfoStatuses")));
        answer.add("Persons", Store.shownList(c.store.list("Persons")));
        return answer;
    }

    /** An item as sent: its product, lot, what the user holds and the places its product (or lot) lies at, the task's own place left out. */
    private static JsonObject itemShown(WarehouseServer.Call c, JsonObject task, JsonObject item) {
        JsonObject shown = Store.shown(item, "ProductId", "LotId");
        double qty = Store.num(item, "Quantity");
        if (!shown.has("Qty_Ok_Min")) shown.addProperty("Qty_Ok_Min", qty);
        if (!shown.has("Qty_Ok_Max")) shown.addProperty("Qty_Ok_Max", qty);
        shown.addProperty("Quantity_On", onAll(item));
        shown.addProperty("Quantity_On_User", onUser(item, c.user));
        JsonObject product = c.store.byId("Products", Call.str(item, "ProductId"), "Product");
        shown.add("Product", Store.shown(product));
        JsonObject lot = c.store.find("Lots", "Id", Call.str(item, "LotId"));
        if (lot != null) shown.add("ProductWhlLot", Store.shown(lot));
        JsonArray locations = new JsonArray();
        int sortNo = 0;
        for (JsonObject row : c.store.findAll("Stock", "ProductId", Call.str(product, "Id"))) {
            if (Store.num(row, "Quantity") <= 0 || Call.str(row, "WhpId").equals(Call.str(task, "WhpId_Dest"))) continue;
            if (lot != null && !Call.str(lot, "Id").equals(Call.str(row, "LotId"))) continue;
            JsonObject location = new JsonObject();
            location.add("Whp", ScanOps.place(c.store, Call.str(row, "WhpId")));
            JsonObject rowLot = c.store.find("Lots", "Id", Call.str(row, "LotId"));
            if (rowLot != null) location.add("ProductWhlLot", Store.shown(rowLot));
            location.addProperty("Quantity", Store.num(row, "Quantity"));
            location.addProperty("SortNo", sortNo++);
            locations.add(location);
        }
        shown.add("WhlLotLocations", locations);
        return shown;
    }

    /** Takes a quantity from a place onto the user (a negative one back into the place). */
    private static void take(WarehouseServer.Call c, JsonObject item, double qty, String whpId, String lotId) {
        if (qty == 0) throw new WarehouseServer.Refused("Quantity must not be 0");
        if (qty > 0) checkTodo(item, qty);
        else if (-qty > onUser(item, c.user) + TOLERANCE) throw new WarehouseServer.Refused("You hold only " + onUser(item, c.user));
        c.store.byId("Whps", whpId, "Warehouse place");
        moveStock(c.store, Call.str(item, "ProductId"), itemLot(item, lotId), whpId, -qty);
        addOnUser(item, c.user, qty);
    }

    /** Puts a quantity from the user into a place (a negative one from the place back onto the user). */
    private static void place(WarehouseServer.Call c, JsonObject item, double qty, String whpId) {
        if (qty == 0) throw new WarehouseServer.Refused("Quantity must not be 0");
        if (qty > onUser(item, c.user) + TOLERANCE) throw new WarehouseServer.Refused("You hold only " + onUser(item, c.user));
        if (-qty > Store.num(item, "Quantity_Out") + TOLERANCE) throw new WarehouseServer.Refused("Only " + Store.num(item, "Quantity_Out") + " is placed");
        c.store.byId("Whps", whpId, "Warehouse place");
        moveStock(c.store, Call.str(item, "ProductId"), Call.str(item, "LotId"), whpId, qty);
        addOnUser(item, c.user, -qty);
        item.addProperty("Quantity_Out", Store.num(item, "Quantity_Out") + qty);
    }

    /** Refuses a quantity past what is left of the item, unless the item may exceed. */
    private static void checkTodo(JsonObject item, double qty) {
        if (qty > todo(item) + TOLERANCE && !Call.bool(item, "CanExceed")) {
            throw new WarehouseServer.Refused("Quantity " + fmt(qty) + " is more than the " + fmt(todo(item)) + " left to collect");
        }
    }

    /**
     * Sets ItemCountIncmpl, the items still to pick, and ItemCountIncmplF, those of them whose
     * product's group (ProductGroups' TypeId) is a type the user's filter enables, when it is on.
     */
    static void incompleteCounts(WarehouseServer.Call c, JsonObject task, JsonObject shown) {
        JsonObject filter = c.store.userState(c.user).getAsJsonObject("SalePickFilter");
        boolean on = filter != null && Call.bool(filter, "IsFilterOn");
        int todo = 0;
        int filtered = 0;
        for (JsonObject item : items(task)) {
            if (todo(item) <= TOLERANCE || Call.bool(item, "Completed")) continue;
            todo++;
            JsonObject product = c.store.find("Products", "Id", Call.str(item, "ProductId"));
            JsonObject group = product == null ? null : c.store.find("ProductGroups", "Id", Call.str(product, "PGrId"));
            if (!on || group != null && filter.getAsJsonArray("Enabled").contains(group.get("TypeId"))) filtered++;
        }
        shown.addProperty("ItemCountIncmpl", todo);
        shown.addProperty("ItemCountIncmplF", filtered);
    }

    private static double todo(JsonObject item) {
        return Store.num(item, "Quantity") - onAll(item) - Store.num(item, "Quantity_Out");
    }

    /** Pause, finish or finish with errors: the user leaves the task; a finish closes it. */
    private static void commit(WarehouseServer.Call c, JsonObject task, int type, String note) {
        for (JsonObject item : items(task)) {
            if (onUser(item, c.user) > TOLERANCE) throw new WarehouseServer.Refused("Items are still on the user: unload them first");
        }
        if (type == 1) {
            for (JsonObject item : items(task)) {
                if (todo(item) > TOLERANCE && !Call.bool(item, "Completed")) throw new WarehouseServer.Refused("Not all items are collected");
            }
            if (users(c, task).size() > 1) throw new WarehouseServer.Refused("Other users still work on the task");
        } else if (type == 2 && (note == null || note.trim().length() < 3)) {
            throw new WarehouseServer.Refused("A note is required");
        } else if (type != 0 && type != 2) {
            throw new WarehouseServer.Refused("Unknown commit type " + type);
        }
        JsonArray users = task.getAsJsonArray("_Users");
        if (users != null) users.remove(c.user.get("Id"));
        if (type != 0) {
            task.addProperty("_Closed", true);
            task.addProperty("_Note", note);
        }
    }

    private static void join(WarehouseServer.Call c, JsonObject task) {
        if (!task.has("_Users")) task.add("_Users", new JsonArray());
        if (!task.getAsJsonArray("_Users").contains(c.user.get("Id"))) task.getAsJsonArray("_Users").add(c.user.get("Id"));
    }

    private static JsonArray users(WarehouseServer.Call c, JsonObject task) {
        JsonArray users = new JsonArray();
        for (JsonElement id : task.has("_Users") ? task.getAsJsonArray("_Users") : new JsonArray()) {
            JsonObject user = c.store.find("Users", "Id", id.getAsString());
            JsonObject shown = new JsonObject();
            shown.add("Id", id);
            shown.addProperty("Name", user == null ? id.getAsString() : Call.str(user, "Name") + " " + Call.str(user, "Surname"));
            shown.addProperty("Current", id.equals(c.user.get("Id")));
            JsonObject processes = task.getAsJsonObject("_Processes");
            shown.add("WhlProcessId", processes == null ? null : processes.get(id.getAsString()));
            users.add(shown);
        }
        return users;
    }

    static double onUser(JsonObject item, JsonObject user) {
        JsonObject on = item.getAsJsonObject("_OnUser");
        return on == null ? 0 : Store.num(on, Call.str(user, "Id"));
    }

    private static double onAll(JsonObject item) {
        double sum = 0;
        JsonObject on = item.getAsJsonObject("_OnUser");
        if (on != null) for (Map.Entry<String, JsonElement> e : on.entrySet()) sum += e.getValue().getAsDouble();
        return sum;
    }

    private static void addOnUser(JsonObject item, JsonObject user, double qty) {
        if (!item.has("_OnUser")) item.add("_OnUser", new JsonObject());
        item.getAsJsonObject("_OnUser").addProperty(Call.str(user, "Id"), onUser(item, user) + qty);
    }

    /** A stock row as sent (see ScanOps.stockRow), with the place's quantity also as WhsStock. */
    static JsonObject stockRow(Store store, JsonObject row) {
        JsonObject shown = ScanOps.stockRow(store, row);
        shown.addProperty("WhsStock", Store.num(row, "Quantity"));
        return shown;
    }

    /** Changes the stock of a product (and lot) at a place; refuses to go below zero. */
    static void moveStock(Store store, String productId, String lotId, String whpId, double delta) {
        JsonObject row = null;
        for (JsonObject r : store.findAll("Stock", "ProductId", productId)) {
            if (whpId.equals(Call.str(r, "WhpId")) && java.util.Objects.equals(lotId, Call.str(r, "LotId"))) row = r;
        }
        double now = row == null ? 0 : Store.num(row, "Quantity");
        if (now + delta < -TOLERANCE) {
            JsonObject place = store.find("Whps", "Id", whpId);
            throw new WarehouseServer.Refused("Not enough stock at " + Call.str(place, "Code") + ": " + fmt(now));
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("ProductId", productId);
            row.addProperty("WhpId", whpId);
            if (lotId != null) row.addProperty("LotId", lotId);
            store.listToAdd("Stock").add(row);
        }
        row.addProperty("Quantity", now + delta);
    }

    /** The item's own lot, else the lot the request names ("1" and "" name none). */
    private static String itemLot(JsonObject item, String lotId) {
        if (item.has("LotId")) return Call.str(item, "LotId");
        return lotId == null || lotId.isEmpty() || "1".equals(lotId) || "null".equals(lotId) ? null : lotId;
    }

    static JsonObject task(Store store, String id) {
        for (String kind : KINDS) {
            JsonArray tasks = store.tasks(kind);
            if (tasks == null) continue;
            for (JsonElement e : tasks) if (id != null && id.equals(Call.str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
            // a task scanned on the list comes by its number
            for (JsonElement e : tasks) if (id != null && id.equals(Call.str(e.getAsJsonObject(), "No"))) return e.getAsJsonObject();
        }
        throw new WarehouseServer.Refused("Sale pick task not found: " + id);
    }

    private static JsonObject openTask(Store store, String id) {
        JsonObject task = task(store, id);
        if (closed(task)) throw new WarehouseServer.Refused("Task " + id + " is closed");
        return task;
    }

    /** An open task the user has started. */
    private static JsonObject startedTask(WarehouseServer.Call c, String id) {
        JsonObject task = openTask(c.store, id);
        JsonArray users = task.getAsJsonArray("_Users");
        if (users == null || !users.contains(c.user.get("Id"))) throw new WarehouseServer.Refused("Start the task " + id + " first");
        return task;
    }

    static boolean closed(JsonObject task) {
        return Call.bool(task, "_Closed");
    }

    static List<JsonObject> items(JsonObject task) {
        List<JsonObject> items = new ArrayList<>();
        if (task.has("Items")) for (JsonElement e : task.getAsJsonArray("Items")) items.add(e.getAsJsonObject());
        return items;
    }

    static JsonObject item(JsonObject task, String itemId) {
        for (JsonObject item : items(task)) if (item.get("Id").getAsString().equals(itemId)) return item;
        throw new WarehouseServer.Refused("Item not found: " + itemId);
    }

    /** An Id for a new item: one more than the largest item Id of all tasks. */
    static String newItemId(Store store) {
        long max = 0;
        for (Map.Entry<String, JsonElement> kind : store.data.getAsJsonObject("Tasks").entrySet()) {
            for (JsonElement t : kind.getValue().getAsJsonArray()) {
                if (!t.isJsonObject()) continue; // a kind may list ids only (StocktakingTasksWhp)
                for (JsonObject item : items(t.getAsJsonObject())) {
                    try {
                        max = Math.max(max, Long.parseLong(item.get("Id").getAsString()));
                    } catch (NumberFormatException notNumber) {
                        // ids that are no numbers take no part
                    }
                }
            }
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject deliveryInfo(JsonObject task) {
        if (!task.has("DeliveryInfo")) throw new WarehouseServer.Refused("Task " + Call.str(task, "Id") + " has no delivery info");
        return task.getAsJsonObject("DeliveryInfo");
    }

    private static JsonObject delivery(Store store, String docId) {
        JsonArray deliveries = store.tasks("Deliveries");
        if (deliveries != null) {
            for (JsonElement e : deliveries) if (docId != null && docId.equals(Call.str(e.getAsJsonObject(), "DocId"))) return e.getAsJsonObject();
            for (JsonElement e : deliveries) if (docId != null && docId.equals(Call.str(e.getAsJsonObject(), "DocNo"))) return e.getAsJsonObject();
        }
        throw new WarehouseServer.Refused("Delivery not found: " + docId);
    }

    /** The started task, or in the context of a delivery (ContextDeliveryId) every order of the delivery to its address. */
    private static List<JsonObject> contextOrders(WarehouseServer.Call c, String documentId) {
        if (c.str("ContextDeliveryId") == null) return List.of(startedTask(c, documentId));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject task : deliveryOrders(c, c.str("ContextDeliveryId"), c.str("ContextDeliveryAddressId"))) {
            orders.add(startedTask(c, Call.str(task, "Id")));
        }
        return orders;
    }

    /** The open sale pick tasks of a delivery (to one address, or to all when null). */
    private static List<JsonObject> deliveryOrders(WarehouseServer.Call c, String deliveryId, String addressId) {
        if ("null".equals(addressId) || "".equals(addressId)) addressId = null;
        JsonObject delivery = delivery(c.store, deliveryId);
        if (closed(delivery)) throw new WarehouseServer.Refused("Delivery " + deliveryId + " is closed");
        deliveryId = Call.str(delivery, "DocId");
        List<JsonObject> orders = new ArrayList<>();
        JsonArray tasks = c.store.tasks("SalePickTasks");
        for (JsonElement e : tasks == null ? new JsonArray() : tasks) {
            JsonObject task = e.getAsJsonObject();
            if (!closed(task) && deliveryId.equals(Call.str(task, "DocId_Delivery"))
                    && (addressId == null || addressId.equals(Call.str(task, "AdrId_Delivery")))) orders.add(task);
        }
        if (orders.isEmpty()) throw new WarehouseServer.Refused("No open orders in delivery " + deliveryId);
        return orders;
    }

    private static double num(WarehouseServer.Call c, String key) {
        String value = c.str(key);
        if (value == null) throw new WarehouseServer.Refused("No " + key);
        return Double.parseDouble(value);
    }

    static String fmt(double qty) {
        return qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
    }

    /** Short name for the call's static helpers. */
    private static final class Call {
        static String str(JsonObject o, String key) {
            return WarehouseServer.Call.str(o, key);
        }

        static boolean bool(JsonObject o, String key) {
            return WarehouseServer.Call.bool(o, key);
        }
    }
}
