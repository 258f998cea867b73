/*
 * Keeps one WorkStatus row per workTag, with a success flag and two date strings. Rows are read
 * back either as LiveData or once through a suspend call. Inserts never overwrite an existing tag,
 * so changes to a stored row go through update, which finds the row by workTag. There is no delete
 * for this table.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.holders.WorkStatus;

/**
 * Room data access for the WorkStatus table: one row per sync work tag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkStatusDao_Impl extends WorkStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkStatus> __insertionAdapterOfWorkStatus;

  private final EntityDeletionOrUpdateAdapter<WorkStatus> __updateAdapterOfWorkStatus;

  public WorkStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkStatus = new EntityInsertionAdapter<WorkStatus>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same key untouched. In that case the id
        // returned by insertAndReturnId is -1.
        return "INSERT OR IGNORE INTO `WorkStatus` (`workTag`,`isSuccess`,`lastSyncDate`,`lastSuccessSyncDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkStatus value) {
        // workTag and the flag use the statement's own binders, so workTag must not be null. The
        // two dates go through EntityRows.bindString.
        stmt.bindString(1, value.getWorkTag());
        stmt.bindLong(2, value.isSuccess() ? 1 : 0);
        EntityRows.bindString(stmt, 3, value.getLastSyncDate());
        EntityRows.bindString(stmt, 4, value.getLastSuccessSyncDate());
      }
    };
    this.__updateAdapterOfWorkStatus = new EntityDeletionOrUpdateAdapter<WorkStatus>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement. The exception then leaves update's
        // transaction unmarked, so it rolls back.
        return "UPDATE OR ABORT `WorkStatus` SET `workTag` = ?,`isSuccess` = ?,`lastSyncDate` = ?,`lastSuccessSyncDate` = ? WHERE `workTag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkStatus value) {
        stmt.bindString(1, value.getWorkTag());
        stmt.bindLong(2, value.isSuccess() ? 1 : 0);
        EntityRows.bindString(stmt, 3, value.getLastSyncDate());
        EntityRows.bindString(stmt, 4, value.getLastSuccessSyncDate());
        // workTag is set at 1 and matched at 5 with the same value, so update never changes the
        // key. An object whose tag has no row updates nothing.
        stmt.bindString(5, value.getWorkTag());
      }
    };
  }

  @Override
  public Object insert(final WorkStatus entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The insert is committed only if insertAndReturnId returns normally.
        final Long _result = __insertionAdapterOfWorkStatus.insertAndReturnId(entity);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final WorkStatus entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfWorkStatus.handle(entity);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<WorkStatus>> getWorkStatusLD() {
    final String _sql = "SELECT * FROM WorkStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reloads on any WorkStatus change. The SELECT has no ORDER BY, so rows arrive in
    // whatever order SQLite returns them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkStatus"}, false, new Callable<List<WorkStatus>>() {
      @Override
      public List<WorkStatus> call() {
        return EntityRows.query(__db, _statement, c -> {
          // isSuccess reads as true for any stored value other than 0. Both dates are set
          // afterwards through setters.
          final WorkStatus _item = new WorkStatus(EntityRows.getString(c, "workTag"), EntityRows.getLongValue(c, "isSuccess") != 0);
          _item.setLastSyncDate(EntityRows.getString(c, "lastSyncDate"));
          _item.setLastSuccessSyncDate(EntityRows.getString(c, "lastSuccessSyncDate"));
          return _item;
        });
      }

      @Override
      protected void finalize() {
        // The statement is kept until the callable is collected, because call runs again after
        // each change.
        _statement.release();
      }
    });
  }

  @Override
  public Object getWorkStatuses(final Continuation<? super List<WorkStatus>> $completion) {
    final String _sql = "SELECT * FROM WorkStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This is a one-off read without a transaction. The statement is released after this single
    // use, and the signal lets coroutine cancellation stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> {
          final WorkStatus _item = new WorkStatus(EntityRows.getString(c, "workTag"), EntityRows.getLongValue(c, "isSuccess") != 0);
          _item.setLastSyncDate(EntityRows.getString(c, "lastSyncDate"));
          _item.setLastSuccessSyncDate(EntityRows.getString(c, "lastSuccessSyncDate"));
          return _item;
        });
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
