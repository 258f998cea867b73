/*
 * Stand-in for the warehouse server (not the real server): purchase tasks (goods received from a
 * supplier, checked good or bad, and verified pack by pack through a buffer), purchase documents
 * made from the data's PurchaseOrders, and the label and lot calls of their item menus. Tasks are
 * the data's Tasks.PurchaseTasks and Tasks.PurchaseDocuments; an item names its ProductId and
 * LotId. Who started a task is kept in its _Users; a committed task gets "_Closed" and no users. Progress moves
 * stock from the task's source place (the receiving dock, where the delivered goods lie) to its
 * good or bad destination; a finished purchase document adds its lines to the stock of its
 * warehouse's default place.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class PurchaseOps {

    static final String TASKS = "PurchaseTasks";
    static final String DOCUMENTS = "PurchaseDocuments";

    private PurchaseOps() {
    }

    // ---- purchase tasks

    /** {Id: id, number or scanned barcode} → {Order: the task with its places, users and Items [with Product, ProductWhlLot]}. */
    static JsonObject getPurchaseTaskInfo(WarehouseServer.Call c) {
        JsonObject task = task(c.store, TASKS, c.str("Id"));
        JsonObject order = order(c, task, "Whp_Source", "WhpId_Source", "Whp_Dest", "WhpId_Dest", "Whp_Dest_Err", "WhpId_Dest_Err");
        return CrmOps.answer("Order", order);
    }

    /** {Id} → {}: the user starts (or resumes) the task; it becomes the user's active one. */
    static JsonObject initPurchaseTask(WarehouseServer.Call c) {
        start(c, TASKS, openTask(c.store, TASKS, c.str("Id")));
        return new JsonObject();
    }

    /** {DocumentId, ItemId, Quantity (negative takes back), SourceWhpId, DestWhpId, Err} → {}. */
    static JsonObject registerPurchaseProgress(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, TASKS, c.str("DocumentId"));
        JsonObject item = item(task, c.str("ItemId"));
        double qty = Double.parseDouble(c.str("Quantity"));
        checkProgress(item, c.bool("Err") ? 0 : qty, c.bool("Err") ? qty : 0);
        book(c.store, item, qty, c.bool("Err"), place(c.store, c.str("SourceWhpId")), place(c.store, c.str("DestWhpId")));
        return new JsonObject();
    }

    /** {DocumentId, SourceWhpId, DestWhpId, Err ("true"/"false"), Items [{ItemId, Qty}]} → {}: all or nothing. */
    static JsonObject registerPurchaseProgressBatch(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, TASKS, c.str("DocumentId"));
        boolean err = c.bool("Err");
        String source = place(c.store, c.str("SourceWhpId"));
        String dest = place(c.store, c.str("DestWhpId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("Items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = item(task, WarehouseServer.Call.str(line, "ItemId"));
            double qty = Store.num(line, "Qty");
            checkProgress(item, err ? 0 : qty, err ? qty : 0);
            items.add(item);
        }
        JsonArray lines = c.body.getAsJsonArray("Items");
        for (int i = 0; i < items.size(); i++) book(c.store, items.get(i), Store.num(lines.get(i).getAsJsonObject(), "Qty"), err, source, dest);
        return new JsonObject();
    }

    /** {ItemId, Quantity_Buff_Ok, Quantity_Buff_Err} → {}: the verified packs not yet booked. */
    static JsonObject modifyBufferQuantities(WarehouseServer.Call c) {
        JsonObject item = bufferItem(c);
        double ok = Double.parseDouble(c.str("Quantity_Buff_Ok"));
        double err = Double.parseDouble(c.str("Quantity_Buff_Err"));
        if (ok < 0 || err < 0) throw new WarehouseServer.Refused("Buffer quantities can't be below zero");
        checkProgress(item, ok, err);
        item.addProperty("Quantity_Buff_Ok", ok);
        item.addProperty("Quantity_Buff_Err", err);
        return new JsonObject();
    }

    /** {ItemId, SourceWhpId_Good, SourceWhpId_Bad, DestWhpId_Good, DestWhpId_Bad} → {}: books the buffer as good and bad. */
    static JsonObject commitBufferQuantities(WarehouseServer.Call c) {
        JsonObject item = bufferItem(c);
        double ok = Store.num(item, "Quantity_Buff_Ok");
        double err = Store.num(item, "Quantity_Buff_Err");
        if (ok + err == 0) throw new WarehouseServer.Refused("Nothing is verified to confirm");
        book(c.store, item, ok, false, place(c.store, c.str("SourceWhpId_Good")), place(c.store, c.str("DestWhpId_Good")));
        book(c.store, item, err, true, place(c.store, c.str("SourceWhpId_Bad")), place(c.store, c.str("DestWhpId_Bad")));
        item.addProperty("Quantity_Buff_Ok", 0);
        item.addProperty("Quantity_Buff_Err", 0);
        return new JsonObject();
    }

    /**
     * {DocumentId, Type 0 pause / 1 finish / 2 finish with errors, Note} → {}. Finishing needs every
     * item checked to its quantity (1) or a difference and a note of 3 characters or more (2).
     */
    static JsonObject commitPurchaseTask(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, TASKS, c.str("DocumentId"));
        int type = Integer.parseInt(c.str("Type"));
        boolean differs = false;
        for (JsonElement e : items(task)) {
            JsonObject item = e.getAsJsonObject();
            differs |= Store.num(item, "Quantity_Ok") + Store.num(item, "Quantity_Err") != Store.num(item, "Quantity");
        }
        if (type == 1 && differs) throw new WarehouseServer.Refused("Quantities differ from the task: finish with errors");
        if (type == 2 && !differs) throw new WarehouseServer.Refused("Nothing differs from the task: finish it");
        commit(c, TASKS, task, type);
        return new JsonObject();
    }

    // ---- purchase documents

    /** → {Orders [open supplier orders without Items], Customers, OrdersStatuses}. */
    static JsonObject getPurchaseDocumentOrders(WarehouseServer.Call c) {
        JsonArray orders = new JsonArray();
        for (JsonElement e : c.store.list("PurchaseOrders")) orders.add(Store.shown(e.getAsJsonObject(), "Items"));
        JsonObject answer = CrmOps.answer("Orders", orders);
        answer.add("Customers", Store.shownList(c.store.list("Customers")));
        answer.add("OrdersStatuses", Store.shownList(c.store.list("OrdersStatuses")));
        return answer;
    }

    /** → {Whs}: the warehouses a document can be received into. */
    static JsonObject getPurchaseDocumentWhs(WarehouseServer.Call c) {
        return CrmOps.answer("Whs", Store.shownList(c.store.list("Whs")));
    }

    /** {OriginId, DocumentId_Origin (a supplier order), DocNo, Date, Note, Vehicle, DeliveryNote, Driver, WhsId} → {CreatedDocId}. */
    static JsonObject registerPurchaseDocument(WarehouseServer.Call c) {
        JsonObject order = c.store.byId("PurchaseOrders", c.str("DocumentId_Origin"), "Supplier order");
        JsonArray documents = c.store.tasks(DOCUMENTS);
        if (documents == null) throw new WarehouseServer.Refused("Purchase documents are not enabled");
        long max = 1;
        for (JsonElement e : documents) max = Math.max(max, Long.parseLong(WarehouseServer.Call.str(e.getAsJsonObject(), "Id")));
        JsonObject document = new JsonObject();
        String id = String.valueOf(max + 1);
        document.addProperty("Id", id);
        document.add("CustomerId", order.get("CustomerId"));
        document.addProperty("_OrderId", WarehouseServer.Call.str(order, "Id"));
        document.addProperty("_UserName", WarehouseServer.Call.str(c.user, "UserName"));
        document.addProperty("StatusId", WarehouseServer.Call.str(c.store.list("OrdersStatuses").get(0).getAsJsonObject(), "Id"));
        document.add("Items", new JsonArray());
        fillDocument(c, document);
        if (document.get("No") == null || document.get("No").isJsonNull()) document.addProperty("No", "PD-" + id);
        if (document.get("Date") == null || document.get("Date").isJsonNull()) document.addProperty("Date", LocalDateTime.now().format(SaleOps.DATE));
        documents.add(document);
        return CrmOps.answer("CreatedDocId", id);
    }

    /** {OriginId, DocumentId, DocNo, Date, Note, Vehicle, DeliveryNote, Driver, WhsId} → {}. */
    static JsonObject modifyPurchaseDocument(WarehouseServer.Call c) {
        fillDocument(c, openTask(c.store, DOCUMENTS, c.str("DocumentId")));
        return new JsonObject();
    }

    /** {OriginId, DocumentId, RemoveItems "1"} → {}: a document with lines goes only with its lines. */
    static JsonObject removePurchaseDocument(WarehouseServer.Call c) {
        JsonObject document = openTask(c.store, DOCUMENTS, c.str("DocumentId"));
        if (!items(document).isEmpty() && !"1".equals(c.str("RemoveItems"))) throw new WarehouseServer.Refused("The document has lines");
        c.store.tasks(DOCUMENTS).remove(document);
        return new JsonObject();
    }

    /** {Id} → {Order {…, Usr, Items}, Whs, Customers}. */
    static JsonObject getPurchaseDocumentInfo(WarehouseServer.Call c) {
        JsonObject document = task(c.store, DOCUMENTS, c.str("Id"));
        JsonObject order = Store.shown(document, "Items");
        JsonObject user = c.store.find("Users", "UserName", WarehouseServer.Call.str(document, "_UserName"));
        if (user != null) order.add("Usr", user(user, c.user));
        JsonArray items = new JsonArray();
        for (JsonElement e : items(document)) items.add(shownItem(c.store, e.getAsJsonObject()));
        order.add("Items", items);
        order.addProperty("ItemCount", items.size());
        JsonObject answer = CrmOps.answer("Order", order);
        answer.add("Whs", Store.shownList(c.store.list("Whs")));
        answer.add("Customers", Store.shownList(c.store.list("Customers")));
        return answer;
    }

    /** {Id, ShowAll "0"/"1"} → {Items}: the lines of the document's supplier order with QtyLeft; with "0" only those left to register. */
    static JsonObject getPurchaseDocumentOrderItems(WarehouseServer.Call c) {
        JsonObject document = task(c.store, DOCUMENTS, c.str("Id"));
        JsonObject order = c.store.byId("PurchaseOrders", WarehouseServer.Call.str(document, "_OrderId"), "Supplier order");
        JsonArray items = new JsonArray();
        for (JsonElement e : items(order)) {
            JsonObject line = shownItem(c.store, e.getAsJsonObject());
            double left = qtyLeft(c.store, e.getAsJsonObject());
            line.addProperty("QtyLeft", left);
            if (left > 0 || "1".equals(c.str("ShowAll"))) items.add(line);
        }
        return CrmOps.answer("Items", items);
    }

    /**
     * {OriginId, ItemId_Origin (an order line, "1" for none), ProductId ("1" for the line's own),
     * DocumentId, Quantity, LotNo, Price, Note, ValiditTill} → {}: a line from an order line takes
     * no more than is left of it.
     */
    static JsonObject registerPurchaseDocumentItem(WarehouseServer.Call c) {
        JsonObject document = openTask(c.store, DOCUMENTS, c.str("DocumentId"));
        JsonObject item = new JsonObject();
        double qty = Double.parseDouble(c.str("Quantity"));
        if (qty < 0) throw new WarehouseServer.Refused("Quantity can't be below zero");
        String productId = c.str("ProductId");
        if (!"1".equals(c.str("ItemId_Origin"))) {
            JsonObject orderItem = item(c.store.byId("PurchaseOrders", WarehouseServer.Call.str(document, "_OrderId"), "Supplier order"), c.str("ItemId_Origin"));
            double left = qtyLeft(c.store, orderItem);
            if (qty > left) throw new WarehouseServer.Refused("Only " + fmt(left) + " left to register of this order line");
            productId = WarehouseServer.Call.str(orderItem, "ProductId");
            item.add("PrcNet", orderItem.get("PrcNet"));
            item.addProperty("_OrderItemId", WarehouseServer.Call.str(orderItem, "Id"));
        }
        c.store.byId("Products", productId, "Product");
        item.addProperty("Id", newItemId(c.store));
        item.addProperty("ProductId", productId);
        item.add("WhsId", document.get("WhsId"));
        items(document).add(item);
        fillItem(c, item, qty);
        return new JsonObject();
    }

    /** {OriginId, ItemId, Quantity, LotNo, Price, Note, ValiditTill} → {}. */
    static JsonObject modifyPurchaseDocumentItem(WarehouseServer.Call c) {
        JsonObject item = documentItem(c.store, c.str("ItemId"));
        double qty = Double.parseDouble(c.str("Quantity"));
        JsonObject orderItem = orderItem(c.store, item);
        if (qty < 0) throw new WarehouseServer.Refused("Quantity can't be below zero");
        if (orderItem != null && qty > qtyLeft(c.store, orderItem) + Store.num(item, "Quantity")) {
            throw new WarehouseServer.Refused("Only " + fmt(qtyLeft(c.store, orderItem) + Store.num(item, "Quantity")) + " left to register of this order line");
        }
        fillItem(c, item, qty);
        return new JsonObject();
    }

    /** {OriginId, ItemId} → {}. */
    static JsonObject removePurchaseDocumentItem(WarehouseServer.Call c) {
        JsonObject item = documentItem(c.store, c.str("ItemId"));
        for (JsonElement e : c.store.tasks(DOCUMENTS)) items(e.getAsJsonObject()).remove(item);
        return new JsonObject();
    }

    /** {DocumentId, Type 0 pause / 1 finish} → {}: finishing receives the lines into the warehouse's default place. */
    static JsonObject commitPurchaseDocument(WarehouseServer.Call c) {
        JsonObject document = openTask(c.store, DOCUMENTS, c.str("DocumentId"));
        int type = Integer.parseInt(c.str("Type"));
        if (type == 1) {
            if (items(document).isEmpty()) throw new WarehouseServer.Refused("The document has no lines");
            JsonObject whs = c.store.byId("Whs", WarehouseServer.Call.str(document, "WhsId"), "Warehouse");
            String whpId = WarehouseServer.Call.str(whs, "WhpId_Def");
            for (JsonElement e : items(document)) {
                JsonObject item = e.getAsJsonObject();
                addStock(c.store, WarehouseServer.Call.str(item, "ProductId"), null, whpId, Store.num(item, "Quantity"));
            }
            document.addProperty("_Closed", true);
        } else if (type != 0) {
            throw new WarehouseServer.Refused("Unknown commit type: " + type);
        }
        return new JsonObject();
    }

    // ---- labels of task items

    /** {ItemId, LabelQuantity} → {}: the labels the item needs. */
    static JsonObject setItemLabels(WarehouseServer.Call c) {
        JsonObject item = anyItem(c.store, c.str("ItemId"));
        item.addProperty("Quantity_Labels_ToDo", labelQuantity(c));
        return new JsonObject();
    }

    /** {ItemId, LabelQuantity} → {}: labels put on; they are no longer to do. */
    static JsonObject useItemLabels(WarehouseServer.Call c) {
        JsonObject item = anyItem(c.store, c.str("ItemId"));
        int used = labelQuantity(c);
        item.addProperty("Quantity_Labels_Labeled", (int) Store.num(item, "Quantity_Labels_Labeled") + used);
        item.addProperty("Quantity_Labels_ToDo", Math.max(0, (int) Store.num(item, "Quantity_Labels_ToDo") - used));
        return new JsonObject();
    }

    // ---- shared with the other task kinds

    /** A task of the kind by Id, or by its number or Barcode (a scan on the list sends that); refused when unknown. */
    static JsonObject task(Store store, String kind, String idOrCode) {
        JsonArray tasks = store.tasks(kind);
        if (tasks != null && idOrCode != null) {
            for (String key : new String[]{"Id", "No", "Barcode"}) {
                for (JsonElement e : tasks) {
                    if (idOrCode.equals(WarehouseServer.Call.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
                }
            }
        }
        throw new WarehouseServer.Refused("Task not found: " + idOrCode);
    }

    static JsonObject openTask(Store store, String kind, String idOrCode) {
        JsonObject task = task(store, kind, idOrCode);
        if (WarehouseServer.Call.bool(task, "_Closed")) throw new WarehouseServer.Refused("Task " + WarehouseServer.Call.str(task, "No") + " is closed");
        return task;
    }

    /** An open task that the caller has started; refused otherwise. */
    static JsonObject startedTask(WarehouseServer.Call c, String kind, String id) {
        JsonObject task = openTask(c.store, kind, id);
        if (!users(task).contains(c.user.get("UserName"))) throw new WarehouseServer.Refused("Start the task first");
        return task;
    }

    static void start(WarehouseServer.Call c, String kind, JsonObject task) {
        if (!users(task).contains(c.user.get("UserName"))) users(task).add(c.user.get("UserName"));
        c.store.setActiveDoc(c.user, kind, WarehouseServer.Call.str(task, "Id"));
    }

    /** Type 0 pauses (the user leaves the task), 1 and 2 close it; a note given is kept, and is required (3 characters) for 2. */
    static void commit(WarehouseServer.Call c, String kind, JsonObject task, int type) {
        String note = c.str("Note");
        if (type == 2 && (note == null || note.trim().length() < 3 || "null".equals(note))) {
            throw new WarehouseServer.Refused("A note of at least 3 characters is required");
        }
        if (type < 0 || type > 2) throw new WarehouseServer.Refused("Unknown commit type: " + type);
        if (note != null && !note.isEmpty() && !"null".equals(note)) task.addProperty("Note", note);
        JsonArray leaving = new JsonArray();
        if (type == 0) leaving.add(c.user);
        else leaving = usersOf(c.store, task);
        for (JsonElement e : leaving) c.store.setActiveDoc(e.getAsJsonObject(), kind, null);
        if (type == 0) users(task).remove(c.user.get("UserName"));
        else {
            task.addProperty("_Closed", true);
            task.add("_Users", new JsonArray());
        }
    }

    /**
     * The task as its info answer sends it: its fields, each of the named places (pairs of object
     * key and id key) as an embedded object with its parent, Customer, Branch, Status, the users on
     * it (Usrs) and its Items with their Product and ProductWhlLot.
     */
    static JsonObject order(WarehouseServer.Call c, JsonObject task, String... places) {
        JsonObject order = Store.shown(task, "Items");
        for (int i = 0; i < places.length; i += 2) {
            order.add(places[i], ScanOps.place(c.store, WarehouseServer.Call.str(task, places[i + 1])));
        }
        order.add("Customer", shownOrNull(c.store.find("Customers", "Id", WarehouseServer.Call.str(task, "CustomerId"))));
        order.add("Branch", shownOrNull(c.store.find("Branches", "Id", WarehouseServer.Call.str(task, "BranchId"))));
        order.add("Status", shownOrNull(c.store.find("TasksStatuses", "Id", WarehouseServer.Call.str(task, "StatusId"))));
        JsonArray users = new JsonArray();
        for (JsonElement e : usersOf(c.store, task)) users.add(user(e.getAsJsonObject(), c.user));
        order.add("Usrs", users);
        JsonArray items = new JsonArray();
        for (JsonElement e : items(task)) items.add(shownItem(c.store, e.getAsJsonObject()));
        order.add("Items", items);
        order.addProperty("ItemCount", items.size());
        return order;
    }

    /** An item as sent: its fields with its Product and its lot (ProductWhlLot). */
    static JsonObject shownItem(Store store, JsonObject item) {
        JsonObject shown = Store.shown(item);
        JsonObject product = store.find("Products", "Id", WarehouseServer.Call.str(item, "ProductId"));
        if (product != null) {
            JsonObject p = Store.shown(product);
            if (!p.has("Barcode") || p.get("Barcode").isJsonNull()) p.addProperty("Barcode", "");
            shown.add("Product", p);
        }
        shown.add("ProductWhlLot", shownOrNull(store.find("Lots", "Id", WarehouseServer.Call.str(item, "LotId"))));
        return shown;
    }

    static JsonArray items(JsonObject task) {
        if (!(task.get("Items") instanceof JsonArray)) task.add("Items", new JsonArray());
        return task.getAsJsonArray("Items");
    }

    static JsonObject item(JsonObject task, String itemId) {
        for (JsonElement e : items(task)) {
            if (itemId != null && itemId.equals(WarehouseServer.Call.str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        }
        throw new WarehouseServer.Refused("Item not found in " + WarehouseServer.Call.str(task, "No") + ": " + itemId);
    }

    /** The id of a known place; refused otherwise. */
    static String place(Store store, String whpId) {
        return WarehouseServer.Call.str(store.byId("Whps", whpId, "Warehouse place"), "Id");
    }

    /** Adds (or with a negative quantity takes) stock of a product, and lot, in a place. */
    static void addStock(Store store, String productId, String lotId, String whpId, double qty) {
        for (JsonObject row : store.findAll("Stock", "ProductId", productId)) {
            if (whpId.equals(WarehouseServer.Call.str(row, "WhpId")) && java.util.Objects.equals(lotId, WarehouseServer.Call.str(row, "LotId"))) {
                row.addProperty("Quantity", Store.num(row, "Quantity") + qty);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("ProductId", productId);
        row.addProperty("WhpId", whpId);
        if (lotId != null) row.addProperty("LotId", lotId);
        row.addProperty("Quantity", qty);
        store.listToAdd("Stock").add(row);
    }

    /** Stock of a product, and lot, in a place. */
    static double stock(Store store, String productId, String lotId, String whpId) {
        double qty = 0;
        for (JsonObject row : store.findAll("Stock", "ProductId", productId)) {
            if (whpId.equals(WarehouseServer.Call.str(row, "WhpId")) && java.util.Objects.equals(lotId, WarehouseServer.Call.str(row, "LotId"))) {
                qty += Store.num(row, "Quantity");
            }
        }
        return qty;
    }

    static String fmt(double qty) {
        return qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
    }

    // ---- helpers

    private static JsonArray users(JsonObject task) {
        if (!(task.get("_Users") instanceof JsonArray)) task.add("_Users", new JsonArray());
        return task.getAsJsonArray("_Users");
    }

    private static JsonArray usersOf(Store store, JsonObject task) {
        JsonArray found = new JsonArray();
        for (JsonElement name : users(task)) {
            JsonObject user = store.find("Users", "UserName", name.getAsString());
            if (user != null) found.add(user);
        }
        return found;
    }

    private static JsonObject user(JsonObject user, JsonObject caller) {
        JsonObject shown = new JsonObject();
        shown.add("Id", user.get("Id"));
        shown.addProperty("Name", WarehouseServer.Call.str(user, "Name") + " " + WarehouseServer.Call.str(user, "Surname"));
        shown.addProperty("Current", user.get("UserName").equals(caller.get("UserName")));
        return shown;
    }

    private static JsonElement shownOrNull(JsonObject o) {
        return o == null ? com.google.gson.JsonNull.INSTANCE : Store.shown(o);
    }

    /** Refuses what would take a count below zero or check more than the item's quantity. */
    private static void checkProgress(JsonObject item, double ok, double err) {
        double newOk = Store.num(item, "Quantity_Ok") + ok;
        double newErr = Store.num(item, "Quantity_Err") + err;
        if (newOk < 0 || newErr < 0) throw new WarehouseServer.Refused("Quantity can't go below zero");
        double left = Store.num(item, "Quantity") - Store.num(item, "Quantity_Ok") - Store.num(item, "Quantity_Err");
        if (newOk + newErr > Store.num(item, "Quantity")) {
            throw new WarehouseServer.Refused("Quantity exceeds the task: " + fmt(Math.max(0, left)) + " left to check");
        }
    }

    /** Counts the quantity good or bad and moves it from the source place to the destination. */
    private static void book(Store store, JsonObject item, double qty, boolean err, String source, String dest) {
        String key = err ? "Quantity_Err" : "Quantity_Ok";
        item.addProperty(key, Store.num(item, key) + qty);
        String productId = WarehouseServer.Call.str(item, "ProductId");
        String lotId = WarehouseServer.Call.str(item, "LotId");
        addStock(store, productId, lotId, source, -qty);
        addStock(store, productId, lotId, dest, qty);
    }

    /** The item of an open purchase task that the caller has started. */
    private static JsonObject bufferItem(WarehouseServer.Call c) {
        for (JsonElement e : c.store.tasks(TASKS)) {
            JsonObject task = e.getAsJsonObject();
            for (JsonElement i : items(task)) {
                if (c.str("ItemId") != null && c.str("ItemId").equals(WarehouseServer.Call.str(i.getAsJsonObject(), "Id"))) {
                    startedTask(c, TASKS, WarehouseServer.Call.str(task, "Id"));
                    return i.getAsJsonObject();
                }
            }
        }
        throw new WarehouseServer.Refused("Item not found: " + c.str("ItemId"));
    }

    /** An item of any purchase task or purchase document. */
    private static JsonObject anyItem(Store store, String itemId) {
        for (String kind : new String[]{TASKS, DOCUMENTS}) {
            JsonArray tasks = store.tasks(kind);
            if (tasks == null) continue;
            for (JsonElement e : tasks) {
                for (JsonElement i : items(e.getAsJsonObject())) {
                    if (itemId != null && itemId.equals(WarehouseServer.Call.str(i.getAsJsonObject(), "Id"))) return i.getAsJsonObject();
                }
            }
        }
        throw new WarehouseServer.Refused("Item not found: " + itemId);
    }

    private static int labelQuantity(WarehouseServer.Call c) {
        int qty = Integer.parseInt(c.str("LabelQuantity"));
        if (qty < 0) throw new WarehouseServer.Refused("Label quantity can't be below zero");
        return qty;
    }

    private static void fillDocument(WarehouseServer.Call c, JsonObject document) {
        if (c.str("WhsId") != null) c.store.byId("Whs", c.str("WhsId"), "Warehouse");
        String[][] keys = {{"DocNo", "No"}, {"Date", "Date"}, {"Note", "Note"}, {"Vehicle", "Vehicle"},
                {"DeliveryNote", "DeliveryNote"}, {"Driver", "Driver"}, {"WhsId", "WhsId"}};
        for (String[] key : keys) {
            String value = c.str(key[0]);
            if (value != null && !value.isEmpty()) document.addProperty(key[1], value);
        }
    }

    private static void fillItem(WarehouseServer.Call c, JsonObject item, double qty) {
        item.addProperty("Quantity", qty);
        for (String key : new String[]{"LotNo", "Note", "ValiditTill"}) {
            String value = c.str(key);
            item.addProperty(key, value == null || value.isEmpty() || "null".equals(value) ? null : value);
        }
        if (c.str("Price") != null) item.addProperty("NewPrcNet", Double.parseDouble(c.str("Price")));
    }

    /** What is left to register of a supplier order line: its quantity less every document line made from it. */
    private static double qtyLeft(Store store, JsonObject orderItem) {
        double left = Store.num(orderItem, "Quantity");
        for (JsonElement d : store.tasks(DOCUMENTS)) {
            for (JsonElement e : items(d.getAsJsonObject())) {
                if (WarehouseServer.Call.str(orderItem, "Id").equals(WarehouseServer.Call.str(e.getAsJsonObject(), "_OrderItemId"))) {
                    left -= Store.num(e.getAsJsonObject(), "Quantity");
                }
            }
        }
        return left;
    }

    private static JsonObject orderItem(Store store, JsonObject item) {
        String id = WarehouseServer.Call.str(item, "_OrderItemId");
        if (id == null) return null;
        for (JsonElement o : store.list("PurchaseOrders")) {
            for (JsonElement e : items(o.getAsJsonObject())) {
                if (id.equals(WarehouseServer.Call.str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A line of an open purchase document. */
    private static JsonObject documentItem(Store store, String itemId) {
        for (JsonElement d : store.tasks(DOCUMENTS)) {
            for (JsonElement e : items(d.getAsJsonObject())) {
                if (itemId != null && itemId.equals(WarehouseServer.Call.str(e.getAsJsonObject(), "Id"))) {
                    openTask(store, DOCUMENTS, WarehouseServer.Call.str(d.getAsJsonObject(), "Id"));
                    return e.getAsJsonObject();
                }
            }
        }
        throw new WarehouseServer.Refused("Document line not found: " + itemId);
    }

    /** An id for a new document line: one more than the largest item id of every task and order. */
    static String newItemId(Store store) {
        long max = 0;
        List<JsonElement> owners = new ArrayList<>();
        store.list("PurchaseOrders").forEach(owners::add);
        JsonElement all = store.data.get("Tasks");
        for (String kind : all.getAsJsonObject().keySet()) store.tasks(kind).forEach(owners::add);
        for (JsonElement o : owners) {
            if (!o.isJsonObject()) continue; // a kind may list ids only (StocktakingTasksWhp)
            for (JsonElement e : items(o.getAsJsonObject())) {
                try {
                    max = Math.max(max, Long.parseLong(WarehouseServer.Call.str(e.getAsJsonObject(), "Id")));
                } catch (NumberFormatException notNumber) {
                    // ids that are no numbers take no part
                }
            }
        }
        return String.valueOf(max + 1);
    }

}
