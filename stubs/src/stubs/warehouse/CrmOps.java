/*
 * Stand-in for the warehouse server (not the real server): customers and their contacts as a
 * sales app registers and changes them, customer debts and phone calls (dgsCustomers.svc), and
 * CRM events with their types (dgsCRM.svc). Customers and contacts are kept with the keys
 * get_sync_data_customers sends; a customer registered by a user is that user's (_Manager).
 */
package stubs.warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

final class CrmOps {

    /** Ids a customer names: request key, customer key, list. */
    private static final String[][] CUSTOMER_IDS = {
            {"ClassId", "CLSId", "Classifications"},
            {"PaymentTermsId", "PTId", "PaymentTerms"},
            {"DiscountAgreementCatalogId", "DACId", "DiscountAgreementCatalogs"},
    };

    private CrmOps() {
    }

    /**
     * {CompanyCode, VATNo, Name, CountryId, CityId, Address, TelMob, Tel1, Tel2, EMail, GPS_La, GPS_Lo,
     * ClassId, PaymentTermsId, DiscountAgreementCatalogId, Note} → {CustomerId}.
     */
    static JsonObject registerCustomer(WarehouseServer.Call c) {
        String id = c.store.newId("Customers");
        JsonObject customer = new JsonObject();
        customer.addProperty("Id", id);
        customer.addProperty("Code", "C" + id);
        customer.addProperty("_Manager", WarehouseServer.Call.str(c.user, "UserName"));
        fillCustomer(c, customer);
        c.store.listToAdd("Customers").add(customer);
        return answer("CustomerId", id);
    }

    /** {Id, and the fields of register_customer} → {}. */
    static JsonObject modifyCustomer(WarehouseServer.Call c) {
        fillCustomer(c, c.store.byId("Customers", c.str("Id"), "Customer"));
        return new JsonObject();
    }

    private static void fillCustomer(WarehouseServer.Call c, JsonObject customer) {
        String name = c.str("Name");
        if (name == null || name.isBlank()) throw new WarehouseServer.Refused("Customer has no name");
        String countryId = c.str("CountryId");
        if (countryId != null) c.store.byId("Countries", countryId, "Country");
        JsonObject city = c.str("CityId") == null ? null : c.store.byId("Cities", c.str("CityId"), "City");
        if (city != null && countryId != null && !countryId.equals(WarehouseServer.Call.str(city, "CoId"))) {
            throw new WarehouseServer.Refused("City " + c.str("CityId") + " is not in country " + countryId);
        }
        for (String[] ids : CUSTOMER_IDS) {
            if (c.str(ids[0]) != null) c.store.byId(ids[2], c.str(ids[0]), ids[2]);
            customer.addProperty(ids[1], c.str(ids[0]));
        }
        customer.addProperty("Name", name);
        customer.addProperty("CoCd", c.str("CompanyCode"));
        customer.addProperty("VATNo", c.str("VATNo"));
        customer.addProperty("Nt", c.str("Note"));
        JsonObject address = new JsonObject();
        address.addProperty("Addr", c.str("Address"));
        address.addProperty("CoId", countryId);
        address.addProperty("CiId", c.str("CityId"));
        address.addProperty("TM", c.str("TelMob"));
        address.addProperty("T1", c.str("Tel1"));
        address.addProperty("T2", c.str("Tel2"));
        address.addProperty("Eml", c.str("EMail"));
        if (c.str("GPS_La") != null || c.str("GPS_Lo") != null) {
            JsonObject gps = new JsonObject();
            gps.add("La", SyncOps.orNull(c.body.get("GPS_La")));
            gps.add("Lo", SyncOps.orNull(c.body.get("GPS_Lo")));
            address.add("GPS", gps);
        }
        customer.add("Addr", address);
    }

    /** {CustomerId, Position, Name, Surname, TelMob, EMail, IsMain} → {CustomerContactId}. */
    static JsonObject registerCustomerContact(WarehouseServer.Call c) {
        JsonObject customer = c.store.byId("Customers", c.str("CustomerId"), "Customer");
        String id = c.store.newId("Contacts");
        JsonObject contact = new JsonObject();
        contact.addProperty("Id", id);
        contact.addProperty("CuId", WarehouseServer.Call.str(customer, "Id"));
        fillContact(c, contact);
        c.store.listToAdd("Contacts").add(contact);
        return answer("CustomerContactId", id);
    }

    /** {Id, Position, Name, Surname, TelMob, EMail, IsMain} → {}. */
    static JsonObject modifyCustomerContact(WarehouseServer.Call c) {
        fillContact(c, c.store.byId("Contacts", c.str("Id"), "Contact"));
        return new JsonObject();
    }

    /** A customer has one main contact: a contact made main ends the others' flag. */
    private static void fillContact(WarehouseServer.Call c, JsonObject contact) {
        if (c.str("Name") == null || c.str("Name").isBlank()) throw new WarehouseServer.Refused("Contact has no name");
        contact.addProperty("Name", c.str("Name"));
        contact.addProperty("Sur", c.str("Surname"));
        contact.addProperty("Pos", c.str("Position"));
        contact.addProperty("TM", c.str("TelMob"));
        contact.addProperty("Eml", c.str("EMail"));
        if (c.bool("IsMain")) {
            for (JsonObject other : c.store.findAll("Contacts", "CuId", WarehouseServer.Call.str(contact, "CuId"))) {
                other.addProperty("IsM", 0);
            }
        }
        contact.addProperty("IsM", c.bool("IsMain") ? 1 : 0);
    }

