/*
 * Stand-in for the warehouse server (not the real server): sale collect tasks, by product and by
 * lot (get_sale_collect_task_info, init, progress with insert and split, item note, transfer to
 * check, commit). A task of the data's Tasks.SaleCollectTasks holds WhpId_Dest and Items [{Id,
 * ProductId, Quantity, Quantity_Out, CanExceed?, CheckTypeId?, PriorityWhlLotId?, Note?}]; what is
 * collected moves in the data's Stock from the source place into the task's place, by lot when a
 * lot is named; what each item took of each lot is kept in "_Lots" {lot id: quantity} and sent as
 * LotMovement, what was passed to its check in "_Transfered". register_sales_collect_document
 * files a sale collect document in the data's SaleCollectDocuments [{Id, UserName, PartnerId, Date,
 * Note, OriginId, CollectDate}].
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SaleCollectOps {

    private static final double TOLERANCE = 0.001;

    private SaleCollectOps() {
    }

    /** {Id} → {Order, ItemCheckTypes, Whps, Whs, InfoStatuses, StockInWhps, LotStockInWhps, LotMovement}. */
    static JsonObject getSaleCollectTaskInfo(WarehouseServer.Call c) {
        JsonObject task = task(c.store, c.str("Id"));
        JsonObject order = Store.shown(task, "Items");
        JsonObject dest = ScanOps.place(c.store, str(task, "WhpId_Dest"));
        if (dest != null) order.add("Whp_Dest", dest);
        JsonObject customer = c.store.find("Customers", "Id", str(task, "CustomerId"));
        if (customer != null) order.add("Customer", Store.shown(customer));
        JsonObject whs = c.store.find("Whs", "Id", str(task, "WhsId"));
        if (whs != null) order.add("Whs", Store.shown(whs));
        JsonArray users = new JsonArray();
        for (JsonElement id : task.has("_Users") ? task.getAsJsonArray("_Users") : new JsonArray()) {
            JsonObject user = c.store.find("Users", "Id", id.getAsString());
            JsonObject shown = new JsonObject();
            shown.add("Id", id);
            shown.addProperty("Name", user == null ? id.getAsString() : str(user, "Name") + " " + str(user, "Surname"));
            shown.addProperty("Current", id.equals(c.user.get("Id")));
            users.add(shown);
        }
        order.add("users", users);
        JsonArray items = new JsonArray();
        JsonArray stock = new JsonArray();
        JsonArray lotStock = new JsonArray();
        JsonArray movements = new JsonArray();
        List<String> products = new ArrayList<>();
        for (JsonObject item : SalePickOps.items(task)) {
            JsonObject shown = Store.shown(item, "ProductId", "CheckTypeId");
            shown.add("Product", Store.shown(c.store.byId("Products", str(item, "ProductId"), "Product")));
            if (!shown.has("Quantity_ToCollect")) shown.add("Quantity_ToCollect", item.get("Quantity"));
            if (item.has("CheckTypeId")) {
                JsonObject check = new JsonObject();
                check.add("CheckTypeId", item.get("CheckTypeId"));
                check.addProperty("Qty_Transfered", Store.num(item, "_Transfered"));
                check.addProperty("Qty_CanTransfer", Store.num(item, "Quantity_Out"));
                check.addProperty("Qty_ToCheck", Store.num(item, "Quantity"));
                check.addProperty("Qty_Checked", 0);
                shown.add("CheckInfo", check);
            }
            items.add(shown);
            JsonObject lots = item.getAsJsonObject("_Lots");
            if (lots != null) {
                for (Map.Entry<String, JsonElement> e : lots.entrySet()) {
                    if (e.getValue().getAsDouble() <= 0) continue;
                    JsonObject movement = new JsonObject();
                    movement.add("ItemId", item.get("Id"));
                    movement.addProperty("WhlLotId", e.getKey());
                    movement.add("Qty", e.getValue());
                    movements.add(movement);
                }
            }
            String productId = str(item, "ProductId");
            if (products.contains(productId)) continue;
            products.add(productId);
            for (JsonObject row : c.store.findAll("Stock", "ProductId", productId)) {
                if (!row.has("LotId")) {
                    if (Store.num(row, "Quantity") > 0) stock.add(SalePickOps.stockRow(c.store, row));
                } else {
                    JsonObject lotRow = SalePickOps.stockRow(c.store, row);
                    lotRow.addProperty("CanPick", "1");
                    lotStock.add(lotRow);
                }
            }
        }
        order.add("Items", items);
        order.addProperty("ItemCount", items.size());
        JsonObject answer = new JsonObject();
        answer.add("Order", order);
        answer.add("ItemCheckTypes", Store.shownList(c.store.list("ItemCheckTypes")));
        answer.add("Whps", Store.shownList(c.store.list("Whps")));
        answer.add("Whs", Store.shownList(c.store.list("Whs")));
        answer.add("InfoStatuses", Store.shownList(c.store.list("InfoStatuses")));
        answer.add("StockInWhps", stock);
        answer.add("LotStockInWhps", lotStock);
        answer.add("LotMovement", movements);
        return answer;
    }

    /** {Id} → {}: the user starts (or resumes) the task; it becomes the user's active sale collect task. */
    static JsonObject initSaleCollectTask(WarehouseServer.Call c) {
        JsonObject task = openTask(c.store, c.str("Id"));
        if (!task.has("_Users")) task.add("_Users", new JsonArray());
        if (!task.getAsJsonArray("_Users").contains(c.user.get("Id"))) task.getAsJsonArray("_Users").add(c.user.get("Id"));
        c.store.setActiveDoc(c.user, "SaleCollectTasks", str(task, "Id"));
        return new JsonObject();
    }

    /**
     * {DocumentId, ItemId, Quantity, CanExceed, SourceWhpId, DestWhpId, WhlLotId?} collects (a
     * negative quantity returns) an item; {DocumentId, ProductId, InsertItem 2} inserts a product;
     * {DocumentId, ItemId, Quantity, InsertItem 4} splits that quantity off an item. → {}
     */
    static JsonObject progress(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, c.str("DocumentId"));
        String insert = c.str("InsertItem");
        if ("2".equals(insert)) {
            JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
            task.getAsJsonArray("Items").add(newItem(c.store, product.get("Id").getAsString(), 1));
            return new JsonObject();
        }
        JsonObject item = SalePickOps.item(task, c.str("ItemId"));
        double qty = num(c, "Quantity");
        if ("4".equals(insert)) {
            if (qty <= 0 || qty > Store.num(item, "Quantity") - Store.num(item, "Quantity_Out") - TOLERANCE) {
                throw new WarehouseServer.Refused("Can't split " + SalePickOps.fmt(qty) + " off this item");
            }
            item.addProperty("Quantity", Store.num(item, "Quantity") - qty);
            task.getAsJsonArray("Items").add(newItem(c.store, str(item, "ProductId"), qty));
            return new JsonObject();
        }
        if (qty == 0) throw new WarehouseServer.Refused("Quantity must not be 0");
        double left = Store.num(item, "Quantity") - Store.num(item, "Quantity_Out");
        if (qty > left + TOLERANCE && !WarehouseServer.Call.bool(item, "CanExceed")) {
            throw new WarehouseServer.Refused("Quantity " + SalePickOps.fmt(qty) + " is more than the " + SalePickOps.fmt(left) + " left to collect");
        }
        if (-qty > Store.num(item, "Quantity_Out") + TOLERANCE) {
            throw new WarehouseServer.Refused("Only " + SalePickOps.fmt(Store.num(item, "Quantity_Out")) + " is collected");
        }
        String lotId = c.str("WhlLotId");
        if (lotId != null && (lotId.isEmpty() || "null".equals(lotId))) lotId = null;
        if (lotId != null) {
            JsonObject lot = c.store.byId("Lots", lotId, "Lot");
            if (!str(lot, "ProductId").equals(str(item, "ProductId"))) throw new WarehouseServer.Refused("Lot " + str(lot, "LotNo") + " is of another product");
            if (!item.has("_Lots")) item.add("_Lots", new JsonObject());
            JsonObject lots = item.getAsJsonObject("_Lots");
            double taken = Store.num(lots, lotId);
            if (-qty > taken + TOLERANCE) throw new WarehouseServer.Refused("Only " + SalePickOps.fmt(taken) + " of lot " + str(lot, "LotNo") + " is collected");
            lots.addProperty(lotId, taken + qty);
        }
        c.store.byId("Whps", c.str("SourceWhpId"), "Warehouse place");
        c.store.byId("Whps", c.str("DestWhpId"), "Warehouse place");
        SalePickOps.moveStock(c.store, str(item, "ProductId"), lotId, c.str("SourceWhpId"), -qty);
        SalePickOps.moveStock(c.store, str(item, "ProductId"), lotId, c.str("DestWhpId"), qty);
        item.addProperty("Quantity_Out", Store.num(item, "Quantity_Out") + qty);
        return new JsonObject();
    }

    /** {ItemId, Note} → {}: the note of an item of an open sale collect task. */
    static JsonObject modifyItemInfo(WarehouseServer.Call c) {
        for (JsonElement t : tasks(c.store)) {
            if (SalePickOps.closed(t.getAsJsonObject())) continue;
            for (JsonObject item : SalePickOps.items(t.getAsJsonObject())) {
                if (item.get("Id").getAsString().equals(c.str("ItemId"))) {
                    item.addProperty("Note", c.str("Note"));
                    return new JsonObject();
                }
            }
        }
        throw new WarehouseServer.Refused("Item not found: " + c.str("ItemId"));
    }

    /** {ItemTechOperationType 8, Items [{ItemId, Qty}]} → {}: collected quantities are passed on to the items' checks. */
    static JsonObject itemCheckBatch(WarehouseServer.Call c) {
        JsonArray rows = c.body.getAsJsonArray("Items");
        if (rows == null || rows.isEmpty()) throw new WarehouseServer.Refused("No items");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = null;
            for (JsonElement t : tasks(c.store)) {
                for (JsonObject i : SalePickOps.items(t.getAsJsonObject())) if (i.get("Id").getAsString().equals(str(row, "ItemId"))) item = i;
            }
            if (item == null || !item.has("CheckTypeId")) throw new WarehouseServer.Refused("No check for item " + str(row, "ItemId"));
            if (Store.num(item, "_Transfered") + Store.num(row, "Qty") > Store.num(item, "Quantity_Out") + TOLERANCE) {
                throw new WarehouseServer.Refused("Only collected quantities can be passed to the check");
            }
            items.add(item);
        }
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            item.addProperty("_Transfered", Store.num(item, "_Transfered") + Store.num(rows.get(i).getAsJsonObject(), "Qty"));
        }
        return new JsonObject();
    }

    /** {DocumentId, Type 0 pause / 1 finish, Note} → {}. */
    static JsonObject commitSaleCollectTask(WarehouseServer.Call c) {
        JsonObject task = startedTask(c, c.str("DocumentId"));
        int type = (int) num(c, "Type");
        if (type == 1) {
            for (JsonObject item : SalePickOps.items(task)) {
                double qty = Store.num(item, "Quantity");
                double out = Store.num(item, "Quantity_Out");
                if (out < qty - TOLERANCE && !WarehouseServer.Call.bool(item, "Completed")) throw new WarehouseServer.Refused("Not all items are collected");
                if (out > qty + TOLERANCE && !WarehouseServer.Call.bool(item, "CanExceed")) throw new WarehouseServer.Refused("Return what is collected over the quantity");
                JsonObject checkType = c.store.find("ItemCheckTypes", "Id", str(item, "CheckTypeId"));
                if (checkType != null && WarehouseServer.Call.bool(checkType, "IsRequired") && Store.num(item, "_Transfered") < qty - TOLERANCE) {
                    throw new WarehouseServer.Refused("Items are not passed to the check");
                }
            }
        } else if (type != 0) {
            throw new WarehouseServer.Refused("Unknown commit type " + type);
        }
        task.getAsJsonArray("_Users").remove(c.user.get("Id"));
        if (type == 1) {
            task.addProperty("_Closed", true);
            task.addProperty("_Note", c.str("Note"));
        }
        c.store.setActiveDoc(c.user, "SaleCollectTasks", null);
        return new JsonObject();
    }

    /** {PartnerId?, Date, Note, OriginId, CollectDate} → {CreatedDocId}; a PartnerId must be a customer's. */
    static JsonObject registerSalesCollectDocument(WarehouseServer.Call c) {
        if (c.str("PartnerId") != null) c.store.byId("Customers", c.str("PartnerId"), "Partner");
        if (c.str("Date") == null || c.str("CollectDate") == null) throw new WarehouseServer.Refused("Document has no date");
        JsonObject document = new JsonObject();
        document.addProperty("Id", c.store.newId("SaleCollectDocuments"));
        document.addProperty("UserName", str(c.user, "UserName"));
        for (String key : new String[]{"PartnerId", "Date", "Note", "OriginId", "CollectDate"}) document.add(key, SyncOps.orNull(c.body.get(key)));
        c.store.listToAdd("SaleCollectDocuments").add(document);
        return CrmOps.answer("CreatedDocId", str(document, "Id"));
    }

    private static JsonObject newItem(Store store, String productId, double qty) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", SalePickOps.newItemId(store));
        item.addProperty("ProductId", productId);
        item.addProperty("Quantity", qty);
        item.addProperty("Quantity_Out", 0);
        item.addProperty("Inserted", true);
        item.addProperty("CanExceed", true);
        return item;
    }

    private static JsonArray tasks(Store store) {
        JsonArray tasks = store.tasks("SaleCollectTasks");
        return tasks == null ? new JsonArray() : tasks;
    }

    private static JsonObject task(Store store, String id) {
        for (JsonElement e : tasks(store)) if (id != null && id.equals(str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        for (JsonElement e : tasks(store)) if (id != null && id.equals(str(e.getAsJsonObject(), "No"))) return e.getAsJsonObject();
        throw new WarehouseServer.Refused("Sale collect task not found: " + id);
    }

    private static JsonObject openTask(Store store, String id) {
        JsonObject task = task(store, id);
        if (SalePickOps.closed(task)) throw new WarehouseServer.Refused("Task " + id + " is closed");
        return task;
    }

    private static JsonObject startedTask(WarehouseServer.Call c, String id) {
        JsonObject task = openTask(c.store, id);
        JsonArray users = task.getAsJsonArray("_Users");
        if (users == null || !users.contains(c.user.get("Id"))) throw new WarehouseServer.Refused("Start the task " + id + " first");
        return task;
    }

    private static double num(WarehouseServer.Call c, String key) {
        String value = c.str(key);
        if (value == null) throw new WarehouseServer.Refused("No " + key);
        return Double.parseDouble(value);
    }

    private static String str(JsonObject o, String key) {
        return WarehouseServer.Call.str(o, key);
    }
}
