/*
 * Stand-in for the warehouse server (not the real server): the tools outside the task lists. A
 * product's alternative barcodes, default place, weight and tares; the stock of a place with the
 * places inside it, its weight and type, quick stocktaking and its commit; quick moves of a
 * product's or a lot's stock between places (dispense included); lots and their info; printers,
 * templates, languages and print jobs (recorded in PrintJobs: there is no printer to drive); the
 * place list a ping asks for.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ToolOps {

    private ToolOps() {
    }

    // ---- product info

    /** {ProductId, Barcode, ProductQuantity, BarcodePackageTypeId} → {}: the barcode becomes an alternative unit of the product. */
    static JsonObject setProductAltBarcode(WarehouseServer.Call c) {
        JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
        String barcode = c.str("Barcode");
        if (barcode == null || barcode.isEmpty()) throw new WarehouseServer.Refused("No barcode");
        double quantity = num(c.body, "ProductQuantity");
        if (quantity <= 0) throw new WarehouseServer.Refused("Quantity must be above zero");
        for (JsonElement e : c.store.list("Products")) {
            if (ScanOps.barcodeQuantity(e.getAsJsonObject(), barcode) != null) {
                throw new WarehouseServer.Refused("Barcode " + barcode + " belongs to " + WarehouseServer.Call.str(e.getAsJsonObject(), "Name"));
            }
        }
        if (c.store.find("Whps", "Barcode", barcode) != null || c.store.find("Lots", "Barcode", barcode) != null) {
            throw new WarehouseServer.Refused("Barcode " + barcode + " is in use");
        }
        if (!product.has("altUoms") || !product.get("altUoms").isJsonArray()) product.add("altUoms", new JsonArray());
        JsonArray uoms = product.getAsJsonArray("altUoms");
        long id = 1;
        for (JsonElement e : uoms) id = Math.max(id, Long.parseLong(WarehouseServer.Call.str(e.getAsJsonObject(), "Id")));
        JsonObject uom = new JsonObject();
        uom.addProperty("Id", String.valueOf(id + 1));
        uom.addProperty("Name", c.str("BarcodePackageTypeId"));
        uom.addProperty("Barcode", barcode);
        uom.addProperty("QuantityAlt", 1);
        uom.addProperty("QuantityPr", quantity);
        uoms.add(uom);
        return new JsonObject();
    }

    /** {ProductId, WhpId} → {}: the place becomes the product's default place. */
    static JsonObject setProductDefaultWhp(WarehouseServer.Call c) {
        JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
        JsonObject place = c.store.byId("Whps", c.str("WhpId"), "Warehouse place");
        product.addProperty("_DefWhpId", WarehouseServer.Call.str(place, "Id"));
        return new JsonObject();
    }

    /** {ProductId, ProductNettoWt} → {} */
    static JsonObject setProductWeight(WarehouseServer.Call c) {
        JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
        double weight = num(c.body, "ProductNettoWt");
        if (weight <= 0) throw new WarehouseServer.Refused("Weight must be above zero");
        product.addProperty("WeightNettoKg", weight);
        return new JsonObject();
    }

    /** {ProductId, Tares [{Id, WeightKg}]} → {}: each tare of the product gets its weight. */
    static JsonObject setProductTaresWeightBatch(WarehouseServer.Call c) {
        JsonObject product = c.store.byId("Products", c.str("ProductId"), "Product");
        JsonElement tares = product.get("Tare");
        for (JsonElement e : c.body.getAsJsonArray("Tares")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject tare = null;
            if (tares != null && tares.isJsonArray()) {
                for (JsonElement t : tares.getAsJsonArray()) {
                    if (WarehouseServer.Call.str(t.getAsJsonObject(), "Id").equals(WarehouseServer.Call.str(sent, "Id"))) tare = t.getAsJsonObject();
                }
            }
            if (tare == null) throw new WarehouseServer.Refused("Tare not found: " + WarehouseServer.Call.str(sent, "Id"));
            if (num(sent, "WeightKg") < 0) throw new WarehouseServer.Refused("Weight can't be negative");
            tare.addProperty("WeightKg", num(sent, "WeightKg"));
        }
        return new JsonObject();
    }

    /** What find_product adds to a product: its stock in total (StockInfo) and Infos of its default place, weight and stock by place. */
    static void addProductInfos(Store store, JsonObject product, JsonObject shown) {
        JsonArray infos = new JsonArray();
        JsonObject place = store.find("Whps", "Id", WarehouseServer.Call.str(product, "_DefWhpId"));
        if (place != null) infos.add(info("Default place", WarehouseServer.Call.str(place, "Code") + " " + WarehouseServer.Call.str(place, "Name")));
        if (product.has("WeightNettoKg")) infos.add(info("Weight netto, kg", WarehouseServer.Call.str(product, "WeightNettoKg")));
        double total = 0;
        for (JsonObject row : store.findAll("Stock", "ProductId", WarehouseServer.Call.str(product, "Id"))) {
            if (Store.num(row, "Quantity") == 0) continue;
            total += Store.num(row, "Quantity");
            JsonObject at = store.find("Whps", "Id", WarehouseServer.Call.str(row, "WhpId"));
            infos.add(info("Stock in " + (at == null ? "?" : WarehouseServer.Call.str(at, "Code")), number(Store.num(row, "Quantity"))));
        }
        shown.add("Infos", infos);
        shown.addProperty("StockInfo", number(total));
    }

    // ---- stock in a place

    /**
     * {WhpId, ShowChildWhps, Lots?, NoLots?} → {WhlLotStock, ProductStock [rows {Id (the product's), Name, Code, Barcode,
     * UoM, WhpId, Quantity, ProductWhlLot?}], Whps (the place and, with ShowChildWhps, the places inside it), NeedStocktaking, StrgCons}.
     */
    static JsonObject stockInWhpFull(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("WhpId"), "Warehouse place");
        List<JsonObject> places = new ArrayList<>();
        places.add(place);
        if (c.bool("ShowChildWhps")) {
            for (int i = 0; i < places.size(); i++) {
                for (JsonObject child : c.store.findAll("Whps", "ParentId", WarehouseServer.Call.str(places.get(i), "Id"))) {
                    if (!places.contains(child)) places.add(child);
                }
            }
        }
        JsonArray lotStock = new JsonArray();
        JsonArray productStock = new JsonArray();
        JsonArray whps = new JsonArray();
        for (JsonObject p : places) {
            String whpId = WarehouseServer.Call.str(p, "Id");
            whps.add(ScanOps.place(c.store, whpId));
            for (JsonObject row : c.store.findAll("Stock", "WhpId", whpId)) {
                if (Store.num(row, "Quantity") == 0) continue;
                JsonObject product = c.store.find("Products", "Id", WarehouseServer.Call.str(row, "ProductId"));
                JsonObject lot = c.store.find("Lots", "Id", WarehouseServer.Call.str(row, "LotId"));
                JsonObject out = new JsonObject();
                out.addProperty("Id", WarehouseServer.Call.str(product, "Id"));
                for (String key : new String[]{"Name", "Code", "UoM", "MinVld_D"}) if (product.has(key)) out.add(key, product.get(key));
                String barcode = WarehouseServer.Call.str(product, "Barcode");
                out.addProperty("Barcode", barcode == null ? "" : barcode);
                out.addProperty("WhpId", whpId);
                out.addProperty("Quantity", Store.num(row, "Quantity"));
                if (lot != null) out.add("ProductWhlLot", Store.shown(lot));
                (lot != null ? lotStock : productStock).add(out);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("WhlLotStock", lotStock);
        answer.add("ProductStock", productStock);
        answer.add("Whps", whps);
        answer.addProperty("NeedStocktaking", WarehouseServer.Call.bool(place, "_NeedStocktaking"));
        answer.add("StrgCons", Store.shownList(c.store.list("StrgCons")));
        return answer;
    }

    /** {ProductId or WhlLotId, WhpId, NewQuantity} → {}: the counted quantity becomes the stock of the product or lot in the place. */
    static JsonObject stocktakingRegisterQuick(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("WhpId"), "Warehouse place");
        double quantity = num(c.body, "NewQuantity");
        if (quantity < 0) throw new WarehouseServer.Refused("Quantity can't be negative");
        String lotId = null;
        String productId = c.str("ProductId");
        if (c.str("WhlLotId") != null) {
            JsonObject lot = c.store.byId("Lots", c.str("WhlLotId"), "Lot");
            lotId = WarehouseServer.Call.str(lot, "Id");
            productId = WarehouseServer.Call.str(lot, "ProductId");
        } else {
            c.store.byId("Products", productId, "Product");
        }
        stockRow(c.store, productId, WarehouseServer.Call.str(place, "Id"), lotId).addProperty("Quantity", quantity);
        return new JsonObject();
    }

    /** {WhpId} → {}: closes the place's stocktaking; refused when the place waits for none. */
    static JsonObject commitStocktakingQuick(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("WhpId"), "Warehouse place");
        if (!WarehouseServer.Call.bool(place, "_NeedStocktaking")) {
            throw new WarehouseServer.Refused("No stocktaking to commit in " + WarehouseServer.Call.str(place, "Code"));
        }
        place.addProperty("_NeedStocktaking", false);
        return new JsonObject();
    }

    /** {Id, WhpBruttoWt, WhpNettoWt} → {} */
    static JsonObject setWhpWeight(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("Id"), "Warehouse place");
        double brutto = num(c.body, "WhpBruttoWt");
        double netto = num(c.body, "WhpNettoWt");
        if (brutto < 0 || netto < 0) throw new WarehouseServer.Refused("Weight can't be negative");
        if (netto > brutto && brutto > 0) throw new WarehouseServer.Refused("Netto weight is above brutto weight");
        place.addProperty("WhpBruttoWt", brutto);
        place.addProperty("WhpNettoWt", netto);
        return new JsonObject();
    }

    /** {Id} → {WHPTypes [{Id, Code, Name}]}: the types the place may change to (all but its own). */
    static JsonObject getWhpTypesForChange(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("Id"), "Warehouse place");
        JsonArray types = new JsonArray();
        for (JsonElement e : c.store.list("WhpTypes")) {
            if (!WarehouseServer.Call.str(e.getAsJsonObject(), "Id").equals(WarehouseServer.Call.str(place, "WhpTypeId"))) {
                types.add(Store.shown(e.getAsJsonObject()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("WHPTypes", types);
        return answer;
    }

    /** {WhpId, WhpTypeId} → {} */
    static JsonObject setWhpType(WarehouseServer.Call c) {
        JsonObject place = c.store.byId("Whps", c.str("WhpId"), "Warehouse place");
        JsonObject type = c.store.byId("WhpTypes", c.str("WhpTypeId"), "Place type");
        place.add("WhpTypeId", type.get("Id"));
        place.add("WhpType", type.get("Name"));
        return new JsonObject();
    }

    /** {Filter, WhpTypes} → {Whps}: the places whose code, name or barcode holds the filter. */
    static JsonObject getWhps(WarehouseServer.Call c) {
        String filter = c.str("Filter") == null ? "" : c.str("Filter").toLowerCase();
        JsonArray whps = new JsonArray();
        for (JsonElement e : c.store.list("Whps")) {
            JsonObject place = e.getAsJsonObject();
            for (String key : new String[]{"Code", "Name", "Barcode"}) {
                String value = WarehouseServer.Call.str(place, key);
                if (value != null && value.toLowerCase().contains(filter)) {
                    whps.add(ScanOps.place(c.store, WarehouseServer.Call.str(place, "Id")));
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Whps", whps);
        return answer;
    }

    // ---- moves and lots

    /**
     * {WhlLotId or ProductId, Quantity, SourceWhpId, DestWhpId, DestWhpId_Parent?, DocType?, New_LotNo?, New_ValiditTill?, New_LanguageId?}
     * → {}: the quantity of the lot (or of the product without lot) moves from the source place to the destination;
     * a lot's new number, validity and label language are set first; a valid DestWhpId_Parent becomes the destination's parent place.
     */
    static JsonObject quickProductRearrange(WarehouseServer.Call c) {
        double quantity = num(c.body, "Quantity");
        if (quantity <= 0) throw new WarehouseServer.Refused("Quantity must be above zero");
        JsonObject source = c.store.byId("Whps", c.str("SourceWhpId"), "Source place");
        JsonObject dest = c.store.byId("Whps", c.str("DestWhpId"), "Destination place");
        if (source == dest) throw new WarehouseServer.Refused("Source and destination are the same place");
        String lotId = null;
        String productId = c.str("ProductId");
        if (c.str("WhlLotId") != null) {
            JsonObject lot = c.store.byId("Lots", c.str("WhlLotId"), "Lot");
            lotId = WarehouseServer.Call.str(lot, "Id");
            productId = WarehouseServer.Call.str(lot, "ProductId");
            if (c.str("New_LotNo") != null) lot.addProperty("LotNo", c.str("New_LotNo"));
            if (c.str("New_ValiditTill") != null) lot.addProperty("ValiditTill", c.str("New_ValiditTill"));
            JsonObject language = c.store.find("Languages", "Id", c.str("New_LanguageId"));
            if (language != null) lot.add("LabelName", language.get("Name"));
        } else {
            c.store.byId("Products", productId, "Product");
        }
        String sourceId = WarehouseServer.Call.str(source, "Id");
        String destId = WarehouseServer.Call.str(dest, "Id");
        JsonObject from = stockRow(c.store, productId, sourceId, lotId);
        if (Store.num(from, "Quantity") + 0.0005 < quantity) {
            throw new WarehouseServer.Refused("Not enough stock in " + WarehouseServer.Call.str(source, "Code")
                    + ": " + number(Store.num(from, "Quantity")));
        }
        JsonObject to = stockRow(c.store, productId, destId, lotId);
        from.addProperty("Quantity", Store.num(from, "Quantity") - quantity);
        to.addProperty("Quantity", Store.num(to, "Quantity") + quantity);
        JsonObject parent = c.store.find("Whps", "Id", c.str("DestWhpId_Parent"));
        if (parent != null && parent != dest) dest.addProperty("ParentId", WarehouseServer.Call.str(parent, "Id"));
        JsonObject move = new JsonObject();
        move.addProperty("ProductId", productId);
        move.addProperty("LotId", lotId);
        move.addProperty("Quantity", quantity);
        move.addProperty("SourceWhpId", sourceId);
        move.addProperty("DestWhpId", destId);
        move.addProperty("DocType", c.str("DocType"));
        move.addProperty("UserName", WarehouseServer.Call.str(c.user, "UserName"));
        c.store.listToAdd("Movements").add(move);
        return new JsonObject();
    }

    /** {Id, LotNo, ValiditTill, LanguageId} → {} */
    static JsonObject setWhlLotInfo(WarehouseServer.Call c) {
        JsonObject lot = c.store.byId("Lots", c.str("Id"), "Lot");
        if (c.str("LotNo") == null || c.str("LotNo").isEmpty()) throw new WarehouseServer.Refused("No lot number");
        lot.addProperty("LotNo", c.str("LotNo"));
        if (c.str("ValiditTill") != null) lot.addProperty("ValiditTill", c.str("ValiditTill"));
        JsonObject language = c.store.find("Languages", "Id", c.str("LanguageId"));
        if (language != null) lot.add("LabelName", language.get("Name"));
        return new JsonObject();
    }

    /** {ProductId, LotValidity?, LotNo?} → {Lots}: the product's lots, narrowed by lot number and validity when given. */
    static JsonObject getProductWhlLots(WarehouseServer.Call c) {
        c.store.byId("Products", c.str("ProductId"), "Product");
        String lotNo = c.str("LotNo");
        String validity = c.str("LotValidity");
        JsonArray lots = new JsonArray();
        for (JsonObject lot : c.store.findAll("Lots", "ProductId", c.str("ProductId"))) {
            if (lotNo != null && !lotNo.isEmpty() && !lotNo.equals(WarehouseServer.Call.str(lot, "LotNo"))) continue;
            String till = WarehouseServer.Call.str(lot, "ValiditTill");
            if (validity != null && !validity.isEmpty() && till != null && !day(till).equals(day(validity))) continue;
            lots.add(Store.shown(lot));
        }
        JsonObject answer = new JsonObject();
        answer.add("Lots", lots);
        return answer;
    }

    /** The day of a date sent as "yyyy-MM-ddTHH:mm:ss" or "yyyyMMddHHmmssSSS": its first eight digits. */
    private static String day(String date) {
        String digits = date.replaceAll("[^0-9]", "");
        return digits.substring(0, Math.min(8, digits.length()));
    }

    /** → {Languages [{Id, Code, Name}]} */
    static JsonObject getLanguages(WarehouseServer.Call c) {
        JsonObject answer = new JsonObject();
        answer.add("Languages", Store.shownList(c.store.list("Languages")));
        return answer;
    }

    // ---- printing

    /** → {Printers [{Id, Name, Description}]} */
    static JsonObject getPrintingServicePrinters(WarehouseServer.Call c) {
        JsonObject answer = new JsonObject();
        answer.add("Printers", Store.shownList(c.store.list("Printers")));
        return answer;
    }

    /** {DocID?, Def} → {Items [{Id, Name, Description, Default}]}: every printer, the one set for the document kind (_DefaultFor) as Default. */
    static JsonObject getDocumentPrinters(WarehouseServer.Call c) {
        String def = c.str("Def");
        JsonArray items = new JsonArray();
        for (JsonElement e : c.store.list("Printers")) {
            JsonObject item = Store.shown(e.getAsJsonObject());
            JsonElement defaults = e.getAsJsonObject().get("_DefaultFor");
            boolean isDefault = false;
            if (defaults != null && defaults.isJsonArray()) {
                for (JsonElement d : defaults.getAsJsonArray()) isDefault |= d.getAsString().equals(def);
            }
            item.addProperty("Default", isDefault);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("Items", items);
        return answer;
    }

    /** {DocId?, Def} → {Items [{Id, Name, Default}]}: the print templates of the document kind. */
    static JsonObject getDocumentTpls(WarehouseServer.Call c) {
        JsonArray items = new JsonArray();
        for (JsonObject tpl : c.store.findAll("PrintTemplates", "_Def", c.str("Def"))) items.add(Store.shown(tpl));
        JsonObject answer = new JsonObject();
        answer.add("Items", items);
        return answer;
    }

    /** {ProductId or ItemId, LabelQuantity, PrinterName, LanguageId? / ReportsId?} → {}: a label job for the printer. */
    static JsonObject printTaskOrderItemLabels(WarehouseServer.Call c) {
        JsonObject job = printJob(c, c.str("PrinterName"), (int) num(c.body, "LabelQuantity"));
        if (c.str("ProductId") != null) {
            c.store.byId("Products", c.str("ProductId"), "Product");
            job.addProperty("ProductId", c.str("ProductId"));
        } else {
            JsonObject item = taskItem(c.store, c.str("ItemId"));
            job.addProperty("ItemId", WarehouseServer.Call.str(item, "Id"));
        }
        job.addProperty("LanguageId", c.str("LanguageId"));
        job.addProperty("ReportId", c.str("ReportsId"));
        return new JsonObject();
    }

    /** {DocID, ReportId, Printer, Count, LabelCount?} → {}: a document job for the printer. */
    static JsonObject printDocument(WarehouseServer.Call c) {
        JsonObject job = printJob(c, c.str("Printer"), (int) num(c.body, "Count"));
        if (c.str("DocID") == null) throw new WarehouseServer.Refused("No document");
        job.addProperty("DocId", c.str("DocID"));
        job.addProperty("ReportId", c.str("ReportId"));
        if (c.body.has("LabelCount")) job.addProperty("LabelCount", (int) num(c.body, "LabelCount"));
        return new JsonObject();
    }

    /** {PrinterName, NoOfCopies, FilesId_List} → {}: a job printing the listed files. */
    static JsonObject printFiles(WarehouseServer.Call c) {
        JsonObject job = printJob(c, c.str("PrinterName"), (int) num(c.body, "NoOfCopies"));
        job.addProperty("Files", c.str("FilesId_List"));
        return new JsonObject();
    }

    // ---- helpers

    /** A new print job (in PrintJobs) for a known printer and at least one copy. */
    private static JsonObject printJob(WarehouseServer.Call c, String printerName, int copies) {
        if (c.store.find("Printers", "Name", printerName) == null) throw new WarehouseServer.Refused("Printer not found: " + printerName);
        if (copies <= 0) throw new WarehouseServer.Refused("Number of copies must be above zero");
        JsonObject job = new JsonObject();
        job.addProperty("Printer", printerName);
        job.addProperty("Copies", copies);
        job.addProperty("UserName", WarehouseServer.Call.str(c.user, "UserName"));
        c.store.listToAdd("PrintJobs").add(job);
        return job;
    }

    /** The item with this Id of any task of the data. */
    private static JsonObject taskItem(Store store, String itemId) {
        JsonElement all = store.data.get("Tasks");
        if (itemId != null && all != null && all.isJsonObject()) {
            for (String kind : all.getAsJsonObject().keySet()) {
                JsonArray tasks = store.tasks(kind);
                if (tasks == null) continue;
                for (JsonElement t : tasks) {
                    if (!t.isJsonObject()) continue; // a kind may list ids only (StocktakingTasksWhp)
                    JsonElement items = t.getAsJsonObject().get("Items");
                    if (items == null || !items.isJsonArray()) continue;
                    for (JsonElement i : items.getAsJsonArray()) {
                        if (itemId.equals(WarehouseServer.Call.str(i.getAsJsonObject(), "Id"))) return i.getAsJsonObject();
                    }
                }
            }
        }
        throw new WarehouseServer.Refused("Task item not found: " + itemId);
    }

    /** The stock row of the product (and lot, or none) in the place; added with quantity 0 when there is none. */
    static JsonObject stockRow(Store store, String productId, String whpId, String lotId) {
        return TransferOps.stockRow(store, productId, whpId, lotId, true);
    }

    private static JsonObject info(String name, String value) {
        JsonObject info = new JsonObject();
        info.addProperty("Name", name);
        info.addProperty("Value", value);
        return info;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** A body number; sent as a number or as text; 0 when missing. */
    private static double num(JsonObject o, String key) {
        String value = WarehouseServer.Call.str(o, key);
        if (value == null || value.isEmpty()) return 0;
        try {
            return Double.parseDouble(value.replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new WarehouseServer.Refused("Not a number: " + key + " " + value);
        }
    }
}
