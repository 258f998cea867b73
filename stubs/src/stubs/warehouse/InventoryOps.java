/*
 * Stand-in for the warehouse server (not the real server): inventory tasks of a warehouse
 * (dgsInventory.svc) and inventory tasks of one place (dgsWarehouseLogistics.svc), kept in the
 * data's Tasks.InventoryTasks [{Id, No, Date, StatusId, WarehouseId, Items [{Id, ProductId, QtyInv,
 * Note}]}] and Tasks.WhpInventoryTasks [{Id, No, Date, StatusId, WhpId, Items [{Id, ProductId,
 * LotId?, Quantity}]}]. A warehouse item's expected quantity is the product's stock in that
 * warehouse; finishing sets that stock to the counted quantity (the difference goes to the
 * warehouse's default place). Finishing a place inventory sets the place's stock to what was
 * counted there. Also the task helpers the other task kinds share (users on a task, commits).
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

final class InventoryOps {

    static final String INV = "InventoryTasks";
    static final String WHP_INV = "WhpInventoryTasks";

    private InventoryOps() {
    }

    /** {Id} → {Document: the task with Warehouse, StartedAt, FinishedAt, users}. */
    static JsonObject getInventoryInfo(WarehouseServer.Call c) {
        JsonObject task = task(c, INV, c.str("Id"));
        JsonObject doc = header(task, "Items");
        doc.add("Warehouse", orNull(c.store.find("Whs", "Id", WarehouseServer.Call.str(task, "WarehouseId"))));
        return CrmOps.answer("Document", doc);
    }

    /** {Id} → {}: the user joins the task, which becomes the user's active inventory. */
    static JsonObject initInventory(WarehouseServer.Call c) {
        JsonObject task = task(c, INV, c.str("Id"));
        join(c, INV, task);
        if (!task.has("StartedAt")) task.addProperty("StartedAt", now());
        return new JsonObject();
    }

    /** {Id} → {Items [{Id, Product, Quantity (stock in the warehouse), QtyInv, Note}], UoMs, PGroups}. */
    static JsonObject getInventoryItems(WarehouseServer.Call c) {
        JsonObject task = task(c, INV, c.str("Id"));
        String whsId = WarehouseServer.Call.str(task, "WarehouseId");
        JsonArray items = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("Items")) {
            JsonObject item = withProduct(c.store, e.getAsJsonObject());
            item.addProperty("Quantity", warehouseStock(c.store, WarehouseServer.Call.str(e.getAsJsonObject(), "ProductId"), whsId));
            items.add(item);
        }
        JsonObject answer = CrmOps.answer("Items", items);
        answer.add("UoMs", Store.shownList(c.store.list("UoMs")));
        answer.add("PGroups", Store.shownList(c.store.list("ProductGroups")));
        return answer;
    }

    /** {Id (item, or "0" for a product not yet counted), DocumentId, ProductId, Quantity, Note, AddQuantity} → {}. */
    static JsonObject registerInventoryItemQuantity(WarehouseServer.Call c) {
        JsonObject task = task(c, INV, c.str("DocumentId"));
        requireStarted(c, task);
        JsonArray items = task.getAsJsonArray("Items");
        JsonObject item = validId(c.str("Id")) ? byId(items, c.str("Id"), "Inventory line")
                : first(items, "ProductId", c.store.byId("Products", c.str("ProductId"), "Product").get("Id").getAsString());
        if (item == null) {
            item = new JsonObject();
            item.addProperty("Id", newId(items, task));
            item.addProperty("ProductId", c.str("ProductId"));
            item.addProperty("QtyInv", 0);
        }
        double counted = (c.bool("AddQuantity") ? Store.num(item, "QtyInv") : 0) + Store.num(c.body, "Quantity");
        if (counted < 0) throw new WarehouseServer.Refused("The counted quantity can't go below 0 (now " + fmt(Store.num(item, "QtyInv")) + ")");
        item.addProperty("QtyInv", counted);
        if (c.str("Note") != null && !c.str("Note").isEmpty()) item.addProperty("Note", c.str("Note"));
        if (!contains(items, item)) items.add(item);
        return new JsonObject();
    }

    /** {DocumentId, Type 0 pause / 1 finish / 2 finish with errors, Note} → {}; finishing sets the warehouse stock to the counts. */
    static JsonObject commitInventory(WarehouseServer.Call c) {
        JsonObject task = task(c, INV, c.str("DocumentId"));
        if (commit(c, INV, task)) {
            String whsId = WarehouseServer.Call.str(task, "WarehouseId");
            JsonObject whs = c.store.byId("Whs", whsId, "Warehouse");
            for (JsonElement e : task.getAsJsonArray("Items")) {
                String productId = WarehouseServer.Call.str(e.getAsJsonObject(), "ProductId");
                double diff = Store.num(e.getAsJsonObject(), "QtyInv") - warehouseStock(c.store, productId, whsId);
                for (JsonObject row : c.store.findAll("Stock", "ProductId", productId)) {
                    if (diff >= 0) break;
                    JsonObject place = c.store.find("Whps", "Id", WarehouseServer.Call.str(row, "WhpId"));
                    if (place == null || !whsId.equals(WarehouseServer.Call.str(place, "WhsId"))) continue;
                    double take = Math.min(-diff, Store.num(row, "Quantity"));
                    row.addProperty("Quantity", Store.num(row, "Quantity") - take);
                    diff += take;
                }
                if (diff > 0) addStock(c.store, productId, WarehouseServer.Call.str(whs, "WhpId_Def"), null, diff);
            }
            task.addProperty("FinishedAt", now());
        }
        return new JsonObject();
    }

    /** {SourceWhpId} → {DocumentId}: the open inventory of that place, or a new one; the user joins it. */
    static JsonObject registerWhpInventoryTask(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("SourceWhpId"), "Warehouse place");
        JsonArray tasks = tasks(c.store, WHP_INV);
        JsonObject task = null;
        for (JsonElement e : tasks) {
            if (!closed(e.getAsJsonObject()) && place.get("Id").getAsString().equals(WarehouseServer.Call.str(e.getAsJsonObject(), "WhpId"))) task = e.getAsJsonObject();
        }
        if (task == null) {
            task = new JsonObject();
            String id = newId(tasks, null);
            task.addProperty("Id", id);
            task.addProperty("No", "WI-" + id);
            task.addProperty("Date", now());
            task.addProperty("StatusId", "2");
            task.add("WhpId", place.get("Id"));
            task.add("Items", new JsonArray());
            tasks.add(task);
        }
        join(c, WHP_INV, task);
        return CrmOps.answer("DocumentId", task.get("Id").getAsString());
    }

    /** {Id} → {Order: the task with Whp_Source and Items [{Id, Product, Quantity, ProductWhlLot?}]}. */
    static JsonObject getWhpInventoryTaskInfo(WarehouseServer.Call c) {
        JsonObject task = task(c, WHP_INV, c.str("Id"));
        JsonObject order = header(task, "Items");
        order.add("Whp_Source", orNull(ScanOps.place(c.store, WarehouseServer.Call.str(task, "WhpId"))));
        JsonArray items = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("Items")) items.add(withProduct(c.store, e.getAsJsonObject()));
        order.add("Items", items);
        return CrmOps.answer("Order", order);
    }

    /** {DocumentId, ProductId, WhlLotId ("1" = none), Quantity (below 0 takes back)} → {}. */
    static JsonObject registerWhpInventoryProductQty(WarehouseServer.Call c) {
        JsonObject task = task(c, WHP_INV, c.str("DocumentId"));
        requireStarted(c, task);
        String productId = c.store.byId("Products", c.str("ProductId"), "Product").get("Id").getAsString();
        String lotId = validId(c.str("WhlLotId")) ? c.store.byId("Lots", c.str("WhlLotId"), "Lot").get("Id").getAsString() : null;
        JsonArray items = task.getAsJsonArray("Items");
        JsonObject item = null;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            if (productId.equals(WarehouseServer.Call.str(i, "ProductId")) && java.util.Objects.equals(lotId, WarehouseServer.Call.str(i, "LotId"))) item = i;
        }
        double counted = (item == null ? 0 : Store.num(item, "Quantity")) + Double.parseDouble(c.str("Quantity"));
        if (counted < 0) throw new WarehouseServer.Refused("Only " + fmt(counted - Double.parseDouble(c.str("Quantity"))) + " counted to take back");
        if (item == null) {
            item = new JsonObject();
            item.addProperty("Id", newId(items, task));
            item.addProperty("ProductId", productId);
            if (lotId != null) item.addProperty("LotId", lotId);
            items.add(item);
        }
        item.addProperty("Quantity", counted);
        return new JsonObject();
    }

    /** {DocumentId, Type, Note} → {}; finishing sets the place's stock to the counted quantities (what was not counted to 0). */
    static JsonObject commitWhpInventoryTask(WarehouseServer.Call c) {
        JsonObject task = task(c, WHP_INV, c.str("DocumentId"));
        if (commit(c, WHP_INV, task)) {
            String whpId = WarehouseServer.Call.str(task, "WhpId");
            for (JsonObject row : c.store.findAll("Stock", "WhpId", whpId)) row.addProperty("Quantity", 0);
            for (JsonElement e : task.getAsJsonArray("Items")) {
                JsonObject item = e.getAsJsonObject();
                addStock(c.store, WarehouseServer.Call.str(item, "ProductId"), whpId, WarehouseServer.Call.str(item, "LotId"), Store.num(item, "Quantity"));
            }
        }
        return new JsonObject();
    }

    // --- shared by the task kinds of InventoryOps and ProductionOps ---

    static JsonArray tasks(Store store, String kind) {
        JsonArray tasks = store.tasks(kind);
        if (tasks == null) throw new WarehouseServer.Refused("No " + kind);
        return tasks;
    }

    /** The open task of this kind with this Id; refused when unknown or closed. */
    static JsonObject task(WarehouseServer.Call c, String kind, String id) {
        JsonObject task = byId(tasks(c.store, kind), id, "Task");
        if (closed(task)) throw new WarehouseServer.Refused("Task " + id + " is already closed");
        return task;
    }

    static boolean closed(JsonObject task) {
        return task.has("_Closed") && task.get("_Closed").getAsBoolean();
    }

    static JsonObject byId(JsonArray list, String id, String what) {
        JsonObject found = first(list, "Id", id);
        if (found == null) throw new WarehouseServer.Refused(what + " not found: " + id);
        return found;
    }

    static JsonObject first(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && value != null && value.equals(WarehouseServer.Call.str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The task as sent, without the given lists, with ItemCount. */
    static JsonObject header(JsonObject task, String... without) {
        JsonObject shown = Store.shown(task, without);
        if (!shown.has("Usrs")) shown.add("Usrs", new JsonArray());
        if (task.has(without[0])) shown.addProperty("ItemCount", task.getAsJsonArray(without[0]).size());
        return shown;
    }

    /** A line as sent: its fields with Product in place of ProductId and ProductWhlLot in place of LotId. */
    static JsonObject withProduct(Store store, JsonObject item) {
        JsonObject shown = Store.shown(item, "ProductId", "LotId");
        JsonObject product = store.find("Products", "Id", WarehouseServer.Call.str(item, "ProductId"));
        shown.add("Product", product == null ? null : Store.shown(product));
        JsonObject lot = store.find("Lots", "Id", WarehouseServer.Call.str(item, "LotId"));
        if (lot != null) shown.add("ProductWhlLot", Store.shown(lot));
        return shown;
    }

    /** The user goes on the task's users (Usrs) and the task becomes the user's active one of its kind. */
    static void join(WarehouseServer.Call c, String kind, JsonObject task) {
        String active = c.store.activeDoc(c.user, kind);
        if (active != null && !active.equals(WarehouseServer.Call.str(task, "Id"))) {
            throw new WarehouseServer.Refused("Finish or pause task " + active + " first");
        }
        if (!task.has("Usrs")) task.add("Usrs", new JsonArray());
        if (!onTask(c, task)) {
            JsonObject user = new JsonObject();
            user.add("Id", c.user.get("Id"));
            user.addProperty("Name", (WarehouseServer.Call.str(c.user, "Name") + " " + WarehouseServer.Call.str(c.user, "Surname")).trim());
            task.getAsJsonArray("Usrs").add(user);
        }
        task.addProperty("StatusId", "2");
        c.store.setActiveDoc(c.user, kind, task.get("Id").getAsString());
    }

    static boolean onTask(WarehouseServer.Call c, JsonObject task) {
        return task.has("Usrs") && first(task.getAsJsonArray("Usrs"), "Id", WarehouseServer.Call.str(c.user, "Id")) != null;
    }

    static void requireStarted(WarehouseServer.Call c, JsonObject task) {
        if (!onTask(c, task)) throw new WarehouseServer.Refused("Start task " + WarehouseServer.Call.str(task, "Id") + " first");
    }

    /**
     * Commits a task by Type: 0 pause (the user leaves the task), 1 finish, 2 finish with errors
     * (a note of 3 or more characters); a finished task is closed. True when it was finished.
     */
    static boolean commit(WarehouseServer.Call c, String kind, JsonObject task) {
        requireStarted(c, task);
        String type = c.str("Type");
        String note = c.str("Note") == null ? "" : c.str("Note");
        if ("0".equals(type)) {
            JsonArray users = task.getAsJsonArray("Usrs");
            users.remove(first(users, "Id", WarehouseServer.Call.str(c.user, "Id")));
            c.store.setActiveDoc(c.user, kind, null);
            return false;
        }
        if (!"1".equals(type) && !"2".equals(type)) throw new WarehouseServer.Refused("Unknown commit type: " + type);
        if ("2".equals(type) && note.trim().length() < 3) throw new WarehouseServer.Refused("Finishing with errors needs a note");
        task.addProperty("_Closed", true);
        task.addProperty("StatusId", "3");
        if (!note.isEmpty()) task.addProperty("Note", note);
        for (JsonElement u : task.getAsJsonArray("Usrs")) {
            for (JsonElement e : c.store.list("Users")) {
                if (e.getAsJsonObject().get("Id").equals(u.getAsJsonObject().get("Id"))) c.store.setActiveDoc(e.getAsJsonObject(), kind, null);
            }
        }
        task.add("Usrs", new JsonArray());
        return true;
    }

    /** The product's stock in all places of the warehouse. */
    static double warehouseStock(Store store, String productId, String whsId) {
        double sum = 0;
        for (JsonObject row : store.findAll("Stock", "ProductId", productId)) {
            JsonObject place = store.find("Whps", "Id", WarehouseServer.Call.str(row, "WhpId"));
            if (place != null && whsId != null && whsId.equals(WarehouseServer.Call.str(place, "WhsId"))) sum += Store.num(row, "Quantity");
        }
        return sum;
    }

    /** The product's (and lot's, when given) stock at a place. */
    static double placeStock(Store store, String productId, String whpId, String lotId) {
        double sum = 0;
        for (JsonObject row : store.findAll("Stock", "ProductId", productId)) {
            if (whpId.equals(WarehouseServer.Call.str(row, "WhpId")) && (lotId == null || lotId.equals(WarehouseServer.Call.str(row, "LotId")))) sum += Store.num(row, "Quantity");
        }
        return sum;
    }

    /** Adds to (or, below 0, takes from) the stock rows of a product at a place; refused when there is not enough. */
    static void addStock(Store store, String productId, String whpId, String lotId, double qty) {
        store.byId("Whps", whpId, "Warehouse place");
        if (qty < 0 && placeStock(store, productId, whpId, lotId) < -qty - 0.0005) {
            throw new WarehouseServer.Refused("Not enough stock at the place: " + fmt(placeStock(store, productId, whpId, lotId)));
        }
        for (JsonObject row : store.findAll("Stock", "ProductId", productId)) {
            if (!whpId.equals(WarehouseServer.Call.str(row, "WhpId")) || (lotId != null && !lotId.equals(WarehouseServer.Call.str(row, "LotId")))) continue;
            if (qty >= 0 && java.util.Objects.equals(lotId, WarehouseServer.Call.str(row, "LotId"))) {
                row.addProperty("Quantity", Store.num(row, "Quantity") + qty);
                return;
            }
            if (qty < 0) {
                double take = Math.min(-qty, Store.num(row, "Quantity"));
                row.addProperty("Quantity", Store.num(row, "Quantity") - take);
                qty += take;
            }
        }
        if (qty > 0) {
            JsonObject row = new JsonObject();
            row.addProperty("ProductId", productId);
            row.addProperty("WhpId", whpId);
            if (lotId != null) row.addProperty("LotId", lotId);
            row.addProperty("Quantity", qty);
            store.listToAdd("Stock").add(row);
        }
    }

    /** An Id for a new object of the list: one more than the largest number among its Ids, and above the task's own. */
    static String newId(JsonArray list, JsonObject task) {
        long max = task == null ? 0 : Long.parseLong(task.get("Id").getAsString()) * 10;
        for (JsonElement e : list) {
            try {
                max = Math.max(max, Long.parseLong(WarehouseServer.Call.str(e.getAsJsonObject(), "Id")));
            } catch (NumberFormatException notNumber) {
                // ids that are no numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    static boolean validId(String id) {
        return id != null && !id.trim().isEmpty() && !"0".equals(id) && !"1".equals(id);
    }

    static JsonElement orNull(JsonObject o) {
        return o == null ? com.google.gson.JsonNull.INSTANCE : Store.shown(o);
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 1000) / 1000.0);
    }

    static String now() {
        return LocalDateTime.now().format(SaleOps.DATE);
    }

    private static boolean contains(JsonArray list, JsonObject o) {
        for (JsonElement e : list) if (e == o) return true;
        return false;
    }
}
