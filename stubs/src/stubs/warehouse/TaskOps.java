/*
 * Stand-in for the warehouse server (not the real server): the CRM tasks of the warehouse app and
 * their events (get_task_info, set_task_event_status_by_barcode, set_task_event_result,
 * finish_task_event, set_task_status) and new tasks made from prototypes (dgsCRM.svc
 * get_task_prototype, register_task_from_prototype). The tasks are the data's Tasks.Tasks, each
 * with its Events; the lookups are TasksStatuses (_Next: the statuses that may follow, _Closes,
 * _NeedsEvents: the mandatory events must be finished first), EventsTypes (Mandatory 1, 2 with a
 * photo, 3 with a quantity), EventsStatuses (_Started, Finished), EventsResults (NeedQty 1: the
 * result takes a quantity, counted into the task's Qty_done) and Prototypes (_StatusId,
 * _NeedsProduct, _NeedsQty, _Events). Times are sent as yyyyMMddHHmmssSSS.
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class TaskOps {

    private static final String KIND = "Tasks";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");

    private TaskOps() {
    }

    /**
     * {Id} → {Task {…, AvailableStatuses, Events [{…, Barcode_Start, Barcode_Finish, EventFiles}]},
     * Products, Customers, TasksStatuses, EventsTypes, EventsStatuses, EventsResults, Users}.
     */
    static JsonObject getTaskInfo(WarehouseServer.Call c) {
        JsonObject task = task(c.store, c.str("Id"));
        JsonObject shown = Store.shown(task, "Events");
        JsonObject status = c.store.find("TasksStatuses", "Id", WarehouseServer.Call.str(task, "StatusId"));
        JsonElement next = closed(task) || status == null ? null : status.get("_Next");
        shown.add("AvailableStatuses", next instanceof JsonArray ? next.deepCopy() : new JsonArray());
        JsonArray events = new JsonArray();
        for (JsonObject event : events(task)) {
            JsonObject e = Store.shown(event);
            for (String key : new String[]{"Barcode_Start", "Barcode_Finish"}) e.addProperty(key, orEmpty(event, key));
            e.add("EventFiles", FileOps.files(c.store, "crm_event", WarehouseServer.Call.str(event, "Id")));
            events.add(e);
        }
        shown.add("Events", events);
        JsonObject answer = CrmOps.answer("Task", shown);
        answer.add("Products", one(c.store, "Products", WarehouseServer.Call.str(task, "ProductId")));
        answer.add("Customers", one(c.store, "Customers", WarehouseServer.Call.str(task, "CustomerId")));
        for (String key : new String[]{"TasksStatuses", "EventsTypes", "EventsStatuses", "EventsResults"}) {
            answer.add(key, Store.shownList(c.store.list(key)));
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : c.store.list("Users")) {
            JsonObject user = new JsonObject();
            user.add("Id", e.getAsJsonObject().get("Id"));
            user.addProperty("Name", (WarehouseServer.Call.str(e.getAsJsonObject(), "Name") + " "
                    + WarehouseServer.Call.str(e.getAsJsonObject(), "Surname")).trim());
            users.add(user);
        }
        answer.add("Users", users);
        return answer;
    }

    /** {TaskId, Barcode} → {}: the event whose start barcode this is starts, the one whose finish barcode it is finishes. */
    static JsonObject setTaskEventStatusByBarcode(WarehouseServer.Call c) {
        JsonObject task = openTask(c.store, c.str("TaskId"));
        String barcode = c.str("Barcode");
        for (JsonObject event : events(task)) {
            if (!orEmpty(event, "Barcode_Start").isEmpty() && orEmpty(event, "Barcode_Start").equals(barcode)) {
                if (!planned(c.store, event)) throw new WarehouseServer.Refused("Event '" + name(event) + "' is already started");
                start(c, event);
                return new JsonObject();
            }
            if (!orEmpty(event, "Barcode_Finish").isEmpty() && orEmpty(event, "Barcode_Finish").equals(barcode)) {
                if (planned(c.store, event)) throw new WarehouseServer.Refused("Event '" + name(event) + "' is not started");
                finish(c, event);
                return new JsonObject();
            }
        }
        throw new WarehouseServer.Refused("No event of task " + c.str("TaskId") + " has the barcode " + barcode);
    }

    /**
     * {EventId, ResultId, Qty} → {}: the event takes one of its results, with a quantity when the
     * result needs one (not more than the task has left); it is finished with it unless it has a
     * finish barcode.
     */
    static JsonObject setTaskEventResult(WarehouseServer.Call c) {
        JsonObject[] found = event(c.store, c.str("EventId"));
        JsonObject task = found[0];
        JsonObject event = found[1];
        String resultId = c.str("ResultId");
        JsonObject result = c.store.byId("EventsResults", resultId, "Result");
        if (!ids(event.get("AvailableResults")).contains(resultId)) {
            throw new WarehouseServer.Refused("'" + name(result) + "' is not a result of event '" + name(event) + "'");
        }
        double qty = c.str("Qty") == null ? 0 : Double.parseDouble(c.str("Qty"));
        double left = Store.num(task, "Qty") - Store.num(task, "Qty_done") + Store.num(event, "Qty");
        if (Store.num(result, "NeedQty") == 1) {
            if (qty <= 0) throw new WarehouseServer.Refused("Result '" + name(result) + "' needs a quantity above 0");
            if (qty > left) throw new WarehouseServer.Refused("Quantity " + fmt(qty) + " is more than the " + fmt(left) + " left");
        } else if (qty != 0) {
            throw new WarehouseServer.Refused("Result '" + name(result) + "' takes no quantity");
        }
        boolean finishes = orEmpty(event, "Barcode_Finish").isEmpty();
        if (finishes) refuseFinish(c.store, event, true);
        task.addProperty("Qty_done", Store.num(task, "Qty_done") - Store.num(event, "Qty") + qty);
        event.addProperty("Qty", qty);
        event.addProperty("ResultId", resultId);
        if (planned(c.store, event)) start(c, event);
        if (finishes) finish(c, event);
        return new JsonObject();
    }

    /** {EventId} → {}. */
    static JsonObject finishTaskEvent(WarehouseServer.Call c) {
        finish(c, event(c.store, c.str("EventId"))[1]);
        return new JsonObject();
    }

    /** {TaskId, StatusId, ExecutorNote} → {}: one of the statuses that may follow the task's own; a closing one takes the task off the lists. */
    static JsonObject setTaskStatus(WarehouseServer.Call c) {
        JsonObject task = openTask(c.store, c.str("TaskId"));
        JsonObject status = c.store.byId("TasksStatuses", c.str("StatusId"), "Status");
        JsonObject current = c.store.find("TasksStatuses", "Id", WarehouseServer.Call.str(task, "StatusId"));
        if (current == null || !ids(current.get("_Next")).contains(c.str("StatusId"))) {
            throw new WarehouseServer.Refused("Status '" + name(status) + "' can't follow '" + (current == null ? "" : name(current)) + "'");
        }
        if (WarehouseServer.Call.bool(status, "_NeedsEvents")) {
            for (JsonObject event : events(task)) {
                JsonObject type = c.store.find("EventsTypes", "Id", WarehouseServer.Call.str(event, "TypeId"));
                if (type != null && Store.num(type, "Mandatory") >= 1 && !finished(c.store, event)) {
                    throw new WarehouseServer.Refused("Mandatory event '" + name(event) + "' is not finished");
                }
            }
        }
        task.addProperty("StatusId", c.str("StatusId"));
        if (c.str("ExecutorNote") != null) task.addProperty("ExecutorNote", c.str("ExecutorNote"));
        if (WarehouseServer.Call.bool(status, "_Closes")) task.addProperty("_Closed", true);
        return new JsonObject();
    }

    /** {} → {Prototype [{Id, Code, Name, TypeId}]}. */
    static JsonObject getTaskPrototype(WarehouseServer.Call c) {
        return CrmOps.answer("Prototype", Store.shownList(c.store.list("Prototypes")));
    }

    /**
     * {Id (prototype), ProductId?, Note, NewTerm, DocId, Qty?} → {Id}: a new open task of the
     * prototype's type and status, with the prototype's events.
     */
    static JsonObject registerTaskFromPrototype(WarehouseServer.Call c) {
        JsonObject prototype = c.store.byId("Prototypes", c.str("Id"), "Prototype");
        String productId = c.str("ProductId");
        JsonObject product = productId == null ? null : c.store.byId("Products", productId, "Product");
        if (product == null && WarehouseServer.Call.bool(prototype, "_NeedsProduct")) {
            throw new WarehouseServer.Refused("Task '" + name(prototype) + "' needs a product");
        }
        if (c.str("Qty") == null && WarehouseServer.Call.bool(prototype, "_NeedsQty")) {
            throw new WarehouseServer.Refused("Task '" + name(prototype) + "' needs a quantity");
        }
        double qty = c.str("Qty") == null ? 0 : Double.parseDouble(c.str("Qty"));
        if (qty < 0) throw new WarehouseServer.Refused("Quantity " + fmt(qty) + " is below 0");
        String term = c.str("NewTerm");
        try {
            if (term != null && !term.isEmpty()) LocalDateTime.parse(term, TIME);
        } catch (DateTimeParseException e) {
            throw new WarehouseServer.Refused("Term is no date: " + term);
        }
        long id = maxId(c.store);
        JsonObject task = new JsonObject();
        task.addProperty("Id", String.valueOf(++id));
        task.addProperty("Name", name(prototype) + (product == null ? "" : ": " + name(product)));
        task.add("TypeId", prototype.get("TypeId"));
        task.add("StatusId", prototype.get("_StatusId"));
        task.addProperty("ProductId", productId);
        task.addProperty("DocId", c.str("DocId"));
        task.addProperty("Note", c.str("Note"));
        task.addProperty("ExecutorNote", "");
        task.addProperty("StartAt", now());
        task.addProperty("Term", term == null || term.isEmpty() ? null : term);
        task.addProperty("Qty", qty);
        task.addProperty("Qty_done", 0);
        JsonArray events = new JsonArray();
        JsonElement templates = prototype.get("_Events");
        for (JsonElement e : templates instanceof JsonArray ? templates.getAsJsonArray() : new JsonArray()) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("Id", String.valueOf(++id));
            event.addProperty("Qty", 0);
            events.add(event);
        }
        task.add("Events", events);
        JsonObject all = c.store.data.getAsJsonObject("Tasks");
        if (all == null) c.store.data.add("Tasks", all = new JsonObject());
        if (!(all.get(KIND) instanceof JsonArray)) all.add(KIND, new JsonArray());
        all.getAsJsonArray(KIND).add(task);
        return CrmOps.answer("Id", WarehouseServer.Call.str(task, "Id"));
    }

    /** The event of a CRM task with this Id, or null (photos of events are kept under them: see FileOps). */
    static JsonObject taskEvent(Store store, String eventId) {
        for (JsonObject task : tasks(store)) {
            for (JsonObject event : events(task)) {
                if (event.get("Id").getAsString().equals(eventId)) return event;
            }
        }
        return null;
    }

    private static void start(WarehouseServer.Call c, JsonObject event) {
        event.addProperty("StatusId", eventStatus(c.store, "_Started"));
        event.addProperty("StartedAt", now());
        event.add("ExecutorId", c.user.get("Id"));
    }

    /** Finishes the event, refused when it is finished, has no result of those it offers, or needs a photo it lacks. */
    private static void finish(WarehouseServer.Call c, JsonObject event) {
        refuseFinish(c.store, event, false);
        if (planned(c.store, event)) start(c, event);
        event.addProperty("StatusId", eventStatus(c.store, "Finished"));
        event.addProperty("FinishedAt", now());
    }

    private static void refuseFinish(Store store, JsonObject event, boolean withResult) {
        if (finished(store, event)) throw new WarehouseServer.Refused("Event '" + name(event) + "' is already finished");
        if (!withResult && !ids(event.get("AvailableResults")).isEmpty() && WarehouseServer.Call.str(event, "ResultId") == null) {
            throw new WarehouseServer.Refused("Event '" + name(event) + "' needs a result first");
        }
        JsonObject type = store.find("EventsTypes", "Id", WarehouseServer.Call.str(event, "TypeId"));
        if (type != null && Store.num(type, "Mandatory") == 2
                && FileOps.files(store, "crm_event", WarehouseServer.Call.str(event, "Id")).isEmpty()) {
            throw new WarehouseServer.Refused("Event '" + name(event) + "' needs a photo first");
        }
    }

    /** The Id of the first event status with this flag set. */
    private static String eventStatus(Store store, String flag) {
        for (JsonElement e : store.list("EventsStatuses")) {
            if (WarehouseServer.Call.bool(e.getAsJsonObject(), flag)) return WarehouseServer.Call.str(e.getAsJsonObject(), "Id");
        }
        throw new WarehouseServer.Refused("No event status is marked " + flag);
    }

    private static boolean finished(Store store, JsonObject event) {
        JsonObject status = store.find("EventsStatuses", "Id", WarehouseServer.Call.str(event, "StatusId"));
        return status != null && WarehouseServer.Call.bool(status, "Finished");
    }

    private static boolean planned(Store store, JsonObject event) {
        JsonObject status = store.find("EventsStatuses", "Id", WarehouseServer.Call.str(event, "StatusId"));
        return status == null || !WarehouseServer.Call.bool(status, "Finished") && !WarehouseServer.Call.bool(status, "_Started");
    }

    private static JsonObject task(Store store, String id) {
        for (JsonObject task : tasks(store)) {
            if (task.get("Id").getAsString().equals(id)) return task;
        }
        throw new WarehouseServer.Refused("Task not found: " + id);
    }

    private static JsonObject openTask(Store store, String id) {
        JsonObject task = task(store, id);
        if (closed(task)) throw new WarehouseServer.Refused("Task " + id + " is closed");
        return task;
    }

    /** {task, event} of the event with this Id, in a task not closed. */
    private static JsonObject[] event(Store store, String eventId) {
        for (JsonObject task : tasks(store)) {
            for (JsonObject event : events(task)) {
                if (!event.get("Id").getAsString().equals(eventId)) continue;
                if (closed(task)) throw new WarehouseServer.Refused("Task " + task.get("Id").getAsString() + " is closed");
                return new JsonObject[]{task, event};
            }
        }
        throw new WarehouseServer.Refused("Event not found: " + eventId);
    }

    private static boolean closed(JsonObject task) {
        return WarehouseServer.Call.bool(task, "_Closed");
    }

    private static List<JsonObject> tasks(Store store) {
        return objects(store.tasks(KIND));
    }

    private static List<JsonObject> events(JsonObject task) {
        return objects(task.get("Events") instanceof JsonArray ? task.getAsJsonArray("Events") : null);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        if (array != null) for (JsonElement e : array) if (e.isJsonObject()) objects.add(e.getAsJsonObject());
        return objects;
    }

    /** The largest number among the Ids of the tasks and their events. */
    private static long maxId(Store store) {
        long max = 0;
        for (JsonObject task : tasks(store)) {
            max = Math.max(max, Long.parseLong(task.get("Id").getAsString()));
            for (JsonObject event : events(task)) max = Math.max(max, Long.parseLong(event.get("Id").getAsString()));
        }
        return max;
    }

    private static JsonArray one(Store store, String listKey, String id) {
        JsonArray list = new JsonArray();
        JsonObject found = store.find(listKey, "Id", id);
        if (found != null) list.add(Store.shown(found));
        return list;
    }

    private static Set<String> ids(JsonElement array) {
        Set<String> ids = new LinkedHashSet<>();
        if (array instanceof JsonArray) for (JsonElement e : array.getAsJsonArray()) ids.add(e.getAsString());
        return ids;
    }

    private static String orEmpty(JsonObject o, String key) {
        String value = WarehouseServer.Call.str(o, key);
        return value == null ? "" : value;
    }

    private static String name(JsonObject o) {
        return WarehouseServer.Call.str(o, "Name");
    }

    private static String fmt(double qty) {
        return qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
