/*
 * Stand-in for the warehouse server (not the real server): the main menu's task lists
 * (get_active_tasks) and the sale pick / sale collect task filters kept per user.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class MenuOps {

    private MenuOps() {
    }

    /** Task kinds: list name (in the data's Tasks and in the answer), its Enbl flag, its ActiveDocId key. */
    static final String[][] KINDS = {
            {"Tasks", "EnblTasks", null},
            {"PurchaseTasks", "EnblPurchaseTasks", "ActiveDocId_PurchaseTask"},
            {"RearrangeTasks", "EnblRearrangeTasks", "ActiveDocId_RearangeOrder"},
            {"SalePickTasks", "EnblSalePickTasks", "ActiveDocId_SalePickTask"},
            {"SalePickTasksForAdministration", "EnblSalePickTasksForAdministration", null},
            {"InventoryTasks", "EnblInventoryTasks", "ActiveDocId_InventoryTask"},
            {"WhpInventoryTasks", "EnblWhpInventory", "ActiveDocId_WhpInventoryTask"},
            {"StocktakingTasksWhp", null, null},
            {"ProductionTasks", "EnblProductionTasks", "ActiveDocId_ProductionTask"},
            {"SaleCollectTasks", "EnblSaleCollectTasks", "ActiveDocId_SaleCollectTask"},
            {"DeliveryTasks", "EnblDeliveryTasks", "ActiveDocId_DeliveryTask"},
            {"AssemblyCollectTasks", "EnblAssemblyCollectTasks", "ActiveDocId_AssemblyTask"},
            {"ProductTransfers", "EnblProductTransfers", "ActiveDocId_ProductTransfer"},
            {"PurchaseDocuments", "EnblPurchaseDocuments", null},
            {"Deliveries", "EnblDeliverySalePick", null},
            {"WhpTasks", null, null},
    };

    /** Menu entries without a task list, enabled when the data's Modules names them. */
    static final String[] MODULES = {"AdmissionToWarehouse", "EMVS", "ReceiptFromProduction"};

    /** Lookup lists sent as the data holds them. */
    static final String[] LOOKUPS = {"Customers", "Persons", "Whps", "Whs", "WhpTTs", "Branches", "TasksStatuses",
            "OrdersStatuses", "TasksTypes", "ProdDeps", "DocTypes", "SalePickTasksGroups", "DeliveryAddresses"};

    /**
     * → every lookup list, each task kind of the data with its open (not "_Closed") tasks without
     * their Items but with ItemCount, the Enbl flag of each kind and module, the user's active
     * documents, the Products generic tasks name, and the data's Options (SalePickTasksWith...).
     */
    static JsonObject getActiveTasks(WarehouseServer.Call c) {
        JsonObject answer = new JsonObject();
        for (String key : LOOKUPS) {
            if (c.store.data.has(key)) answer.add(key, shownList(c.store.list(key)));
        }
        JsonElement options = c.store.data.get("Options");
        if (options != null && options.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : options.getAsJsonObject().entrySet()) answer.add(e.getKey(), e.getValue().deepCopy());
        }
        Set<String> modules = ids(c.store.list("Modules"));
        Set<String> productIds = new LinkedHashSet<>();
        for (String[] kind : KINDS) {
            JsonArray tasks = c.store.tasks(kind[0]);
            if (kind[1] != null) answer.addProperty(kind[1], tasks != null || modules.contains(kind[0]));
            if (tasks == null) continue;
            JsonArray open = new JsonArray();
            for (JsonElement e : tasks) {
                if (!e.isJsonObject()) {
                    open.add(e.deepCopy());
                    continue;
                }
                JsonObject task = e.getAsJsonObject();
                if (task.has("_Closed") && task.get("_Closed").getAsBoolean()) continue;
                JsonObject shown = Store.shown(task, "Items");
                if (task.has("Items") && task.get("Items").isJsonArray()) shown.addProperty("ItemCount", task.getAsJsonArray("Items").size());
                if ("SalePickTasks".equals(kind[0])) SalePickOps.incompleteCounts(c, task, shown);
                String productId = WarehouseServer.Call.str(task, "ProductId");
                if ("Tasks".equals(kind[0]) && productId != null) productIds.add(productId);
                open.add(shown);
            }
            answer.add(kind[0], open);
            String active = kind[2] == null ? null : c.store.activeDoc(c.user, kind[0]);
            if (active != null) answer.addProperty(kind[2], active);
        }
        String delivery = c.store.activeDoc(c.user, "Deliveries");
        if (delivery != null) {
            answer.addProperty("ActiveDocId_SalePickDeliveryTask", delivery);
            answer.addProperty("ActiveDocId_SalePickDeliveryTaskAddress", c.store.activeDoc(c.user, "DeliveryAddress"));
        }
        for (String module : MODULES) answer.addProperty("Enbl" + module, modules.contains(module));
        JsonArray products = new JsonArray();
        for (String id : productIds) {
            JsonObject product = c.store.find("Products", "Id", id);
            if (product != null) products.add(Store.shown(product));
        }
        if (products.size() > 0) answer.add("Products", products);
        return answer;
    }

    /** → {UserId, IsFilterOn, WholePalletsOnly, EnabledProductGroupTypes, DisabledProductGroupTypes}; all enabled until set. */
    static JsonObject getSalePickTaskFilters(WarehouseServer.Call c) {
        JsonObject saved = c.store.userState(c.user).getAsJsonObject("SalePickFilter");
        JsonObject answer = filterAnswer(c, "ProductGroupTypes", saved == null ? null : saved.getAsJsonArray("Enabled"),
                "EnabledProductGroupTypes", "DisabledProductGroupTypes");
        answer.addProperty("IsFilterOn", saved != null && saved.get("IsFilterOn").getAsBoolean());
        answer.addProperty("WholePalletsOnly", saved == null ? 0 : saved.get("WholePalletsOnly").getAsInt());
        return answer;
    }

    /** {IsFilterOn, WholePalletsOnly, EnabledProductGroupTypes [ids]} → {} */
    static JsonObject setSalePickTaskFilters(WarehouseServer.Call c) {
        JsonObject saved = new JsonObject();
        saved.addProperty("IsFilterOn", c.bool("IsFilterOn"));
        saved.addProperty("WholePalletsOnly", c.str("WholePalletsOnly") == null ? 0 : Integer.parseInt(c.str("WholePalletsOnly")));
        saved.add("Enabled", idArray(c.body.get("EnabledProductGroupTypes")));
        c.store.userState(c.user).add("SalePickFilter", saved);
        return new JsonObject();
    }

    /** → {UserId, IsFilterOn, EnabledProductionDeps, DisabledProductionDeps}; the filter is on while a department is off. */
    static JsonObject getSaleCollectTaskFilters(WarehouseServer.Call c) {
        JsonObject saved = c.store.userState(c.user).getAsJsonObject("SaleCollectFilter");
        JsonObject answer = filterAnswer(c, "ProdDeps", saved == null ? null : saved.getAsJsonArray("Enabled"),
                "EnabledProductionDeps", "DisabledProductionDeps");
        answer.addProperty("IsFilterOn", answer.getAsJsonArray("DisabledProductionDeps").size() > 0);
        return answer;
    }

    /** {EnabledProductionDeps [ids]} → {} */
    static JsonObject setSaleCollectTaskFilters(WarehouseServer.Call c) {
        JsonObject saved = new JsonObject();
        saved.add("Enabled", idArray(c.body.get("EnabledProductionDeps")));
        c.store.userState(c.user).add("SaleCollectFilter", saved);
        return new JsonObject();
    }

    private static JsonObject filterAnswer(WarehouseServer.Call c, String listKey, JsonArray enabledIds,
                                           String enabledKey, String disabledKey) {
        Set<String> enabled = enabledIds == null ? null : ids(enabledIds);
        JsonArray on = new JsonArray();
        JsonArray off = new JsonArray();
        for (JsonElement e : c.store.list(listKey)) {
            String id = WarehouseServer.Call.str(e.getAsJsonObject(), "Id");
            (enabled == null || enabled.contains(id) ? on : off).add(Store.shown(e.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("UserId", WarehouseServer.Call.str(c.user, "Id"));
        answer.add(enabledKey, on);
        answer.add(disabledKey, off);
        return answer;
    }

    private static JsonArray shownList(JsonArray list) {
        JsonArray shown = new JsonArray();
        for (JsonElement e : list) shown.add(e.isJsonObject() ? Store.shown(e.getAsJsonObject()) : e.deepCopy());
        return shown;
    }

    private static JsonArray idArray(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static Set<String> ids(JsonArray array) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : array) ids.add(e.getAsString());
        return ids;
    }
}
