/*
 * Reads and writes ClassificationSync rows through Room. The constructor builds one insert, one
 * update and one delete adapter on the shared RoomDatabase. Each suspend method hands its work to
 * CoroutinesRoom.execute, which completes the Continuation with the block's result. Writes wrap
 * the adapter call in beginTransaction, setTransactionSuccessful and endTransaction, so an
 * exception skips the success mark and endTransaction rolls the change back. Reads acquire a
 * RoomSQLiteQuery and map every cursor row through EntityRows.readModelBase into a new
 * ClassificationSync.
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

import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync;

/**
 * Room data access for the ClassificationSync table. The table has no deletion flag, so deleted rows are removed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassificationSyncDao_Impl extends ClassificationSyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClassificationSync> __insertionAdapterOfClassificationSync;

  private final EntityDeletionOrUpdateAdapter<ClassificationSync> __deletionAdapterOfClassificationSync;

  private final EntityDeletionOrUpdateAdapter<ClassificationSync> __updateAdapterOfClassificationSync;

  public ClassificationSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both insert overloads use this adapter. nullif writes a bound innerId of 0 as NULL, so a
    // model without an id is never stored with 0, while innerId 12 is stored as 12. With OR
    // REPLACE, a row that clashes on a unique key is deleted and the new row takes its place.
    this.__insertionAdapterOfClassificationSync = new EntityInsertionAdapter<ClassificationSync>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ClassificationSync` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassificationSync value) {
        // Fills parameters 1 to 4 in the column order code, outerId, name, innerId. The update
        // adapter relies on the same span, because it binds only parameter 5 itself.
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    // Only the model's innerId is read. An innerId that matches no row deletes nothing and raises
    // no error.
    this.__deletionAdapterOfClassificationSync = new EntityDeletionOrUpdateAdapter<ClassificationSync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ClassificationSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassificationSync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfClassificationSync = new EntityDeletionOrUpdateAdapter<ClassificationSync>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 binds the innerId a second time, so the row is found by its current id and
        // rewritten with the same id. OR REPLACE removes any other row that the new values would
        // clash with on a unique key.
        return "UPDATE OR REPLACE `ClassificationSync` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassificationSync value) {
        EntityRows.bindModelBase(stmt, 1, value);
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final ClassificationSync obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // insertAndReturnId returns the SQLite row id of the written row.
        final Long _result = __insertionAdapterOfClassificationSync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ClassificationSync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns one id per element, in list order. All rows share one transaction, so one
        // failure leaves none of them written.
        final List<Long> _result = __insertionAdapterOfClassificationSync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final ClassificationSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // handle runs the update once for this model. A model whose innerId matches no row changes
        // nothing.
        __updateAdapterOfClassificationSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends ClassificationSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // handleMultiple runs the update for each element inside this one transaction, so the
        // batch is applied whole or not at all.
        __updateAdapterOfClassificationSync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final ClassificationSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Removes the row outright, as the table keeps no deletion flag.
        __deletionAdapterOfClassificationSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ClassificationSync>> getClassificationsLD() {
    final String _sql = "SELECT * FROM ClassificationSync ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData re-runs the callable whenever the ClassificationSync table changes while the
    // LiveData is observed. false means the callable runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClassificationSync"}, false, new Callable<List<ClassificationSync>>() {
      @Override
      public List<ClassificationSync> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new ClassificationSync()));
      }

      @Override
      protected void finalize() {
        // Every re-run reuses the same query, so it is released only when the callable is
        // collected, not after each call.
        _statement.release();
      }
    });
  }

  @Override
  public Object getClassifications(final Continuation<? super List<? extends ClassificationSync>> $completion) {
    final String _sql = "SELECT * FROM ClassificationSync ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new ClassificationSync()));
      } finally {
        // Released after its single run, so each call acquires a new query.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteClassifications(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM ClassificationSync WHERE innerId IN (");
      // Adds one placeholder per id, so three ids give "innerId IN (?,?,?)". The text depends on
      // the list length, so the statement is compiled anew on every call.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
      // Compiling and binding happen before the transaction begins; only the delete runs inside
      // it.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getClassificationByOuterId(final String outerId, final Continuation<? super ClassificationSync> $completion) {
    final String _sql = "SELECT * FROM ClassificationSync WHERE outerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, outerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        // The rows matching outerId go to EntityRows.firstOrNull, which reduces the list to the
        // single value the caller receives.
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new ClassificationSync())));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  // Empty because no column or query here needs a Room type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
