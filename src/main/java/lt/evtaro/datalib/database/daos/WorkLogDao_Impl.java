/*
 * Keeps WorkLogMessage rows, each holding a message, an error flag, an innerId and a time stamp.
 * Single writes go through insert, update and delete adapters built in the constructor.
 * deleteWorkLogs empties the table with one reusable shared statement. getWorkLogsLD returns a
 * LiveData of all rows, highest innerId first, that reloads whenever the table changes. Every
 * write runs inside a transaction on Room's transaction executor.
 */
package lt.evtaro.datalib.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.holders.WorkLogMessage;

/**
 * Room data access for the WorkLogMessage table, the log of the sync work.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkLogDao_Impl extends WorkLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkLogMessage> __insertionAdapterOfWorkLogMessage;

  private final EntityDeletionOrUpdateAdapter<WorkLogMessage> __deletionAdapterOfWorkLogMessage;

  private final EntityDeletionOrUpdateAdapter<WorkLogMessage> __updateAdapterOfWorkLogMessage;

  // This statement is reused across calls by deleteWorkLogs, and each use must acquire it and then
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkLogs;

  public WorkLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkLogMessage = new EntityInsertionAdapter<WorkLogMessage>(__db) {
      @Override
      public String createQuery() {
        // innerId is the third column here, so nullif wraps the third placeholder: an innerId of 0
        // is stored as NULL. A clashing row is replaced.
        return "INSERT OR REPLACE INTO `WorkLogMessage` (`message`,`isError`,`innerId`,`timeStamp`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkLogMessage value) {
        // These calls use the statement's own bindString, so message and timeStamp must not be
        // null, because the Android statement throws on a null string.
        stmt.bindString(1, value.getMessage());
        // The error flag is stored as 1 or 0.
        stmt.bindLong(2, value.isError() ? 1 : 0);
        stmt.bindLong(3, value.getInnerId());
        stmt.bindString(4, value.getTimeStamp());
      }
    };
    this.__deletionAdapterOfWorkLogMessage = new EntityDeletionOrUpdateAdapter<WorkLogMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WorkLogMessage` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkLogMessage value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfWorkLogMessage = new EntityDeletionOrUpdateAdapter<WorkLogMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `WorkLogMessage` SET `message` = ?,`isError` = ?,`innerId` = ?,`timeStamp` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkLogMessage value) {
        stmt.bindString(1, value.getMessage());
        stmt.bindLong(2, value.isError() ? 1 : 0);
        // innerId appears twice: at 3 as the new value and at 5 as the WHERE key, both taken from
        // the same field, so an update never moves a row to another id. There is no nullif here,
        // so 0 is written as 0.
        stmt.bindLong(3, value.getInnerId());
        stmt.bindString(4, value.getTimeStamp());
        stmt.bindLong(5, value.getInnerId());
      }
    };
    this.__preparedStmtOfDeleteWorkLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WorkLogMessage";
      }
    };
  }

  @Override
  public Object insert(final WorkLogMessage obj, final Continuation<? super Long> $completion) {
    // The insert is committed only when insertAndReturnId returns normally. Otherwise the finally
    // block ends the transaction and rolls back.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfWorkLogMessage.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends WorkLogMessage> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The list is inserted in one transaction, so a failure on any message keeps none of them.
        final List<Long> _result = __insertionAdapterOfWorkLogMessage.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final WorkLogMessage obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfWorkLogMessage.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends WorkLogMessage> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfWorkLogMessage.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final WorkLogMessage obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfWorkLogMessage.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<WorkLogMessage>> getWorkLogsLD() {
    final String _sql = "SELECT * FROM WorkLogMessage ORDER BY innerId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs this single query without a transaction. Only WorkLogMessage is tracked,
    // so any write to it reloads the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkLogMessage"}, false, new Callable<List<WorkLogMessage>>() {
      @Override
      public List<WorkLogMessage> call() {
        return EntityRows.query(__db, _statement, c -> {
          // The constructor takes the message and the error flag, and any stored value other than
          // 0 reads as an error. innerId and timeStamp are set afterwards through setters.
          final WorkLogMessage _item = new WorkLogMessage(EntityRows.getString(c, "message"), EntityRows.getLongValue(c, "isError") != 0);
          _item.setInnerId(EntityRows.getLongValue(c, "innerId"));
          _item.setTimeStamp(EntityRows.getString(c, "timeStamp"));
          return _item;
        });
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is collected, because each table change
        // runs call again with it.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteWorkLogs(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The shared statement is acquired before the transaction and released in the outer finally.
      // This returns it to the pool even if the delete or the commit throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkLogs.acquire();
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteWorkLogs.release(_stmt);
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
