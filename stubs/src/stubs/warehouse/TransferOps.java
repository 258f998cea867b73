/*
 * Stand-in for the warehouse server (not the real server): product transfers (documents of the
 * data's Tasks.ProductTransfers: takes from a place onto the user, puts into places, commit), batch
 * quick transfers between places and of whole portable places (ToolOps has the single ones), and warehouse
 * place tasks (Tasks.WhpTasks with the data's WhpTaskTypes). Stock lives in the data's Stock rows.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class TransferOps {

    static final String TRANSFERS = "ProductTransfers";
    static final String WHP_TASKS = "WhpTasks";

    private TransferOps() {
    }

    // ---- product transfers

    /** {DocTypeId, WhpId_Src, WhsId_Src, WhpId_Dest, WhsId_Dest ("1" = none)} → {DocId}: a new transfer, the user's open one. */
    static JsonObject initProductTransfer(WarehouseServer.Call c) {
        String typeId = c.str("DocTypeId");
        JsonObject type = docType(c, typeId);
        if (type == null) throw new WarehouseServer.Refused("Transfer type not found: " + typeId);
        String[][] sides = {{"WhpId_Src", "WhsId_Src", "SingleWhpSrc", "SingleWarehouseSrc", "Src"},
                {"WhpId_Dest", "WhsId_Dest", "SingleWhpDest", "SingleWarehouseDest", "Dest"}};
        JsonObject doc = newTransfer(c);
        doc.addProperty("DocTypeId", typeId);
        for (String[] side : sides) {
            String whpId = id(c.str(side[0]));
            String whsId = id(c.str(side[1]));
            if (whpId == null && Store.num(type, side[2]) == 1) throw new WarehouseServer.Refused("Choose the " + side[4].toLowerCase() + " place");
            if (whsId == null && Store.num(type, side[3]) == 1) throw new WarehouseServer.Refused("Choose the " + side[4].toLowerCase() + " warehouse");
            if (whpId != null) {
                JsonObject place = c.store.byId("Whps", whpId, "Warehouse place");
                if (whsId != null && !whsId.equals(WarehouseServer.Call.str(place, "WhsId"))) {
                    throw new WarehouseServer.Refused("Place " + WarehouseServer.Call.str(place, "Code") + " is not in the warehouse");
                }
            }
            if (whsId != null && !allowed(type, whsId, side[4])) throw new WarehouseServer.Refused("Warehouse not allowed for this transfer: " + whsId);
            doc.addProperty(side[0], whpId);
            doc.addProperty(side[1], whsId);
        }
        c.store.setActiveDoc(c.user, TRANSFERS, WarehouseServer.Call.str(doc, "Id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("DocId", WarehouseServer.Call.str(doc, "Id"));
        return answer;
    }

    /** {Id} → {Order: the transfer with its Items [{Id, Product, ProductWhlLot, Quantity, Qty_Out, Qty_On_Urs}], Whps}. */
    static JsonObject getProductTransferInfo(WarehouseServer.Call c) {
        JsonObject doc = transfer(c, c.str("Id"));
        JsonObject order = Store.shown(doc, "Items");
        JsonArray items = new JsonArray();
        for (JsonElement e : doc.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.add("Id", item.get("Id"));
            JsonObject product = c.store.find("Products", "Id", WarehouseServer.Call.str(item, "ProductId"));
            shown.add("Product", product == null ? null : Store.shown(product));
            JsonObject lot = c.store.find("Lots", "Id", WarehouseServer.Call.str(item, "LotId"));
            shown.add("ProductWhlLot", lot == null ? null : Store.shown(lot));
            shown.addProperty("Quantity", Store.num(item, "Quantity"));
            shown.addProperty("Qty_Out", Store.num(item, "Quantity_Out"));
            shown.addProperty("Qty_On_Urs", Store.num(item, "Quantity") - Store.num(item, "Quantity_Out"));
            if (product != null) shown.add("UoM", product.get("UoM"));
            items.add(shown);
        }
        order.add("Items", items);
        JsonObject answer = new JsonObject();
        answer.add("Order", order);
        answer.add("Whps", new JsonArray());
        return answer;
    }

    /** {ProductId?, WhlLotId ("1" = none), Quantity, SourceWhpId} → {DocumentId}: the stock moves from the place onto the user's open transfer. */
    static JsonObject progressIn(WarehouseServer.Call c) {
        String lotId = id(c.str("WhlLotId"));
        String productId = c.str("ProductId");
        if (productId == null && lotId != null) productId = WarehouseServer.Call.str(c.store.byId("Lots", lotId, "Lot"), "ProductId");
        c.store.byId("Products", productId, "Product");
        JsonObject doc = openTransfer(c);
        String whpId = c.str("SourceWhpId");
        checkSide(c, doc, whpId, "Src");
        double qty = quantity(c);
        take(c.store, productId, whpId, lotId, qty);
        JsonObject item = item(c.store, doc, productId, lotId);
        item.addProperty("Quantity", Store.num(item, "Quantity") + qty);
        JsonObject answer = new JsonObject();
        answer.add("DocumentId", doc.get("Id"));
        return answer;
    }

    /** {SourceWhpId} → {DocumentId}: every stock row of the place moves onto the user's open transfer. */
    static JsonObject fullProgressIn(WarehouseServer.Call c) {
        String whpId = c.str("SourceWhpId");
        JsonObject doc = openTransfer(c);
        checkSide(c, doc, whpId, "Src");
        boolean any = false;
        for (JsonObject row : c.store.findAll("Stock", "WhpId", whpId)) {
            double qty = Store.num(row, "Quantity");
            if (qty <= 0) continue;
            JsonObject item = item(c.store, doc, WarehouseServer.Call.str(row, "ProductId"), WarehouseServer.Call.str(row, "LotId"));
            item.addProperty("Quantity", Store.num(item, "Quantity") + qty);
            row.addProperty("Quantity", 0);
            any = true;
        }
        if (!any) throw new WarehouseServer.Refused("No stock in place " + code(c.store, whpId));
        JsonObject answer = new JsonObject();
        answer.add("DocumentId", doc.get("Id"));
        return answer;
    }

    /** {DocumentId, ItemId, Quantity, DestWhpId, DestWhpId_Parent?, New_LotNo?, New_ValiditTill?} → {}: the user puts what he holds into the place. */
    static JsonObject progressOut(WarehouseServer.Call c) {
        JsonObject doc = transfer(c, c.str("DocumentId"));
        JsonObject item = null;
        for (JsonElement e : doc.getAsJsonArray("Items")) {
            String itemId = c.str("ItemId");
            JsonObject i = e.getAsJsonObject();
            if (itemId != null && (itemId.equals(WarehouseServer.Call.str(i, "Id")) || itemId.equals(WarehouseServer.Call.str(i, "ProductId")))) {
                item = i;
            }
        }
        if (item == null) throw new WarehouseServer.Refused("Item not found in the transfer: " + c.str("ItemId"));
        double qty = quantity(c);
        double held = Store.num(item, "Quantity") - Store.num(item, "Quantity_Out");
        if (qty > held + 0.0001) throw new WarehouseServer.Refused("You hold only " + fmt(held) + " of " + name(c.store, item));
        String whpId = c.str("DestWhpId");
        checkSide(c, doc, whpId, "Dest");
        String lotId = WarehouseServer.Call.str(item, "LotId");
        if (c.str("New_LotNo") != null) lotId = newLot(c.store, WarehouseServer.Call.str(item, "ProductId"), c.str("New_LotNo"), c.str("New_ValiditTill"));
        put(c.store, WarehouseServer.Call.str(item, "ProductId"), whpId, lotId, qty);
        setParent(c.store, whpId, c.str("DestWhpId_Parent"));
        item.addProperty("Quantity_Out", Store.num(item, "Quantity_Out") + qty);
        return new JsonObject();
    }

    /** {DocumentId, DestWhpId, DestWhpId_Parent} → {}: all the user holds goes into the place. */
    static JsonObject fullProgressOut(WarehouseServer.Call c) {
        JsonObject doc = transfer(c, c.str("DocumentId"));
        String whpId = c.str("DestWhpId");
        checkSide(c, doc, whpId, "Dest");
        boolean any = false;
        for (JsonElement e : doc.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            double held = Store.num(item, "Quantity") - Store.num(item, "Quantity_Out");
            if (held <= 0) continue;
            put(c.store, WarehouseServer.Call.str(item, "ProductId"), whpId, WarehouseServer.Call.str(item, "LotId"), held);
            item.addProperty("Quantity_Out", Store.num(item, "Quantity"));
            any = true;
        }
        if (!any) throw new WarehouseServer.Refused("You hold nothing of this transfer");
        setParent(c.store, whpId, c.str("DestWhpId_Parent"));
        return new JsonObject();
    }

    /** {DocumentId, Type} → {}: closes the transfer; refused while the user still holds some of it. */
    static JsonObject commitProductTransfer(WarehouseServer.Call c) {
        JsonObject doc = transfer(c, c.str("DocumentId"));
        for (JsonElement e : doc.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            if (Store.num(item, "Quantity") - Store.num(item, "Quantity_Out") > 0.0001) {
                throw new WarehouseServer.Refused("Place all taken products first: " + name(c.store, item));
            }
        }
        doc.addProperty("_Closed", true);
        if (WarehouseServer.Call.str(doc, "Id").equals(c.store.activeDoc(c.user, TRANSFERS))) c.store.setActiveDoc(c.user, TRANSFERS, null);
        return new JsonObject();
    }

    /** {Filter: a product id, or "expired..." for expired lots} → {Stock [lot stock rows]}: the lots a transfer may manage. */
    static JsonObject getWhlLotsStock(WarehouseServer.Call c) {
        String filter = c.str("Filter");
        boolean expired = filter != null && filter.contains("expired");
        String today = now().substring(0, 8);
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.store.list("Stock")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject lot = c.store.find("Lots", "Id", WarehouseServer.Call.str(row, "LotId"));
            if (lot == null || Store.num(row, "Quantity") <= 0) continue;
            String till = WarehouseServer.Call.str(lot, "ValiditTill");
            boolean match = expired ? till != null && till.replace("-", "").substring(0, 8).compareTo(today) < 0
                    : WarehouseServer.Call.str(row, "ProductId").equals(filter);
            if (match) rows.add(ScanOps.stockRow(c.store, row));
        }
        JsonObject answer = new JsonObject();
        answer.add("Stock", rows);
        return answer;
    }

    // ---- stock of a place, quick transfers

    /** {BatchItems [{ProductId, WhlLotId?, Quantity, SourceWhpId, DestWhpId, DestWhpId_Parent}]} → {}: every row moves, or none. */
    static JsonObject quickRearrangeBatch(WarehouseServer.Call c) {
        JsonElement items = c.body.get("BatchItems");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) throw new WarehouseServer.Refused("Nothing to move");
        JsonArray before = c.store.list("Stock").deepCopy();
        try {
            for (JsonElement e : items.getAsJsonArray()) rearrange(c.store, e.getAsJsonObject());
        } catch (WarehouseServer.Refused refused) {
            c.store.data.add("Stock", before);
            throw refused;
        }
        return new JsonObject();
    }

    /** {SourceWhpId, DestWhpId_Parent} → {}: the portable place now stands in the parent place. */
    static JsonObject setWhpParent(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("SourceWhpId"), "Warehouse place");
        if (Store.num(place, "Portable") != 1) throw new WarehouseServer.Refused("Place " + WarehouseServer.Call.str(place, "Code") + " is not portable");
        String parentId = id(c.str("DestWhpId_Parent"));
        if (parentId == null) throw new WarehouseServer.Refused("Choose the parent place");
        setParent(c.store, c.str("SourceWhpId"), parentId);
        return new JsonObject();
    }

    // ---- warehouse place tasks

    /** → {WhpTasks (open, not taken by another user), Whps, Users [{Id, Name, Current}], Statuses, Types}; absent ids are sent as "0". */
    static JsonObject getActiveWhpTasks(WarehouseServer.Call c) {
        String me = WarehouseServer.Call.str(c.user, "Id");
        JsonArray tasks = new JsonArray();
        JsonArray all = c.store.tasks(WHP_TASKS);
        for (JsonElement e : all == null ? new JsonArray() : all) {
            JsonObject task = e.getAsJsonObject();
            String starter = WarehouseServer.Call.str(task, "UId_Strt");
            if (closed(task) || (starter != null && !starter.equals(me))) continue;
            JsonObject shown = Store.shown(task);
            for (String key : new String[]{"TypeId", "UId_Cr", "UId_Strt", "UId_Fn", "WhpId", "WhpId2"}) {
                if (WarehouseServer.Call.str(shown, key) == null) shown.addProperty(key, "0");
            }
            tasks.add(shown);
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : c.store.list("Users")) {
            JsonObject user = new JsonObject();
            user.add("Id", e.getAsJsonObject().get("Id"));
            user.addProperty("Name", WarehouseServer.Call.str(e.getAsJsonObject(), "Name") + " " + WarehouseServer.Call.str(e.getAsJsonObject(), "Surname"));
            user.addProperty("Current", me.equals(WarehouseServer.Call.str(e.getAsJsonObject(), "Id")));
            users.add(user);
        }
        JsonArray whps = new JsonArray();
        for (JsonElement e : c.store.list("Whps")) whps.add(ScanOps.place(c.store, WarehouseServer.Call.str(e.getAsJsonObject(), "Id")));
        JsonObject answer = new JsonObject();
        answer.add("WhpTasks", tasks);
        answer.add("Whps", whps);
        answer.add("Users", users);
        answer.add("Statuses", Store.shownList(c.store.list("TasksStatuses")));
        answer.add("Types", Store.shownList(c.store.list("WhpTaskTypes")));
        return answer;
    }

    /** {Id} → {}: the user takes the task; refused when it is closed or taken by another user. */
    static JsonObject initWhpTask(WarehouseServer.Call c) {
        JsonObject task = whpTask(c);
        String starter = WarehouseServer.Call.str(task, "UId_Strt");
        String me = WarehouseServer.Call.str(c.user, "Id");
        if (starter != null && !starter.equals(me)) throw new WarehouseServer.Refused("The task is taken by another user");
        task.addProperty("UId_Strt", me);
        task.addProperty("Dt_Started", now());
        return new JsonObject();
    }

    /**
     * {Id, Barcode} → {}: finishes the user's task. A type with Commit_NeedBarcode needs the barcode of
     * the task's second place (or of its place when it has no second one); a portable place of a task
     * with a second place is then stood in that place.
     */
    static JsonObject commitWhpTask(WarehouseServer.Call c) {
        JsonObject task = whpTask(c);
        if (!WarehouseServer.Call.str(c.user, "Id").equals(WarehouseServer.Call.str(task, "UId_Strt"))) {
            throw new WarehouseServer.Refused("Take the task first");
        }
        String whpId = WarehouseServer.Call.str(task, "WhpId");
        String whpId2 = WarehouseServer.Call.str(task, "WhpId2");
        JsonObject type = c.store.find("WhpTaskTypes", "Id", WarehouseServer.Call.str(task, "TypeId"));
        if (type != null && flag(type, "Commit_NeedBarcode")) {
            JsonObject target = c.store.find("Whps", "Id", whpId2 != null ? whpId2 : whpId);
            if (target == null || !WarehouseServer.Call.str(target, "Barcode").equals(c.str("Barcode"))) {
                throw new WarehouseServer.Refused("Wrong place scanned: " + c.str("Barcode"));
            }
        }
        JsonObject place = c.store.find("Whps", "Id", whpId);
        if (place != null && whpId2 != null && Store.num(place, "Portable") == 1) place.addProperty("ParentId", whpId2);
        task.addProperty("UId_Fn", WarehouseServer.Call.str(c.user, "Id"));
        task.addProperty("Dt_Finished", now());
        task.addProperty("_Closed", true);
        return new JsonObject();
    }

    // ---- stock moves, shared with WarehouseOps

    /** Takes the quantity of the product (and lot) out of the place; refused when the place holds less. */
    static void take(Store store, String productId, String whpId, String lotId, double qty) {
        JsonObject place = store.byId("Whps", whpId, "Warehouse place");
        JsonObject row = stockRow(store, productId, whpId, lotId, false);
        double have = row == null ? 0 : Store.num(row, "Quantity");
        if (have + 0.0001 < qty) {
            JsonObject product = store.find("Products", "Id", productId);
            throw new WarehouseServer.Refused("Not enough " + (product == null ? productId : WarehouseServer.Call.str(product, "Name"))
                    + " in " + WarehouseServer.Call.str(place, "Code") + ": " + fmt(have));
        }
        row.addProperty("Quantity", have - qty);
    }

    /** Adds the quantity of the product (and lot) to the place. */
    static void put(Store store, String productId, String whpId, String lotId, double qty) {
        store.byId("Whps", whpId, "Warehouse place");
        JsonObject row = stockRow(store, productId, whpId, lotId, true);
        row.addProperty("Quantity", Store.num(row, "Quantity") + qty);
    }

    /** An id the app sent, or null for the app's "no id" values ("", "0", "1", "null"). */
    static String id(String value) {
        return value == null || value.isEmpty() || value.equals("0") || value.equals("1") || value.equals("null") ? null : value;
    }

    static double quantity(WarehouseServer.Call c) {
        String text = c.str("Quantity");
        double qty = text == null ? 0 : Double.parseDouble(text);
        if (qty <= 0) throw new WarehouseServer.Refused("Quantity must be above zero");
        return qty;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
    }

    static String fmt(double qty) {
        return qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
    }

    private static void rearrange(Store store, JsonObject move) {
        String lotId = id(WarehouseServer.Call.str(move, "WhlLotId"));
        String productId = id(WarehouseServer.Call.str(move, "ProductId"));
        if (lotId != null) productId = WarehouseServer.Call.str(store.byId("Lots", lotId, "Lot"), "ProductId");
        store.byId("Products", productId, "Product");
        String qtyText = WarehouseServer.Call.str(move, "Quantity");
        double qty = qtyText == null ? 0 : Double.parseDouble(qtyText);
        if (qty <= 0) throw new WarehouseServer.Refused("Quantity must be above zero");
        String from = WarehouseServer.Call.str(move, "SourceWhpId");
        String to = WarehouseServer.Call.str(move, "DestWhpId");
        if (from == null || from.equals(to)) throw new WarehouseServer.Refused("Source and destination are the same place");
        take(store, productId, from, lotId, qty);
        String newLotNo = WarehouseServer.Call.str(move, "New_LotNo");
        if (newLotNo != null) lotId = newLot(store, productId, newLotNo, WarehouseServer.Call.str(move, "New_ValiditTill"));
        put(store, productId, to, lotId, qty);
        setParent(store, to, WarehouseServer.Call.str(move, "DestWhpId_Parent"));
    }

    static JsonObject stockRow(Store store, String productId, String whpId, String lotId, boolean create) {
        for (JsonObject row : store.findAll("Stock", "ProductId", productId)) {
            if (whpId.equals(WarehouseServer.Call.str(row, "WhpId")) && java.util.Objects.equals(lotId, WarehouseServer.Call.str(row, "LotId"))) return row;
        }
        if (!create) return null;
        JsonObject row = new JsonObject();
        row.addProperty("ProductId", productId);
        row.addProperty("WhpId", whpId);
        if (lotId != null) row.addProperty("LotId", lotId);
        row.addProperty("Quantity", 0);
        store.listToAdd("Stock").add(row);
        return row;
    }

    private static String newLot(Store store, String productId, String lotNo, String validTill) {
        JsonObject lot = new JsonObject();
        lot.addProperty("Id", store.newId("Lots"));
        lot.addProperty("ProductId", productId);
        lot.addProperty("LotNo", lotNo);
        lot.addProperty("ValiditTill", validTill);
        store.listToAdd("Lots").add(lot);
        return WarehouseServer.Call.str(lot, "Id");
    }

    /** A portable place put into a parent ("1" = none) now stands there. */
    private static void setParent(Store store, String whpId, String parentId) {
        JsonObject place = store.find("Whps", "Id", whpId);
        if (place == null || id(parentId) == null || Store.num(place, "Portable") != 1) return;
        store.byId("Whps", parentId, "Warehouse place");
        place.addProperty("ParentId", parentId);
    }

    private static JsonObject docType(WarehouseServer.Call c, String typeId) {
        JsonElement types = c.user.has("TransDocTypes") ? c.user.get("TransDocTypes") : c.store.data.get("TransDocTypes");
        if (typeId == null || types == null || !types.isJsonArray()) return null;
        for (JsonElement e : types.getAsJsonArray()) {
            if (typeId.equals(WarehouseServer.Call.str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean allowed(JsonObject type, String whsId, String side) {
        JsonElement warehouses = type.get("Warehouses");
        if (warehouses == null || !warehouses.isJsonArray()) return true;
        for (JsonElement e : warehouses.getAsJsonArray()) {
            if (whsId.equals(WarehouseServer.Call.str(e.getAsJsonObject(), "Id")) && Store.num(e.getAsJsonObject(), side) == 1) return true;
        }
        return false;
    }

    /** The place must exist and keep to the transfer's place or warehouse of that side, when it names one. */
    private static void checkSide(WarehouseServer.Call c, JsonObject doc, String whpId, String side) {
        JsonObject place = c.store.byId("Whps", whpId, "Warehouse place");
        String docWhp = WarehouseServer.Call.str(doc, "WhpId_" + side);
        String docWhs = WarehouseServer.Call.str(doc, "WhsId_" + side);
        String what = side.equals("Src") ? "taken from" : "put into";
        if (docWhp != null && !docWhp.equals(whpId)) {
            throw new WarehouseServer.Refused("This transfer is " + what + " " + code(c.store, docWhp) + " only");
        }
        if (docWhs != null && !docWhs.equals(WarehouseServer.Call.str(place, "WhsId"))) {
            JsonObject whs = c.store.find("Whs", "Id", docWhs);
            throw new WarehouseServer.Refused("This transfer is " + what + " warehouse " + (whs == null ? docWhs : WarehouseServer.Call.str(whs, "Code")) + " only");
        }
    }

    private static JsonObject transfer(WarehouseServer.Call c, String id) {
        JsonArray docs = c.store.tasks(TRANSFERS);
        for (JsonElement e : docs == null ? new JsonArray() : docs) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                if (closed(e.getAsJsonObject())) throw new WarehouseServer.Refused("The transfer is finished: " + id);
                return e.getAsJsonObject();
            }
        }
        throw new WarehouseServer.Refused("Transfer not found: " + id);
    }

    /** The user's open transfer, made when there is none (a take that names no document). */
    private static JsonObject openTransfer(WarehouseServer.Call c) {
        String active = c.store.activeDoc(c.user, TRANSFERS);
        if (active != null) return transfer(c, active);
        JsonObject doc = newTransfer(c);
        c.store.setActiveDoc(c.user, TRANSFERS, WarehouseServer.Call.str(doc, "Id"));
        return doc;
    }

    private static JsonObject newTransfer(WarehouseServer.Call c) {
        if (c.store.tasks(TRANSFERS) == null) {
            if (!(c.store.data.get("Tasks") instanceof JsonObject)) c.store.data.add("Tasks", new JsonObject());
            c.store.data.getAsJsonObject("Tasks").add(TRANSFERS, new JsonArray());
        }
        JsonArray docs = c.store.tasks(TRANSFERS);
        String id = String.valueOf(Math.max(700, maxId(docs)) + 1);
        JsonObject doc = new JsonObject();
        doc.addProperty("Id", id);
        doc.addProperty("No", "PT-" + id);
        doc.addProperty("Date", now());
        doc.addProperty("StatusId", c.store.list("TasksStatuses").isEmpty() ? null
                : WarehouseServer.Call.str(c.store.list("TasksStatuses").get(0).getAsJsonObject(), "Id"));
        doc.add("Items", new JsonArray());
        docs.add(doc);
        return doc;
    }

    /** The transfer's line of the product and lot, made when it has none. */
    private static JsonObject item(Store store, JsonObject doc, String productId, String lotId) {
        JsonArray items = doc.getAsJsonArray("Items");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (productId.equals(WarehouseServer.Call.str(item, "ProductId")) && java.util.Objects.equals(lotId, WarehouseServer.Call.str(item, "LotId"))) return item;
        }
        JsonObject item = new JsonObject();
        item.addProperty("Id", WarehouseServer.Call.str(doc, "Id") + String.format("%02d", items.size() + 1));
        item.addProperty("ProductId", productId);
        if (lotId != null) item.addProperty("LotId", lotId);
        item.addProperty("Quantity", 0);
        item.addProperty("Quantity_Out", 0);
        items.add(item);
        return item;
    }

    private static long maxId(JsonArray docs) {
        long max = 0;
        for (JsonElement e : docs) max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("Id").getAsString()));
        return max;
    }

    private static JsonObject whpTask(WarehouseServer.Call c) {
        JsonArray tasks = c.store.tasks(WHP_TASKS);
        for (JsonElement e : tasks == null ? new JsonArray() : tasks) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("Id").getAsString().equals(c.str("Id"))) {
                if (closed(task)) throw new WarehouseServer.Refused("The task is finished");
                return task;
            }
        }
        throw new WarehouseServer.Refused("Task not found: " + c.str("Id"));
    }

    private static String code(Store store, String whpId) {
        JsonObject place = store.find("Whps", "Id", whpId);
        return place == null ? whpId : WarehouseServer.Call.str(place, "Code");
    }

    private static String name(Store store, JsonObject item) {
        JsonObject product = store.find("Products", "Id", WarehouseServer.Call.str(item, "ProductId"));
        return product == null ? WarehouseServer.Call.str(item, "ProductId") : WarehouseServer.Call.str(product, "Name");
    }

    private static boolean closed(JsonObject o) {
        return flag(o, "_Closed");
    }

    private static boolean flag(JsonObject o, String key) {
        return WarehouseServer.Call.bool(o, key);
    }
}
