/*
 * Stores counted stock lines for inventory tasks and reads them back. Writes go through one
 * insertion adapter that replaces a row with the same key. Reads come in two forms. One is a
 * one-shot coroutine lookup of a single task and product pair. The other is a LiveData list for a
 * task, where each stock row gets its InventoryProduct attached by a second query in the same
 * transaction. __readStock is the shared cursor-to-object mapping, and InventoryTaskDao_Impl
 * reuses it too.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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

import lt.evtaro.datalib.models.inventory.InventoryProduct;
import lt.evtaro.datalib.models.inventory.InventoryStock;
import lt.evtaro.datalib.models.inventory.InventoryStockForList;

/**
 * Room data access for the InventoryStock table. Adding a stock item that is already stored (same id) replaces it,
 * which is how a counted quantity is changed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryStockDao_Impl extends InventoryStockDao {
  // The one database that every query, relation lookup and transaction here runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; Room compiles its statement from
  // createQuery.
  private final EntityInsertionAdapter<InventoryStock> __insertionAdapterOfInventoryStock;

  public InventoryStockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryStock = new EntityInsertionAdapter<InventoryStock>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. An item that was never saved (id 0) therefore
        // gets a key from the database instead of targeting a row with id 0.
        return "INSERT OR REPLACE INTO `InventoryStock` (`id`,`productInnerId`,`taskInnerId`,`quantity`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryStock value) {
        // Bind positions follow the column list in createQuery: id at 1, then productInnerId,
        // taskInnerId and quantity at 2 to 4.
        stmt.bindLong(1, value.getId());
        EntityRows.bindLong(stmt, 2, value.getProductInnerId());
        EntityRows.bindLong(stmt, 3, value.getTaskInnerId());
        EntityRows.bindDouble(stmt, 4, value.getQuantity());
      }
    };
  }

  @Override
  public Object addStockItem(final InventoryStock item, final Continuation<? super Unit> $completion) {
    // The true flag runs the block on Room's transaction executor, and the explicit transaction
    // makes the insert commit or roll back as a whole.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfInventoryStock.insert(item);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  protected LiveData<List<InventoryStockForList>> getInventoryStockInfoLD(final long taskInnerId) {
    // Only stock columns are selected, and the join only filters and sorts. A stock row whose
    // product row is missing is left out, and InventoryProduct objects are attached later by
    // __fetchProducts.
    final String _sql = "SELECT InventoryStock.* FROM InventoryStock INNER JOIN InventoryProduct ON InventoryStock.productInnerId = InventoryProduct.innerId WHERE InventoryStock.taskInnerId = ? ORDER BY InventoryProduct.name";
    // One argument slot, filled once here; the same bound statement is reused every time the
    // LiveData re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, taskInnerId);
    // A change to either table re-runs the query. The true flag runs the callable in a transaction
    // so the stock rows and the product lookup read the same state.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryStock","InventoryProduct"}, true, new Callable<List<InventoryStockForList>>() {
      @Override
      public List<InventoryStockForList> call() {
        __db.beginTransaction();
        try {
          // The stock rows are read first, then __fetchProducts adds their products with one extra
          // query instead of one query per row.
          final List<InventoryStockForList> _result = __fetchProducts(EntityRows.query(__db, _statement, c -> __readStock(c, new InventoryStockForList())));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each call because the LiveData reruns it, so it is handed back to
        // Room's pool only when the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object selectAddedStockItem(final long taskInnerId, final long productInnerId, final Continuation<? super InventoryStock> $completion) {
    final String _sql = "SELECT * FROM InventoryStock WHERE taskInnerId = ? AND productInnerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, taskInnerId);
    _statement.bindLong(2, productInnerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read, so the false flag avoids the transaction executor; the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        // If the task holds no stock row for that product, the result is null.
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> __readStock(c, new InventoryStock())));
      } finally {
        // This statement serves a single run, so it is released right after the query, whether the
        // query succeeded or threw.
        _statement.release();
      }
    }, $completion);
  }

  // Generic so the same column mapping fills plain InventoryStock and InventoryStockForList
  // objects. The passed item is filled in place and returned.
  static <T extends InventoryStock> T __readStock(final Cursor c, final T item) {
    item.setId(EntityRows.getLongValue(c, "id"));
    item.setProductInnerId(EntityRows.getLong(c, "productInnerId"));
    item.setTaskInnerId(EntityRows.getLong(c, "taskInnerId"));
    item.setQuantity(EntityRows.getDouble(c, "quantity"));
    return item;
  }

  // Collects every row's productInnerId, fetches the matching InventoryProduct rows by innerId in
  // one call, then attaches one product per row. For example, rows with product ids 5, 5 and 8
  // produce one lookup with those keys, and both rows for 5 get the same product.
  private List<InventoryStockForList> __fetchProducts(final List<InventoryStockForList> items) {
    final List<Long> keys = new ArrayList<Long>();
    for (InventoryStockForList item : items) {
      keys.add(item.getProductInnerId());
    }
    // Must run inside the caller's transaction so the products match the stock rows just read.
    final Map<Object, List<InventoryProduct>> products = EntityRows.fetchRelation(__db, "InventoryProduct", "innerId", keys,
        c -> EntityRows.readModelBase(c, new InventoryProduct()));
    for (InventoryStockForList item : items) {
      item.setProduct(EntityRows.first(products, item.getProductInnerId()));
    }
    return items;
  }

  // No type converters are needed, because every column maps to a plain long, double or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
