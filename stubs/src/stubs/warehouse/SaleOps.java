/*
 * Stand-in for the warehouse server (not the real server): sale documents (dgsOperations.svc),
 * kept in the data's Sales [{Id, Code, Created, CustomerId, DeliverToId?, OriginId, Items
 * [{ProductId, Quantity, Price, PriceWithVAT}]}]. A committed init_sale_order files an order as a
 * new sale document; get_sales_for_edit lists those created in a date range; get_sale and
 * get_sale_items show one. OriginId (where a document came from) is kept, not used to filter.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class SaleOps {

    /** Dates as the sales app sends them. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");

    private SaleOps() {
    }

    /**
     * {CustomerId, CustomerId_Delivery?, Date, ReferenceDocNo, PartialDelivery, Note, Items
     * [{ProductId, Quantity, Price, PriceWithVAT}], OriginId, Commit} → {CreatedDocId}.
     */
    static JsonObject initSaleOrder(WarehouseServer.Call c) {
        if (!c.bool("Commit")) throw new WarehouseServer.Refused("Only committed orders are taken");
        JsonObject customer = c.store.byId("Customers", c.str("CustomerId"), "Customer");
        if (c.str("CustomerId_Delivery") != null) c.store.byId("Customers", c.str("CustomerId_Delivery"), "Delivery customer");
        JsonElement items = c.body.get("Items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) throw new WarehouseServer.Refused("Order has no items");
        JsonArray saleItems = new JsonArray();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            c.store.byId("Products", WarehouseServer.Call.str(item, "ProductId"), "Product");
            if (Store.num(item, "Quantity") <= 0) throw new WarehouseServer.Refused("Quantity must be above 0");
            saleItems.add(item.deepCopy());
        }
        String id = c.store.newId("Sales");
        JsonObject sale = new JsonObject();
        sale.addProperty("Id", id);
        sale.addProperty("Code", "SO-" + id);
        sale.addProperty("Created", c.str("Date") != null ? c.str("Date") : LocalDateTime.now().format(DATE));
        sale.addProperty("CustomerId", WarehouseServer.Call.str(customer, "Id"));
        sale.addProperty("DeliverToId", c.str("CustomerId_Delivery"));
        for (String key : new String[]{"ReferenceDocNo", "PartialDelivery", "Note", "OriginId"}) sale.add(key, SyncOps.orNull(c.body.get(key)));
        sale.add("Items", saleItems);
        c.store.listToAdd("Sales").add(sale);
        return CrmOps.answer("CreatedDocId", id);
    }

    /** {OriginId, DateFrom?, DateUntil?} → {Documents}: sales created from DateFrom up to DateUntil. */
    static JsonObject getSalesForEdit(WarehouseServer.Call c) {
        String from = c.str("DateFrom");
        String until = c.str("DateUntil");
        JsonArray documents = new JsonArray();
        for (JsonElement e : c.store.list("Sales")) {
            String created = WarehouseServer.Call.str(e.getAsJsonObject(), "Created");
            if (created == null || (from != null && created.compareTo(from) < 0) || (until != null && created.compareTo(until) > 0)) continue;
            documents.add(document(c.store, e.getAsJsonObject()));
        }
        return CrmOps.answer("Documents", documents);
    }

    /** {DocumentId, OriginId} → {Document {Id, Code, Name, Created, Customer, DeliverTo}}. */
    static JsonObject getSale(WarehouseServer.Call c) {
        return CrmOps.answer("Document", document(c.store, c.store.byId("Sales", c.str("DocumentId"), "Document")));
    }

    /** {DocumentId, OriginId} → {Items [{Id, Code, Name, Barcode, UoM, Pricing {Final, Currency, IsBrutto}, ActiveDocument {Quantity}}]}. */
    static JsonObject getSaleItems(WarehouseServer.Call c) {
        JsonArray items = new JsonArray();
        for (JsonElement e : c.store.byId("Sales", c.str("DocumentId"), "Document").getAsJsonArray("Items")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject product = c.store.find("Products", "Id", WarehouseServer.Call.str(row, "ProductId"));
            JsonObject item = new JsonObject();
            for (String key : new String[]{"Id", "Code", "Name", "Barcode", "UoM"}) item.add(key, SyncOps.orNull(product.get(key)));
            JsonObject pricing = new JsonObject();
            pricing.add("Final", SyncOps.orNull(row.get("Price")));
            pricing.add("Currency", SyncOps.orNull(c.store.data.get("Currency")));
            pricing.add("IsBrutto", SyncOps.orNull(row.get("PriceWithVAT")));
            item.add("Pricing", pricing);
            JsonObject active = new JsonObject();
            active.add("Quantity", SyncOps.orNull(row.get("Quantity")));
            item.add("ActiveDocument", active);
            items.add(item);
        }
        return CrmOps.answer("Items", items);
    }

    /** A sale as sent: its Id, Code, Created, its customer's name as Name, Customer and DeliverTo. */
    private static JsonObject document(Store store, JsonObject sale) {
        JsonObject customer = store.find("Customers", "Id", WarehouseServer.Call.str(sale, "CustomerId"));
        JsonObject document = new JsonObject();
        for (String key : new String[]{"Id", "Code", "Created"}) document.add(key, SyncOps.orNull(sale.get(key)));
        document.add("Name", customer == null ? null : SyncOps.orNull(customer.get("Name")));
        document.add("Customer", party(customer));
        document.add("DeliverTo", party(store.find("Customers", "Id", WarehouseServer.Call.str(sale, "DeliverToId"))));
        return document;
    }

    private static JsonObject party(JsonObject customer) {
        if (customer == null) return null;
        JsonObject party = new JsonObject();
        for (String key : new String[]{"Id", "Code", "Name", "VATNo"}) party.add(key, SyncOps.orNull(customer.get(key)));
        party.add("CompanyCode", SyncOps.orNull(customer.get("CoCd")));
        return party;
    }
}
