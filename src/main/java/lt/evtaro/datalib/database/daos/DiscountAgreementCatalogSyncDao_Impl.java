/*
 * Stores and reads DiscountAgreementCatalogSync rows, whose only columns are the ModelBase ones:
 * code, outerId, name and innerId. Writes go through three adapters built once in the constructor,
 * each run inside a transaction on Room's coroutine executor; reads map rows with
 * EntityRows.readModelBase. The one-shot reads release their statement right after the query,
 * while the LiveData keeps its statement for every rerun and releases it when collected.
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

import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync;

/**
 * Room data access for the DiscountAgreementCatalogSync table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountAgreementCatalogSyncDao_Impl extends DiscountAgreementCatalogSyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DiscountAgreementCatalogSync> __insertionAdapterOfDiscountAgreementCatalogSync;

  private final EntityDeletionOrUpdateAdapter<DiscountAgreementCatalogSync> __deletionAdapterOfDiscountAgreementCatalogSync;

  private final EntityDeletionOrUpdateAdapter<DiscountAgreementCatalogSync> __updateAdapterOfDiscountAgreementCatalogSync;

  public DiscountAgreementCatalogSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscountAgreementCatalogSync = new EntityInsertionAdapter<DiscountAgreementCatalogSync>(__db) {
      @Override
      public String createQuery() {
        // bindModelBase fills all four parameters from index 1; nullif makes an innerId of 0 go in
        // as NULL, and OR REPLACE replaces a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `DiscountAgreementCatalogSync` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscountAgreementCatalogSync value) {
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    this.__deletionAdapterOfDiscountAgreementCatalogSync = new EntityDeletionOrUpdateAdapter<DiscountAgreementCatalogSync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DiscountAgreementCatalogSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscountAgreementCatalogSync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfDiscountAgreementCatalogSync = new EntityDeletionOrUpdateAdapter<DiscountAgreementCatalogSync>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `DiscountAgreementCatalogSync` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscountAgreementCatalogSync value) {
        EntityRows.bindModelBase(stmt, 1, value);
        // Index 5 is the WHERE key; index 4 sets innerId to the same value, so the row keeps its
        // key.
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final DiscountAgreementCatalogSync obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns the row id of the inserted or replacing row.
        final Long _result = __insertionAdapterOfDiscountAgreementCatalogSync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends DiscountAgreementCatalogSync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The ids come back in the same order as the input list.
        final List<Long> _result = __insertionAdapterOfDiscountAgreementCatalogSync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final DiscountAgreementCatalogSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Matches by innerId only; when no row has that innerId, nothing changes.
        __updateAdapterOfDiscountAgreementCatalogSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends DiscountAgreementCatalogSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Each catalog is updated by its own innerId, all inside the one transaction, so either
        // every update commits or none does.
        __updateAdapterOfDiscountAgreementCatalogSync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final DiscountAgreementCatalogSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Deletes by innerId; the other fields of obj are ignored.
        __deletionAdapterOfDiscountAgreementCatalogSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getDiscountAgreementCatalogs(final Continuation<? super List<? extends DiscountAgreementCatalogSync>> $completion) {
    final String _sql = "SELECT * FROM DiscountAgreementCatalogSync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single-statement read, so no transaction is requested; the statement is released as soon
    // as the rows are mapped.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new DiscountAgreementCatalogSync()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteDiscountAgreementCatalogs(final List<Long> ids, final Continuation<? super Unit> $completion) {
    // The SQL is built for this exact list, with one placeholder per id; for example, ids 4, 7 and
    // 9 give innerId IN (?,?,?) bound to 4, 7 and 9.
    return CoroutinesRoom.execute(__db, true, () -> {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM DiscountAgreementCatalogSync WHERE innerId IN (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
        // A null id binds NULL, which matches no row.
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
      // The transaction wraps only the execution; building and binding the statement happen before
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
  public Object getDiscountAgreementCatalogsByOuterId(final String outerId, final Continuation<? super DiscountAgreementCatalogSync> $completion) {
    // A null outerId binds NULL, and outerId = NULL is never true, so the result is then null.
    final String _sql = "SELECT * FROM DiscountAgreementCatalogSync WHERE outerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, outerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        // If several rows share the outerId, the result is the first row the cursor returns.
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new DiscountAgreementCatalogSync())));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<DiscountAgreementCatalogSync>> getDiscountAgreementCatalogsLD() {
    final String _sql = "SELECT * FROM DiscountAgreementCatalogSync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only this table is read, so it is the only one watched and no transaction is requested.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DiscountAgreementCatalogSync"}, false, new Callable<List<DiscountAgreementCatalogSync>>() {
      @Override
      public List<DiscountAgreementCatalogSync> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new DiscountAgreementCatalogSync()));
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every rerun reuses the statement.
        _statement.release();
      }
    });
  }

  // Empty because every column is read and bound through EntityRows.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
