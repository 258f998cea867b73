/*
 * Stand-in for the warehouse server's data (not the real server): everything it knows, held in
 * memory. Loaded from a JSON data file whose lists use the app's own key names:
 * Users [{UserName, Password, Id, Name, Surname, ..., Cfg [{Code, Value}]}], TransDocTypes,
 * Products [{Id, Code, Name, Barcode, UoM, altUoms [{Id, Name, Barcode, QuantityAlt, QuantityPr}]}],
 * Whs (warehouses), Whps (places, with Barcode, WhsId, ParentId), Lots [{Id, ProductId, LotNo,
 * ValiditTill, Barcode}], Stock [{ProductId, WhpId, LotId?, Quantity}], lookups (Customers,
 * TasksStatuses, ...), ProductGroupTypes, ProductGroups [{Id, Name, TypeId (a group type)}] (products' PGrId),
 * ProdDeps, and Tasks {<list name>: [task with Items]}; for a sales app also Currency, customers' Contacts and lookups, Debts, EventTypes, Sales
 * and FileContents (see SyncOps, CrmOps, SaleOps, FileOps), and what it adds: Calls, Events.
 * Keys starting with "_" are the server's own and are never sent.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Per user name: what the user set or started (filters, active documents). */
    private final Map<String, JsonObject> userStates = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load(Path file) throws IOException {
        return new Store(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A top-level list of the data; empty when the file has none. */
    JsonArray list(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The tasks of one kind (its list name in get_active_tasks), or null when the data has no such kind. */
    JsonArray tasks(String kind) {
        JsonElement all = data.get("Tasks");
        if (all == null || !all.isJsonObject()) return null;
        JsonElement e = all.getAsJsonObject().get(kind);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** The object of a list whose field equals the value (exact match), or null. */
    JsonObject find(String listKey, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(listKey)) {
            if (e.isJsonObject() && value.equals(WarehouseServer.Call.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The object of a list with this Id; refused as "<what> not found" when there is none. */
    JsonObject byId(String listKey, String id, String what) {
        JsonObject found = find(listKey, "Id", id);
        if (found == null) throw new WarehouseServer.Refused(what + " not found: " + id);
        return found;
    }

    /** A top-level list of the data to add to; made when the file has none. */
    JsonArray listToAdd(String key) {
        if (!(data.get(key) instanceof JsonArray)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** An Id for a new object of a list: one more than the largest number among its Ids. */
    String newId(String listKey) {
        long max = 1; // the app reads "0" and "1" as no id
        for (JsonElement e : list(listKey)) {
            try {
                max = Math.max(max, Long.parseLong(WarehouseServer.Call.str(e.getAsJsonObject(), "Id")));
            } catch (NumberFormatException notNumber) {
                // ids that are no numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    List<JsonObject> findAll(String listKey, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(listKey)) {
            if (e.isJsonObject() && value != null && value.equals(WarehouseServer.Call.str(e.getAsJsonObject(), field))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    String openSession(JsonObject user) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, user);
        return id;
    }

    JsonObject sessionUser(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    JsonObject userState(JsonObject user) {
        return userStates.computeIfAbsent(WarehouseServer.Call.str(user, "UserName"), k -> new JsonObject());
    }

    /** Id of the document of this kind the user has started and not finished, or null. */
    String activeDoc(JsonObject user, String kind) {
        JsonObject active = userState(user).getAsJsonObject("Active");
        return active == null ? null : WarehouseServer.Call.str(active, kind);
    }

    void setActiveDoc(JsonObject user, String kind, String docId) {
        JsonObject state = userState(user);
        if (!state.has("Active")) state.add("Active", new JsonObject());
        if (docId == null) state.getAsJsonObject("Active").remove(kind);
        else state.getAsJsonObject("Active").addProperty(kind, docId);
    }

    /** The object without the server's own keys ("_..."), and without the given keys. */
    static JsonObject shown(JsonObject o, String... without) {
        JsonObject copy = new JsonObject();
        outer:
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            for (String w : without) if (w.equals(e.getKey())) continue outer;
            copy.add(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    /** Each object of the list as sent (see shown). */
    static JsonArray shownList(Iterable<? extends JsonElement> list) {
        JsonArray shown = new JsonArray();
        for (JsonElement e : list) shown.add(e.isJsonObject() ? shown(e.getAsJsonObject()) : e.deepCopy());
        return shown;
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
