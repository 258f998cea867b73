/*
 * Stand-in for the warehouse server (not the real server): admission of production output to a
 * warehouse (the data's Admissions: an item found by its GSU$/GDU$ codes, with the warehouses it
 * comes from and may go to) and receipt from production (the data's Receipts: lots of a product by
 * expiry, with the quantity put into each place). Both move the data's Stock (see TransferOps).
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WarehouseOps {

    private WarehouseOps() {
    }

    // ---- admission to warehouse

    /** {Filter: GSU$/GDU$ code} → {Info {ItemId, Quantity, QuantityLeft, QuantityToTransfer, Product..., Warehouses_From, Warehouses_To}}; Info null when none. */
    static JsonObject getAdmissionInfo(WarehouseServer.Call c) {
        JsonObject item = admission(c.store, c.str("Filter"));
        JsonObject answer = new JsonObject();
        if (item == null) {
            answer.add("Info", null);
            return answer;
        }
        JsonObject product = c.store.byId("Products", WarehouseServer.Call.str(item, "ProductId"), "Product");
        double left = Store.num(item, "Quantity") - done(item);
        JsonObject info = new JsonObject();
        info.add("ItemId", item.get("Id"));
        info.add("Quantity", item.get("Quantity"));
        info.addProperty("QuantityLeft", left);
        info.addProperty("QuantityToTransfer", left);
        for (String key : new String[]{"LotNo", "Note", "Date"}) info.add(key, item.get(key));
        info.add("ProductCode", product.get("Code"));
        info.add("ProductName", product.get("Name"));
        info.add("Barcode", ((JsonArray) item.get("_Codes")).get(0));
        info.add("DefaultAltUoM", product.get("UoM"));
        info.add("AltUoM", product.has("altUoms") ? product.get("altUoms").deepCopy() : new JsonArray());
        JsonArray from = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("From")) {
            JsonObject source = e.getAsJsonObject();
            JsonObject whs = warehouse(c.store, WarehouseServer.Call.str(source, "WhsId"));
            whs.add("Quantity", source.get("Quantity"));
            whs.addProperty("QuantityDone", Store.num(source, "_Done"));
            from.add(whs);
        }
        JsonArray to = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("To")) to.add(warehouse(c.store, e.getAsString()));
        info.add("Warehouses_From", from);
        info.add("Warehouses_To", to);
        answer.add("Info", info);
        return answer;
    }

    /**
     * {ItemId, Quantity, WarehouseId_From, WarehouseId_From_Last, WarehouseId_To} → {}: the quantity
     * moves from the source warehouse's default place to the destination's; refused beyond what is
     * left of the item or of that source.
     */
    static JsonObject registerAdmission(WarehouseServer.Call c) {
        JsonObject item = c.store.find("Admissions", "Id", c.str("ItemId"));
        if (item == null) throw new WarehouseServer.Refused("Production item not found: " + c.str("ItemId"));
        double qty = TransferOps.quantity(c);
        double left = Store.num(item, "Quantity") - done(item);
        if (qty > left + 0.0001) throw new WarehouseServer.Refused("Only " + TransferOps.fmt(left) + " left to admit");
        JsonObject source = null;
        for (JsonElement e : item.getAsJsonArray("From")) {
            if (e.getAsJsonObject().get("WhsId").getAsString().equals(c.str("WarehouseId_From"))) source = e.getAsJsonObject();
        }
        if (source == null) throw new WarehouseServer.Refused("Not a source warehouse of this item: " + c.str("WarehouseId_From"));
        double sourceLeft = Store.num(source, "Quantity") - Store.num(source, "_Done");
        if (qty > sourceLeft + 0.0001) throw new WarehouseServer.Refused("Only " + TransferOps.fmt(sourceLeft) + " left in that warehouse");
        String to = c.str("WarehouseId_To");
        boolean allowed = false;
        for (JsonElement e : item.getAsJsonArray("To")) allowed |= e.getAsString().equals(to);
        if (!allowed) throw new WarehouseServer.Refused("Not a destination warehouse of this item: " + to);
        String productId = WarehouseServer.Call.str(item, "ProductId");
        TransferOps.take(c.store, productId, defaultPlace(c.store, c.str("WarehouseId_From")), null, qty);
        TransferOps.put(c.store, productId, defaultPlace(c.store, to), null, qty);
        source.addProperty("_Done", Store.num(source, "_Done") + qty);
        return new JsonObject();
    }

    // ---- receipt from production

    /**
     * {ProductId, LotValidity} → {Info {Product..., ProductValidityInDays(_Min), UoM, DefaultWhp, MandatoryWhp,
     * Lots [{ItemId, Quantity, Date, LotValidity}] of that expiry, Movement [{WhpId, WhpCode, WhpName, WhpBarcode, Quantity, ItemId}]}}.
     */
    static JsonObject getReceiptInfo(WarehouseServer.Call c) {
        JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
        JsonObject info = new JsonObject();
        info.add("ProductId", product.get("Id"));
        info.add("ProductName", product.get("Name"));
        info.add("ProductCode", product.get("Code"));
        info.add("ProductBarcode", product.get("Barcode"));
        info.add("ProductValidityInDays", product.get("ValidityDays"));
        info.add("ProductValidityInDays_Min", product.get("ValidityDaysMin"));
        info.add("UoM", product.get("UoM"));
        JsonObject place = c.store.find("Whps", "Id", WarehouseServer.Call.str(product, "DefaultWhpId"));
        info.add("DefaultWhp", place == null ? null : Store.shown(place));
        info.addProperty("MandatoryWhp", WarehouseServer.Call.bool(product, "MandatoryWhp"));
        JsonArray lots = new JsonArray();
        JsonArray movement = new JsonArray();
        for (JsonObject lot : c.store.findAll("Receipts", "ProductId", c.str("ProductId"))) {
            if (!WarehouseServer.Call.str(lot, "LotValidity").equals(c.str("LotValidity"))) continue;
            JsonObject shown = new JsonObject();
            shown.add("ItemId", lot.get("Id"));
            shown.add("Quantity", lot.get("Quantity"));
            shown.add("Date", lot.get("Date"));
            shown.add("LotValidity", lot.get("LotValidity"));
            lots.add(shown);
            for (var e : lot.getAsJsonObject("_Places").entrySet()) {
                if (e.getValue().getAsDouble() == 0) continue;
                JsonObject whp = c.store.byId("Whps", e.getKey(), "Warehouse place");
                JsonObject move = new JsonObject();
                move.addProperty("WhpId", e.getKey());
                move.add("WhpCode", whp.get("Code"));
                move.add("WhpName", whp.get("Name"));
                move.add("WhpBarcode", whp.get("Barcode"));
                move.add("Quantity", e.getValue());
                move.add("ItemId", lot.get("Id"));
                movement.add(move);
            }
        }
        info.add("Lots", lots);
        info.add("Movement", movement);
        JsonObject answer = new JsonObject();
        answer.add("Info", info);
        return answer;
    }

    /**
     * {ProductId, LotValidity, Quantity (below zero: out), WhpId_To ("1" = none), ItemId ("1" = a new lot)} → {}:
     * the lot's quantity and the place's stock change; an out is refused beyond what the lot put there.
     */
    static JsonObject registerReceipt(WarehouseServer.Call c) {
        JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
        String qtyText = c.str("Quantity");
        double qty = qtyText == null ? 0 : Double.parseDouble(qtyText);
        if (qty == 0) throw new WarehouseServer.Refused("Quantity must not be zero");
        String whpId = TransferOps.id(c.str("WhpId_To"));
        if (whpId == null && WarehouseServer.Call.bool(product, "MandatoryWhp")) throw new WarehouseServer.Refused("Choose the place");
        String lotId = TransferOps.id(c.str("ItemId"));
        JsonObject lot;
        if (lotId == null) {
            if (qty < 0) throw new WarehouseServer.Refused("Nothing was received of this lot");
            String validity = c.str("LotValidity");
            if (validity == null || validity.equals("null")) throw new WarehouseServer.Refused("No expiry date");
            lot = new JsonObject();
            String id = c.store.newId("Receipts");
            lot.addProperty("Id", Long.parseLong(id) < 900 ? "900" : id);
            lot.add("ProductId", product.get("Id"));
            lot.addProperty("LotValidity", validity);
            lot.addProperty("Date", TransferOps.now());
            lot.addProperty("Quantity", 0);
            lot.add("_Places", new JsonObject());
            c.store.listToAdd("Receipts").add(lot);
        } else {
            lot = c.store.byId("Receipts", lotId, "Production lot");
            if (!WarehouseServer.Call.str(lot, "ProductId").equals(c.str("ProductId"))) throw new WarehouseServer.Refused("The lot is of another product");
        }
        JsonObject places = lot.getAsJsonObject("_Places");
        if (whpId != null) {
            double inPlace = places.has(whpId) ? places.get(whpId).getAsDouble() : 0;
            if (inPlace + qty < -0.0001) throw new WarehouseServer.Refused("Only " + TransferOps.fmt(inPlace) + " of this lot is in the place");
            if (qty > 0) TransferOps.put(c.store, c.str("ProductId"), whpId, null, qty);
            else TransferOps.take(c.store, c.str("ProductId"), whpId, null, -qty);
            places.addProperty(whpId, inPlace + qty);
        } else if (Store.num(lot, "Quantity") + qty < -0.0001) {
            throw new WarehouseServer.Refused("Only " + TransferOps.fmt(Store.num(lot, "Quantity")) + " of this lot was received");
        }
        lot.addProperty("Quantity", Store.num(lot, "Quantity") + qty);
        return new JsonObject();
    }

    static JsonObject admission(Store store, String code) {
        for (JsonElement e : store.list("Admissions")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("_Codes")) {
                if (k.getAsString().equals(code)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double done(JsonObject item) {
        double done = 0;
        for (JsonElement e : item.getAsJsonArray("From")) done += Store.num(e.getAsJsonObject(), "_Done");
        return done;
    }

    private static JsonObject warehouse(Store store, String whsId) {
        JsonObject whs = store.byId("Whs", whsId, "Warehouse");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"Id", "Code", "Name"}) out.add(key, whs.get(key));
        out.add("Id_Last", whs.get("Id"));
        out.addProperty("Active", 1);
        out.addProperty("Quantity", 0);
        out.addProperty("QuantityDone", 0);
        return out;
    }

    private static String defaultPlace(Store store, String whsId) {
        String place = WarehouseServer.Call.str(store.byId("Whs", whsId, "Warehouse"), "WhpId_Def");
        if (place == null) throw new WarehouseServer.Refused("The warehouse has no default place: " + whsId);
        return place;
    }
}
