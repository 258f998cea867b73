/*
 * Shared static helpers for the DAO classes that hold no state of their own. A DAO runs its query
 * through query(), which maps rows with a Reader such as readCustomer or readModelBase. It then
 * collects the foreign keys of the results and passes them to fetchRelation, which returns the
 * related rows grouped by key, and first() picks one row per key for a setter. fetchPlaces,
 * fetchCustomers and withCustomers bundle these steps for relations that several DAOs share. A
 * statement passed to query() stays owned by its caller, while fetchRelation builds and releases
 * its own.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import lt.evtaro.datalib.models.dgs.ModelBase;
import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog;
import lt.evtaro.datalib.models.dgs.customer.sync.AddressSync;
import lt.evtaro.datalib.models.dgs.customer.sync.CitySync;
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync;
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync;
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync;
import lt.evtaro.datalib.models.dgs.customer.sync.GpsSync;

/**
 * Row mapping shared by the hand-written DAO implementations of DgsDatabase: reads entity columns
 * from a cursor by name (a column missing from the result reads as null), binds nullable values,
 * and loads the related rows that Room's relation fetches would load, keyed by one column.
 */
final class EntityRows {
  private EntityRows() {
  }

  /**
   * Maps the cursor's current row to one object; it must not move the cursor, because readList and
   * fetchRelation advance it themselves.
   */
  interface Reader<T> {
    T read(Cursor cursor);
  }

  static String getString(Cursor c, String column) {
    // getColumnIndex gives -1 for a column the result lacks, and that case reads as null just like
    // an SQL NULL; the other typed getters follow the same rule.
    final int i = CursorUtil.getColumnIndex(c, column);
    return i == -1 || c.isNull(i) ? null : c.getString(i);
  }

  static Long getLong(Cursor c, String column) {
    final int i = CursorUtil.getColumnIndex(c, column);
    return i == -1 || c.isNull(i) ? null : c.getLong(i);
  }

  static Integer getInt(Cursor c, String column) {
    final int i = CursorUtil.getColumnIndex(c, column);
    return i == -1 || c.isNull(i) ? null : c.getInt(i);
  }

  static Double getDouble(Cursor c, String column) {
    final int i = CursorUtil.getColumnIndex(c, column);
    return i == -1 || c.isNull(i) ? null : c.getDouble(i);
  }

  static Boolean getBoolean(Cursor c, String column) {
    // Any non-zero integer is true; for example, 2 reads as true and 0 as false.
    final Integer value = getInt(c, column);
    return value == null ? null : value != 0;
  }

  /**
   * Null or missing becomes 0, for primitive fields such as innerId.
   */
  static long getLongValue(Cursor c, String column) {
    final Long value = getLong(c, column);
    return value == null ? 0 : value;
  }

