/*
 * Builds product list items from ProductSync rows and attaches each item's product group. Every
 * read, live or one-shot, runs the same two steps inside one transaction. First __readProduct maps
 * the product row. Then __fetchGroups looks up all needed ProductGroupSync rows at once, matching
 * each product's groupId string against the group's outerId. The LiveData forms watch both tables,
 * so a changed group refreshes the products that show it.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.products.ProductForList;
import lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync;

/**
 * Reads ProductForList rows: ProductSync rows (their final price is the list price) with their product group, found
 * by the group's outerId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductForListDao_Impl extends ProductForListDao {
  // The only state; this DAO writes nothing, so it needs no adapters.
  private final RoomDatabase __db;

  public ProductForListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<ProductForList>> getProductsForListLD() {
    final String _sql = "SELECT * FROM ProductSync ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Group rows are watched as well, and the true flag keeps the product query and the group
    // lookup in one transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductSync","ProductGroupSync"}, true, new Callable<List<ProductForList>>() {
      @Override
      public List<ProductForList> call() {
        __db.beginTransaction();
        try {
          // Products are read sorted by name, then given their groups with a single extra query
          // rather than one query per product.
          final List<ProductForList> _result = __fetchGroups(EntityRows.query(__db, _statement, c -> __readProduct(c, new ProductForList())));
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
  public LiveData<ProductForList> getProductsForListSingleItemLD(final long innerId) {
    final String _sql = "SELECT * FROM ProductSync WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductSync","ProductGroupSync"}, true, new Callable<ProductForList>() {
      @Override
      public ProductForList call() {
        __db.beginTransaction();
        try {
          // The query returns at most one row by innerId, so firstOrNull gives either that product
          // with its group or null.
          final ProductForList _result = EntityRows.firstOrNull(__fetchGroups(EntityRows.query(__db, _statement, c -> __readProduct(c, new ProductForList()))));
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
  public Object selectProductForList(final long innerId, final Continuation<? super ProductForList> $completion) {
    final String _sql = "SELECT * FROM ProductSync WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs on the transaction executor, because the product read and the group
    // lookup must see the same state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        final ProductForList _result = EntityRows.firstOrNull(__fetchGroups(EntityRows.query(__db, _statement, c -> __readProduct(c, new ProductForList()))));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        // Released after the transaction ends, because this statement serves just one call.
        _statement.release();
      }
    }, $completion);
  }

  // Sets the product-specific columns first, then lets readModelBase fill the shared code,
  // outerId, name and innerId fields on the same object, which it returns.
  private ProductForList __readProduct(final Cursor c, final ProductForList item) {
    item.setGroupId(EntityRows.getString(c, "groupId"));
    item.setMoq(EntityRows.getDouble(c, "moq"));
    item.setFinalPrice(EntityRows.getDouble(c, "finalPrice"));
    item.setCurrency(EntityRows.getString(c, "currency"));
    item.setUom(EntityRows.getString(c, "uom"));
    item.setStock(EntityRows.getDouble(c, "stock"));
    item.setBarcode(EntityRows.getString(c, "barcode"));
    return EntityRows.readModelBase(c, item);
  }

  // The keys are groupId strings matched against ProductGroupSync.outerId, not against innerId.
  // For example, three products with groupId "A", "A" and "B" need one lookup, and both "A"
  // products get the same group.
  private List<ProductForList> __fetchGroups(final List<ProductForList> items) {
    final List<String> keys = new ArrayList<String>();
    for (ProductForList item : items) {
      keys.add(item.getGroupId());
    }
    final Map<Object, List<ProductGroupSync>> groups = EntityRows.fetchRelation(__db, "ProductGroupSync", "outerId", keys,
        c -> EntityRows.readModelBase(c, new ProductGroupSync()));
    for (ProductForList item : items) {
      // Each product takes the first group found for its groupId.
      item.setGroup(EntityRows.first(groups, item.getGroupId()));
    }
    return items;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column read here is a plain string or double.
    return Collections.emptyList();
  }
}
