/*
 * Stand-in for the medicines verification service the app calls (not the real service): GET
 * <base>/mvs/verify or /mvs/decommission with the query barcode ("base_" and the scan in base64),
 * state (supplied, exported, destroyed), sesid (the warehouse session), devi, and for orders and
 * task items doc_no, doc_date, branchid, note, itemid. Packs are in the data's Packs
 * [{productCode, serialNumber, batchId, expiryDate (yyMMdd), _State}], found by the GS1 AIs 01 and
 * 21 of the scan. The answer is {pack, packStatus {statusCode (200 ok), operationCode, information,
 * warning, state {value, displayName}}, counter, quantity_Buff_Ok, Quantity_Buff_Ok}: a verify
 * answers the pack's state, a decommission moves an active pack to the state asked; with an itemid
 * the packs scanned for the item are counted once each, as good or bad.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class MvsOps {

    /** The path under the server's base that the MVS address (key_license_mvs_api_url) points at. */
    static final String PATH = "mvs/";
    static final String OK_OPERATION = "11110100";
    static final String FAILED_OPERATION = "11110400";
    private static final char GS = '\u001d';

    private MvsOps() {
    }

    /** Answers one GET: the action is the path after mvs/, the rest is in the query. */
    static JsonObject answer(Store store, String action, String rawQuery) {
        Map<String, String> query = query(rawQuery);
        Map<String, String> scan = new HashMap<>();
        JsonObject answer = new JsonObject();
        try {
            if (store.sessionUser(query.get("sesid")) == null) throw new WarehouseServer.Refused("Session is not valid, log in again");
            String barcode = query.get("barcode");
            if (barcode == null || !barcode.startsWith("base_")) throw new WarehouseServer.Refused("No barcode");
            scan = gs1(new String(Base64.getMimeDecoder().decode(barcode.substring(5)), StandardCharsets.UTF_8));
            JsonObject pack = find(store, scan);
            if (pack == null) {
                answer.add("pack", pack(scan));
                throw new WarehouseServer.Refused("Pack not found: " + scan.get("01") + " " + scan.get("21"));
            }
            answer.add("pack", Store.shown(pack));
            String state = WarehouseServer.Call.str(pack, "_State");
            if (scan.containsKey("10") && !scan.get("10").equals(WarehouseServer.Call.str(pack, "batchId"))) {
                status(answer, 409, null, "Batch " + scan.get("10") + " does not match the pack's batch", state);
            } else if ("verify".equals(action)) {
                if ("ACTIVE".equals(state)) status(answer, 200, "Pack is active", null, state);
                else status(answer, 409, null, "Pack is not active: " + display(state), state);
            } else if ("decommission".equals(action)) {
                String to = query.get("state") == null ? null : query.get("state").toUpperCase();
                if (!"SUPPLIED".equals(to) && !"EXPORTED".equals(to) && !"DESTROYED".equals(to)) {
                    throw new WarehouseServer.Refused("Unknown state: " + query.get("state"));
                }
                if (!"ACTIVE".equals(state)) {
                    status(answer, 409, null, "Pack is already " + display(state), state);
                } else {
                    pack.addProperty("_State", to);
                    JsonObject entry = new JsonObject();
                    for (String key : new String[]{"state", "doc_no", "doc_date", "branchid", "note", "itemid"}) entry.addProperty(key, query.get(key));
                    entry.addProperty("UserName", WarehouseServer.Call.str(store.sessionUser(query.get("sesid")), "UserName"));
                    if (!pack.has("_History")) pack.add("_History", new JsonArray());
                    pack.getAsJsonArray("_History").add(entry);
                    status(answer, 200, "Pack decommissioned: " + display(to), null, to);
                }
            } else {
                throw new WarehouseServer.Refused("Unknown action: " + action);
            }
        } catch (WarehouseServer.Refused e) {
            if (!answer.has("pack")) answer.add("pack", null);
            status(answer, 400, null, e.getMessage(), null);
        } catch (RuntimeException e) {
            answer.add("pack", null);
            status(answer, 400, null, "Bad request: " + e.getMessage(), null);
        }
        count(store, query.get("itemid"), scan, answer);
        return answer;
    }

    /** With an item: each pack scanned for it counts once, good when its answer was ok; the counts are sent back. */
    private static void count(Store store, String itemId, Map<String, String> scan, JsonObject answer) {
        if (itemId == null) {
            answer.addProperty("counter", 0);
            answer.addProperty("quantity_Buff_Ok", 0);
            answer.addProperty("Quantity_Buff_Ok", 0);
            return;
        }
        if (!store.data.has("_MvsItems")) store.data.add("_MvsItems", new JsonObject());
        JsonObject items = store.data.getAsJsonObject("_MvsItems");
        if (!items.has(itemId)) items.add(itemId, new JsonObject());
        JsonObject item = items.getAsJsonObject(itemId);
        String key = scan.get("01") + "/" + scan.get("21");
        if (scan.containsKey("01") && !item.has(key)) {
            boolean ok = answer.getAsJsonObject("packStatus").get("statusCode").getAsInt() == 200;
            item.addProperty(key, ok);
        }
        int good = 0;
        int bad = 0;
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (e.getValue().getAsBoolean()) good++;
            else bad++;
        }
        answer.addProperty("counter", good + bad);
        answer.addProperty("quantity_Buff_Ok", good);
        answer.addProperty("Quantity_Buff_Ok", bad);
    }

    private static void status(JsonObject answer, int code, String information, String warning, String state) {
        JsonObject status = new JsonObject();
        status.addProperty("statusCode", code);
        status.addProperty("operationCode", code == 200 ? OK_OPERATION : FAILED_OPERATION);
        status.addProperty("information", information);
        status.addProperty("warning", warning);
        if (state != null) {
            JsonObject s = new JsonObject();
            s.addProperty("value", state);
            s.addProperty("displayName", display(state));
            status.add("state", s);
        }
        answer.add("packStatus", status);
    }

    private static JsonObject find(Store store, Map<String, String> scan) {
        for (JsonObject pack : store.findAll("Packs", "productCode", scan.get("01"))) {
            if (WarehouseServer.Call.str(pack, "serialNumber").equals(scan.get("21"))) return pack;
        }
        return null;
    }

    /** The pack as the scan names it (for a pack the data has not). */
    private static JsonObject pack(Map<String, String> scan) {
        JsonObject pack = new JsonObject();
        pack.addProperty("productCode", scan.get("01"));
        pack.addProperty("serialNumber", scan.get("21"));
        pack.addProperty("batchId", scan.get("10"));
        pack.addProperty("expiryDate", scan.get("17"));
        return pack;
    }

    private static String display(String state) {
        return state == null ? null : state.charAt(0) + state.substring(1).toLowerCase();
    }

    /** The AIs 01, 17 (fixed length), 10 and 21 (to the group separator) of a GS1 element string. */
    static Map<String, String> gs1(String s) {
        Map<String, String> ais = new HashMap<>();
        int i = 0;
        while (i + 2 <= s.length()) {
            if (s.charAt(i) == GS) {
                i++;
                continue;
            }
            String ai = s.substring(i, i + 2);
            int end;
            if ("01".equals(ai)) end = i + 2 + 14;
            else if ("17".equals(ai)) end = i + 2 + 6;
            else if ("10".equals(ai) || "21".equals(ai)) {
                end = s.indexOf(GS, i + 2);
                if (end < 0) end = s.length();
            } else break;
            if (end > s.length()) break;
            ais.put(ai, s.substring(i + 2, end).trim());
            i = end;
        }
        return ais;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
