/*
 * Stand-in for the warehouse server the app talks to (not the real server): JSON over HTTP on a
 * free loopback port. Every request is a POST of a JSON body that carries the "Consumer" block
 * (DeviceId, LicenseKey, LanguageCode, Session.Id) to <base>/Core/<service>.svc/<op> or
 * <base>/Modules/<service>.svc/<op>; every answer carries "ResultStatus" {IsOk, Msg, MsgCode,
 * Errors}; a request whose Consumer has GetCR true gets the whole answer gzipped and in base64 as
 * ResultStatus.CR. Data lives in memory (Store), loaded from the data file given to start().
 */
package stubs.warehouse;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class WarehouseServer {

    /** One operation: reads the call, changes the store if it must, returns the answer payload. */
    interface Op {
        JsonObject run(Call call);
    }

    /** A refusal: answered with ResultStatus.IsOk false and this message. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** Operations that need no session (path as sent, leading and doubled slashes removed). */
    private static final Map<String, Op> OPEN = new LinkedHashMap<>();
    /** Operations that need the session opened by auth. */
    private static final Map<String, Op> OPS = new LinkedHashMap<>();

    static {
        // login and start-up
        OPEN.put("Core/dgsAuth.svc/auth", AuthOps::auth);
        OPS.put("Core/dgsAuth.svc/get_user_profile", AuthOps::getUserProfile);
        OPS.put("Core/dgsAuth.svc/get_user_config", AuthOps::getUserConfig);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_filters", MenuOps::getSalePickTaskFilters);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_sale_pick_task_filters", MenuOps::setSalePickTaskFilters);
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_sale_collect_task_filters", MenuOps::getSaleCollectTaskFilters);
        OPS.put("Modules/dgsWarehouseLogistics.svc/set_sale_collect_task_filters", MenuOps::setSaleCollectTaskFilters);
        // main menu
        OPS.put("Modules/dgsWarehouseLogistics.svc/get_active_tasks", MenuOps::getActiveTasks);
        // scans
        OPS.put("Modules/dgsCommon.svc/get_knk", ScanOps::getKnk);
        OPS.put("Modules/dgsProducts.svc/find_product", ScanOps::findProduct);
        OPS.put("Modules/dgsWarehouseLogistics.svc/find_whp", ScanOps::findWhp);
        OPS.put("Modules/dgsWarehouseLogistics.svc/whl_get_product_stock_in_whp", ScanOps::getProductStockInWhp);
        // sales app: offline data, customers, calls, CRM events, sale documents, files
        OPS.put("Modules/dgsSyncData.svc/get_sync_data_products", SyncOps::getSyncDataProducts);
        OPS.put("Modules/dgsSyncData.svc/get_sync_data_customers", SyncOps::getSyncDataCustomers);
        OPS.put("Modules/dgsProducts.svc/get_product_list", SyncOps::getProductList);
        OPS.put("Modules/dgsCustomers.svc/register_customer", CrmOps::registerCustomer);
        OPS.put("Modules/dgsCustomers.svc/modify_customer", CrmOps::modifyCustomer);
        OPS.put("Modules/dgsCustomers.svc/register_customer_contact", CrmOps::registerCustomerContact);
        OPS.put("Modules/dgsCustomers.svc/modify_customer_contact", CrmOps::modifyCustomerContact);
        OPS.put("Modules/dgsCustomers.svc/get_customer_debts", CrmOps::getCustomerDebts);
        OPS.put("Modules/dgsCustomers.svc/init_call", CrmOps::initCall);
        OPS.put("Modules/dgsCustomers.svc/end_call", CrmOps::endCall);
        OPS.put("Modules/dgsCustomers.svc/register_call", CrmOps::registerCall);
        OPS.put("Modules/dgsCRM.svc/get_event_types", CrmOps::getEventTypes);
        OPS.put("Modules/dgsCRM.svc/register_event_sync", CrmOps::registerEventSync);
        OPS.put("Modules/dgsOperations.svc/init_sale_order", SaleOps::initSaleOrder);
        OPS.put("Modules/dgsOperations.svc/get_sales_for_edit", SaleOps::getSalesForEdit);
        OPS.put("Modules/dgsOperations.svc/get_sale", SaleOps::getSale);
        OPS.put("Modules/dgsOperations.svc/get_sale_items", SaleOps::getSaleItems);
        OPS.put("Core/dgsFiles.svc/add_file_content", FileOps::addFileContent);
        OPS.put("Core/dgsFiles.svc/update_file_content", FileOps::updateFileContent);
        OPS.put("Core/dgsFiles.svc/get_image_content", FileOps::getImageContent);
        // library examples (lt.evtaro.examples): legacy personal stock, medicines order branches
        OPS.put("Modules/dgsProducts.svc/get_person_personal_stock", ExampleOps::getPersonPersonalStock);
        OPS.put("Modules/dgsCommon.svc/get_company_branches", ExampleOps::getCompanyBranches);
    }

    /** The base URL's path: with it, a path the app joins as "<base>//Modules/..." still starts with one slash. */
    private static final String ROOT = "/ws";
    private static HttpServer server;
    private static Store store;

    private WarehouseServer() {
    }

    /** Loads the data file, listens on a free loopback port and returns the base URL (http://127.0.0.1:PORT/ws). */
    public static synchronized String start(String dataFile) throws IOException {
        stop();
        store = Store.load(Path.of(dataFile));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ROOT, WarehouseServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            store = null;
        }
    }

    /** Runs the server on its own: java ... stubs.warehouse.WarehouseServer stubs/data/warehouse.json */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? args[0] : "stubs/data/warehouse.json"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            if (!"POST".equals(exchange.getRequestMethod())) throw new Refused("Only POST is served");
            String path = exchange.getRequestURI().getPath().substring(ROOT.length()).replaceAll("/+", "/").replaceFirst("^/", "");
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (WarehouseServer.class) {
                answer = answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            }
        } catch (Refused e) {
            answer = status(false, e.getMessage());
        } catch (RuntimeException e) {
            answer = status(false, "Bad request: " + e.getMessage());
        }
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String path, JsonObject body) {
        if (store == null) throw new Refused("Server stopped");
        if (!body.has("Consumer") || !body.get("Consumer").isJsonObject()) {
            throw new Refused("Request has no Consumer block");
        }
        Op op = OPEN.get(path);
        JsonObject user = null;
        if (op == null) {
            op = OPS.get(path);
            if (op == null) throw new Refused("Unknown operation: " + path);
            user = store.sessionUser(sessionId(body));
            if (user == null) throw new Refused("Session is not valid, log in again");
        }
        JsonObject payload = op.run(new Call(store, body, user));
        JsonObject result = status(true, null);
        for (Map.Entry<String, JsonElement> e : payload.entrySet()) result.add(e.getKey(), e.getValue());
        if (!Call.bool(body.getAsJsonObject("Consumer"), "GetCR")) return result;
        // asked for compressed: the whole answer, as base64 of its gzipped JSON, in ResultStatus.CR
        JsonObject packed = status(true, null);
        packed.getAsJsonObject("ResultStatus").addProperty("CR", gzipBase64(result));
        return packed;
    }

    private static String gzipBase64(JsonObject answer) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
            zip.write(new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static String sessionId(JsonObject body) {
        JsonObject consumer = body.getAsJsonObject("Consumer");
        if (!consumer.has("Session") || !consumer.get("Session").isJsonObject()) return null;
        return Call.str(consumer.getAsJsonObject("Session"), "Id");
    }

    private static JsonObject status(boolean ok, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("IsOk", ok);
        status.add("Msg", msg == null ? JsonNull.INSTANCE : new JsonPrimitive(msg));
        status.add("MsgCode", JsonNull.INSTANCE);
        status.add("Errors", JsonNull.INSTANCE);
        JsonObject result = new JsonObject();
        result.add("ResultStatus", status);
        return result;
    }

    /** One request as a handler sees it: the body, the session's user (null for open ops), the store. */
    static final class Call {
        final Store store;
        final JsonObject body;
        final JsonObject user;

        Call(Store store, JsonObject body, JsonObject user) {
            this.store = store;
            this.body = body;
            this.user = user;
        }

        /** A body value as text; null when missing or JSON null. */
        String str(String key) {
            return str(body, key);
        }

        boolean bool(String key) {
            return bool(body, key);
        }

        static boolean bool(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        static String str(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }
}
