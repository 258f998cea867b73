/*
 * Persists inventory tasks and reads them back with their related rows. Single and list inserts,
 * updates and deletes each run in their own write transaction through prebuilt adapters. Two reads
 * exist: a LiveData list of tasks, and a one-shot load of one full task. Each loads the task rows
 * first. __fetchWarehouses then attaches warehouses, and for the full task __fetchStocks attaches
 * its stock rows, all inside one transaction. Stock rows are mapped by
 * InventoryStockDao_Impl.__readStock so both DAOs read that table identically.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.inventory.InventoryStock;
import lt.evtaro.datalib.models.inventory.InventoryTask;
import lt.evtaro.datalib.models.inventory.InventoryTaskForList;
import lt.evtaro.datalib.models.inventory.InventoryTaskFull;
import lt.evtaro.datalib.models.inventory.InventoryWarehouse;

/**
 * Room data access for the InventoryTask table; list rows carry their warehouse, full tasks also their stock rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryTaskDao_Impl extends InventoryTaskDao {
  // The database that owns every adapter, query and transaction in this class.
  private final RoomDatabase __db;

  // Replaces a task that has the same key and returns the new row id.
  private final EntityInsertionAdapter<InventoryTask> __insertionAdapterOfInventoryTask;

  // Deletes by innerId alone; the other fields of the passed task do not affect which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<InventoryTask> __deletionAdapterOfInventoryTask;

  // Matches the stored row by the task's current innerId and writes all columns, including innerId
  // itself, with the same value.
  private final EntityDeletionOrUpdateAdapter<InventoryTask> __updateAdapterOfInventoryTask;

  public InventoryTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryTask = new EntityInsertionAdapter<InventoryTask>(__db) {
      @Override
      public String createQuery() {
        // innerId comes last so bindModelBase, starting at position 2, can fill code, outerId,
        // name and innerId in that order. nullif makes an innerId of 0 insert a new row.
        return "INSERT OR REPLACE INTO `InventoryTask` (`warehouseInnerId`,`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryTask value) {
        // warehouseInnerId is the only task-specific column; everything after position 1 is shared
        // base-model data.
        EntityRows.bindLong(stmt, 1, value.getWarehouseInnerId());
        EntityRows.bindModelBase(stmt, 2, value);
      }
    };
    this.__deletionAdapterOfInventoryTask = new EntityDeletionOrUpdateAdapter<InventoryTask>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InventoryTask` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryTask value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfInventoryTask = new EntityDeletionOrUpdateAdapter<InventoryTask>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: positions 1 to 5 set the columns, and position 6 is the innerId used
        // to find the row.
        return "UPDATE OR REPLACE `InventoryTask` SET `warehouseInnerId` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryTask value) {
        EntityRows.bindLong(stmt, 1, value.getWarehouseInnerId());
        // bindModelBase fills positions 2 to 5 here, exactly as in the insert, which leaves
        // position 6 for the WHERE key.
        EntityRows.bindModelBase(stmt, 2, value);
        // Binding the same innerId into the WHERE clause means an update never moves a task to a
        // different key.
        stmt.bindLong(6, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final InventoryTask obj, final Continuation<? super Long> $completion) {
    // The returned id is the row id of the inserted or replaced row, so a new task learns its key
    // this way.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfInventoryTask.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends InventoryTask> obj,
      final Continuation<? super List<Long>> $completion) {
    // All items go in one transaction, so a failure part-way leaves none of them stored; ids come
    // back one per item.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final List<Long> _result = __insertionAdapterOfInventoryTask.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final InventoryTask obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfInventoryTask.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends InventoryTask> obj,
      final Continuation<? super Unit> $completion) {
    // Each task is matched by its own innerId; a task with no stored row changes nothing.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfInventoryTask.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final InventoryTask obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfInventoryTask.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  protected LiveData<List<InventoryTaskForList>> getInventoryTaskInfoLD() {
    // Tasks keep no dates, so the newest task (highest innerId) comes first.
    final String _sql = "SELECT InventoryTask.* FROM InventoryTask INNER JOIN InventoryWarehouse ON InventoryTask.warehouseInnerId = InventoryWarehouse.innerId ORDER BY InventoryTask.innerId DESC";
    // No arguments are bound, so the statement can be reused unchanged on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list re-runs when a task or a warehouse changes, so renamed warehouses show up in the
    // list without a manual reload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryTask","InventoryWarehouse"}, true, new Callable<List<InventoryTaskForList>>() {
      @Override
      public List<InventoryTaskForList> call() {
        __db.beginTransaction();
        try {
          // The inner join leaves out tasks whose warehouse row does not exist, and
          // __fetchWarehouses then attaches the warehouse objects to the rows that remain.
          final List<InventoryTaskForList> _result = __fetchWarehouses(EntityRows.query(__db, _statement, c -> {
          final InventoryTaskForList _item = EntityRows.readModelBase(c, new InventoryTaskForList());
          _item.setWarehouseInnerId(EntityRows.getLong(c, "warehouseInnerId"));
          return _item;
        }));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object selectInventoryTaskFull(final long taskInnerId, final Continuation<? super InventoryTaskFull> $completion) {
    final String _sql = "SELECT * FROM InventoryTask u WHERE u.innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, taskInnerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs the block on the write transaction executor, because the three reads need
    // one consistent transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        // The warehouse is attached first and the stock rows second. When innerId matches no task,
        // the inner list is empty and the result is null.
        final InventoryTaskFull _result = EntityRows.firstOrNull(__fetchStocks(__fetchWarehouses(EntityRows.query(__db, _statement, c -> {
          final InventoryTaskFull _item = EntityRows.readModelBase(c, new InventoryTaskFull());
          _item.setWarehouseInnerId(EntityRows.getLong(c, "warehouseInnerId"));
          return _item;
        }))));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        // Released after the transaction ends, on success and on failure alike, because this
        // statement is used only once.
        _statement.release();
      }
    }, $completion);
  }

  // Generic over InventoryTaskForList so full tasks, which are also list rows, get their warehouse
  // the same way. It gathers every warehouseInnerId and runs one lookup on
  // InventoryWarehouse.innerId.
  private <T extends InventoryTaskForList> List<T> __fetchWarehouses(final List<T> items) {
    final List<Long> keys = new ArrayList<Long>();
    for (T item : items) {
      keys.add(item.getWarehouseInnerId());
    }
    final Map<Object, List<InventoryWarehouse>> warehouses = EntityRows.fetchRelation(__db, "InventoryWarehouse", "innerId", keys,
        c -> EntityRows.readModelBase(c, new InventoryWarehouse()));
    for (T item : items) {
      item.setWarehouse(EntityRows.first(warehouses, item.getWarehouseInnerId()));
    }
    return items;
  }

  // Keys the lookup on InventoryStock.taskInnerId, so each task can collect many stock rows.
  private List<InventoryTaskFull> __fetchStocks(final List<InventoryTaskFull> items) {
    final List<Long> keys = new ArrayList<Long>();
    for (InventoryTaskFull item : items) {
      keys.add(item.getInnerId());
    }
    final Map<Object, List<InventoryStock>> stocks = EntityRows.fetchRelation(__db, "InventoryStock", "taskInnerId", keys,
        c -> InventoryStockDao_Impl.__readStock(c, new InventoryStock()));
    for (InventoryTaskFull item : items) {
      final List<InventoryStock> rows = stocks.get(item.getInnerId());
      // A task with no stock rows gets an empty list rather than null, so callers can iterate
      // without a null check.
      item.setStocks(rows == null ? new ArrayList<InventoryStock>() : rows);
    }
    return items;
  }

  // No type converters are needed; all task columns are plain numbers or strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
