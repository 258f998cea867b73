/*
 * Stores sale orders and reads them back in three forms: as plain SaleOrderSync rows, or as list
 * and info rows with their customers attached. Writes use three statement adapters built in the
 * constructor, each run in a transaction. Every list or info read maps order rows with
 * __readSaleOrder and then passes the list to __fetchCustomers. That method loads the needed
 * customers in one relation query and sets country and city on them. Both steps share one
 * transaction, so orders and customers come from the same state.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView;
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo;
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForList;
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync;

/**
 * Room data access for the SaleOrderSync table; list and info rows carry their customer and delivery customer (from
 * the CustomerWithAddressDbView view, with city and country). An order is unsynced while the server has not given
 * it an outerId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleOrderDao_Impl extends SaleOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SaleOrderSync> __insertionAdapterOfSaleOrderSync;

  private final EntityDeletionOrUpdateAdapter<SaleOrderSync> __deletionAdapterOfSaleOrderSync;

  private final EntityDeletionOrUpdateAdapter<SaleOrderSync> __updateAdapterOfSaleOrderSync;

  public SaleOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleOrderSync = new EntityInsertionAdapter<SaleOrderSync>(__db) {
      @Override
      public String createQuery() {
        // A clashing row is replaced, and nullif stores an innerId of 0 as NULL rather than 0.
        return "INSERT OR REPLACE INTO `SaleOrderSync` (`customerId`,`customerDeliveryId`,`dateCreated`,`refDocNo`,`partialDelivery`,`note`,`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderSync value) {
        EntityRows.bindLong(stmt, 1, value.getCustomerId());
        EntityRows.bindLong(stmt, 2, value.getCustomerDeliveryId());
        EntityRows.bindString(stmt, 3, value.getDateCreated());
        EntityRows.bindString(stmt, 4, value.getRefDocNo());
        EntityRows.bindBoolean(stmt, 5, value.getPartialDelivery());
        EntityRows.bindString(stmt, 6, value.getNote());
        // bindModelBase fills placeholders 7 to 10 (code, outerId, name, innerId), so the six
        // order fields above must stay at 1 to 6.
        EntityRows.bindModelBase(stmt, 7, value);
      }
    };
    this.__deletionAdapterOfSaleOrderSync = new EntityDeletionOrUpdateAdapter<SaleOrderSync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SaleOrderSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderSync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfSaleOrderSync = new EntityDeletionOrUpdateAdapter<SaleOrderSync>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `SaleOrderSync` SET `customerId` = ?,`customerDeliveryId` = ?,`dateCreated` = ?,`refDocNo` = ?,`partialDelivery` = ?,`note` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderSync value) {
        EntityRows.bindLong(stmt, 1, value.getCustomerId());
        EntityRows.bindLong(stmt, 2, value.getCustomerDeliveryId());
        EntityRows.bindString(stmt, 3, value.getDateCreated());
        EntityRows.bindString(stmt, 4, value.getRefDocNo());
        EntityRows.bindBoolean(stmt, 5, value.getPartialDelivery());
        EntityRows.bindString(stmt, 6, value.getNote());
        EntityRows.bindModelBase(stmt, 7, value);
        // Index 11 is the WHERE key and comes after the ten SET values. The row is matched by the
        // innerId the object already has.
        stmt.bindLong(11, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final SaleOrderSync obj, final Continuation<? super Long> $completion) {
    // Room's transaction executor is requested, and the insert is committed only if
    // insertAndReturnId returns without throwing.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfSaleOrderSync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends SaleOrderSync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The whole list is inserted in one transaction, so a failure rolls back every row.
        final List<Long> _result = __insertionAdapterOfSaleOrderSync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final SaleOrderSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfSaleOrderSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends SaleOrderSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfSaleOrderSync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final SaleOrderSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfSaleOrderSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<SaleOrderForInfo> getLiveDataSaleOrderForInfo(final long innerId) {
    final String _sql = "SELECT * FROM SaleOrderSync WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    // SaleOrderSync is tracked along with the customer view and the country and city tables. This
    // makes the LiveData reload when a customer or place changes, not only when the order does.
    // The true flag makes Room run the callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderSync","CustomerWithAddressDbView","CountrySync","CitySync"}, true, new Callable<SaleOrderForInfo>() {
      @Override
      public SaleOrderForInfo call() {
        __db.beginTransaction();
        try {
          // firstOrNull yields null when no order has this innerId. The customer lookup still runs
          // first, on the empty list.
          final SaleOrderForInfo _result = EntityRows.firstOrNull(__fetchCustomers(EntityRows.query(__db, _statement, c -> __readSaleOrder(c, new SaleOrderForInfo()))));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is kept for the life of the LiveData, because call runs again on every
        // change. It is released only when the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SaleOrderForList>> getLiveDataSaleOrderForList() {
    final String _sql = "SELECT * FROM SaleOrderSync ORDER BY innerId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderSync","CustomerWithAddressDbView","CountrySync","CitySync"}, true, new Callable<List<SaleOrderForList>>() {
      @Override
      public List<SaleOrderForList> call() {
        __db.beginTransaction();
        try {
          // Rows are read as SaleOrderForList, so __fetchCustomers looks up only customerId for
          // them and no delivery customer.
          final List<SaleOrderForList> _result = __fetchCustomers(EntityRows.query(__db, _statement, c -> __readSaleOrder(c, new SaleOrderForList())));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SaleOrderForList>> getLiveDataSaleOrderForListByCustomer(final long customerInnderId) {
    // Returns only orders whose customerId equals the argument, newest innerId first. The same
    // four tables are tracked, so an edit to the customer reloads the list.
    final String _sql = "SELECT * FROM SaleOrderSync WHERE customerId = ? ORDER BY innerId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerInnderId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderSync","CustomerWithAddressDbView","CountrySync","CitySync"}, true, new Callable<List<SaleOrderForList>>() {
      @Override
      public List<SaleOrderForList> call() {
        __db.beginTransaction();
        try {
          final List<SaleOrderForList> _result = __fetchCustomers(EntityRows.query(__db, _statement, c -> __readSaleOrder(c, new SaleOrderForList())));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object selectSaleOrderById(final long innerId, final Continuation<? super SaleOrderSync> $completion) {
    final String _sql = "SELECT * FROM SaleOrderSync WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        // Reads the bare SaleOrderSync with no customers attached. The result is null when no row
        // matches.
        final SaleOrderSync _result = EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> __readSaleOrder(c, new SaleOrderSync())));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        // The statement is released after the transaction ends, on success or failure, because it
        // serves this one call only.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getSaleOrderForInfoById(final long innerId, final Continuation<? super SaleOrderForInfo> $completion) {
    final String _sql = "SELECT * FROM SaleOrderSync WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        // Gives the same result as the info LiveData, read once: the order with both its customer
        // and its delivery customer, or null.
        final SaleOrderForInfo _result = EntityRows.firstOrNull(__fetchCustomers(EntityRows.query(__db, _statement, c -> __readSaleOrder(c, new SaleOrderForInfo()))));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object selectUnsyncedSaleOrders(final Continuation<? super List<SaleOrderForInfo>> $completion) {
    // Both NULL and an empty string count as a missing outerId, so an order saved with outerId ''
    // is still returned.
    final String _sql = "SELECT * FROM SaleOrderSync WHERE outerId IS NULL OR outerId = '' ORDER BY innerId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        // Rows are read as SaleOrderForInfo, so both customer ids are resolved for each unsynced
        // order.
        final List<SaleOrderForInfo> _result = __fetchCustomers(EntityRows.query(__db, _statement, c -> __readSaleOrder(c, new SaleOrderForInfo())));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        _statement.release();
      }
    }, $completion);
  }

  // Fills the order columns by name and hands the rest to readModelBase, returning the same object
  // it was given. Because T only needs to extend SaleOrderSync, one reader serves plain, list and
  // info rows.
  private <T extends SaleOrderSync> T __readSaleOrder(final Cursor c, final T item) {
    item.setCustomerId(EntityRows.getLong(c, "customerId"));
    item.setCustomerDeliveryId(EntityRows.getLong(c, "customerDeliveryId"));
    item.setDateCreated(EntityRows.getString(c, "dateCreated"));
    item.setRefDocNo(EntityRows.getString(c, "refDocNo"));
    item.setPartialDelivery(EntityRows.getBoolean(c, "partialDelivery"));
    item.setNote(EntityRows.getString(c, "note"));
    return EntityRows.readModelBase(c, item);
  }

  private <T extends SaleOrderForList> List<T> __fetchCustomers(final List<T> items) {
    // Collects one key per order for its customer, plus one for the delivery customer when the
    // item is a SaleOrderForInfo. For example, two list orders with customer 5 and an info order
    // with customer 5 and delivery 9 give the keys [5, 5, 5, 9]. Duplicates are passed on as they
    // are.
    final List<Long> keys = new ArrayList<Long>();
    for (T item : items) {
      keys.add(item.getCustomerId());
      if (item instanceof SaleOrderForInfo) {
        keys.add(item.getCustomerDeliveryId());
      }
    }
    // A single query over the view, matched on its innerId column, returns the customer rows in a
    // map keyed by customer id.
    final Map<Object, List<CustomerWithAddressDbView>> customers = EntityRows.fetchRelation(__db, "CustomerWithAddressDbView",
        "innerId", keys, c -> EntityRows.readCustomer(c, new CustomerWithAddressDbView()));
    // The fetched customers are gathered into one list so countries and cities are loaded for all
    // of them in one call, not once per order.
    final List<CustomerWithAddressDbView> all = new ArrayList<CustomerWithAddressDbView>();
    for (List<CustomerWithAddressDbView> rows : customers.values()) {
      all.addAll(rows);
    }
    EntityRows.fetchPlaces(__db, all, CustomerWithAddressDbView::setCountry, CustomerWithAddressDbView::setCity);
    // Each order takes the first customer row for its id. The delivery customer is set only on
    // info rows, matching the keys collected above.
    for (T item : items) {
      item.setCustomer(EntityRows.first(customers, item.getCustomerId()));
      if (item instanceof SaleOrderForInfo) {
        ((SaleOrderForInfo) item).setCustomerDelivery(EntityRows.first(customers, item.getCustomerDeliveryId()));
      }
    }
    // The same list is returned with its items filled in place, so callers can wrap a query result
    // directly in this call.
    return items;
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
