/*
 * Stores InventoryProduct rows and reads them back in three ways: as a name-sorted LiveData list,
 * as a LiveData of one product, or as a one-shot coroutine lookup by innerId. Writes use the three
 * adapters built in the constructor. Each write runs inside a transaction on Room's coroutine
 * executor. InventoryProduct is bound and read only through EntityRows.bindModelBase and
 * readModelBase. The LiveData reads watch only the InventoryProduct table and rerun their query
 * when it changes.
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

import lt.evtaro.datalib.models.inventory.InventoryProduct;

/**
 * Room data access for the InventoryProduct table, written by hand in the shape of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryProductDao_Impl extends InventoryProductDao {
  private final RoomDatabase __db;

  // Shared by both insert methods; a product whose key already exists replaces the stored row.
  private final EntityInsertionAdapter<InventoryProduct> __insertionAdapterOfInventoryProduct;

  private final EntityDeletionOrUpdateAdapter<InventoryProduct> __deletionAdapterOfInventoryProduct;

  private final EntityDeletionOrUpdateAdapter<InventoryProduct> __updateAdapterOfInventoryProduct;

  public InventoryProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryProduct = new EntityInsertionAdapter<InventoryProduct>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an innerId of 0 as NULL, so an unsaved product is not stored under key 0;
        // the key SQLite picks is what insertAndReturnId returns.
        return "INSERT OR REPLACE INTO `InventoryProduct` (`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryProduct value) {
        // Fills the four placeholders, code through innerId, in the column order above.
        EntityRows.bindModelBase(stmt, 1, value);
      }
    };
    this.__deletionAdapterOfInventoryProduct = new EntityDeletionOrUpdateAdapter<InventoryProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InventoryProduct` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryProduct value) {
        // Only innerId identifies the row to delete.
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfInventoryProduct = new EntityDeletionOrUpdateAdapter<InventoryProduct>(__db) {
      @Override
      public String createQuery() {
        // innerId is written and matched with the same value, so an update never changes a
        // product's key.
        return "UPDATE OR REPLACE `InventoryProduct` SET `code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryProduct value) {
        EntityRows.bindModelBase(stmt, 1, value);
        // Position 5 is the WHERE key, after the four values that bindModelBase fills.
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final InventoryProduct obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // setTransactionSuccessful is reached only when nothing throws, so a failed insert is
        // rolled back.
        final Long _result = __insertionAdapterOfInventoryProduct.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends InventoryProduct> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns one id per product, in input order, and all of them commit together.
        final List<Long> _result = __insertionAdapterOfInventoryProduct.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final InventoryProduct obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Updates only the row with obj's innerId; if no such row is stored, nothing changes.
        __updateAdapterOfInventoryProduct.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends InventoryProduct> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // All products are updated in one transaction, so a failure part-way undoes the earlier
        // updates.
        __updateAdapterOfInventoryProduct.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final InventoryProduct obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // A product with no stored row deletes nothing and raises no error.
        __deletionAdapterOfInventoryProduct.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<InventoryProduct>> getInventoryProductsLD() {
    final String _sql = "SELECT * FROM InventoryProduct ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs refreshes outside a transaction, since only one table is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryProduct"}, false, new Callable<List<InventoryProduct>>() {
      @Override
      public List<InventoryProduct> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new InventoryProduct()));
      }

      @Override
      protected void finalize() {
        // The statement lives as long as the LiveData may refresh, so it goes back to the pool
        // only when this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<InventoryProduct> getProductLD(final long innerId) {
    final String _sql = "SELECT * FROM InventoryProduct WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // innerId is bound once, so this LiveData always follows the same product.
    _statement.bindLong(1, innerId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryProduct"}, false, new Callable<InventoryProduct>() {
      @Override
      public InventoryProduct call() {
        // Emits null while no product has this innerId, and emits the product again after one is
        // inserted.
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new InventoryProduct())));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object selectInventoryProduct(final long innerId, final Continuation<? super InventoryProduct> $completion) {
    final String _sql = "SELECT * FROM InventoryProduct WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single read passed a cancellation signal, so cancelling the coroutine can stop the query;
    // no transaction is used.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readModelBase(c, new InventoryProduct())));
      } finally {
        // Released here because the statement serves only one execution.
        _statement.release();
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