  /**
   * Routes null to bindNull, so callers can pass nullable getters straight in.
   */
  static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  static void bindLong(SupportSQLiteProgram stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  static void bindDouble(SupportSQLiteProgram stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  static void bindBoolean(SupportSQLiteProgram stmt, int index, Boolean value) {
    // True is stored as 1 and false as 0, and null stays NULL.
    bindLong(stmt, index, value == null ? null : (value ? 1L : 0L));
  }

  /** Binds the ModelBase columns `code`,`outerId`,`name`,`innerId` from the given index on. */
  static void bindModelBase(SupportSQLiteStatement stmt, int index, ModelBase value) {
    // Uses four consecutive indexes: with index 5 the values go to 5, 6, 7 and 8. innerId is
    // always bound as a number, never as NULL.
    bindString(stmt, index, value.getCode());
    bindString(stmt, index + 1, value.getOuterId());
    bindString(stmt, index + 2, value.getName());
    stmt.bindLong(index + 3, value.getInnerId());
  }

  /** Binds the 11 ContactSync columns in the order of the ContactSync table. */
  static void bindContact(SupportSQLiteStatement stmt, ContactSync value) {
    bindString(stmt, 1, value.getCustomerOuterId());
    bindString(stmt, 2, value.getSurname());
    bindString(stmt, 3, value.getPosition());
    // main is widened to a long, and a null main binds NULL.
    bindLong(stmt, 4, value.getMain() == null ? null : value.getMain().longValue());
    bindString(stmt, 5, value.getTelMob());
    bindString(stmt, 6, value.getEmail());
    bindLong(stmt, 7, value.getCustomerInnerId());
    // The ModelBase columns take indexes 8 to 11, after the seven contact columns.
    bindModelBase(stmt, 8, value);
  }

  static <T extends ModelBase> T readModelBase(Cursor c, T item) {
    item.setCode(getString(c, "code"));
    item.setOuterId(getString(c, "outerId"));
    item.setName(getString(c, "name"));
    // A missing or NULL innerId reads as 0.
    item.setInnerId(getLongValue(c, "innerId"));
    return item;
  }

  static <T extends ContactSync> T readContact(Cursor c, T item) {
    item.setCustomerOuterId(getString(c, "customerOuterId"));
    item.setSurname(getString(c, "surname"));
    item.setPosition(getString(c, "position"));
    item.setMain(getInt(c, "main"));
    item.setTelMob(getString(c, "telMob"));
    item.setEmail(getString(c, "email"));
    item.setCustomerInnerId(getLong(c, "customerInnerId"));
    return readModelBase(c, item);
  }

  /** Reads a CustomerSync row; the embedded address (and its gps) is null when all its columns are. */
  static <T extends CustomerSync> T readCustomer(Cursor c, T item) {
    item.setCompanyCode(getString(c, "companyCode"));
    item.setVatNo(getString(c, "vatNo"));
    item.setClassificationId(getString(c, "classificationId"));
    item.setDiscountAgreementCatalogId(getString(c, "discountAgreementCatalogId"));
    item.setPaymentTermId(getString(c, "paymentTermId"));
    item.setMine(getInt(c, "mine"));
    item.setNote(getString(c, "note"));
    item.setSystemNote(getString(c, "systemNote"));
    item.setForeColor(getString(c, "foreColor"));
    item.setBackColor(getString(c, "backColor"));
    final Double lat = getDouble(c, "lat");
    final Double lon = getDouble(c, "lon");
    GpsSync gps = null;
    // A GpsSync is made when either coordinate is present; for example, a lat of 54.7 with a NULL
    // lon gives a GpsSync whose lon is null.
    if (lat != null || lon != null) {
      gps = new GpsSync();
      gps.setLat(lat);
      gps.setLon(lon);
    }
    final AddressSync address = new AddressSync();
    address.setAddress(getString(c, "address"));
    address.setCountryId(getString(c, "countryId"));
    address.setCityId(getString(c, "cityId"));
    address.setTel1(getString(c, "tel1"));
    address.setTel2(getString(c, "tel2"));
    address.setTelMob(getString(c, "telMob"));
    address.setEmail(getString(c, "email"));
    address.setGps(gps);
    // The address is kept if any of its seven text columns or the gps is present, so a row with
    // only tel1 set still gets an address.
    final boolean noAddress = gps == null && address.getAddress() == null && address.getCountryId() == null
        && address.getCityId() == null && address.getTel1() == null && address.getTel2() == null
        && address.getTelMob() == null && address.getEmail() == null;
    item.setAddress(noAddress ? null : address);
    return readModelBase(c, item);
  }

  static <T> List<T> readList(Cursor c, Reader<T> reader) {
    // getCount sizes the list up front; the cursor starts before the first row, so moveToNext
    // visits each row exactly once.
    final List<T> result = new ArrayList<T>(c.getCount());
    while (c.moveToNext()) {
      result.add(reader.read(c));
    }
    return result;
  }

  /** Runs the query and maps every row; the cursor is closed, the statement is left to the caller. */
  static <T> List<T> query(RoomDatabase db, RoomSQLiteQuery statement, Reader<T> reader) {
    // Neither a copy of the cursor nor a cancellation signal is requested.
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      return readList(cursor, reader);
    } finally {
      // Closing in finally frees the cursor even when a reader throws.
      cursor.close();
    }
  }

  static <T> T firstOrNull(List<T> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   * Loads the rows of `table` whose `keyColumn` is one of the keys (Long or String values), grouped
   * by that key. Null keys are skipped; the keys go as bound parameters, in batches that stay under
   * SQLite's parameter limit.
   */
  static <T> Map<Object, List<T>> fetchRelation(RoomDatabase db, String table, String keyColumn,
      Collection<?> keys, Reader<T> reader) {
    final Map<Object, List<T>> result = new HashMap<Object, List<T>>();
    // The LinkedHashSet removes duplicates but keeps first-seen order, so A, B, A, null becomes A,
    // B once remove(null) drops the null.
    final List<Object> distinct = new ArrayList<Object>(new LinkedHashSet<Object>(keys));
    distinct.remove(null);
    // Each batch holds at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys; for example, with a limit
    // of 999, 2000 keys give batches of 999, 999 and 2. An empty key list runs no query and
    // returns an empty map.
    for (int from = 0; from < distinct.size(); from += RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final List<Object> batch = distinct.subList(from, Math.min(distinct.size(), from + RoomDatabase.MAX_BIND_PARAMETER_CNT));
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM `").append(table).append("` WHERE `").append(keyColumn).append("` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, batch.size());
      _stringBuilder.append(")");
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), batch.size());
      int _argIndex = 1;
      for (Object key : batch) {
        // Long keys bind as integers, and every other key binds as its toString text.
        if (key instanceof Long) {
          _stmt.bindLong(_argIndex, (Long) key);
        } else {
          _stmt.bindString(_argIndex, key.toString());
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
      try {
        // Throws if keyColumn is missing from the result, since the rows cannot be grouped without
        // it.
        final int _keyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, keyColumn);
        while (_cursor.moveToNext()) {
          // The map key is rebuilt from the column's storage type: an integer value becomes a Long
          // and anything else a String. Lookups with first() must therefore use a Long for integer
          // keys; innerId 42 is found by 42L but not by the Integer 42.
          final Object key = _cursor.getType(_keyIndex) == Cursor.FIELD_TYPE_INTEGER
              ? (Object) _cursor.getLong(_keyIndex) : _cursor.getString(_keyIndex);
          List<T> rows = result.get(key);
          if (rows == null) {
            rows = new ArrayList<T>();
            result.put(key, rows);
          }
          rows.add(reader.read(_cursor));
        }
      } finally {
        _cursor.close();
        // Every batch builds its own statement and uses it once, so it is released here.
        _stmt.release();
      }
    }
    // A key with no matching row is absent from the map rather than mapped to an empty list.
    return result;
  }

