/*
 * Stand-in for the warehouse server (not the real server): the calls of the legacy example
 * (lt.evtaro.examples): the session user's personal stock (dgsProducts.svc), kept in the data's
 * PersonalStock [{_UserName, ProductId, Quantity, QtyTrOrd}], and the company's branches
 * (dgsCommon.svc), the data's Branches, that the medicines order dialog offers.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ExampleOps {

    private ExampleOps() {
    }

    /** → {Stock [{Id, Code, Name, Barcode, UoM, AltUoMs, Quantity, QtyTrOrd}]}: what the session's user holds. */
    static JsonObject getPersonPersonalStock(WarehouseServer.Call c) {
        JsonArray stock = new JsonArray();
        for (JsonObject row : c.store.findAll("PersonalStock", "_UserName", WarehouseServer.Call.str(c.user, "UserName"))) {
            JsonObject product = c.store.byId("Products", WarehouseServer.Call.str(row, "ProductId"), "Product");
            JsonObject out = new JsonObject();
            for (String key : new String[]{"Id", "Code", "Name", "Barcode", "UoM"}) out.add(key, SyncOps.orNull(product.get(key)));
            out.add("AltUoMs", SyncOps.orNull(product.get("altUoms")));
            out.addProperty("Quantity", Store.num(row, "Quantity"));
            out.addProperty("QtyTrOrd", Store.num(row, "QtyTrOrd"));
            stock.add(out);
        }
        return CrmOps.answer("Stock", stock);
    }

    /** → {Branches [{Id, Code, Name}]}. */
    static JsonObject getCompanyBranches(WarehouseServer.Call c) {
        return CrmOps.answer("Branches", Store.shownList(c.store.list("Branches")));
    }
}
