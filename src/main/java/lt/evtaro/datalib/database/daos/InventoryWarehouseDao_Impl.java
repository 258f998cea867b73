/*
 * Stores warehouses and publishes them as a live list. Single and list inserts, single and list
 * updates, and deletes each run in their own write transaction through adapters built once in the
 * constructor. Inserts and updates replace conflicting rows. Only the shared base-model columns
 * (code, outerId, name, innerId) are written. The LiveData query reads a single table, so it needs
 * no relation step or transaction.
 */
package lt.evtaro.datalib.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.inventory.InventoryWarehouse;

/**
 * Room data access for the InventoryWarehouse table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryWarehouseDao_Impl extends InventoryWarehouseDao {
  // The database that owns the adapters and the observed query.
  private final RoomDatabase __db;

  // Writes a warehouse or replaces the row that holds the same key.
  private final EntityInsertionAdapter<InventoryWarehouse> __insertionAdapterOfInventoryWarehouse;

  // Removes the row whose innerId matches the passed warehouse.
  private final EntityDeletionOrUpdateAdapter<InventoryWarehouse> __deletionAdapterOfInventoryWarehouse;

  // Rewrites every column of the row that has the given innerId.
  private final EntityDeletionOrUpdateAdapter<InventoryWarehouse> __updateAdapterOfInventoryWarehouse;

  public InventoryWarehouseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryWarehouse = new EntityInsertionAdapter<InventoryWarehouse>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an innerId of 0 to NULL, so a warehouse that was never saved receives a
        // fresh key instead of overwriting a row with innerId 0.
        return "INSERT OR REPLACE INTO `InventoryWarehouse` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryWarehouse value) {
        // Starting at position 1, bindModelBase fills code, outerId, name and innerId in the
        // column order above.
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    this.__deletionAdapterOfInventoryWarehouse = new EntityDeletionOrUpdateAdapter<InventoryWarehouse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InventoryWarehouse` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryWarehouse value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfInventoryWarehouse = new EntityDeletionOrUpdateAdapter<InventoryWarehouse>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 4 set the columns and position 5 is the key that selects the row.
        return "UPDATE OR REPLACE `InventoryWarehouse` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryWarehouse value) {
        EntityRows.bindModelBase(stmt, 1, value);
        // The WHERE key is the warehouse's own innerId, so the update cannot move the row to a
        // different key.
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final InventoryWarehouse obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns the row id actually stored, which for a new warehouse is the key the database
        // assigned.
        final Long _result = __insertionAdapterOfInventoryWarehouse.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends InventoryWarehouse> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Runs in one transaction: either every warehouse is stored or none is. The result has one
        // id per item.
        final List<Long> _result = __insertionAdapterOfInventoryWarehouse.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final InventoryWarehouse obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfInventoryWarehouse.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends InventoryWarehouse> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Updates every warehouse inside one transaction, so a failure leaves all of them
        // unchanged.
        __updateAdapterOfInventoryWarehouse.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final InventoryWarehouse obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // A warehouse with no matching row deletes nothing and raises no error.
        __deletionAdapterOfInventoryWarehouse.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<InventoryWarehouse>> getInventoryWarehouseLD() {
    // Sorted by name for display; rows with equal names have no defined relative order.
    final String _sql = "SELECT iw.* FROM InventoryWarehouse iw ORDER BY iw.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only this table is watched, and false skips the transaction because one query reads one
    // table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryWarehouse"}, false, new Callable<List<InventoryWarehouse>>() {
      @Override
      public List<InventoryWarehouse> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new InventoryWarehouse()));
      }

      @Override
      protected void finalize() {
        // The statement is reused on every refresh, so it goes back to the pool only when the
        // callable is collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for the four plain columns.
    return Collections.emptyList();
  }
}
