/*
 * Writes and reads CustomerReminder rows. Three adapters built once in the constructor hold the
 * insert, update and delete SQL and bind an entity's fields into it; each write method runs its
 * adapter inside a transaction on Room's coroutine executor. The list query selects the reminders
 * in a date range joined to their customer and maps each row to a CustomerReminderForList;
 * __fetchCustomers then loads the matching CustomerSync rows in batches and attaches them. The
 * LiveData reruns when either table changes.
 */
package lt.evtaro.datalib.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.CustomerReminder;
import lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList;
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync;

/**
 * Room data access for the CustomerReminder table; list rows carry their customer.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerReminderDao_Impl extends CustomerReminderDao {
  private final RoomDatabase __db;

  // Created once and reused; its bind() is called for every reminder that is written.
  private final EntityInsertionAdapter<CustomerReminder> __insertionAdapterOfCustomerReminder;

  private final EntityDeletionOrUpdateAdapter<CustomerReminder> __deletionAdapterOfCustomerReminder;

  private final EntityDeletionOrUpdateAdapter<CustomerReminder> __updateAdapterOfCustomerReminder;

  public CustomerReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerReminder = new EntityInsertionAdapter<CustomerReminder>(__db) {
      @Override
      public String createQuery() {
        // Parameters follow the column order: 1 to 4 are the reminder's own fields and 5 to 8 the
        // ModelBase fields that bindModelBase fills. nullif turns an innerId of 0 into NULL, and
        // OR REPLACE replaces a row that conflicts on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `CustomerReminder` (`date`,`customerInnerId`,`completed`,`note`,`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerReminder value) {
        EntityRows.bindString(stmt, 1, value.getDate());
        EntityRows.bindLong(stmt, 2, value.getCustomerInnerId());
        // completed is stored as 1 or 0.
        stmt.bindLong(3, value.getCompleted() ? 1 : 0);
        EntityRows.bindString(stmt, 4, value.getNote());
        EntityRows.bindModelBase(stmt, 5, value);
      }
    };
    this.__deletionAdapterOfCustomerReminder = new EntityDeletionOrUpdateAdapter<CustomerReminder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomerReminder` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerReminder value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfCustomerReminder = new EntityDeletionOrUpdateAdapter<CustomerReminder>(__db) {
      @Override
      public String createQuery() {
        // Nine parameters: the eight column values in the same order as the insert, then the
        // innerId of the WHERE clause at index 9.
        return "UPDATE OR REPLACE `CustomerReminder` SET `date` = ?,`customerInnerId` = ?,`completed` = ?,`note` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerReminder value) {
        EntityRows.bindString(stmt, 1, value.getDate());
        EntityRows.bindLong(stmt, 2, value.getCustomerInnerId());
        stmt.bindLong(3, value.getCompleted() ? 1 : 0);
        EntityRows.bindString(stmt, 4, value.getNote());
        EntityRows.bindModelBase(stmt, 5, value);
        // Index 9 is the WHERE key; index 8 gets the same innerId from bindModelBase, so the row
        // keeps its key.
        stmt.bindLong(9, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final CustomerReminder obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns the row id of the inserted or replacing row.
        final Long _result = __insertionAdapterOfCustomerReminder.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends CustomerReminder> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The ids come back in the same order as the input list.
        final List<Long> _result = __insertionAdapterOfCustomerReminder.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final CustomerReminder obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Matches by innerId only; when no row has that innerId, nothing changes.
        __updateAdapterOfCustomerReminder.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends CustomerReminder> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfCustomerReminder.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final CustomerReminder obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Deletes by innerId; the other fields of obj are ignored.
        __deletionAdapterOfCustomerReminder.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<CustomerReminderForList>> getCustomerReminderForListLD(final String dateFrom, final String dateTo) {
    // Both bounds are inclusive and compared as stored values, so with text dates the filter works
    // as a time range only for formats whose text order is time order. The inner join drops
    // reminders whose customerInnerId has no CustomerSync row.
    final String _sql = "SELECT CustomerReminder.* FROM CustomerReminder INNER JOIN CustomerSync ON CustomerReminder.customerInnerId = CustomerSync.innerId WHERE CustomerReminder.date >= ? AND CustomerReminder.date <= ? ORDER BY CustomerReminder.date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null bound binds NULL, and no comparison with NULL is true, so the list is then empty.
    EntityRows.bindString(_statement, 1, dateFrom);
    EntityRows.bindString(_statement, 2, dateTo);
    // Watching CustomerSync too reruns the list when a joined customer is added, changed or
    // removed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomerReminder","CustomerSync"}, true, new Callable<List<CustomerReminderForList>>() {
      @Override
      public List<CustomerReminderForList> call() {
        __db.beginTransaction();
        try {
          // Only reminder columns are read here, because the query selects CustomerReminder.*; the
          // customer is attached afterwards.
          final List<CustomerReminderForList> _result = __fetchCustomers(EntityRows.query(__db, _statement, c -> {
          final CustomerReminderForList _item = new CustomerReminderForList();
          _item.setDate(EntityRows.getString(c, "date"));
          _item.setCustomerInnerId(EntityRows.getLong(c, "customerInnerId"));
          // A NULL completed column reads as false.
          _item.setCompleted(EntityRows.getLongValue(c, "completed") != 0);
          _item.setNote(EntityRows.getString(c, "note"));
          return EntityRows.readModelBase(c, _item);
        }));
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

  // Collects every reminder's customerInnerId, loads those customers through
  // EntityRows.fetchCustomers and sets each reminder's customer. Reminders for the same customer
  // get the same CustomerSync instance, taken from the shared map.
  private List<CustomerReminderForList> __fetchCustomers(final List<CustomerReminderForList> items) {
    final List<Long> keys = new ArrayList<Long>();
    for (CustomerReminderForList item : items) {
      keys.add(item.getCustomerInnerId());
    }
    final Map<Object, List<CustomerSync>> customers = EntityRows.fetchCustomers(__db, keys);
    for (CustomerReminderForList item : items) {
      // A null customerInnerId gives the reminder a null customer.
      item.setCustomer(EntityRows.first(customers, item.getCustomerInnerId()));
    }
    return items;
  }

  // Empty because every column is read and bound through EntityRows rather than through type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
