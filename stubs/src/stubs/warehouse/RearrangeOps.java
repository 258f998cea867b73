/*
 * Stand-in for the warehouse server (not the real server): rearrange tasks, the data's
 * Tasks.RearrangeTasks. A user takes an item's quantity from the task's source place (the stock
 * leaves the place and is held by the user: the item's Quantity_On, and per user _OnUsers) and
 * places it on a destination place (Quantity_Out, the stock enters that place; a portable
 * destination is set on the parent place sent with it). A product the task lacks is inserted as an
 * item of quantity 0 (Inserted). Taking more than the task leaves is refused unless the item was
 * inserted or the user's setting dpref_rearrange_task_allow_extra_quantity is "1"; taking more than
 * the source place holds is always refused.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RearrangeOps {

    static final String TASKS = "RearrangeTasks";

    private RearrangeOps() {
    }

    /** {Id} → {Order: the task with Whp_Source, Whp_Dest, Warehouse_Source/_Dest, Usrs and Items [with the caller's Quantity_On_User and the product's stock by place]}. */
    static JsonObject getRearrangeTaskInfo(WarehouseServer.Call c) {
        JsonObject task = PurchaseOps.task(c.store, TASKS, c.str("Id"));
        JsonObject order = PurchaseOps.order(c, task, "Whp_Source", "WhpId_Source", "Whp_Dest", "WhpId_Dest");
        order.add("Warehouse_Source", Store.shown(c.store.byId("Whs", WarehouseServer.Call.str(task, "WarehouseId_Source"), "Warehouse")));
        order.add("Warehouse_Dest", Store.shown(c.store.byId("Whs", WarehouseServer.Call.str(task, "WarehouseId_Dest"), "Warehouse")));
        JsonArray items = order.getAsJsonArray("Items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject stored = PurchaseOps.items(task).get(i).getAsJsonObject();
            item.addProperty("Quantity_On_User", held(c, stored));
            JsonArray locations = new JsonArray();
            for (JsonObject row : c.store.findAll("Stock", "ProductId", WarehouseServer.Call.str(stored, "ProductId"))) {
                if (Store.num(row, "Quantity") > 0) locations.add(ScanOps.stockRow(c.store, row));
            }
            item.add("WhlLotLocations", locations);
        }
        return CrmOps.answer("Order", order);
    }

    /** {Id} → {}. */
    static JsonObject initRearrangeTask(WarehouseServer.Call c) {
        PurchaseOps.start(c, TASKS, PurchaseOps.openTask(c.store, TASKS, c.str("Id")));
        return new JsonObject();
    }

    /** {DocumentId, ItemId, Quantity (negative puts back), SourceWhpId} or {DocumentId, ProductId, InsertItem 2} → {}. */
    static JsonObject registerProgressIn(WarehouseServer.Call c) {
        JsonObject task = PurchaseOps.startedTask(c, TASKS, c.str("DocumentId"));
        if ("2".equals(c.str("InsertItem"))) {
            JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
            for (JsonElement e : PurchaseOps.items(task)) {
                if (product.get("Id").equals(e.getAsJsonObject().get("ProductId"))) throw new WarehouseServer.Refused("The task already has " + WarehouseServer.Call.str(product, "Name"));
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", PurchaseOps.newItemId(c.store));
            item.add("ProductId", product.get("Id"));
            for (String key : new String[]{"Quantity", "Quantity_On", "Quantity_Out"}) item.addProperty(key, 0);
            item.addProperty("Inserted", true);
            PurchaseOps.items(task).add(item);
            return new JsonObject();
        }
        JsonObject item = PurchaseOps.item(task, c.str("ItemId"));
        double qty = Double.parseDouble(c.str("Quantity"));
        take(c, item, qty, PurchaseOps.place(c.store, c.str("SourceWhpId")));
        return new JsonObject();
    }

    /** {DocumentId, SourceWhpId, Items [{ItemId, Qty}]} → {}: all or nothing. */
    static JsonObject registerProgressInBatch(WarehouseServer.Call c) {
        JsonObject task = PurchaseOps.startedTask(c, TASKS, c.str("DocumentId"));
        String source = PurchaseOps.place(c.store, c.str("SourceWhpId"));
        List<Runnable> takes = new ArrayList<>();
        JsonObject check = new JsonObject();
        for (JsonElement e : c.body.getAsJsonArray("Items")) {
            JsonObject item = PurchaseOps.item(task, WarehouseServer.Call.str(e.getAsJsonObject(), "ItemId"));
            double qty = Store.num(e.getAsJsonObject(), "Qty");
            // what the earlier lines take of the same product counts against the place's stock
            String key = WarehouseServer.Call.str(item, "ProductId") + "/" + WarehouseServer.Call.str(item, "LotId");
            check.addProperty(key, Store.num(check, key) + qty);
            checkTake(c, item, qty, source, Store.num(check, key));
            takes.add(() -> take(c, item, qty, source));
        }
        takes.forEach(Runnable::run);
        return new JsonObject();
    }

    /** {DocumentId, ItemId, Quantity, DestWhpId, DestWhpId_Parent ("1" for none)} → {}. */
    static JsonObject registerProgressOut(WarehouseServer.Call c) {
        JsonObject task = PurchaseOps.startedTask(c, TASKS, c.str("DocumentId"));
        JsonObject item = PurchaseOps.item(task, c.str("ItemId"));
        double qty = Double.parseDouble(c.str("Quantity"));
        if (qty <= 0) throw new WarehouseServer.Refused("Quantity must be above 0");
        if (qty > held(c, item)) throw new WarehouseServer.Refused("You hold only " + PurchaseOps.fmt(held(c, item)));
        place(c, item, qty, destination(c));
        return new JsonObject();
    }

    /** {DocumentId, DestWhpId, DestWhpId_Parent} → {}: everything the user holds of the task. */
    static JsonObject registerFullProgressOut(WarehouseServer.Call c) {
        JsonObject task = PurchaseOps.startedTask(c, TASKS, c.str("DocumentId"));
        String dest = destination(c);
        boolean any = false;
        for (JsonElement e : PurchaseOps.items(task)) {
            double qty = held(c, e.getAsJsonObject());
            if (qty > 0) place(c, e.getAsJsonObject(), qty, dest);
            any |= qty > 0;
        }
        if (!any) throw new WarehouseServer.Refused("You hold no items of this task");
        return new JsonObject();
    }

    /** {DocumentId, Type, Note} → {}: not while the user holds items; finishing (1) needs every item placed. */
    static JsonObject commitRearrangeTask(WarehouseServer.Call c) {
        JsonObject task = PurchaseOps.startedTask(c, TASKS, c.str("DocumentId"));
        int type = Integer.parseInt(c.str("Type"));
        boolean incomplete = false;
        for (JsonElement e : PurchaseOps.items(task)) {
            JsonObject item = e.getAsJsonObject();
            if (held(c, item) > 0) throw new WarehouseServer.Refused("Place the items you hold first");
            incomplete |= Store.num(item, "Quantity") - Store.num(item, "Quantity_Out") > 0.001;
        }
        if (type == 1 && incomplete) throw new WarehouseServer.Refused("Items are left to rearrange: finish with errors");
        PurchaseOps.commit(c, TASKS, task, type);
        return new JsonObject();
    }

    /** What the caller holds of the item. */
    private static double held(WarehouseServer.Call c, JsonObject item) {
        JsonObject on = item.getAsJsonObject("_OnUsers");
        return on == null ? 0 : Store.num(on, WarehouseServer.Call.str(c.user, "UserName"));
    }

    private static void checkTake(WarehouseServer.Call c, JsonObject item, double qty, String source, double fromSource) {
        String name = WarehouseServer.Call.str(c.store.byId("Products", WarehouseServer.Call.str(item, "ProductId"), "Product"), "Name");
        if (qty < 0 && -qty > held(c, item)) throw new WarehouseServer.Refused("You hold only " + PurchaseOps.fmt(held(c, item)) + " of " + name);
        double left = Store.num(item, "Quantity") - Store.num(item, "Quantity_On") - Store.num(item, "Quantity_Out");
        if (qty > left && !WarehouseServer.Call.bool(item, "Inserted") && !extraAllowed(c)) {
            throw new WarehouseServer.Refused("Quantity exceeds the task: " + PurchaseOps.fmt(Math.max(0, left)) + " of " + name + " left to take");
        }
        double stock = PurchaseOps.stock(c.store, WarehouseServer.Call.str(item, "ProductId"), WarehouseServer.Call.str(item, "LotId"), source);
        if (fromSource > stock) {
            String code = WarehouseServer.Call.str(c.store.find("Whps", "Id", source), "Code");
            throw new WarehouseServer.Refused("Not enough " + name + " in " + code + ": " + PurchaseOps.fmt(stock));
        }
    }

    private static void take(WarehouseServer.Call c, JsonObject item, double qty, String source) {
        checkTake(c, item, qty, source, qty);
        PurchaseOps.addStock(c.store, WarehouseServer.Call.str(item, "ProductId"), WarehouseServer.Call.str(item, "LotId"), source, -qty);
        hold(c, item, qty);
    }

    private static void place(WarehouseServer.Call c, JsonObject item, double qty, String dest) {
        hold(c, item, -qty);
        item.addProperty("Quantity_Out", Store.num(item, "Quantity_Out") + qty);
        PurchaseOps.addStock(c.store, WarehouseServer.Call.str(item, "ProductId"), WarehouseServer.Call.str(item, "LotId"), dest, qty);
    }

    private static void hold(WarehouseServer.Call c, JsonObject item, double qty) {
        if (!item.has("_OnUsers")) item.add("_OnUsers", new JsonObject());
        String user = WarehouseServer.Call.str(c.user, "UserName");
        item.getAsJsonObject("_OnUsers").addProperty(user, held(c, item) + qty);
        item.addProperty("Quantity_On", Store.num(item, "Quantity_On") + qty);
    }

    /** The destination place; a portable one is set on the parent sent with it. */
    private static String destination(WarehouseServer.Call c) {
        JsonObject dest = c.store.byId("Whps", c.str("DestWhpId"), "Warehouse place");
        String parentId = c.str("DestWhpId_Parent");
        if (parentId != null && !"1".equals(parentId) && !"null".equals(parentId)) {
            JsonObject parent = c.store.byId("Whps", parentId, "Parent place");
            if (Store.num(dest, "Portable") != 1) throw new WarehouseServer.Refused(WarehouseServer.Call.str(dest, "Code") + " is not portable");
            dest.add("ParentId", parent.get("Id"));
        } else if (Store.num(dest, "Portable") == 1) {
            throw new WarehouseServer.Refused("Scan the place " + WarehouseServer.Call.str(dest, "Code") + " stands on");
        }
        return WarehouseServer.Call.str(dest, "Id");
    }

    private static boolean extraAllowed(WarehouseServer.Call c) {
        JsonElement cfg = c.user.get("Cfg");
        if (cfg == null || !cfg.isJsonArray()) return false;
        for (JsonElement e : cfg.getAsJsonArray()) {
            JsonObject setting = e.getAsJsonObject();
            if ("dpref_rearrange_task_allow_extra_quantity".equals(WarehouseServer.Call.str(setting, "Code"))) return "1".equals(WarehouseServer.Call.str(setting, "Value"));
        }
        return false;
    }
}
