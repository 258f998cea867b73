/*
 * Keeps the locally synced payment terms. Writes go through adapters that replace conflicting
 * rows, each in its own write transaction. Bulk removal deletes a list of inner ids with one
 * statement. Reads cover the full list ordered by innerId, a single entry found by outerId, and a
 * LiveData list ordered by name for display. Every row is mapped by EntityRows.readModelBase, so
 * only the base-model columns code, outerId, name and innerId exist here.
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

import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync;

/**
 * Room data access for the PaymentTermsSync table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentTermsSyncDao_Impl extends PaymentTermsSyncDao {
  // The database behind every adapter, query and transaction in this class.
  private final RoomDatabase __db;

  // Stores a payment term or replaces the row that has the same key.
  private final EntityInsertionAdapter<PaymentTermsSync> __insertionAdapterOfPaymentTermsSync;

  // Deletes one payment term, matched by innerId only.
  private final EntityDeletionOrUpdateAdapter<PaymentTermsSync> __deletionAdapterOfPaymentTermsSync;

  // Rewrites all columns of the row that has the given innerId.
  private final EntityDeletionOrUpdateAdapter<PaymentTermsSync> __updateAdapterOfPaymentTermsSync;

  public PaymentTermsSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentTermsSync = new EntityInsertionAdapter<PaymentTermsSync>(__db) {
      @Override
      public String createQuery() {
        // nullif sends NULL for an innerId of 0, so new terms get a key assigned instead of
        // overwriting a row with innerId 0.
        return "INSERT OR REPLACE INTO `PaymentTermsSync` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentTermsSync value) {
        // Fills positions 1 to 4 in the column order code, outerId, name, innerId.
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    this.__deletionAdapterOfPaymentTermsSync = new EntityDeletionOrUpdateAdapter<PaymentTermsSync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PaymentTermsSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentTermsSync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfPaymentTermsSync = new EntityDeletionOrUpdateAdapter<PaymentTermsSync>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: four column values, then the innerId that locates the row.
        return "UPDATE OR REPLACE `PaymentTermsSync` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentTermsSync value) {
        EntityRows.bindModelBase(stmt, 1, value);
        // Binding the term's own innerId as the key means an update never changes which row the
        // term occupies.
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final PaymentTermsSync obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Gives back the stored row id, which is the assigned key when the term was new.
        final Long _result = __insertionAdapterOfPaymentTermsSync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends PaymentTermsSync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The whole list is written in one transaction; the returned list holds one id per term.
        final List<Long> _result = __insertionAdapterOfPaymentTermsSync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final PaymentTermsSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfPaymentTermsSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends PaymentTermsSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // All terms are updated in one transaction, so a failing row leaves every row as it was.
        __updateAdapterOfPaymentTermsSync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final PaymentTermsSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfPaymentTermsSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getPaymentTerms(final Continuation<? super List<? extends PaymentTermsSync>> $completion) {
    // Ordered by innerId, which follows key order rather than name; getPaymentTermsLD gives the
    // name order.
    final String _sql = "SELECT * FROM PaymentTermsSync ORDER BY innerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read, so false keeps it off the transaction executor; cancelling the coroutine can stop
    // the query through the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new PaymentTermsSync()));
      } finally {
        // Single-use statement, released whether the query succeeded or threw.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deletePaymentTerms(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The SQL has to be built per call because the number of placeholders depends on the number
      // of ids.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM PaymentTermsSync WHERE innerId IN (");
      // One placeholder per id. For example, ids [4, 9] produce "IN (?,?)", with 4 bound at
      // position 1 and 9 at position 2.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      // Bind positions start at 1 and advance once per id, in list order, matching the
      // placeholders just added.
      int _argIndex = 1;
      for (Long _item : ids) {
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
      // The statement is compiled and bound first, and only the execution runs inside the
      // transaction.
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
  public Object getPaymentTermsByOuterId(final String outerId, final Continuation<? super PaymentTermsSync> $completion) {
    final String _sql = "SELECT * FROM PaymentTermsSync WHERE outerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The value is bound as a parameter, never spliced into the SQL, so any string is matched
    // literally.
    EntityRows.bindString(_statement, 1, outerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new PaymentTermsSync())));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<PaymentTermsSync>> getPaymentTermsLD() {
    // The table keeps no validity date, so the display list is ordered by name.
    final String _sql = "SELECT * FROM PaymentTermsSync ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only PaymentTermsSync changes trigger a refresh; false skips the transaction because nothing
    // else is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentTermsSync"}, false, new Callable<List<PaymentTermsSync>>() {
      @Override
      public List<PaymentTermsSync> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new PaymentTermsSync()));
      }

      @Override
      protected void finalize() {
        // The statement is shared across refreshes, so it is released only when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required.
    return Collections.emptyList();
  }
}
