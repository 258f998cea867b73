/*
 * Stores and reads ProductGroupSync rows through suspend methods. The constructor builds insert,
 * update and delete adapters over the shared RoomDatabase, and every write method runs its adapter
 * in a transaction on Room's transaction executor through CoroutinesRoom. getGroups reads all rows
 * in innerId order without a transaction. deleteGroups builds an IN list sized to its argument.
 * Fields are bound and read through EntityRows, so the column order in each SQL string must match
 * what EntityRows binds.
 */
package lt.evtaro.datalib.database.daos;

import android.os.CancellationSignal;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync;

/**
 * Room data access for the ProductGroupSync table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductGroupSyncDao_Impl extends ProductGroupSyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductGroupSync> __insertionAdapterOfProductGroupSync;

  private final EntityDeletionOrUpdateAdapter<ProductGroupSync> __deletionAdapterOfProductGroupSync;

  private final EntityDeletionOrUpdateAdapter<ProductGroupSync> __updateAdapterOfProductGroupSync;

  public ProductGroupSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A clashing row is replaced rather than rejected, and nullif turns an innerId of 0 into NULL.
    // For example, a new group with innerId 0 is inserted with NULL in that column, and
    // insertAndReturnId reports the row id the insert produced.
    this.__insertionAdapterOfProductGroupSync = new EntityInsertionAdapter<ProductGroupSync>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProductGroupSync` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroupSync value) {
        // The base model fields fill placeholders 1 to 4 in the order code, outerId, name,
        // innerId, which is the same order the update adapter relies on.
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    this.__deletionAdapterOfProductGroupSync = new EntityDeletionOrUpdateAdapter<ProductGroupSync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductGroupSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroupSync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfProductGroupSync = new EntityDeletionOrUpdateAdapter<ProductGroupSync>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new values clash with a unique constraint, SQLite removes
        // the clashing row instead of failing the update.
        return "UPDATE OR REPLACE `ProductGroupSync` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroupSync value) {
        EntityRows.bindModelBase(stmt, 1, value);
        // bindModelBase has used placeholders 1 to 4, so the WHERE key takes 5. The row is found
        // by the innerId the object already has.
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final ProductGroupSync obj, final Continuation<? super Long> $completion) {
    // The true flag asks Room for its transaction executor. The explicit begin, mark-successful
    // and end steps commit only when insertAndReturnId returns without throwing; otherwise the
    // finally block rolls back.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfProductGroupSync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ProductGroupSync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // All items go through one statement inside one transaction, so a failure part way rolls
        // back the whole list. Ids come back in input order.
        final List<Long> _result = __insertionAdapterOfProductGroupSync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final ProductGroupSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfProductGroupSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends ProductGroupSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // handleMultiple runs the update once per item within this single transaction.
        __updateAdapterOfProductGroupSync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final ProductGroupSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfProductGroupSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getGroups(final Continuation<? super List<? extends ProductGroupSync>> $completion) {
    final String _sql = "SELECT * FROM ProductGroupSync ORDER BY innerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room abort the running query when the calling coroutine is cancelled. The
    // false flag skips the transaction wrapper.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new ProductGroupSync()));
      } finally {
        // The statement goes back to Room's pool after this one read and must not be used
        // afterwards.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteGroups(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The SQL is built on each call because the number of placeholders depends on the list size.
      // For ids [3, 7], the SQL ends in IN (?,?), with 3 bound at index 1 and 7 at index 2.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM ProductGroupSync WHERE innerId IN (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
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

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
