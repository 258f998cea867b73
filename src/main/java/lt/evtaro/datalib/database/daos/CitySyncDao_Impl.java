/*
 * Stores CitySync rows and reads them back by outer id, all at once, or per country as LiveData.
 * The shared model fields go through EntityRows.bindModelBase and EntityRows.readModelBase, so
 * this class handles only countryId itself. For that reason the SQL column lists must stay in the
 * order those helpers use. Writes run through Room's adapters inside transactions, and bulk
 * deletion builds its own IN list on each call.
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

import lt.evtaro.datalib.models.dgs.customer.sync.CitySync;

/**
 * Room data access for the CitySync table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CitySyncDao_Impl extends CitySyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CitySync> __insertionAdapterOfCitySync;

  private final EntityDeletionOrUpdateAdapter<CitySync> __deletionAdapterOfCitySync;

  private final EntityDeletionOrUpdateAdapter<CitySync> __updateAdapterOfCitySync;

  public CitySyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCitySync = new EntityInsertionAdapter<CitySync>(__db) {
      @Override
      public String createQuery() {
        // countryId comes first, and bindModelBase fills the remaining four columns, ending with
        // innerId. nullif writes an innerId of 0 as NULL.
        return "INSERT OR REPLACE INTO `CitySync` (`countryId`,`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CitySync value) {
        EntityRows.bindString(stmt, 1, value.getCountryId());
        // Must bind parameters 2 to 5 in the order code, outerId, name, innerId to match the
        // column list. The insert has only five parameters, so it binds nothing past 5.
        EntityRows.bindModelBase(stmt, 2, value);
      }
    };
    this.__deletionAdapterOfCitySync = new EntityDeletionOrUpdateAdapter<CitySync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CitySync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CitySync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfCitySync = new EntityDeletionOrUpdateAdapter<CitySync>(__db) {
      @Override
      public String createQuery() {
        // innerId appears twice: at 5 among the model fields and at 6 in the WHERE clause.
        return "UPDATE OR REPLACE `CitySync` SET `countryId` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CitySync value) {
        EntityRows.bindString(stmt, 1, value.getCountryId());
        EntityRows.bindModelBase(stmt, 2, value);
        // Bound here because bindModelBase stops at 5. Left unbound, parameter 6 would be NULL,
        // and innerId = NULL matches no row.
        stmt.bindLong(6, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final CitySync obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns the row id the database assigned or kept for this city.
        final Long _result = __insertionAdapterOfCitySync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends CitySync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final List<Long> _result = __insertionAdapterOfCitySync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final CitySync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Matches on innerId only, so a city with an unknown innerId changes no rows.
        __updateAdapterOfCitySync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends CitySync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfCitySync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final CitySync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfCitySync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getCityByOuterId(final String outerId, final Continuation<? super CitySync> $completion) {
    // LIKE makes the match case-insensitive for ASCII letters and treats % and _ in outerId as
    // wildcards. There is no ORDER BY, so which of several matches comes first is not fixed.
    final String _sql = "SELECT * FROM CitySync WHERE outerId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, outerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> {
          // readModelBase fills the shared fields; countryId is set separately.
          final CitySync _item = EntityRows.readModelBase(c, new CitySync());
          _item.setCountryId(EntityRows.getString(c, "countryId"));
          return _item;
        }));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getCities(final Continuation<? super List<? extends CitySync>> $completion) {
    // Sorted by name; the read runs without a transaction.
    final String _sql = "SELECT * FROM CitySync ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> {
          final CitySync _item = EntityRows.readModelBase(c, new CitySync());
          _item.setCountryId(EntityRows.getString(c, "countryId"));
          return _item;
        });
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteCities(final List<Long> ids, final Continuation<? super Unit> $completion) {
    // The SQL is built inside the block because its placeholder count depends on the list size.
    return CoroutinesRoom.execute(__db, true, () -> {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM CitySync WHERE innerId IN (");
      // Adds one placeholder per id, so three ids give IN (?,?,?). An empty list gives IN (),
      // which SQLite accepts and which matches no rows. SQLite's host-parameter limit caps how
      // many ids one call can take.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
        // Indices start at 1 and follow the list order, matching the placeholders.
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
      // The statement is compiled before the transaction opens; only its execution runs inside it.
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
  public LiveData<List<CitySync>> getCitiesByCountryIdLD(final String countryId) {
    // LIKE on countryId, with the same case and wildcard behaviour as getCityByOuterId.
    final String _sql = "SELECT * FROM CitySync WHERE countryId LIKE ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, countryId);
    // Reruns whenever the CitySync table changes; the false flag runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CitySync"}, false, new Callable<List<CitySync>>() {
      @Override
      public List<CitySync> call() {
        return EntityRows.query(__db, _statement, c -> {
          final CitySync _item = EntityRows.readModelBase(c, new CitySync());
          _item.setCountryId(EntityRows.getString(c, "countryId"));
          return _item;
        });
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since each rerun reuses the statement.
        _statement.release();
      }
    });
  }

  // No type converters are needed for these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
