/*
 * Stand-in for the warehouse server (not the real server): production, delivery and assembly
 * collect tasks (dgsWarehouseLogistics.svc, with find_product_adv and get_person), kept in the
 * data's Tasks.ProductionTasks [{..., MainProduct, ItemsMaterials, ItemsProducts [{Id, ProductId,
 * Qty, Qty_Out}]}], Tasks.DeliveryTasks [{..., RouteName, DepartureTime, DriverName, Documents,
 * PackageTypes, Packages [{Id, Barcode, PackageTypeId, DocumentsIds}], Products [{ProductId,
 * Quantity, DocumentId}]}] and Tasks.AssemblyCollectTasks [{..., ItemId, Specification, ProductId,
 * Qty, CollectorId, WhpId_Dest_Parent, Parts [{Id, ProductId, Qty, Qty_Out, Qty_InAssembly,
 * Rtn_FromCollect, Rtn_FromAssembly, CanExceed}]}], with Persons. Materials used are taken from
 * the stock of the place scanned, and the products' progress follows the least used material;
 * collected parts are taken from stock, go to the assembly place (ParentWhpId) when the task is
 * committed, and return to the place the user picks.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.warehouse.InventoryOps.byId;
import static stubs.warehouse.InventoryOps.fmt;
import static stubs.warehouse.InventoryOps.header;
import static stubs.warehouse.InventoryOps.task;
import static stubs.warehouse.InventoryOps.withProduct;

final class ProductionOps {

    static final String PROD = "ProductionTasks";
    static final String DELIVERY = "DeliveryTasks";
    static final String ASSEMBLY = "AssemblyCollectTasks";

    private ProductionOps() {
    }

    // --- production ---

    /** {Id} → {Order: the task, ItemCountMat, ItemsMaterials (with WhlLotLocations: where the material is in stock), ItemsProducts}. */
    static JsonObject getProductionTaskInfo(WarehouseServer.Call c) {
        JsonObject task = task(c, PROD, c.str("Id"));
        JsonObject order = header(task, "ItemsMaterials", "ItemsProducts");
        JsonArray materials = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("ItemsMaterials")) {
            JsonObject item = withProduct(c.store, e.getAsJsonObject());
            JsonArray locations = new JsonArray();
            for (JsonObject row : c.store.findAll("Stock", "ProductId", WarehouseServer.Call.str(e.getAsJsonObject(), "ProductId"))) {
                if (Store.num(row, "Quantity") > 0) locations.add(ScanOps.stockRow(c.store, row));
            }
            item.add("WhlLotLocations", locations);
            materials.add(item);
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("ItemsProducts")) products.add(withProduct(c.store, e.getAsJsonObject()));
        order.addProperty("ItemCountMat", materials.size());
        order.add("ItemsMaterials", materials);
        order.add("ItemsProducts", products);
        return CrmOps.answer("Order", order);
    }

    static JsonObject initProductionTask(WarehouseServer.Call c) {
        InventoryOps.join(c, PROD, task(c, PROD, c.str("Id")));
        return new JsonObject();
    }

    /** {DocumentId, MaterialItemId, Quantity, SourceWhpId} → {}: the material is taken from the place's stock and the products progress. */
    static JsonObject registerMaterialWithProductProgress(WarehouseServer.Call c) {
        JsonObject task = started(c, PROD, c.str("DocumentId"));
        JsonObject material = byId(task.getAsJsonArray("ItemsMaterials"), c.str("MaterialItemId"), "Material");
        double qty = Store.num(c.body, "Quantity");
        double left = Store.num(material, "Qty") - Store.num(material, "Qty_Out");
        if (qty <= 0) throw new WarehouseServer.Refused("Quantity must be above 0");
        if (qty > left + 0.0005) throw new WarehouseServer.Refused("Only " + fmt(left) + " of this material is left to use");
        InventoryOps.addStock(c.store, WarehouseServer.Call.str(material, "ProductId"), c.str("SourceWhpId"), null, -qty);
        material.addProperty("Qty_Out", Store.num(material, "Qty_Out") + qty);
        double done = 1;
        for (JsonElement e : task.getAsJsonArray("ItemsMaterials")) {
            JsonObject m = e.getAsJsonObject();
            if (Store.num(m, "Qty") > 0) done = Math.min(done, Store.num(m, "Qty_Out") / Store.num(m, "Qty"));
        }
        for (JsonElement e : task.getAsJsonArray("ItemsProducts")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("Qty_Out", Math.round(Store.num(p, "Qty") * done * 1000) / 1000.0);
        }
        return new JsonObject();
    }

    /** {OriginId, DocId, ProductId, Quantity} → {}: a material line used as given (insert mode). */
    static JsonObject registerProductionMaterial(WarehouseServer.Call c) {
        JsonObject task = started(c, PROD, c.str("DocId"));
        JsonObject item = new JsonObject();
        JsonArray materials = task.getAsJsonArray("ItemsMaterials");
        item.addProperty("Id", InventoryOps.newId(materials, task));
        item.add("ProductId", c.store.byId("Products", c.str("ProductId"), "Product").get("Id"));
        setUsed(c, item);
        materials.add(item);
        return new JsonObject();
    }

    /** {OriginId, DocId, ItemId, ProductId, Quantity} → {}. */
    static JsonObject modifyProductionMaterial(WarehouseServer.Call c) {
        JsonObject task = started(c, PROD, c.str("DocId"));
        setUsed(c, byId(task.getAsJsonArray("ItemsMaterials"), c.str("ItemId"), "Material"));
        return new JsonObject();
    }

    /** {OriginId, DocId, ItemId, ProductId} → {}. */
    static JsonObject removeProductionMaterial(WarehouseServer.Call c) {
        JsonObject task = started(c, PROD, c.str("DocId"));
        task.getAsJsonArray("ItemsMaterials").remove(byId(task.getAsJsonArray("ItemsMaterials"), c.str("ItemId"), "Material"));
        return new JsonObject();
    }

    static JsonObject commitProductionTask(WarehouseServer.Call c) {
        InventoryOps.commit(c, PROD, task(c, PROD, c.str("DocumentId")));
        return new JsonObject();
    }

    private static void setUsed(WarehouseServer.Call c, JsonObject item) {
        double qty = Store.num(c.body, "Quantity");
        if (qty <= 0) throw new WarehouseServer.Refused("Quantity must be above 0");
        item.addProperty("Qty", qty);
        item.addProperty("Qty_Out", qty);
    }

    // --- delivery ---

    /** {Id} → {Delivery: the task with its Status, Documents, PackageTypes, Packages and Products (each with DocumentId)}. */
    static JsonObject getDeliveryTaskInfo(WarehouseServer.Call c) {
        JsonObject task = task(c, DELIVERY, c.str("Id"));
        JsonObject delivery = header(task, "Products");
        delivery.add("Status", InventoryOps.orNull(c.store.find("OrdersStatuses", "Id", WarehouseServer.Call.str(task, "StatusId"))));
        JsonArray products = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("Products")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject product = Store.shown(c.store.byId("Products", WarehouseServer.Call.str(row, "ProductId"), "Product"));
            product.add("Quantity", row.get("Quantity"));
            product.add("DocumentId", row.get("DocumentId"));
            products.add(product);
        }
        delivery.add("Products", products);
        return CrmOps.answer("Delivery", delivery);
    }

    static JsonObject initDeliveryTask(WarehouseServer.Call c) {
        InventoryOps.join(c, DELIVERY, task(c, DELIVERY, c.str("Id")));
        return new JsonObject();
    }

    /** {DocumentId (the delivery), BarCode} → {Packages [the package of the delivery with that barcode]}. */
    static JsonObject getDeliveryPackageInfo(WarehouseServer.Call c) {
        JsonObject task = started(c, DELIVERY, c.str("DocumentId"));
        JsonObject pack = InventoryOps.first(task.getAsJsonArray("Packages"), "Barcode", c.str("BarCode"));
        if (pack == null) throw new WarehouseServer.Refused("No package " + c.str("BarCode") + " in this delivery");
        JsonArray packages = new JsonArray();
        packages.add(Store.shown(pack));
        return CrmOps.answer("Packages", packages);
    }

    /** {OperationId (a document), PackageId, LinkTypeCode, Delete 0 add / 1 remove} → {}. */
    static JsonObject registerDeliveryDocumentPackage(WarehouseServer.Call c) {
        JsonObject task = deliveryOfPackage(c);
        JsonObject pack = byId(task.getAsJsonArray("Packages"), c.str("PackageId"), "Package");
        String docId = byId(task.getAsJsonArray("Documents"), c.str("OperationId"), "Document").get("Id").getAsString();
        JsonArray ids = pack.getAsJsonArray("DocumentsIds");
        boolean linked = false;
        for (JsonElement e : ids) linked |= e.getAsString().equals(docId);
        if ("1".equals(c.str("Delete"))) {
            if (!linked) throw new WarehouseServer.Refused("Document " + docId + " is not in this package");
            for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsString().equals(docId)) ids.remove(i);
        } else {
            if (linked) throw new WarehouseServer.Refused("Document " + docId + " is already in this package");
            ids.add(docId);
        }
        return new JsonObject();
    }

    /** {PackageId, PackageTypeId} → {}. */
    static JsonObject setDeliveryPackageType(WarehouseServer.Call c) {
        JsonObject task = deliveryOfPackage(c);
        JsonObject pack = byId(task.getAsJsonArray("Packages"), c.str("PackageId"), "Package");
        pack.add("PackageTypeId", byId(task.getAsJsonArray("PackageTypes"), c.str("PackageTypeId"), "Package type").get("Id"));
        return new JsonObject();
    }

    /** {DocumentId, Type, Note} → {}; finishing needs every document in a package (and, without errors, every package typed). */
    static JsonObject commitDeliveryTask(WarehouseServer.Call c) {
        JsonObject task = task(c, DELIVERY, c.str("DocumentId"));
        InventoryOps.requireStarted(c, task);
        if (!"0".equals(c.str("Type"))) {
            for (JsonElement d : task.getAsJsonArray("Documents")) {
                boolean packed = false;
                for (JsonElement p : task.getAsJsonArray("Packages")) packed |= p.getAsJsonObject().getAsJsonArray("DocumentsIds").contains(d.getAsJsonObject().get("Id"));
                if (!packed) throw new WarehouseServer.Refused("Document " + d.getAsJsonObject().get("DocNo").getAsString() + " is in no package");
            }
            for (JsonElement p : task.getAsJsonArray("Packages")) {
                if ("1".equals(c.str("Type")) && !InventoryOps.validId(WarehouseServer.Call.str(p.getAsJsonObject(), "PackageTypeId"))) {
                    throw new WarehouseServer.Refused("Package " + p.getAsJsonObject().get("Barcode").getAsString() + " has no type");
                }
            }
        }
        InventoryOps.commit(c, DELIVERY, task);
        return new JsonObject();
    }

    /** The started delivery that holds the package of the call. */
    private static JsonObject deliveryOfPackage(WarehouseServer.Call c) {
        for (JsonElement e : InventoryOps.tasks(c.store, DELIVERY)) {
            JsonObject task = e.getAsJsonObject();
            if (!InventoryOps.closed(task) && InventoryOps.first(task.getAsJsonArray("Packages"), "Id", c.str("PackageId")) != null) {
                InventoryOps.requireStarted(c, task);
                return task;
            }
        }
        throw new WarehouseServer.Refused("Package not found: " + c.str("PackageId"));
    }

    // --- assembly collect ---

    /**
     * {Filter: "$__id__$"id or "GSU$"item id} → {Task (with Product and Parts), Whps, Whs, UoMs,
     * StockInWhps [by product and place], LotStockInWhps [by lot and place], LotMovement [collected by lot]}.
     */
    static JsonObject getAssemblyCollectTaskInfo(WarehouseServer.Call c) {
        JsonObject task = assemblyTask(c, c.str("Filter"));
        JsonObject shown = header(task, "Parts", "ProductId");
        JsonObject product = c.store.find("Products", "Id", WarehouseServer.Call.str(task, "ProductId"));
        shown.add("Product", InventoryOps.orNull(product));
        JsonArray parts = new JsonArray();
        JsonArray stock = new JsonArray();
        JsonArray lotStock = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("Parts")) {
            parts.add(withProduct(c.store, e.getAsJsonObject()));
            String productId = WarehouseServer.Call.str(e.getAsJsonObject(), "ProductId");
            java.util.Map<String, Double> byPlace = new java.util.LinkedHashMap<>();
            for (JsonObject row : c.store.findAll("Stock", "ProductId", productId)) {
                if (Store.num(row, "Quantity") <= 0) continue;
                byPlace.merge(WarehouseServer.Call.str(row, "WhpId"), Store.num(row, "Quantity"), Double::sum);
                if (row.has("LotId")) {
                    JsonObject lotRow = ScanOps.stockRow(c.store, row);
                    lotRow.addProperty("CanPick", true);
                    lotStock.add(lotRow);
                }
            }
            for (java.util.Map.Entry<String, Double> place : byPlace.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("ProductId", productId);
                row.addProperty("WhpId", place.getKey());
                row.addProperty("Quantity", place.getValue());
                JsonObject out = ScanOps.stockRow(c.store, row);
                out.addProperty("WhsStock", place.getValue());
                stock.add(out);
            }
        }
        shown.add("Parts", parts);
        JsonObject answer = CrmOps.answer("Task", shown);
        answer.add("Whps", Store.shownList(c.store.list("Whps")));
        answer.add("Whs", Store.shownList(c.store.list("Whs")));
        answer.add("UoMs", Store.shownList(c.store.list("UoMs")));
        answer.add("StockInWhps", stock);
        answer.add("LotStockInWhps", lotStock);
        answer.add("LotMovement", task.has("_LotMovement") ? task.get("_LotMovement").deepCopy() : new JsonArray());
        return answer;
    }

    /** {Id (as the screen was opened: the task's Id or its "GSU$" label)} → {}. */
    static JsonObject initAssemblyCollectTask(WarehouseServer.Call c) {
        String id = c.str("Id");
        InventoryOps.join(c, ASSEMBLY, assemblyTask(c, id != null && id.startsWith("GSU$") ? id : ScanOps.ID_PREFIX + id));
        return new JsonObject();
    }

    /** {Filter: barcode, code, "GDU$" part label or an admission's GSU$/GDU$ code, DocumentId?} → {ProductId}. */
    static JsonObject findProductAdv(WarehouseServer.Call c) {
        String filter = c.str("Filter");
        JsonObject admitted = WarehouseOps.admission(c.store, filter);
        if (admitted != null) return CrmOps.answer("ProductId", WarehouseServer.Call.str(admitted, "ProductId"));
        String key = filter != null && filter.regionMatches(true, 0, "GDU$", 0, 4) ? filter.substring(4) : filter;
        JsonObject product = c.store.find("Products", "Barcode", key);
        if (product == null) product = c.store.find("Products", "Code", key);
        if (product == null) product = c.store.find("Products", "Id", key);
        if (product == null) throw new WarehouseServer.Refused("Product not found: " + filter);
        return CrmOps.answer("ProductId", product.get("Id").getAsString());
    }

    /** {ProductId} → {Statuses, Tasks [{DocumentId, StatusId, ItemId, Spc_Pr_Code, Spc_Pr_Name, CollectionTerm, ExecutionTerm, Qty_Left}]}: open tasks still to collect the product. */
    static JsonObject getAssemblyCollectProductIncompleteTasks(WarehouseServer.Call c) {
        JsonArray tasks = new JsonArray();
        for (JsonElement e : InventoryOps.tasks(c.store, ASSEMBLY)) {
            JsonObject task = e.getAsJsonObject();
            if (InventoryOps.closed(task)) continue;
            double left = 0;
            for (JsonElement p : task.getAsJsonArray("Parts")) {
                JsonObject part = p.getAsJsonObject();
                if (c.str("ProductId") != null && c.str("ProductId").equals(WarehouseServer.Call.str(part, "ProductId"))) left += Store.num(part, "Qty") - Store.num(part, "Qty_Out");
            }
            if (left <= 0) continue;
            JsonObject row = new JsonObject();
            row.add("DocumentId", task.get("Id"));
            for (String key : new String[]{"StatusId", "ItemId", "CollectionTerm", "ExecutionTerm"}) row.add(key, SyncOps.orNull(task.get(key)));
            JsonObject spec = task.getAsJsonObject("Specification");
            row.add("Spc_Pr_Code", spec == null ? null : spec.get("Code"));
            row.add("Spc_Pr_Name", spec == null ? null : spec.get("Name"));
            row.addProperty("Qty_Left", left);
            tasks.add(row);
        }
        JsonObject answer = CrmOps.answer("Tasks", tasks);
        answer.add("Statuses", Store.shownList(c.store.list("OrdersStatuses")));
        return answer;
    }

    /**
     * {DocumentId, ItemId, SourceWhpId, WhlLotId?, CanExceed, Quantity} → {}: above 0 the part is
     * collected from the place's stock; below 0 collected parts (not yet in assembly) go back to it.
     */
    static JsonObject registerAssemblyProgress(WarehouseServer.Call c) {
        JsonObject task = started(c, ASSEMBLY, c.str("DocumentId"));
        JsonObject part = byId(task.getAsJsonArray("Parts"), c.str("ItemId"), "Part");
        String lotId = InventoryOps.validId(c.str("WhlLotId")) ? c.str("WhlLotId") : null;
        double qty = Store.num(c.body, "Quantity");
        double out = Store.num(part, "Qty_Out");
        if (qty > 0 && !WarehouseServer.Call.bool(part, "CanExceed") && out + qty > Store.num(part, "Qty") + 0.0005) {
            throw new WarehouseServer.Refused("Only " + fmt(Store.num(part, "Qty") - out) + " left to collect");
        }
        if (qty < 0 && -qty > out - Store.num(part, "Qty_InAssembly") + 0.0005) {
            throw new WarehouseServer.Refused("Only " + fmt(out - Store.num(part, "Qty_InAssembly")) + " collected to return");
        }
        if (qty == 0) throw new WarehouseServer.Refused("Quantity must not be 0");
        InventoryOps.addStock(c.store, WarehouseServer.Call.str(part, "ProductId"), c.str("SourceWhpId"), lotId, -qty);
        part.addProperty("Qty_Out", out + qty);
        if (qty < 0) part.addProperty("Rtn_FromCollect", Math.max(0, Store.num(part, "Rtn_FromCollect") + qty));
        if (lotId != null) {
            if (!task.has("_LotMovement")) task.add("_LotMovement", new JsonArray());
            JsonObject move = null;
            for (JsonElement e : task.getAsJsonArray("_LotMovement")) {
                JsonObject m = e.getAsJsonObject();
                if (part.get("Id").equals(m.get("ItemId")) && lotId.equals(WarehouseServer.Call.str(m, "WhlLotId"))) move = m;
            }
            if (move == null) {
                move = new JsonObject();
                move.add("ItemId", part.get("Id"));
                move.addProperty("WhlLotId", lotId);
                task.getAsJsonArray("_LotMovement").add(move);
            }
            move.addProperty("Qty", Store.num(move, "Qty") + qty);
            if (Store.num(move, "Qty") <= 0) task.getAsJsonArray("_LotMovement").remove(move);
        }
        return new JsonObject();
    }

    /** {DocumentId, ItemId, DestWhpId, Quantity} → {}: parts in assembly go back from the assembly place to DestWhpId. */
    static JsonObject registerAssemblyReturnFromAssembly(WarehouseServer.Call c) {
        JsonObject task = started(c, ASSEMBLY, c.str("DocumentId"));
        JsonObject part = byId(task.getAsJsonArray("Parts"), c.str("ItemId"), "Part");
        double qty = Store.num(c.body, "Quantity");
        double inAssembly = Store.num(part, "Qty_InAssembly");
        if (qty <= 0 || qty > inAssembly + 0.0005) throw new WarehouseServer.Refused("Only " + fmt(inAssembly) + " in assembly to return");
        String productId = WarehouseServer.Call.str(part, "ProductId");
        c.store.byId("Whps", c.str("DestWhpId"), "Warehouse place");
        String from = WarehouseServer.Call.str(task, "_AssemblyWhpId");
        if (from != null) InventoryOps.addStock(c.store, productId, from, null, -qty);
        InventoryOps.addStock(c.store, productId, c.str("DestWhpId"), null, qty);
        part.addProperty("Qty_InAssembly", inAssembly - qty);
        part.addProperty("Qty_Out", Store.num(part, "Qty_Out") - qty);
        part.addProperty("Rtn_FromAssembly", Math.max(0, Store.num(part, "Rtn_FromAssembly") - qty));
        return new JsonObject();
    }

    /** {DocumentId, Type, ParentWhpId ("1" = none), Note} → {}: collected parts go to the assembly place, then the task is paused or finished. */
    static JsonObject commitAssemblyCollectTask(WarehouseServer.Call c) {
        JsonObject task = started(c, ASSEMBLY, c.str("DocumentId"));
        if (!"0".equals(c.str("Type"))) {
            for (JsonElement e : task.getAsJsonArray("Parts")) {
                JsonObject part = e.getAsJsonObject();
                if (Store.num(part, "Qty_Out") < Store.num(part, "Qty") - 0.0005) {
                    throw new WarehouseServer.Refused("Part " + WarehouseServer.Call.str(part, "Id") + " is not collected yet");
                }
            }
        }
        String placeId = InventoryOps.validId(c.str("ParentWhpId")) ? c.str("ParentWhpId") : WarehouseServer.Call.str(task, "WhpId_Dest_Parent");
        if (placeId != null) {
            c.store.byId("Whps", placeId, "Warehouse place");
            for (JsonElement e : task.getAsJsonArray("Parts")) {
                JsonObject part = e.getAsJsonObject();
                double toPlace = Store.num(part, "Qty_Out") - Store.num(part, "Qty_InAssembly");
                String productId = WarehouseServer.Call.str(part, "ProductId");
                // parts collected by lot keep their lots
                for (JsonElement m : task.has("_LotMovement") ? task.getAsJsonArray("_LotMovement") : new JsonArray()) {
                    JsonObject move = m.getAsJsonObject();
                    if (toPlace <= 0 || !part.get("Id").equals(move.get("ItemId"))) continue;
                    double qty = Math.min(toPlace, Store.num(move, "Qty"));
                    InventoryOps.addStock(c.store, productId, placeId, WarehouseServer.Call.str(move, "WhlLotId"), qty);
                    toPlace -= qty;
                }
                if (toPlace > 0) InventoryOps.addStock(c.store, productId, placeId, null, toPlace);
                part.addProperty("Qty_InAssembly", Store.num(part, "Qty_Out"));
            }
            task.addProperty("_AssemblyWhpId", placeId);
        }
        InventoryOps.commit(c, ASSEMBLY, task);
        return new JsonObject();
    }

    /**
     * {ItemId, ProductionSpecificationId, PersonId_Completer, PersonId_Assembler, Quantity,
     * Term_Complete, Term, Note} → {}: the task's quantity changes and its parts' with it; what was
     * collected beyond the new quantity is to be returned (from the collected first).
     */
    static JsonObject modifyAssemblyCollectTask(WarehouseServer.Call c) {
        JsonObject task = null;
        for (JsonElement e : InventoryOps.tasks(c.store, ASSEMBLY)) {
            if (!InventoryOps.closed(e.getAsJsonObject()) && c.str("ItemId") != null && c.str("ItemId").equals(WarehouseServer.Call.str(e.getAsJsonObject(), "ItemId"))) task = e.getAsJsonObject();
        }
        if (task == null) throw new WarehouseServer.Refused("Assembly task not found: " + c.str("ItemId"));
        c.store.byId("Persons", c.str("PersonId_Completer"), "Person");
        double qty = Store.num(c.body, "Quantity");
        if (qty <= 0) throw new WarehouseServer.Refused("Quantity must be above 0");
        double ratio = qty / Store.num(task, "Qty");
        for (JsonElement e : task.getAsJsonArray("Parts")) {
            JsonObject part = e.getAsJsonObject();
            part.addProperty("Qty", Math.round(Store.num(part, "Qty") * ratio * 1000) / 1000.0);
            double surplus = Math.max(0, Store.num(part, "Qty_Out") - Store.num(part, "Qty"));
            double fromCollected = Math.min(surplus, Store.num(part, "Qty_Out") - Store.num(part, "Qty_InAssembly"));
            part.addProperty("Rtn_FromCollect", fromCollected);
            part.addProperty("Rtn_FromAssembly", surplus - fromCollected);
        }
        task.addProperty("Qty", qty);
        task.addProperty("CollectorId", c.str("PersonId_Completer"));
        task.addProperty("CollectionTerm", c.str("Term_Complete"));
        task.addProperty("ExecutionTerm", c.str("Term"));
        task.addProperty("Note", c.str("Note"));
        return new JsonObject();
    }

    /** {Filter: a person's code} → {Person {Id, Code, Name}}. */
    static JsonObject getPerson(WarehouseServer.Call c) {
        JsonObject person = c.store.find("Persons", "Code", c.str("Filter"));
        if (person == null) throw new WarehouseServer.Refused("Person not found: " + c.str("Filter"));
        return CrmOps.answer("Person", Store.shown(person));
    }

    /** The assembly task a filter names ("$__id__$"id or "GSU$"item id); refused when none is open. */
    private static JsonObject assemblyTask(WarehouseServer.Call c, String filter) {
        if (filter != null && filter.startsWith(ScanOps.ID_PREFIX)) return task(c, ASSEMBLY, filter.substring(ScanOps.ID_PREFIX.length()));
        String itemId = filter != null && filter.regionMatches(true, 0, "GSU$", 0, 4) ? filter.substring(4) : null;
        for (JsonElement e : InventoryOps.tasks(c.store, ASSEMBLY)) {
            if (itemId != null && !InventoryOps.closed(e.getAsJsonObject()) && itemId.equals(WarehouseServer.Call.str(e.getAsJsonObject(), "ItemId"))) return e.getAsJsonObject();
        }
        throw new WarehouseServer.Refused("No open assembly task for " + filter);
    }

    private static JsonObject started(WarehouseServer.Call c, String kind, String id) {
        JsonObject task = task(c, kind, id);
        InventoryOps.requireStarted(c, task);
        return task;
    }

}
