/*
 * Stores CallLog rows and serves them bare for syncing or as CallLogForList items with their
 * contact and that contact's customer attached. All row mapping goes through __readCallLog, which
 * fills a passed instance so one mapping serves both types. List reads run the CallLog query, then
 * __fetchContacts loads the CallContactForLog rows for all logs in one relation query.
 * EntityRows.withCustomers then attaches customers to all those contacts at once, inside a
 * transaction so the three reads see the same data. The call result enum is stored as its constant
 * name.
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

import lt.evtaro.commons.constants.Constants;
import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog;
import lt.evtaro.datalib.models.dgs.customer.call.CallLog;
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList;

/**
 * Room data access for the CallLog table; list rows carry their contact (from the CallContactForLog view) and the
 * contact's customer.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallLogDao_Impl extends CallLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CallLog> __insertionAdapterOfCallLog;

  private final EntityDeletionOrUpdateAdapter<CallLog> __deletionAdapterOfCallLog;

  private final EntityDeletionOrUpdateAdapter<CallLog> __updateAdapterOfCallLog;

  public CallLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallLog = new EntityInsertionAdapter<CallLog>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns with innerId last. nullif writes a zero innerId as NULL, and a
        // conflicting row is replaced.
        return "INSERT OR REPLACE INTO `CallLog` (`outerId`,`callerPhoneNo`,`operatorPhoneNo`,`startDate`,`endDate`,`direction`,`result`,`customerInnerId`,`contactInnerId`,`note`,`synced`,`innerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallLog value) {
        EntityRows.bindString(stmt, 1, value.getOuterId());
        EntityRows.bindString(stmt, 2, value.getCallerPhoneNo());
        EntityRows.bindString(stmt, 3, value.getOperatorPhoneNo());
        EntityRows.bindString(stmt, 4, value.getStartDate());
        EntityRows.bindString(stmt, 5, value.getEndDate());
        // Direction is nullable: a missing value is bound as NULL, otherwise its long value is
        // bound.
        EntityRows.bindLong(stmt, 6, value.getDirection() == null ? null : value.getDirection().longValue());
        // The result is stored as its enum name, so a null result throws NullPointerException here
        // and aborts the write.
        stmt.bindString(7, __CallResult_enumToString(value.getResult()));
        EntityRows.bindLong(stmt, 8, value.getCustomerInnerId());
        EntityRows.bindLong(stmt, 9, value.getContactInnerId());
        EntityRows.bindString(stmt, 10, value.getNote());
        // Stored as 1 or 0; selectUnsyncedCallLogs relies on 0 meaning not synced.
        stmt.bindLong(11, value.getSynced() ? 1 : 0);
        stmt.bindLong(12, value.getInnerId());
      }
    };
    this.__deletionAdapterOfCallLog = new EntityDeletionOrUpdateAdapter<CallLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CallLog` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallLog value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfCallLog = new EntityDeletionOrUpdateAdapter<CallLog>(__db) {
      @Override
      public String createQuery() {
        // The thirteen parameters follow the insert order, with innerId repeated as the thirteenth
        // for the WHERE clause.
        return "UPDATE OR REPLACE `CallLog` SET `outerId` = ?,`callerPhoneNo` = ?,`operatorPhoneNo` = ?,`startDate` = ?,`endDate` = ?,`direction` = ?,`result` = ?,`customerInnerId` = ?,`contactInnerId` = ?,`note` = ?,`synced` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallLog value) {
        EntityRows.bindString(stmt, 1, value.getOuterId());
        EntityRows.bindString(stmt, 2, value.getCallerPhoneNo());
        EntityRows.bindString(stmt, 3, value.getOperatorPhoneNo());
        EntityRows.bindString(stmt, 4, value.getStartDate());
        EntityRows.bindString(stmt, 5, value.getEndDate());
        EntityRows.bindLong(stmt, 6, value.getDirection() == null ? null : value.getDirection().longValue());
        stmt.bindString(7, __CallResult_enumToString(value.getResult()));
        EntityRows.bindLong(stmt, 8, value.getCustomerInnerId());
        EntityRows.bindLong(stmt, 9, value.getContactInnerId());
        EntityRows.bindString(stmt, 10, value.getNote());
        stmt.bindLong(11, value.getSynced() ? 1 : 0);
        stmt.bindLong(12, value.getInnerId());
        // Same innerId as parameter 12, so the row is rewritten in place under its own key.
        stmt.bindLong(13, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final CallLog obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Row id of the inserted or replaced log, which the caller can keep as the log's innerId.
        final Long _result = __insertionAdapterOfCallLog.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends CallLog> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final List<Long> _result = __insertionAdapterOfCallLog.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final CallLog obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfCallLog.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends CallLog> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Either the whole batch commits or none of it does.
        __updateAdapterOfCallLog.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final CallLog obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfCallLog.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<CallLogForList>> getCallLogsLD() {
    // startDate is written as a string, so the newest-first order follows its text form.
    final String _sql = "SELECT * FROM CallLog ORDER BY startDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches CallLog and the two sources __fetchContacts reads, so a change to a contact or
    // customer also refreshes the list. The true flag marks the callable as transactional.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CallLog","CallContactForLog","CustomerSync"}, true, new Callable<List<CallLogForList>>() {
      @Override
      public List<CallLogForList> call() {
        __db.beginTransaction();
        try {
          // The transaction spans the log query and the contact and customer lookups, so the list
          // is built from one consistent state.
          final List<CallLogForList> _result = __fetchContacts(EntityRows.query(__db, _statement, c -> __readCallLog(c, new CallLogForList())));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Object selectUnsyncedCallLogs(final Continuation<? super List<? extends CallLog>> $completion) {
    // Oldest unsynced calls come first. Items are plain CallLog objects without contacts, since
    // only the log columns are read.
    final String _sql = "SELECT * FROM CallLog WHERE synced = 0 ORDER BY startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> __readCallLog(c, new CallLog()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object selectCallLogByInnerId(final long innerId, final Continuation<? super CallLogForList> $completion) {
    final String _sql = "SELECT * FROM CallLog WHERE innerId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Uses the write flag because the lookup opens a transaction around the follow-up contact and
    // customer queries.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        // The contact is attached before the single item is taken. An innerId with no row yields
        // no item.
        final CallLogForList _result = EntityRows.firstOrNull(__fetchContacts(EntityRows.query(__db, _statement, c -> __readCallLog(c, new CallLogForList()))));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        _statement.release();
      }
    }, $completion);
  }

  // Fills the given object rather than creating one, so CallLog and CallLogForList share one
  // mapping for the same columns the adapters write.
  private <T extends CallLog> T __readCallLog(final Cursor c, final T item) {
    item.setOuterId(EntityRows.getString(c, "outerId"));
    item.setCallerPhoneNo(EntityRows.getString(c, "callerPhoneNo"));
    item.setOperatorPhoneNo(EntityRows.getString(c, "operatorPhoneNo"));
    item.setStartDate(EntityRows.getString(c, "startDate"));
    item.setEndDate(EntityRows.getString(c, "endDate"));
    item.setDirection(EntityRows.getInt(c, "direction"));
    // valueOf throws IllegalArgumentException for a name that matches no CallResult constant, and
    // NullPointerException for NULL.
    item.setResult(__CallResult_stringToEnum(EntityRows.getString(c, "result")));
    item.setCustomerInnerId(EntityRows.getLong(c, "customerInnerId"));
    item.setContactInnerId(EntityRows.getLong(c, "contactInnerId"));
    item.setNote(EntityRows.getString(c, "note"));
    // Any nonzero stored value reads back as true.
    item.setSynced(EntityRows.getLongValue(c, "synced") != 0);
    item.setInnerId(EntityRows.getLongValue(c, "innerId"));
    return item;
  }

  // Collects every log's contactInnerId and resolves them in one relation query keyed on the
  // view's innerId.
  private List<CallLogForList> __fetchContacts(final List<CallLogForList> items) {
    final List<Long> keys = new ArrayList<Long>();
    for (CallLogForList item : items) {
      keys.add(item.getContactInnerId());
    }
    final Map<Object, List<CallContactForLog>> contacts = EntityRows.fetchRelation(__db, "CallContactForLog", "innerId", keys,
        c -> EntityRows.readContact(c, new CallContactForLog()));
    // Flattening the map lets withCustomers load customers for all contacts in a single call
    // instead of once per log.
    final List<CallContactForLog> all = new ArrayList<CallContactForLog>();
    for (List<CallContactForLog> rows : contacts.values()) {
      all.addAll(rows);
    }
    EntityRows.withCustomers(__db, all);
    for (CallLogForList item : items) {
      // Logs that share a contactInnerId get their contact from the same map entry.
      item.setContact(EntityRows.first(contacts, item.getContactInnerId()));
    }
    return items;
  }

  // Rows hold the constant's name, so renaming a CallResult constant makes existing rows fail in
  // __CallResult_stringToEnum.
  private String __CallResult_enumToString(final Constants.CallConstants.CallResult _value) {
    return _value.name();
  }

  private Constants.CallConstants.CallResult __CallResult_stringToEnum(final String _value) {
    return Constants.CallConstants.CallResult.valueOf(_value);
  }

  // Enum conversion is done inline, so no converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
