/*
 * Stores, deletes and reads sale order item rows through a RoomDatabase. Each write runs inside a
 * database transaction as a suspending call. Reads turn cursor rows into SaleOrderItemSync or
 * SaleOrderItemForList objects. For list reads, the cursor is walked twice: the first pass
 * collects product ids, a helper then loads the matching ProductSync rows in batched IN queries,
 * and the second pass builds the items and attaches those products. The LiveData read keeps its
 * bound query for as long as the observable lives and reruns it when either table changes.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList;
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemSync;
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleOrderItemDao_Impl extends SaleOrderItemDao {
  // Single database handle shared by every adapter, shared statement and query below.
  private final RoomDatabase __db;

  // Insert adapter built once in the constructor and reused for every insertSaleOrderItem call.
  private final EntityInsertionAdapter<SaleOrderItemSync> __insertionAdapterOfSaleOrderItemSync;

  private final EntityDeletionOrUpdateAdapter<SaleOrderItemSync> __deletionAdapterOfSaleOrderItemSync;

  // Reusable delete statement: each call must acquire it, bind it and release it, so concurrent
  // callers do not share bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemsByOrderId;

  // All three writers are bound to the same database, so their statements run against the
  // transaction that the calling method opens.
  public SaleOrderItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleOrderItemSync = new EntityInsertionAdapter<SaleOrderItemSync>(__db) {
      @Override
      public String createQuery() {
        // An innerId of 0 is written as NULL through nullif rather than as 0, while any nonzero id
        // is written as given. With OR REPLACE, a conflicting row is replaced instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `SaleOrderItemSync` (`orderInnerId`,`productInnerId`,`quantity`,`orderPrice`,`pricesWithVat`,`innerId`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderItemSync value) {
        // Boxed getters can return null, and passing null straight to bindLong or bindDouble would
        // fail on unboxing, so each nullable field binds SQL NULL explicitly.
        if (value.getOrderInnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOrderInnerId());
        }
        if (value.getProductInnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductInnerId());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getQuantity());
        }
        if (value.getOrderPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getOrderPrice());
        }
        // Booleans are stored as integers: true binds 1, false binds 0, and null stays NULL, which
        // the read paths below turn back into Boolean.
        final Integer _tmp = value.getPricesWithVat() == null ? null : (value.getPricesWithVat() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // innerId is bound without a null check, and the nullif in the SQL decides whether 0
        // becomes NULL.
        stmt.bindLong(6, value.getInnerId());
      }
    };
    this.__deletionAdapterOfSaleOrderItemSync = new EntityDeletionOrUpdateAdapter<SaleOrderItemSync>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on innerId alone, so the other fields of the passed item are ignored,
        // and an id with no row deletes nothing.
        return "DELETE FROM `SaleOrderItemSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderItemSync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__preparedStmtOfDeleteItemsByOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every item whose orderInnerId equals the argument; rows with a NULL orderInnerId
        // never match.
        final String _query = "DELETE from SaleOrderItemSync where orderInnerId == (?)";
        return _query;
      }
    };
  }

  // Inserts or replaces one item, suspending until the transaction ends.
  @Override
  public Object insertSaleOrderItem(final SaleOrderItemSync item,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this call as a write in a transaction; the Callable runs the actual
    // work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSaleOrderItemSync.insert(item);
          // Marking success before endTransaction is what commits the write; if insert throws,
          // this line is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSaleOrderItem(final SaleOrderItemSync item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the item's innerId and runs the delete; the row count it reaches is not
          // returned to the caller.
          __deletionAdapterOfSaleOrderItemSync.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteItemsByOrderId(final long orderInnerId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // releases it even if the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsByOrderId.acquire();
        int _argIndex = 1;
        // orderInnerId is a primitive long, so the bound value is never NULL.
        _stmt.bindLong(_argIndex, orderInnerId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteItemsByOrderId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Each change to either watched table reruns the same bound query and emits a fresh list.
  @Override
  public LiveData<List<SaleOrderItemForList>> getSaleOrderForListLD(final long orderInnerId) {
    final String _sql = "SELECT * FROM SaleOrderItemSync where orderInnerId == ?";
    // The statement is acquired once here and reused by every rerun of the Callable, so it is not
    // released inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderInnerId);
    // ProductSync is watched as well as SaleOrderItemSync because each item carries its product; a
    // product change must refresh the list too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductSync","SaleOrderItemSync"}, false, new Callable<List<SaleOrderItemForList>>() {
      @Override
      public List<SaleOrderItemForList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfOrderInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInnerId");
          final int _cursorIndexOfProductInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "productInnerId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfOrderPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPrice");
          final int _cursorIndexOfPricesWithVat = CursorUtil.getColumnIndexOrThrow(_cursor, "pricesWithVat");
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          // Keys are product ids and values start as null placeholders. Duplicate ids collapse, so
          // rows with products 5, 5 and 7 give keys {5, 7} and one lookup each.
          final LongSparseArray<ProductSync> _collectionProduct = new LongSparseArray<ProductSync>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            if (_cursor.isNull(_cursorIndexOfProductInnerId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getLong(_cursorIndexOfProductInnerId);
            }
            if (_tmpKey != null) {
              _collectionProduct.put(_tmpKey, null);
            }
          }
          // Rewinds to before the first row so that the second loop starts again at row 0 after
          // the first loop reached the end.
          _cursor.moveToPosition(-1);
          // Fills the placeholder values in place; ids with no ProductSync row keep a null value.
          __fetchRelationshipProductSyncAsltDgsDatalibModelsDgsProductsSyncProductSync(_collectionProduct);
          // Sized to the row count, because every row becomes exactly one list item.
          final List<SaleOrderItemForList> _result = new ArrayList<SaleOrderItemForList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfProductInnerId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductInnerId);
            }
            final ProductSync _tmpProductSync;
            if (_tmpKey_1 != null) {
              // This can still be null when the referenced product row does not exist.
              _tmpProductSync = _collectionProduct.get(_tmpKey_1);
            } else {
              _tmpProductSync = null;
            }
            final SaleOrderItemForList _item;
            _item = new SaleOrderItemForList();
            final Long _tmpOrderInnerId;
            if (_cursor.isNull(_cursorIndexOfOrderInnerId)) {
              _tmpOrderInnerId = null;
            } else {
              _tmpOrderInnerId = _cursor.getLong(_cursorIndexOfOrderInnerId);
            }
            _item.setOrderInnerId(_tmpOrderInnerId);
            final Long _tmpProductInnerId;
            if (_cursor.isNull(_cursorIndexOfProductInnerId)) {
              _tmpProductInnerId = null;
            } else {
              _tmpProductInnerId = _cursor.getLong(_cursorIndexOfProductInnerId);
            }
            _item.setProductInnerId(_tmpProductInnerId);
            final Double _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final Double _tmpOrderPrice;
            if (_cursor.isNull(_cursorIndexOfOrderPrice)) {
              _tmpOrderPrice = null;
            } else {
              _tmpOrderPrice = _cursor.getDouble(_cursorIndexOfOrderPrice);
            }
            _item.setOrderPrice(_tmpOrderPrice);
            final Boolean _tmpPricesWithVat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPricesWithVat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPricesWithVat);
            }
            // 0 maps to false, any other integer such as 1 or 2 maps to true, and NULL stays null.
            _tmpPricesWithVat = _tmp == null ? null : _tmp != 0;
            _item.setPricesWithVat(_tmpPricesWithVat);
            final long _tmpInnerId;
            // innerId is read into a primitive without a null check, unlike the nullable columns
            // above.
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            // The product is attached last, and item fields come only from SaleOrderItemSync
            // columns.
            _item.setProduct(_tmpProductSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement only when this Callable is collected, because every LiveData
      // rerun reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one item by order and product id, returning null when no row matches. With several
  // matches, only the first row the cursor yields is returned.
  @Override
  public Object selectOrderedItem(final long orderInnerId, final long productInnerId,
      final Continuation<? super SaleOrderItemSync> $completion) {
    final String _sql = "SELECT * FROM SaleOrderItemSync where orderInnerId == ? and productInnerId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderInnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, productInnerId);
    // The cancellation signal lets cancelling the coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SaleOrderItemSync>() {
      @Override
      public SaleOrderItemSync call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInnerId");
          final int _cursorIndexOfProductInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "productInnerId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfOrderPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPrice");
          final int _cursorIndexOfPricesWithVat = CursorUtil.getColumnIndexOrThrow(_cursor, "pricesWithVat");
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final SaleOrderItemSync _result;
          // Only the first row is read; an empty cursor leads to a null result.
          if (_cursor.moveToFirst()) {
            final Long _tmpOrderInnerId;
            if (_cursor.isNull(_cursorIndexOfOrderInnerId)) {
              _tmpOrderInnerId = null;
            } else {
              _tmpOrderInnerId = _cursor.getLong(_cursorIndexOfOrderInnerId);
            }
            final Long _tmpProductInnerId;
            if (_cursor.isNull(_cursorIndexOfProductInnerId)) {
              _tmpProductInnerId = null;
            } else {
              _tmpProductInnerId = _cursor.getLong(_cursorIndexOfProductInnerId);
            }
            final Double _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            final Double _tmpOrderPrice;
            if (_cursor.isNull(_cursorIndexOfOrderPrice)) {
              _tmpOrderPrice = null;
            } else {
              _tmpOrderPrice = _cursor.getDouble(_cursorIndexOfOrderPrice);
            }
            final Boolean _tmpPricesWithVat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPricesWithVat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPricesWithVat);
            }
            _tmpPricesWithVat = _tmp == null ? null : _tmp != 0;
            // The constructor takes the five data columns; innerId is set afterwards because it is
            // not a constructor argument.
            _result = new SaleOrderItemSync(_tmpOrderInnerId,_tmpProductInnerId,_tmpQuantity,_tmpOrderPrice,_tmpPricesWithVat);
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _result.setInnerId(_tmpInnerId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData query, this statement serves one call only, so it is released as
          // soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds the same product-joined list as getSaleOrderForListLD, but once, as a suspending call,
  // with no observation of later changes.
  @Override
  public Object selectOrderedItems(final long orderInnerId,
      final Continuation<? super List<SaleOrderItemForList>> $completion) {
    final String _sql = "SELECT * FROM SaleOrderItemSync where orderInnerId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderInnerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SaleOrderItemForList>>() {
      @Override
      public List<SaleOrderItemForList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfOrderInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInnerId");
          final int _cursorIndexOfProductInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "productInnerId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfOrderPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPrice");
          final int _cursorIndexOfPricesWithVat = CursorUtil.getColumnIndexOrThrow(_cursor, "pricesWithVat");
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final LongSparseArray<ProductSync> _collectionProduct = new LongSparseArray<ProductSync>();
          // First pass: gather the distinct non-null product ids to fetch in one batch instead of
          // one query per row.
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            if (_cursor.isNull(_cursorIndexOfProductInnerId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getLong(_cursorIndexOfProductInnerId);
            }
            if (_tmpKey != null) {
              _collectionProduct.put(_tmpKey, null);
            }
          }
          // Rewinds so that the building loop below sees every row again from the start.
          _cursor.moveToPosition(-1);
          __fetchRelationshipProductSyncAsltDgsDatalibModelsDgsProductsSyncProductSync(_collectionProduct);
          final List<SaleOrderItemForList> _result = new ArrayList<SaleOrderItemForList>(_cursor.getCount());
          // Second pass: build each item and attach its product from the filled map.
          while (_cursor.moveToNext()) {
            final Long _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfProductInnerId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductInnerId);
            }
            final ProductSync _tmpProductSync;
            if (_tmpKey_1 != null) {
              _tmpProductSync = _collectionProduct.get(_tmpKey_1);
            } else {
              _tmpProductSync = null;
            }
            final SaleOrderItemForList _item;
            _item = new SaleOrderItemForList();
            final Long _tmpOrderInnerId;
            if (_cursor.isNull(_cursorIndexOfOrderInnerId)) {
              _tmpOrderInnerId = null;
            } else {
              _tmpOrderInnerId = _cursor.getLong(_cursorIndexOfOrderInnerId);
            }
            _item.setOrderInnerId(_tmpOrderInnerId);
            final Long _tmpProductInnerId;
            if (_cursor.isNull(_cursorIndexOfProductInnerId)) {
              _tmpProductInnerId = null;
            } else {
              _tmpProductInnerId = _cursor.getLong(_cursorIndexOfProductInnerId);
            }
            _item.setProductInnerId(_tmpProductInnerId);
            final Double _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final Double _tmpOrderPrice;
            if (_cursor.isNull(_cursorIndexOfOrderPrice)) {
              _tmpOrderPrice = null;
            } else {
              _tmpOrderPrice = _cursor.getDouble(_cursorIndexOfOrderPrice);
            }
            _item.setOrderPrice(_tmpOrderPrice);
            final Boolean _tmpPricesWithVat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPricesWithVat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPricesWithVat);
            }
            _tmpPricesWithVat = _tmp == null ? null : _tmp != 0;
            _item.setPricesWithVat(_tmpPricesWithVat);
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            _item.setProduct(_tmpProductSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released here since this one-shot call owns it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters: Boolean is stored as an integer inline and
  // every other column maps directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Takes a map whose keys are ProductSync innerIds and fills each value in place with the
  // matching product. Keys with no matching row keep their existing value, which is null for the
  // callers above.
  private void __fetchRelationshipProductSyncAsltDgsDatalibModelsDgsProductsSyncProductSync(
      final LongSparseArray<ProductSync> _map) {
    // An empty map returns at once, so the IN clause is never built without any placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // A map larger than the bind-parameter limit is split into smaller maps. This method runs on
    // each chunk and the results go back into _map; with a limit of 999, 1500 keys would be loaded
    // as 999 and 501.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipProductSyncAsltDgsDatalibModelsDgsProductsSyncProductSync(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed in a fixed order so that the constant positions used below match this
    // SELECT.
    _stringBuilder.append("SELECT `groupId`,`moq`,`finalPrice`,`currency`,`uom`,`stock`,`barcode`,`code`,`outerId`,`name`,`innerId` FROM `ProductSync` WHERE `innerId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so three keys give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order starting at index 1, matching the placeholder positions one to
    // one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds innerId by name to match each result row back to its key; if that column is absent,
      // the method returns and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "innerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions mirror the SELECT list order, so adding, removing or reordering a column
      // there requires updating all of them.
      final int _cursorIndexOfGroupId = 0;
      final int _cursorIndexOfMoq = 1;
      final int _cursorIndexOfFinalPrice = 2;
      final int _cursorIndexOfCurrency = 3;
      final int _cursorIndexOfUom = 4;
      final int _cursorIndexOfStock = 5;
      final int _cursorIndexOfBarcode = 6;
      final int _cursorIndexOfCode = 7;
      final int _cursorIndexOfOuterId = 8;
      final int _cursorIndexOfName = 9;
      final int _cursorIndexOfInnerId = 10;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id was requested are mapped; any other row the cursor returns is
        // skipped.
        if (_map.containsKey(_tmpKey)) {
          final ProductSync _item_1;
          _item_1 = new ProductSync();
          final String _tmpGroupId;
          // Each nullable column is checked with isNull first, so SQL NULL becomes Java null
          // instead of a default value.
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          _item_1.setGroupId(_tmpGroupId);
          final Double _tmpMoq;
          if (_cursor.isNull(_cursorIndexOfMoq)) {
            _tmpMoq = null;
          } else {
            _tmpMoq = _cursor.getDouble(_cursorIndexOfMoq);
          }
          _item_1.setMoq(_tmpMoq);
          final Double _tmpFinalPrice;
          if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
            _tmpFinalPrice = null;
          } else {
            _tmpFinalPrice = _cursor.getDouble(_cursorIndexOfFinalPrice);
          }
          _item_1.setFinalPrice(_tmpFinalPrice);
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          _item_1.setCurrency(_tmpCurrency);
          final String _tmpUom;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom = null;
          } else {
            _tmpUom = _cursor.getString(_cursorIndexOfUom);
          }
          _item_1.setUom(_tmpUom);
          final Double _tmpStock;
          if (_cursor.isNull(_cursorIndexOfStock)) {
            _tmpStock = null;
          } else {
            _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
          }
          _item_1.setStock(_tmpStock);
          final String _tmpBarcode;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode = null;
          } else {
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
          }
          _item_1.setBarcode(_tmpBarcode);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          _item_1.setCode(_tmpCode);
          final String _tmpOuterId;
          if (_cursor.isNull(_cursorIndexOfOuterId)) {
            _tmpOuterId = null;
          } else {
            _tmpOuterId = _cursor.getString(_cursorIndexOfOuterId);
          }
          _item_1.setOuterId(_tmpOuterId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_1.setName(_tmpName);
          final long _tmpInnerId;
          // The innerId at position 10 is the same column as _itemKeyIndex and is stored on the
          // product as a primitive.
          _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
          _item_1.setInnerId(_tmpInnerId);
          // Replaces the null placeholder with the loaded product; if two rows shared an id, the
          // later row would overwrite the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when innerId is missing.
      _cursor.close();
    }
  }
}
