/*
 * Reads and writes CountrySync rows through Room, in the same way as the ClassificationSync
 * access. The constructor builds the insert, update and delete adapters. Each suspend method runs
 * through CoroutinesRoom.execute, and writes commit only if setTransactionSuccessful is reached
 * before endTransaction. Reads map rows with EntityRows.readModelBase. The suspend list returns
 * only countries that have an outerId, while the LiveData list returns every row.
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

import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync;

/**
 * Room data access for the CountrySync table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountrySyncDao_Impl extends CountrySyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountrySync> __insertionAdapterOfCountrySync;

  private final EntityDeletionOrUpdateAdapter<CountrySync> __deletionAdapterOfCountrySync;

  private final EntityDeletionOrUpdateAdapter<CountrySync> __updateAdapterOfCountrySync;

  public CountrySyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountrySync = new EntityInsertionAdapter<CountrySync>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an innerId of 0 as NULL, so a new country is never written with id 0. OR
        // REPLACE swaps out a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `CountrySync` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountrySync value) {
        // Binds parameters 1 to 4 in the column order code, outerId, name, innerId. The update
        // adapter adds parameter 5 itself.
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    this.__deletionAdapterOfCountrySync = new EntityDeletionOrUpdateAdapter<CountrySync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CountrySync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountrySync value) {
        // Deletes by innerId alone. An id with no row deletes nothing.
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfCountrySync = new EntityDeletionOrUpdateAdapter<CountrySync>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 repeats the current innerId, so the row is found by its existing id. OR
        // REPLACE drops any other row that the new values would clash with.
        return "UPDATE OR REPLACE `CountrySync` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountrySync value) {
        EntityRows.bindModelBase(stmt, 1, value);
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final CountrySync obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns the SQLite row id of the written country.
        final Long _result = __insertionAdapterOfCountrySync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends CountrySync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // One transaction for the whole list; the ids come back in list order, and any failure
        // writes none of them.
        final List<Long> _result = __insertionAdapterOfCountrySync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final CountrySync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // A country whose innerId matches no row is left unchanged without error.
        __updateAdapterOfCountrySync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends CountrySync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Updates each element by innerId inside one transaction, so the batch applies whole or
        // not at all.
        __updateAdapterOfCountrySync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final CountrySync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Removes the row itself rather than marking it deleted.
        __deletionAdapterOfCountrySync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object deleteCountries(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM CountrySync WHERE innerId IN (");
      // Adds one placeholder per id, so four ids give "innerId IN (?,?,?,?)". The statement is
      // recompiled on every call because its text follows the list length.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
      // Binding is done before the transaction, which covers only the delete.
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
  public Object getCountries(final Continuation<? super List<? extends CountrySync>> $completion) {
    // Sync candidates are the rows the server knows, that is with an outerId.
    final String _sql = "SELECT * FROM CountrySync WHERE outerId IS NOT NULL ORDER BY innerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Cancelling the coroutine fires the signal and aborts the query. The finally still releases
    // the statement.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new CountrySync()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<CountrySync>> getCountriesLD() {
    // Unlike getCountries, there is no outerId filter, so countries not yet known to the server
    // appear too, in innerId order.
    final String _sql = "SELECT * FROM CountrySync ORDER BY innerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query whenever CountrySync changes while the LiveData is observed; false keeps
    // the callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CountrySync"}, false, new Callable<List<CountrySync>>() {
      @Override
      public List<CountrySync> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new CountrySync()));
      }

      @Override
      protected void finalize() {
        // The query serves every re-run and is released only when the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object getCountryByOuterId(final String outerId, final Continuation<? super CountrySync> $completion) {
    final String _sql = "SELECT * FROM CountrySync WHERE outerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, outerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        // The rows matching outerId are reduced to one result by EntityRows.firstOrNull.
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new CountrySync())));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  // Empty because no CountrySync column needs a Room type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
