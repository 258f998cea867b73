/*
 * Stand-in for the warehouse server (not the real server): what a scanned barcode or a looked-up
 * id stands for (get_knk, find_product, find_whp) and a product's stock by place.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ScanOps {

    static final String ID_PREFIX = "$__id__$";
    static final String LOT_PREFIX = "whllot$";

    private ScanOps() {
    }

    /**
     * {Filter: barcode, or "base_" and the base64 of a GS1 code (verification scans)} → {KNKs
     * [{Element {Id, Code, Name}, KNK, KNKInfo, KNKQtyInfo}], GS1Info?}: every product, place and lot
     * with that barcode; for a GS1 code its fields and the product of its GTIN.
     */
    static JsonObject getKnk(WarehouseServer.Call c) {
        String barcode = c.str("Filter");
        JsonObject gs1 = null;
        if (barcode != null && barcode.startsWith("base_")) {
            barcode = new String(Base64.getMimeDecoder().decode(barcode.substring(5).trim()), StandardCharsets.UTF_8);
            gs1 = gs1Info(barcode);
        }
        // a GTIN-14 of a GS1 code with a leading 0 is the product's EAN-13
        if (barcode != null && barcode.matches("0\\d{13}")) barcode = barcode.substring(1);
        JsonArray knks = new JsonArray();
        for (JsonElement e : c.store.list("Products")) {
            JsonObject product = e.getAsJsonObject();
            String gtin = gs1 == null ? null : WarehouseServer.Call.str(gs1, "ProductCode");
            String own = WarehouseServer.Call.str(product, "Barcode");
            Double qty = gtin != null && own != null && gtin.replaceFirst("^0+", "").equals(own.replaceFirst("^0+", ""))
                    ? Double.valueOf(1.0) : barcodeQuantity(product, barcode);
            // a part label: "GDU$" and the product's code
            if (qty == null && barcode != null && barcode.equalsIgnoreCase("GDU$" + WarehouseServer.Call.str(product, "Code"))) qty = 1.0;
            if (qty != null) knks.add(knk(product, "Product", "Product", qty));
        }
        for (JsonObject place : c.store.findAll("Whps", "Barcode", barcode)) {
            knks.add(knk(place, "Whp", "Warehouse place", 0));
        }
        for (JsonObject lot : c.store.findAll("Lots", "Barcode", barcode)) {
            JsonObject product = c.store.find("Products", "Id", WarehouseServer.Call.str(lot, "ProductId"));
            JsonObject element = new JsonObject();
            element.add("Id", lot.get("Id"));
            element.add("Code", lot.get("LotNo"));
            element.addProperty("Name", product == null ? null : WarehouseServer.Call.str(product, "Name"));
            knks.add(knk(element, "WhlLot", "Lot", 0));
        }
        JsonObject answer = new JsonObject();
        answer.add("KNKs", knks);
        if (gs1 != null) answer.add("GS1Info", gs1);
        return answer;
    }

    /**
     * The fields of a GS1 code, written with AIs in brackets or raw with GS (0x1D) after variable
     * fields: {ProductCodeScheme "GTIN", ProductCode (01), BatchId (10), SerialNumber (21),
     * ExpiryDate (17, YYMMDD)}; null when it is none or has no GTIN.
     */
    static JsonObject gs1Info(String code) {
        String s = code.replaceFirst("^\\][A-Za-z]\\d", "");
        Map<String, String> fields = new HashMap<>();
        if (s.startsWith("(")) {
            Matcher m = Pattern.compile("\\((\\d{2,4})\\)([^(]*)").matcher(s);
            while (m.find()) fields.put(m.group(1), m.group(2));
        } else {
            int i = 0;
            while (i + 2 <= s.length()) {
                String ai = s.substring(i, i + 2);
                int fixed = "01".equals(ai) ? 14 : "11 15 17".contains(ai) ? 6 : "10 21".contains(ai) ? 0 : -1;
                if (fixed < 0) return null;
                int gs = s.indexOf('\u001d', i + 2);
                int end = fixed > 0 ? Math.min(i + 2 + fixed, s.length()) : gs < 0 ? s.length() : gs;
                fields.put(ai, s.substring(i + 2, end));
                i = end < s.length() && s.charAt(end) == '\u001d' ? end + 1 : end;
            }
        }
        if (!fields.containsKey("01")) return null;
        JsonObject gs1 = new JsonObject();
        gs1.addProperty("ProductCodeScheme", "GTIN");
        gs1.addProperty("ProductCode", fields.get("01"));
        gs1.addProperty("BatchId", fields.get("10"));
        gs1.addProperty("SerialNumber", fields.get("21"));
        gs1.addProperty("ExpiryDate", fields.get("17"));
        return gs1;
    }

    /**
     * {Filter: barcode, code, "$__id__$"id or "whllot$"lot barcode/number, GetWhlLotStock? or GetAllStock?} →
     * {Product (with its Files when it has any, Infos and StockInfo), WhlProductLot, ProductStock [{Whp, Quantity}], WhlProductLotStock?}.
     */
    static JsonObject findProduct(WarehouseServer.Call c) {
        String filter = c.str("Filter");
        if (filter == null) throw new WarehouseServer.Refused("No filter");
        JsonObject product = null;
        JsonObject lot = null;
        if (filter.startsWith(ID_PREFIX)) {
            product = c.store.find("Products", "Id", filter.substring(ID_PREFIX.length()));
        } else if (filter.startsWith(LOT_PREFIX)) {
            String key = filter.substring(LOT_PREFIX.length());
            lot = c.store.find("Lots", "Barcode", key);
            if (lot == null) lot = c.store.find("Lots", "LotNo", key);
        } else {
            for (JsonElement e : c.store.list("Products")) {
                if (barcodeQuantity(e.getAsJsonObject(), filter) != null) product = e.getAsJsonObject();
            }
            if (product == null) lot = c.store.find("Lots", "Barcode", filter);
            if (product == null && lot == null) product = c.store.find("Products", "Code", filter);
        }
        if (lot != null) product = c.store.find("Products", "Id", WarehouseServer.Call.str(lot, "ProductId"));
        if (product == null) throw new WarehouseServer.Refused("Product not found: " + filter);

        String productId = WarehouseServer.Call.str(product, "Id");
        JsonObject answer = new JsonObject();
        JsonObject shown = Store.shown(product);
        if (!shown.has("Barcode") || shown.get("Barcode").isJsonNull()) shown.addProperty("Barcode", "");
        JsonArray files = FileOps.files(c.store, "Product", productId);
        if (!files.isEmpty()) shown.add("Files", files);
        ToolOps.addProductInfos(c.store, product, shown);
        answer.add("Product", shown);
        answer.add("WhlProductLot", lot == null ? null : Store.shown(lot));
        JsonArray productStock = new JsonArray();
        for (JsonObject row : c.store.findAll("Stock", "ProductId", productId)) {
            if (Store.num(row, "Quantity") == 0) continue;
            JsonObject whpStock = new JsonObject();
            whpStock.add("Whp", place(c.store, WarehouseServer.Call.str(row, "WhpId")));
            whpStock.addProperty("Quantity", Store.num(row, "Quantity"));
            productStock.add(whpStock);
        }
        answer.add("ProductStock", productStock);
        if (c.bool("GetWhlLotStock") || c.bool("GetAllStock")) {
            JsonArray lotStock = new JsonArray();
            for (JsonObject row : c.store.findAll("Stock", "ProductId", productId)) {
                String lotId = WarehouseServer.Call.str(row, "LotId");
                if (lotId == null || (lot != null && !lotId.equals(WarehouseServer.Call.str(lot, "Id")))) continue;
                if (Store.num(row, "Quantity") != 0) lotStock.add(stockRow(c.store, row));
            }
            answer.add("WhlProductLotStock", lotStock);
        }
        return answer;
    }

    /** {Filter: barcode or "$__id__$"id} → {WHP: the place with its WhpParent}. */
    static JsonObject findWhp(WarehouseServer.Call c) {
        String filter = c.str("Filter");
        JsonObject place = filter != null && filter.startsWith(ID_PREFIX)
                ? c.store.find("Whps", "Id", filter.substring(ID_PREFIX.length()))
                : c.store.find("Whps", "Barcode", filter);
        if (place == null) throw new WarehouseServer.Refused("Warehouse place not found: " + filter);
        JsonObject answer = new JsonObject();
        answer.add("WHP", place(c.store, WarehouseServer.Call.str(place, "Id")));
        return answer;
    }

    /** {ProductId} → {Stock [rows without lot], LotStock [rows of lots]}, each row {PId, WhsId, WhpId, Whp, Quantity, WhpStock, ProductWhlLot}. */
    static JsonObject getProductStockInWhp(WarehouseServer.Call c) {
        String productId = c.str("ProductId");
        if (c.store.find("Products", "Id", productId) == null) throw new WarehouseServer.Refused("Product not found: " + productId);
        JsonArray stock = new JsonArray();
        JsonArray lotStock = new JsonArray();
        for (JsonObject row : c.store.findAll("Stock", "ProductId", productId)) {
            if (Store.num(row, "Quantity") == 0) continue;
            (row.has("LotId") ? lotStock : stock).add(stockRow(c.store, row));
        }
        JsonObject answer = new JsonObject();
        answer.add("Stock", stock);
        answer.add("LotStock", lotStock);
        return answer;
    }

    /** The quantity a barcode of the product stands for: 1 for its own barcode, a package's for an alternative unit's; null if not its barcode. */
    static Double barcodeQuantity(JsonObject product, String barcode) {
        if (barcode == null) return null;
        if (barcode.equals(WarehouseServer.Call.str(product, "Barcode"))) return 1.0;
        JsonElement uoms = product.get("altUoms");
        if (uoms == null || !uoms.isJsonArray()) return null;
        for (JsonElement e : uoms.getAsJsonArray()) {
            JsonObject uom = e.getAsJsonObject();
            if (barcode.equals(WarehouseServer.Call.str(uom, "Barcode"))) {
                double alt = Store.num(uom, "QuantityAlt");
                return alt == 0 ? 1.0 : Store.num(uom, "QuantityPr") / alt;
            }
        }
        return null;
    }

    /** A place as sent: its fields and its parent place (WhpParent); null if unknown. */
    static JsonObject place(Store store, String id) {
        JsonObject place = store.find("Whps", "Id", id);
        if (place == null) return null;
        JsonObject shown = Store.shown(place);
        JsonObject parent = store.find("Whps", "Id", WarehouseServer.Call.str(place, "ParentId"));
        if (parent != null && parent != place) shown.add("WhpParent", Store.shown(parent));
        return shown;
    }

    static JsonObject stockRow(Store store, JsonObject row) {
        String whpId = WarehouseServer.Call.str(row, "WhpId");
        JsonObject place = place(store, whpId);
        JsonObject out = new JsonObject();
        out.addProperty("PId", WarehouseServer.Call.str(row, "ProductId"));
        out.addProperty("WhpId", whpId);
        out.addProperty("WhsId", place == null ? null : WarehouseServer.Call.str(place, "WhsId"));
        out.add("Whp", place);
        out.addProperty("Quantity", Store.num(row, "Quantity"));
        out.addProperty("WhpStock", Store.num(row, "Quantity"));
        JsonObject lot = store.find("Lots", "Id", WarehouseServer.Call.str(row, "LotId"));
        if (lot != null) out.add("ProductWhlLot", Store.shown(lot));
        return out;
    }

    private static JsonObject knk(JsonObject source, String kind, String info, double qty) {
        JsonObject element = new JsonObject();
        for (String key : new String[]{"Id", "Code", "Name"}) element.add(key, source.get(key));
        JsonObject knk = new JsonObject();
        knk.add("Element", element);
        knk.addProperty("KNK", kind);
        knk.addProperty("KNKInfo", info);
        knk.addProperty("KNKQtyInfo", qty);
        return knk;
    }
}