    /**
     * {CustomerId} → {Debts [{Document, Payment, Amounts}]}: the customer's documents not paid in
     * full; Payment.Debt is Brutto less Payed, DebtDelayDays the days past Document.Date + TermDays.
     */
    static JsonObject getCustomerDebts(WarehouseServer.Call c) {
        String customerId = WarehouseServer.Call.str(c.store.byId("Customers", c.str("CustomerId"), "Customer"), "Id");
        JsonArray debts = new JsonArray();
        for (JsonObject row : c.store.findAll("Debts", "CustomerId", customerId)) {
            JsonObject debt = Store.shown(row, "CustomerId");
            JsonObject payment = debt.getAsJsonObject("Payment");
            double left = Math.round((Store.num(debt.getAsJsonObject("Amounts"), "Brutto") - Store.num(payment, "Payed")) * 100) / 100.0;
            if (left <= 0) continue;
            payment.addProperty("Debt", left);
            LocalDate due = LocalDate.parse(WarehouseServer.Call.str(debt.getAsJsonObject("Document"), "Date").substring(0, 8),
                    DateTimeFormatter.BASIC_ISO_DATE).plusDays((long) Store.num(payment, "TermDays"));
            payment.addProperty("DebtDelayDays", Math.max(0, ChronoUnit.DAYS.between(due, LocalDate.now())));
            debts.add(debt);
        }
        return answer("Debts", debts);
    }

    /** {CallStart, CallerNo, Direction, TelNumberId} → {CallId}: a call that has begun. */
    static JsonObject initCall(WarehouseServer.Call c) {
        JsonObject call = newCall(c);
        c.store.listToAdd("Calls").add(call);
        return answer("CallId", WarehouseServer.Call.str(call, "Id"));
    }

    /** {CallId, CallEnd, CustomerId, ContactId, Result} → {}: a begun call ends, filed under the customer's contact. */
    static JsonObject endCall(WarehouseServer.Call c) {
        fileCall(c, c.store.byId("Calls", c.str("CallId"), "Call"));
        return new JsonObject();
    }

    /** {CallStart, CallEnd, CallerNo, Direction, TelNumberId, CustomerId, ContactId, Result} → {CallId}: a whole call. */
    static JsonObject registerCall(WarehouseServer.Call c) {
        JsonObject call = newCall(c);
        fileCall(c, call);
        c.store.listToAdd("Calls").add(call);
        return answer("CallId", WarehouseServer.Call.str(call, "Id"));
    }

    private static JsonObject newCall(WarehouseServer.Call c) {
        if (c.str("CallStart") == null) throw new WarehouseServer.Refused("Call has no start");
        JsonObject call = new JsonObject();
        call.addProperty("Id", c.store.newId("Calls"));
        call.addProperty("UserName", WarehouseServer.Call.str(c.user, "UserName"));
        copy(c, call, "CallStart", "CallerNo", "Direction", "TelNumberId");
        return call;
    }

    private static void fileCall(WarehouseServer.Call c, JsonObject call) {
        if (c.str("CallEnd") == null) throw new WarehouseServer.Refused("Call has no end");
        contactOf(c, c.str("ContactId"), c.str("CustomerId"));
        copy(c, call, "CallEnd", "CustomerId", "ContactId", "Result");
    }

    /** → {EventTypes [{Id, Code, Name}]}. */
    static JsonObject getEventTypes(WarehouseServer.Call c) {
        return answer("EventTypes", Store.shownList(c.store.list("EventTypes")));
    }

    /** {CustomerId, CustomerContactId?, EventTypeId, Name, Description, StartTime, EndTime} → {EventId}. */
    static JsonObject registerEventSync(WarehouseServer.Call c) {
        c.store.byId("Customers", c.str("CustomerId"), "Customer");
        c.store.byId("EventTypes", c.str("EventTypeId"), "Event type");
        if (c.str("CustomerContactId") != null) contactOf(c, c.str("CustomerContactId"), c.str("CustomerId"));
        if (c.str("StartTime") == null) throw new WarehouseServer.Refused("Event has no start");
        JsonObject event = new JsonObject();
        event.addProperty("Id", c.store.newId("Events"));
        event.addProperty("UserName", WarehouseServer.Call.str(c.user, "UserName"));
        copy(c, event, "CustomerId", "CustomerContactId", "EventTypeId", "Name", "Description", "StartTime", "EndTime");
        c.store.listToAdd("Events").add(event);
        return answer("EventId", WarehouseServer.Call.str(event, "Id"));
    }

    /** The contact, which must be one of the customer's. */
    private static JsonObject contactOf(WarehouseServer.Call c, String contactId, String customerId) {
        JsonObject contact = c.store.byId("Contacts", contactId, "Contact");
        if (!Objects.equals(customerId, WarehouseServer.Call.str(contact, "CuId"))) {
            throw new WarehouseServer.Refused("Contact " + contactId + " is not of customer " + customerId);
        }
        return contact;
    }

    private static void copy(WarehouseServer.Call c, JsonObject to, String... keys) {
        for (String key : keys) to.add(key, SyncOps.orNull(c.body.get(key)));
    }

    static JsonObject answer(String key, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, value);
        return answer;
    }

    static JsonObject answer(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }
}
