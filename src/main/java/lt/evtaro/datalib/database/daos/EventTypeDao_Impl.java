/*
 * Stores EventType rows and reads them back, either once through a coroutine or as a LiveData list
 * sorted by name. The three adapters built in the constructor serve all the write methods. Each
 * write runs in a transaction on Room's coroutine executor. EventType is bound and read only
 * through EntityRows.bindModelBase and readModelBase, over its four columns. deleteEventTypes
 * builds a new statement on every call, sized to the number of ids.
 */
package lt.evtaro.datalib.database.daos;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.event.EventType;

/**
 * Room data access for the EventType table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventTypeDao_Impl extends EventTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventType> __insertionAdapterOfEventType;

  private final EntityDeletionOrUpdateAdapter<EventType> __deletionAdapterOfEventType;

  private final EntityDeletionOrUpdateAdapter<EventType> __updateAdapterOfEventType;

  public EventTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventType = new EntityInsertionAdapter<EventType>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an innerId of 0 as NULL, so a new type is not stored under key 0; OR
        // REPLACE overwrites a row that has the same key.
        return "INSERT OR REPLACE INTO `EventType` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventType value) {
        // Fills all four placeholders, code through innerId, in the column order above.
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    this.__deletionAdapterOfEventType = new EntityDeletionOrUpdateAdapter<EventType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EventType` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventType value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfEventType = new EntityDeletionOrUpdateAdapter<EventType>(__db) {
      @Override
      public String createQuery() {
        // innerId is both set and matched, so the row keeps its key; OR REPLACE removes any other
        // row that would clash on a unique constraint.
        return "UPDATE OR REPLACE `EventType` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventType value) {
        EntityRows.bindModelBase(stmt, 1, value);
        // Position 5 is the WHERE key, after the four values that bindModelBase fills.
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final EventType obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Commits only when the insert does not throw; otherwise endTransaction rolls it back.
        final Long _result = __insertionAdapterOfEventType.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends EventType> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Ids come back in input order, and the batch commits as a whole.
        final List<Long> _result = __insertionAdapterOfEventType.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final EventType obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfEventType.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends EventType> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // All elements are updated in one transaction, so one failure undoes the rest.
        __updateAdapterOfEventType.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final EventType obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfEventType.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getEventTypes(final Continuation<? super List<? extends EventType>> $completion) {
    final String _sql = "SELECT * FROM EventType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction, since this is a single plain query, unlike the Event
    // reads that also load relations.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new EventType()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteEventTypes(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM EventType WHERE innerId IN (");
      // Adds one placeholder per id, so three ids give IN (?,?,?). The ids are bound as values and
      // never written into the SQL text.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      // The statement is compiled and bound before the transaction starts; only its execution runs
      // inside the transaction.
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
        // Binding starts at position 1 and follows list order.
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
      __db.beginTransaction();
      try {
        // Ids with no stored row are simply skipped, and a duplicated id deletes its row only
        // once.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<EventType>> getEventTypeLD() {
    final String _sql = "SELECT * FROM EventType ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the EventType table is watched, and the false flag runs each refresh outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventType"}, false, new Callable<List<EventType>>() {
      @Override
      public List<EventType> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new EventType()));
      }

      @Override
      protected void finalize() {
        // The statement is kept across refreshes and goes back to Room's pool only when the
        // callable is collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
