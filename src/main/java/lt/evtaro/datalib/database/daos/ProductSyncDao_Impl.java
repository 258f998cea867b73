/*
 * Implements the ProductSync data access against a Room database. Three adapters are built once in
 * the constructor and each binds an entity's fields to positional SQL parameters: inserts, deletes
 * and updates go through them. Every write runs through CoroutinesRoom.execute with its own begin,
 * setTransactionSuccessful and end sequence, so an exception thrown mid-write skips the success
 * mark and the transaction is rolled back. getProducts reads every row through a cursor into new
 * ProductSync objects. deleteProducts builds an IN clause sized to the id list at call time. All
 * operations share the single db handle.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.products.sync.ProductSync;

@SuppressWarnings("unchecked")
public final class ProductSyncDao_Impl extends ProductSyncDao {
  private final RoomDatabase db;

  /**
   * Its INSERT OR IGNORE skips a row that conflicts with an existing key instead of throwing, and
   * insertAndReturnId then yields -1 for that row.
   */
  private final EntityInsertionAdapter<ProductSync> __insertionAdapterOfProductSync;

  private final EntityDeletionOrUpdateAdapter<ProductSync> __deletionAdapterOfProductSync;

  private final EntityDeletionOrUpdateAdapter<ProductSync> __updateAdapterOfProductSync;

  public ProductSyncDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfProductSync = new EntityInsertionAdapter<ProductSync>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound innerId of 0 into NULL, so an entity whose id is still 0 stores
        // NULL in that column, while any other id such as 42 is written unchanged.
        return "INSERT OR IGNORE INTO `ProductSync` (`groupId`,`moq`,`finalPrice`,`currency`,`uom`,`stock`,`barcode`,`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProductSync value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getMoq() == null) {
          stmt.bindNull(2);
        } else {
          // moq, finalPrice and stock are boxed Doubles, so null must be checked before unboxing
          // into bindDouble.
          stmt.bindDouble(2, value.getMoq());
        }
        if (value.getFinalPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getFinalPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        if (value.getUom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUom());
        }
        if (value.getStock() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getStock());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBarcode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
        if (value.getOuterId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOuterId());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        // innerId is bound with no null check and lands in the nullif(?, 0) slot.
        stmt.bindLong(11, value.getInnerId());
      }
    };
    // Rows are matched only by innerId and every other field of the passed entity is ignored. An
    // entity whose innerId matches no row deletes nothing.
    this.__deletionAdapterOfProductSync = new EntityDeletionOrUpdateAdapter<ProductSync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProductSync value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfProductSync = new EntityDeletionOrUpdateAdapter<ProductSync>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation throws out of call() before
        // setTransactionSuccessful. innerId appears in both SET and WHERE, so the key never
        // changes through this statement.
        return "UPDATE OR ABORT `ProductSync` SET `groupId` = ?,`moq` = ?,`finalPrice` = ?,`currency` = ?,`uom` = ?,`stock` = ?,`barcode` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProductSync value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getMoq() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getMoq());
        }
        if (value.getFinalPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getFinalPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        if (value.getUom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUom());
        }
        if (value.getStock() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getStock());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBarcode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
        if (value.getOuterId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOuterId());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        // innerId is bound twice, once for SET and once for WHERE. For example, id 7 gives SET
        // innerId = 7 WHERE innerId = 7.
        stmt.bindLong(11, value.getInnerId());
        stmt.bindLong(12, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final ProductSync obj, final Continuation<? super Long> $completion) {
    // The true flag runs the Callable as a transactional write. The result is the new rowid, or -1
    // when the ignored conflict inserted nothing.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfProductSync.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran, and otherwise rolls back.
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ProductSync> obj,
      final Continuation<? super List<Long>> $completion) {
    // All rows are inserted in one transaction. The returned list holds one id per input element
    // in the same order, with -1 for each skipped row, and an empty input gives an empty list.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfProductSync.insertAndReturnIdsList(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ProductSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the affected row count, which is discarded, so deleting a missing row
          // passes silently.
          __deletionAdapterOfProductSync.handle(obj);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ProductSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // An update whose innerId matches no row changes nothing and raises no error.
          __updateAdapterOfProductSync.handle(obj);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends ProductSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handleMultiple updates each entity inside this one transaction. An abort on any
          // element rolls back the earlier updates made in this call.
          __updateAdapterOfProductSync.handleMultiple(obj);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getProducts(final Continuation<? super List<? extends ProductSync>> $completion) {
    // The query takes no arguments, so the pooled statement is acquired with 0 bind slots.
    final String _sql = "SELECT * FROM ProductSync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read outside a write transaction. The cancellation signal lets cancelling the
    // coroutine cancel the running query.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends ProductSync>>() {
      @Override
      public List<? extends ProductSync> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the loop, and a column missing from
          // the result throws here.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfMoq = CursorUtil.getColumnIndexOrThrow(_cursor, "moq");
          final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfOuterId = CursorUtil.getColumnIndexOrThrow(_cursor, "outerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          // The list is presized to the row count, so an empty table returns an empty list.
          final List<ProductSync> _result = new ArrayList<ProductSync>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductSync _item;
            final String _tmpGroupId;
            // Each nullable column is checked with isNull first, because the cursor getters return
            // 0 or 0.0 for NULL, which would turn a missing price into 0.
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Double _tmpMoq;
            if (_cursor.isNull(_cursorIndexOfMoq)) {
              _tmpMoq = null;
            } else {
              _tmpMoq = _cursor.getDouble(_cursorIndexOfMoq);
            }
            final Double _tmpFinalPrice;
            if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
              _tmpFinalPrice = null;
            } else {
              _tmpFinalPrice = _cursor.getDouble(_cursorIndexOfFinalPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final Double _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
            }
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpOuterId;
            if (_cursor.isNull(_cursorIndexOfOuterId)) {
              _tmpOuterId = null;
            } else {
              _tmpOuterId = _cursor.getString(_cursorIndexOfOuterId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // The object is built with the no-argument constructor and then filled through setters
            // in column order.
            _item = new ProductSync();
            _item.setGroupId(_tmpGroupId);
            _item.setMoq(_tmpMoq);
            _item.setFinalPrice(_tmpFinalPrice);
            _item.setCurrency(_tmpCurrency);
            _item.setUom(_tmpUom);
            _item.setStock(_tmpStock);
            _item.setBarcode(_tmpBarcode);
            _item.setCode(_tmpCode);
            _item.setOuterId(_tmpOuterId);
            _item.setName(_tmpName);
            final long _tmpInnerId;
            // innerId is read without an isNull check, so a NULL in that column reads as 0.
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so both are freed even
          // when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The SQL is built on every call because the placeholder count depends on the list size.
   */
  @Override
  public Object deleteProducts(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE from ProductSync where innerId in (");
        final int _inputSize = ids.size();
        // For example, ids [3, 8, 15] give "innerId in (?,?,?)". An empty list gives "in ()",
        // which SQLite accepts and which deletes nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null id is bound as NULL, which no row's innerId equals under IN, so it removes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Compiling and binding happen before the transaction opens, and only the execution runs
        // inside it.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
