/*
 * Stand-in for the warehouse server (not the real server): the data a sales app keeps offline
 * (dgsSyncData.svc: products with their groups, customers with their contacts and lookups) and
 * the product list (dgsProducts.svc get_product_list). A product's price is its net _Price, with
 * its _VAT percent added when PricesWithVAT is asked; its stock is the sum of its Stock rows.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Objects;

final class SyncOps {

    /** Lists sent by get_sync_data_customers as the data holds them. */
    static final String[] CUSTOMER_LOOKUPS = {"Contacts", "Classifications", "DiscountAgreementCatalogs", "PaymentTerms",
            "Countries", "Cities"};

    private SyncOps() {
    }

    /** {PricesWithVAT} → {Products [{Id, Code, Name, BCd, UoM, MOQ, Stck, FinPrc, Curr, GrpId}], ProductGroups}. */
    static JsonObject getSyncDataProducts(WarehouseServer.Call c) {
        JsonArray products = new JsonArray();
        for (JsonElement e : c.store.list("Products")) {
            JsonObject product = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String key : new String[]{"Id", "Code", "Name", "UoM", "MOQ", "GrpId"}) out.add(key, orNull(product.get(key)));
            out.add("BCd", orNull(product.get("Barcode")));
            out.addProperty("Stck", stock(c.store, WarehouseServer.Call.str(product, "Id")));
            out.addProperty("FinPrc", price(c, product));
            out.add("Curr", orNull(c.store.data.get("Currency")));
            products.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("Products", products);
        answer.add("ProductGroups", Store.shownList(c.store.list("ProductGroups")));
        return answer;
    }

    /** → {Customers, Contacts, Classifications, DiscountAgreementCatalogs, PaymentTerms, Countries, Cities}; IsMn is 1 on the session user's own customers. */
    static JsonObject getSyncDataCustomers(WarehouseServer.Call c) {
        String userName = WarehouseServer.Call.str(c.user, "UserName");
        JsonArray customers = new JsonArray();
        for (JsonElement e : c.store.list("Customers")) {
            JsonObject customer = Store.shown(e.getAsJsonObject());
            customer.addProperty("IsMn", Objects.equals(userName, WarehouseServer.Call.str(e.getAsJsonObject(), "_Manager")) ? 1 : 0);
            customers.add(customer);
        }
        JsonObject answer = new JsonObject();
        answer.add("Customers", customers);
        for (String key : CUSTOMER_LOOKUPS) answer.add(key, Store.shownList(c.store.list(key)));
        return answer;
    }

    /** {Filter, PricesWithVAT, InStock} → {Products [{Id, Code, Name}]}: those whose code, name or barcode holds the filter (any case), only those in stock when InStock. */
    static JsonObject getProductList(WarehouseServer.Call c) {
        String filter = c.str("Filter") == null ? "" : c.str("Filter").toLowerCase(Locale.ROOT);
        JsonArray products = new JsonArray();
        for (JsonElement e : c.store.list("Products")) {
            JsonObject product = e.getAsJsonObject();
            String id = WarehouseServer.Call.str(product, "Id");
            if (c.bool("InStock") && stock(c.store, id) <= 0) continue;
            boolean matches = false;
            for (String key : new String[]{"Code", "Name", "Barcode"}) {
                String value = WarehouseServer.Call.str(product, key);
                matches |= value != null && value.toLowerCase(Locale.ROOT).contains(filter);
            }
            if (!matches) continue;
            JsonObject out = new JsonObject();
            for (String key : new String[]{"Id", "Code", "Name"}) out.add(key, orNull(product.get(key)));
            products.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("Products", products);
        return answer;
    }

    static double stock(Store store, String productId) {
        double sum = 0;
        for (JsonObject row : store.findAll("Stock", "ProductId", productId)) sum += Store.num(row, "Quantity");
        return sum;
    }

    /** The product's net price, or with VAT when the request asks PricesWithVAT; rounded to cents. */
    static double price(WarehouseServer.Call c, JsonObject product) {
        double price = Store.num(product, "_Price");
        if (c.bool("PricesWithVAT")) price *= 1 + Store.num(product, "_VAT") / 100;
        return Math.round(price * 100) / 100.0;
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }
}