  /** The first related row of the key, or null. */
  static <T> T first(Map<Object, List<T>> related, Object key) {
    // A null key or an absent key gives null; when a key has several rows, the first one read
    // wins.
    final List<T> rows = key == null ? null : related.get(key);
    return rows == null || rows.isEmpty() ? null : rows.get(0);
  }

  /** Sets each customer's country and city, found by the address ids in CountrySync and CitySync. */
  static <T extends CustomerSync> void fetchPlaces(RoomDatabase db, List<T> customers,
      BiConsumer<T, CountrySync> countrySetter, BiConsumer<T, CitySync> citySetter) {
    final List<String> countryIds = new ArrayList<String>();
    final List<String> cityIds = new ArrayList<String>();
    for (T customer : customers) {
      // Customers that are null or have no address are skipped both when collecting ids and when
      // setting, so their setters are never called.
      if (customer != null && customer.getAddress() != null) {
        countryIds.add(customer.getAddress().getCountryId());
        cityIds.add(customer.getAddress().getCityId());
      }
    }
    final Map<Object, List<CountrySync>> countries = fetchRelation(db, "CountrySync", "outerId", countryIds,
        c -> readModelBase(c, new CountrySync()));
    // Cities also carry their countryId, while countries hold only the ModelBase columns.
    final Map<Object, List<CitySync>> cities = fetchRelation(db, "CitySync", "outerId", cityIds, c -> {
      final CitySync city = readModelBase(c, new CitySync());
      city.setCountryId(getString(c, "countryId"));
      return city;
    });
    // Country and city are looked up independently, so a customer can get a city but no country
    // when only the city row exists.
    for (T customer : customers) {
      if (customer != null && customer.getAddress() != null) {
        countrySetter.accept(customer, first(countries, customer.getAddress().getCountryId()));
        citySetter.accept(customer, first(cities, customer.getAddress().getCityId()));
      }
    }
  }

  /** CustomerSync rows by innerId. */
  static Map<Object, List<CustomerSync>> fetchCustomers(RoomDatabase db, Collection<Long> innerIds) {
    // When innerId holds integers, fetchRelation keys these rows by Long, which matches the Long
    // ids that callers look up with first().
    return fetchRelation(db, "CustomerSync", "innerId", innerIds, c -> readCustomer(c, new CustomerSync()));
  }

  /** Sets each contact's customer, found by its customerInnerId. */
  static List<CallContactForLog> withCustomers(RoomDatabase db, List<CallContactForLog> contacts) {
    final List<Long> keys = new ArrayList<Long>();
    for (CallContactForLog contact : contacts) {
      keys.add(contact.getCustomerInnerId());
    }
    final Map<Object, List<CustomerSync>> customers = fetchCustomers(db, keys);
    for (CallContactForLog contact : contacts) {
      // A null customerInnerId is dropped by fetchRelation and leaves that contact's customer
      // null; contacts of the same customer share one CustomerSync instance.
      contact.setCustomer(first(customers, contact.getCustomerInnerId()));
    }
    return contacts;
  }
}
