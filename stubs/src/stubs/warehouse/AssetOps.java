/*
 * Stand-in for the warehouse server (not the real server): fixed assets and disposable items
 * (dgsFixedAssets.svc: units with their locations, tags, notes and transfers, the user's DI
 * transfer document, the location tree) and asset inventories (dgsInventory.svc). Data keys:
 * AssetLocations (flat, _ParentId), AssetPersons (_UserName), FixedAssets and DisposableItems
 * (cards with Units; a fixed asset unit has a LocationId, a disposable item unit Stock rows
 * [{LocationId, Qty}]), AssetInventories (_LocationId; lines made at init as _Items), and what
 * it adds: DiTransferDocuments.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

final class AssetOps {

    private static final String FA = "FixedAssets";
    private static final String DI = "DisposableItems";
    private static final String NEW = "1";
    private static final String STARTED = "2";
    private static final String DONE = "3";

    private AssetOps() {
    }

    // ---- locations ----

    /** → {Locations: the tree (children in Locations), IsMy on those the session user is responsible for; Persons}. */
    static JsonObject getLocations(WarehouseServer.Call c) {
        JsonObject answer = new JsonObject();
        answer.add("Locations", locationTree(c, null));
        answer.add("Persons", Store.shownList(c.store.list("AssetPersons")));
        return answer;
    }

    private static JsonArray locationTree(WarehouseServer.Call c, String parentId) {
        JsonArray level = new JsonArray();
        for (JsonElement e : c.store.list("AssetLocations")) {
            JsonObject location = e.getAsJsonObject();
            if (!Objects.equals(parentId, str(location, "_ParentId"))) continue;
            JsonObject out = Store.shown(location);
            JsonObject responsible = c.store.find("AssetPersons", "Id", str(location, "ResponsibleId"));
            out.addProperty("IsMy", responsible != null && Objects.equals(str(responsible, "_UserName"), str(c.user, "UserName")));
            JsonArray children = locationTree(c, str(location, "Id"));
            if (!children.isEmpty()) out.add("Locations", children);
            level.add(out);
        }
        return level;
    }

    private static JsonObject location(WarehouseServer.Call c, String id) {
        return c.store.byId("AssetLocations", id, "Location");
    }

    // ---- units ----

    /** The card (FixedAssets or DisposableItems entry) holding the unit, or null. */
    private static JsonObject cardOf(Store store, String list, String unitId) {
        for (JsonElement e : store.list(list)) {
            for (JsonElement u : e.getAsJsonObject().getAsJsonArray("Units")) {
                if (Objects.equals(unitId, str(u.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject unit(JsonObject card, String unitId) {
        for (JsonElement u : card.getAsJsonArray("Units")) {
            if (Objects.equals(unitId, str(u.getAsJsonObject(), "Id"))) return u.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject unitOf(WarehouseServer.Call c, String list, String unitId) {
        JsonObject card = cardOf(c.store, list, unitId);
        if (card == null) throw new WarehouseServer.Refused((FA.equals(list) ? "Fixed asset" : "Disposable item") + " unit not found: " + unitId);
        return unit(card, unitId);
    }

    /** Every unit of both kinds: {list, card, unit}. */
    private static List<JsonObject[]> allUnits(Store store) {
        List<JsonObject[]> all = new ArrayList<>();
        for (String list : new String[]{FA, DI}) {
            for (JsonElement e : store.list(list)) {
                for (JsonElement u : e.getAsJsonObject().getAsJsonArray("Units")) {
                    all.add(new JsonObject[]{e.getAsJsonObject(), u.getAsJsonObject(), list.equals(FA) ? null : u.getAsJsonObject()});
                }
            }
        }
        return all;
    }

    private static JsonObject unitWithTag(Store store, String tag) {
        for (JsonObject[] u : allUnits(store)) if (tags(u[1]).contains(tag)) return u[1];
        return null;
    }

    private static Set<String> tags(JsonObject unit) {
        Set<String> tags = new LinkedHashSet<>();
        for (JsonElement t : list(unit, "Rfid")) tags.add(str(t.getAsJsonObject(), "Id"));
        return tags;
    }

    /** A card with only this unit, as the lists send it: the unit with its RFIDCount and no tag list. */
    private static JsonObject listCard(JsonObject card, JsonObject unit) {
        JsonObject out = Store.shown(card, "Units");
        JsonObject u = Store.shown(unit, "Rfid", "Stock", "Movement", "Note", "Purchased", "PurchasedQty", "Cost");
        u.addProperty("RFIDCount", tags(unit).size());
        JsonArray units = new JsonArray();
        units.add(u);
        out.add("Units", units);
        return out;
    }

    /** A card with this unit in full, as get_unit / get_di_unit send it. */
    private static JsonObject fullCard(WarehouseServer.Call c, JsonObject card, JsonObject unit) {
        JsonObject out = Store.shown(card, "Units");
        JsonObject u = Store.shown(unit);
        u.addProperty("RFIDCount", tags(unit).size());
        if (str(unit, "LocationId") != null) u.add("Location", Store.shown(location(c, str(unit, "LocationId"))));
        JsonArray units = new JsonArray();
        units.add(u);
        out.add("Units", units);
        return out;
    }

    /**
     * {LocationId?, Filter?, RFIDs [{ID}]?, FixedAsstes, DisposableItems} → {FixedAssetsCards,
     * DisposableItemsCards, Locations, Persons}: one card a unit, of the kinds asked for, at the
     * location (a fixed asset there, a disposable item with stock there), holding the filter in its
     * code or name (any case), holding one of the tags.
     */
    static JsonObject getUnits(WarehouseServer.Call c) {
        String locationId = c.str("LocationId");
        String filter = c.str("Filter") == null ? "" : c.str("Filter").toLowerCase(Locale.ROOT);
        Set<String> wanted = new LinkedHashSet<>();
        if (c.body.get("RFIDs") instanceof JsonArray) {
            for (JsonElement t : c.body.getAsJsonArray("RFIDs")) wanted.add(str(t.getAsJsonObject(), "ID"));
        }
        JsonObject answer = getLocations(c);
        for (String[] kind : new String[][]{{FA, "FixedAsstes", "FixedAssetsCards"}, {DI, "DisposableItems", "DisposableItemsCards"}}) {
            JsonArray cards = new JsonArray();
            for (JsonElement e : c.body.has(kind[1]) && !c.bool(kind[1]) ? new JsonArray() : c.store.list(kind[0])) {
                JsonObject card = e.getAsJsonObject();
                for (JsonElement ue : card.getAsJsonArray("Units")) {
                    JsonObject unit = ue.getAsJsonObject();
                    boolean here = locationId == null || (FA.equals(kind[0]) ? locationId.equals(str(unit, "LocationId")) : stock(unit, locationId) > 0);
                    String text = (str(card, "Code") + " " + str(card, "Name") + " " + str(unit, "Code") + " " + str(unit, "Name")).toLowerCase(Locale.ROOT);
                    boolean tagged = wanted.isEmpty() || tags(unit).stream().anyMatch(wanted::contains);
                    if (here && text.contains(filter) && tagged) cards.add(listCard(card, unit));
                }
            }
            answer.add(kind[2], cards);
        }
        return answer;
    }

    /** {UnitId} → {Card}: the fixed asset with this unit, its location, tags and moves. */
    static JsonObject getUnit(WarehouseServer.Call c) {
        String unitId = c.str("UnitId");
        unitOf(c, FA, unitId);
        return CrmOps.answer("Card", fullCard(c, cardOf(c.store, FA, unitId), unit(cardOf(c.store, FA, unitId), unitId)));
    }

    /**
     * {UnitId} or {Filter "RFID$tag" / "SKULOT$lot code"} → {Card, Branches, Locations, Persons}: the
     * disposable item with the unit (DIName its unit's name); a filter that finds none gives no Card.
     */
    static JsonObject getDiUnit(WarehouseServer.Call c) {
        JsonObject unit;
        String filter = c.str("Filter");
        if (filter == null) {
            unit = unitOf(c, DI, c.str("UnitId"));
        } else if (filter.startsWith("RFID$")) {
            unit = unitWithTag(c.store, filter.substring(5));
            if (unit != null && cardOf(c.store, DI, str(unit, "Id")) == null) unit = null;
        } else if (filter.startsWith("SKULOT$")) {
            unit = null;
            for (JsonObject[] u : allUnits(c.store)) {
                if (u[2] != null && filter.substring(7).equalsIgnoreCase(str(u[1], "Code"))) unit = u[1];
            }
        } else {
            throw new WarehouseServer.Refused("Unknown filter: " + filter);
        }
        JsonObject answer = getLocations(c);
        answer.add("Branches", Store.shownList(c.store.list("Branches")));
        if (unit == null) return answer;
        JsonObject card = cardOf(c.store, DI, str(unit, "Id"));
        JsonObject out = fullCard(c, card, unit);
        out.add("DIName", unit.get("Name"));
        answer.add("Card", out);
        return answer;
    }

    /** {UnitId, LocationId, Note, OriginId} → {}: the fixed asset unit is at the location from now on. */
    static JsonObject transferUnit(WarehouseServer.Call c) {
        JsonObject unit = unitOf(c, FA, c.str("UnitId"));
        JsonObject to = location(c, c.str("LocationId"));
        if (Objects.equals(str(unit, "LocationId"), str(to, "Id"))) {
            throw new WarehouseServer.Refused("Unit " + str(unit, "Code") + " is already at " + str(to, "Name"));
        }
        unit.addProperty("LocationId", str(to, "Id"));
        moved(unit, str(to, "Id"));
        return new JsonObject();
    }

    private static void moved(JsonObject unit, String locationId) {
        if (!(unit.get("Movement") instanceof JsonArray)) unit.add("Movement", new JsonArray());
        JsonObject move = new JsonObject();
        move.addProperty("LocationId", locationId);
        unit.getAsJsonArray("Movement").add(move);
    }

    /**
     * {UnitId, LocationId_Source, LocationId_Dest, Quantity, Note?, OriginId} → {}: moves the
     * quantity of the disposable item unit now. With Mode 1 and DocumentId, LocationId_Source_Doc,
     * LocationId_Dest_Doc: puts it on the user's transfer document instead (begun when the user has
     * none), one line a unit, moved at commit.
     */
    static JsonObject transferDiUnit(WarehouseServer.Call c) {
        JsonObject unit = unitOf(c, DI, c.str("UnitId"));
        String from = str(location(c, c.str("LocationId_Source")), "Id");
        String to = str(location(c, c.str("LocationId_Dest")), "Id");
        double quantity = c.body.has("Quantity") ? c.body.get("Quantity").getAsDouble() : 0;
        if (quantity <= 0) throw new WarehouseServer.Refused("Quantity must be more than 0");
        if (from.equals(to)) throw new WarehouseServer.Refused("Source and destination are the same location");
        if (!"1".equals(c.str("Mode"))) {
            move(c, unit, from, to, quantity);
            return new JsonObject();
        }
        JsonObject doc = activeTransferDoc(c, c.str("DocumentId"), true);
        JsonObject line = null;
        for (JsonElement e : doc.getAsJsonArray("Items")) if (str(unit, "Id").equals(str(e.getAsJsonObject(), "Id"))) line = e.getAsJsonObject();
        if (line != null && !from.equals(str(line, "LocationId_From"))) {
            throw new WarehouseServer.Refused("Unit " + str(unit, "Code") + " is on the document from another location");
        }
        double onDoc = line == null ? 0 : Store.num(line, "_Quantity");
        if (stock(unit, from) < onDoc + quantity) throw notEnough(c, unit, from);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("Id", str(unit, "Id"));
            line.add("Code", unit.get("Code"));
            line.add("Name", unit.get("Name"));
            line.addProperty("ProductId", str(cardOf(c.store, DI, str(unit, "Id")), "Id"));
            line.addProperty("LocationId_From", from);
            doc.getAsJsonArray("Items").add(line);
        }
        line.addProperty("LocationId_To", to);
        line.addProperty("_Quantity", onDoc + quantity);
        return new JsonObject();
    }

    private static WarehouseServer.Refused notEnough(WarehouseServer.Call c, JsonObject unit, String locationId) {
        return new WarehouseServer.Refused("Only " + stock(unit, locationId) + " of " + str(unit, "Code") + " at "
                + str(location(c, locationId), "Name"));
    }

    private static void move(WarehouseServer.Call c, JsonObject unit, String from, String to, double quantity) {
        if (stock(unit, from) < quantity) throw notEnough(c, unit, from);
        addStock(unit, from, -quantity);
        addStock(unit, to, quantity);
        moved(unit, to);
    }

    private static double stock(JsonObject unit, String locationId) {
        for (JsonElement s : list(unit, "Stock")) {
            if (locationId.equals(str(s.getAsJsonObject(), "LocationId"))) return Store.num(s.getAsJsonObject(), "Qty");
        }
        return 0;
    }

    /** Adds to the unit's stock at the location; a row that comes to 0 goes. */
    private static void addStock(JsonObject unit, String locationId, double quantity) {
        if (quantity == 0) return;
        JsonArray stock = list(unit, "Stock");
        unit.add("Stock", stock);
        for (int i = 0; i < stock.size(); i++) {
            JsonObject row = stock.get(i).getAsJsonObject();
            if (!locationId.equals(str(row, "LocationId"))) continue;
            double left = Store.num(row, "Qty") + quantity;
            if (left <= 0) stock.remove(i);
            else row.addProperty("Qty", left);
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("LocationId", locationId);
        row.addProperty("Qty", quantity);
        stock.add(row);
    }

    /**
     * The user's open transfer document. A DocumentId that is no document's stands for "the open
     * one or a new one" (begun only when [begin]); a document that is not the user's open one is refused.
     */
    private static JsonObject activeTransferDoc(WarehouseServer.Call c, String documentId, boolean begin) {
        String active = c.store.activeDoc(c.user, "DiTransfer");
        JsonObject named = c.store.find("DiTransferDocuments", "Id", documentId);
        if (named != null && !Objects.equals(active, documentId)) {
            throw new WarehouseServer.Refused("Transfer document " + str(named, "Code") + " is not open");
        }
        if (active != null) return c.store.find("DiTransferDocuments", "Id", active);
        if (!begin) throw new WarehouseServer.Refused("No open transfer document");
        JsonObject doc = new JsonObject();
        String id = c.store.newId("DiTransferDocuments");
        doc.addProperty("Id", id.equals("1") ? "1150" : id);
        doc.addProperty("Code", "DIT-" + str(doc, "Id"));
        doc.addProperty("Date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
        String docFrom = c.str("LocationId_Source_Doc");
        doc.addProperty("LocationId_From", c.store.find("AssetLocations", "Id", docFrom) == null ? null : docFrom);
        doc.addProperty("LocationId_To", c.str("LocationId_Dest_Doc"));
        doc.add("Items", new JsonArray());
        doc.addProperty("_User", str(c.user, "UserName"));
        c.store.listToAdd("DiTransferDocuments").add(doc);
        c.store.setActiveDoc(c.user, "DiTransfer", str(doc, "Id"));
        return doc;
    }

    /** → {Document (the user's open transfer document, or none), Locations (flat), Products (the disposable items)}. */
    static JsonObject getDiUnitTransferDocument(WarehouseServer.Call c) {
        JsonObject answer = new JsonObject();
        String active = c.store.activeDoc(c.user, "DiTransfer");
        if (active != null) {
            JsonObject doc = c.store.find("DiTransferDocuments", "Id", active);
            JsonObject out = Store.shown(doc);
            out.add("Items", Store.shownList(list(doc, "Items")));
            answer.add("Document", out);
        }
        answer.add("Locations", Store.shownList(c.store.list("AssetLocations")));
        JsonArray products = new JsonArray();
        for (JsonElement e : c.store.list(DI)) products.add(Store.shown(e.getAsJsonObject(), "Units", "BranchId"));
        answer.add("Products", products);
        return answer;
    }

    /** {DocumentId} → {}: moves every line's quantity (all or none) and closes the user's document. */
    static JsonObject commitDiUnitTransferDocument(WarehouseServer.Call c) {
        JsonObject doc = activeTransferDoc(c, c.str("DocumentId"), false);
        if (!Objects.equals(str(doc, "Id"), c.str("DocumentId"))) throw new WarehouseServer.Refused("Transfer document not found: " + c.str("DocumentId"));
        JsonArray items = doc.getAsJsonArray("Items");
        if (items.isEmpty()) throw new WarehouseServer.Refused("Transfer document " + str(doc, "Code") + " has no items");
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            JsonObject unit = unitOf(c, DI, str(line, "Id"));
            if (stock(unit, str(line, "LocationId_From")) < Store.num(line, "_Quantity")) throw notEnough(c, unit, str(line, "LocationId_From"));
        }
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            move(c, unitOf(c, DI, str(line, "Id")), str(line, "LocationId_From"), str(line, "LocationId_To"), Store.num(line, "_Quantity"));
        }
        doc.addProperty("_Committed", true);
        c.store.setActiveDoc(c.user, "DiTransfer", null);
        return new JsonObject();
    }

    /** {ItemId, OriginId} → {}: the line goes from the user's open transfer document. */
    static JsonObject removeDiUnitTransferDocumentItem(WarehouseServer.Call c) {
        JsonArray items = activeTransferDoc(c, null, false).getAsJsonArray("Items");
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(c.str("ItemId"), str(items.get(i).getAsJsonObject(), "Id"))) {
                items.remove(i);
                return new JsonObject();
            }
        }
        throw new WarehouseServer.Refused("Item " + c.str("ItemId") + " is not on the transfer document");
    }

    /** {UnitId, Note} → {}. */
    static JsonObject modifyUnitNote(WarehouseServer.Call c) {
        unitOf(c, FA, c.str("UnitId")).addProperty("Note", c.str("Note"));
        return new JsonObject();
    }

    /** {UnitId, Name} → {}: a disposable item unit's name, which its card shows as DIName. */
    static JsonObject modifyDiUnitName(WarehouseServer.Call c) {
        JsonObject unit = unitOf(c, DI, c.str("UnitId"));
        if (c.str("Name") == null || c.str("Name").isBlank()) throw new WarehouseServer.Refused("Name is empty");
        unit.addProperty("Name", c.str("Name"));
        return new JsonObject();
    }

    /** {UnitId, RFID {ID}, Mode, KNK} → {}: see setTag. */
    static JsonObject setUnitRfid(WarehouseServer.Call c) {
        return setTag(c, unitOf(c, FA, c.str("UnitId")));
    }

    static JsonObject setDiUnitRfid(WarehouseServer.Call c) {
        return setTag(c, unitOf(c, DI, c.str("UnitId")));
    }

    /** Mode 1 adds the tag to the unit, 2 removes it, 3 makes it the unit's only tag; a tag is on one unit only. */
    private static JsonObject setTag(WarehouseServer.Call c, JsonObject unit) {
        String tag = c.body.get("RFID") instanceof JsonObject ? str(c.body.getAsJsonObject("RFID"), "ID") : null;
        if (tag == null || tag.isBlank()) throw new WarehouseServer.Refused("No tag given");
        Set<String> tags = tags(unit);
        String mode = String.valueOf(c.str("Mode"));
        if (mode.equals("2")) {
            if (!tags.remove(tag)) throw new WarehouseServer.Refused("Unit " + str(unit, "Code") + " has no tag " + tag);
        } else if (mode.equals("1") || mode.equals("3")) {
            JsonObject holder = unitWithTag(c.store, tag);
            if (holder != null && holder != unit) {
                throw new WarehouseServer.Refused("Tag " + tag + " is assigned to unit " + str(holder, "Code"));
            }
            if (mode.equals("3")) tags.clear();
            tags.add(tag);
        } else {
            throw new WarehouseServer.Refused("Unknown tag mode: " + mode);
        }
        JsonArray out = new JsonArray();
        for (String t : tags) out.add(CrmOps.answer("Id", t));
        unit.add("Rfid", out);
        return new JsonObject();
    }

    // ---- inventories ----

    /** The operation for an asset inventory (Id or DocumentId one of AssetInventories), the other one (if any) otherwise. */
    static WarehouseServer.Op inventoryOr(WarehouseServer.Op other, WarehouseServer.Op asset) {
        return c -> other == null || c.store.find("AssetInventories", "Id", c.str(c.body.has("DocumentId") ? "DocumentId" : "Id")) != null
                ? asset.run(c) : other.run(c);
    }

    private static JsonObject inventory(WarehouseServer.Call c, String id) {
        return c.store.byId("AssetInventories", id, "Inventory");
    }

    /** → {WhpInventoryTasks (the inventories not committed, with ItemCount), OrdersStatuses, Whs}. */
    static JsonObject getActiveInventoryDocuments(WarehouseServer.Call c) {
        JsonArray docs = new JsonArray();
        for (JsonElement e : c.store.list("AssetInventories")) {
            JsonObject doc = e.getAsJsonObject();
            if (DONE.equals(str(doc, "StatusId"))) continue;
            JsonObject out = Store.shown(doc);
            out.addProperty("ItemCount", list(doc, "_Items").size());
            docs.add(out);
        }
        JsonObject answer = CrmOps.answer("WhpInventoryTasks", docs);
        answer.add("OrdersStatuses", Store.shownList(c.store.list("OrdersStatuses")));
        answer.add("Whs", Store.shownList(c.store.list("Whs")));
        return answer;
    }

    /** {LocationId} → {Document, Items}: the location's inventory not committed (none: no Document), with its lines. */
    static JsonObject getActiveInventory(WarehouseServer.Call c) {
        String locationId = str(location(c, c.str("LocationId")), "Id");
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement e : c.store.list("AssetInventories")) {
            JsonObject doc = e.getAsJsonObject();
            if (!locationId.equals(str(doc, "_LocationId")) || DONE.equals(str(doc, "StatusId"))) continue;
            JsonObject out = Store.shown(doc, "WarehouseId", "StatusId", "Date");
            out.add("Status", Store.shown(c.store.byId("OrdersStatuses", str(doc, "StatusId"), "Status")));
            out.add("Warehouse", Store.shown(c.store.byId("Whs", str(doc, "WarehouseId"), "Warehouse")));
            JsonObject responsible = c.store.find("AssetPersons", "Id", str(doc, "_ResponsibleId"));
            if (responsible != null) out.add("Responsible", Store.shown(responsible));
            answer.add("Document", out);
            items = Store.shownList(list(doc, "_Items"));
        }
        answer.add("Items", items);
        return answer;
    }

    /**
     * {Id} → {}: starts the inventory; its lines are what the books hold at its location then: each
     * fixed asset unit there (Qty 1), each disposable item unit with stock there (Qty the stock).
     */
    static JsonObject initInventory(WarehouseServer.Call c) {
        JsonObject doc = inventory(c, c.str("Id"));
        if (DONE.equals(str(doc, "StatusId"))) throw new WarehouseServer.Refused("Inventory " + str(doc, "No") + " is committed");
        if (STARTED.equals(str(doc, "StatusId"))) return new JsonObject();
        String locationId = str(doc, "_LocationId");
        JsonArray items = new JsonArray();
        for (JsonObject[] u : allUnits(c.store)) {
            double quantity = u[2] == null ? (locationId.equals(str(u[1], "LocationId")) ? 1 : 0) : stock(u[1], locationId);
            if (quantity > 0) items.add(line(doc, items, u, quantity));
        }
        doc.add("_Items", items);
        doc.addProperty("StatusId", STARTED);
        doc.addProperty("StartedAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
        return new JsonObject();
    }

    private static JsonObject line(JsonObject doc, JsonArray items, JsonObject[] u, double quantity) {
        JsonObject line = new JsonObject();
        line.addProperty("Id", str(doc, "Id") + String.format(Locale.ROOT, "%03d", items.size() + 1));
        line.add("Code", u[1].get("Code"));
        line.add("Name", u[1].get("Name"));
        line.add("Product", Store.shown(u[0], "Units", "BranchId"));
        line.addProperty("Qty", quantity);
        line.addProperty("QtyInv", 0);
        line.addProperty(u[2] == null ? "FixedAssetsUnitId" : "DisposableItemUnitId", str(u[1], "Id"));
        return line;
    }

    private static JsonObject started(WarehouseServer.Call c) {
        JsonObject doc = inventory(c, c.str("DocumentId"));
        if (!STARTED.equals(str(doc, "StatusId"))) {
            throw new WarehouseServer.Refused("Inventory " + str(doc, "No") + (DONE.equals(str(doc, "StatusId")) ? " is committed" : " is not started"));
        }
        return doc;
    }

    /** The inventory's line of the unit; a unit found that the books have elsewhere gets a line with Qty 0. */
    private static JsonObject lineOf(JsonObject doc, JsonObject[] u) {
        String key = u[2] == null ? "FixedAssetsUnitId" : "DisposableItemUnitId";
        for (JsonElement e : list(doc, "_Items")) {
            if (str(u[1], "Id").equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        JsonArray items = list(doc, "_Items");
        JsonObject line = line(doc, items, u, 0);
        items.add(line);
        doc.add("_Items", items);
        return line;
    }

    private static JsonObject[] anyUnit(Store store, String unitId) {
        for (JsonObject[] u : allUnits(store)) if (unitId != null && unitId.equals(str(u[1], "Id"))) return u;
        return null;
    }

    /**
     * {DocumentId, Id (line) or FixedAssetsUnitId or ProductLotId (disposable item unit), Quantity}
     * → {}: the quantity counted on the line; a fixed asset unit counts 0 or 1.
     */
    static JsonObject registerInventoryItemQuantity(WarehouseServer.Call c) {
        JsonObject doc = started(c);
        double quantity = c.body.has("Quantity") && !c.body.get("Quantity").isJsonNull() ? c.body.get("Quantity").getAsDouble() : -1;
        if (quantity < 0) throw new WarehouseServer.Refused("Quantity must be 0 or more");
        JsonObject line = null;
        for (JsonElement e : list(doc, "_Items")) if (Objects.equals(c.str("Id"), str(e.getAsJsonObject(), "Id"))) line = e.getAsJsonObject();
        if (line == null) {
            String unitId = c.str("FixedAssetsUnitId") != null ? c.str("FixedAssetsUnitId") : c.str("ProductLotId");
            JsonObject[] u = anyUnit(c.store, unitId);
            if (u == null) throw new WarehouseServer.Refused("Inventory item not found: " + (unitId != null ? unitId : c.str("Id")));
            line = lineOf(doc, u);
        }
        if (line.has("FixedAssetsUnitId") && quantity > 1) throw new WarehouseServer.Refused("A fixed asset unit counts 0 or 1");
        line.addProperty("QtyInv", quantity);
        return new JsonObject();
    }

    /**
     * {DocumentId, RFID_List "tag;tag;"} → {}: each tag read counts one piece of its unit (a fixed
     * asset unit 1 at most); tags no unit holds are refused and nothing is counted.
     */
    static JsonObject registerInventoryItemQuantityByRfid(WarehouseServer.Call c) {
        JsonObject doc = started(c);
        Set<String> read = new LinkedHashSet<>();
        for (String tag : String.valueOf(c.str("RFID_List")).split(";")) if (!tag.isBlank() && !tag.equals("null")) read.add(tag.trim());
        if (read.isEmpty()) throw new WarehouseServer.Refused("No RFID tags given");
        List<String> unknown = new ArrayList<>();
        for (String tag : read) if (unitWithTag(c.store, tag) == null) unknown.add(tag);
        if (!unknown.isEmpty()) throw new WarehouseServer.Refused("Unknown RFID tags: " + String.join(", ", unknown));
        for (String tag : read) {
            JsonObject[] u = anyUnit(c.store, str(unitWithTag(c.store, tag), "Id"));
            JsonObject line = lineOf(doc, u);
            JsonArray counted = list(line, "_Tags");
            if (!counted.contains(new JsonPrimitive(tag))) counted.add(tag);
            line.add("_Tags", counted);
            line.addProperty("QtyInv", u[2] == null ? 1 : counted.size());
        }
        return new JsonObject();
    }

    /** {DocumentId} → {}: the inventory is done; each disposable item unit's stock at its location becomes the count. */
    static JsonObject commitInventory(WarehouseServer.Call c) {
        JsonObject doc = started(c);
        String locationId = str(doc, "_LocationId");
        for (JsonElement e : list(doc, "_Items")) {
            JsonObject line = e.getAsJsonObject();
            if (!line.has("DisposableItemUnitId")) continue;
            JsonObject unit = unitOf(c, DI, str(line, "DisposableItemUnitId"));
            addStock(unit, locationId, Store.num(line, "QtyInv") - stock(unit, locationId));
        }
        doc.addProperty("StatusId", DONE);
        return new JsonObject();
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.get(key) instanceof JsonArray ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return WarehouseServer.Call.str(o, key);
    }
}
