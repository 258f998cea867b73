/*
 * Reads and writes NewDocumentPks rows of NEW_DOCUMENTS through Room. Insert and update share one
 * binder, __bind, which fills parameters 1 to 12 in the table's column order. Every read goes
 * through __readNewDocument, which finds columns by name. Writes run as suspend calls, each inside
 * its own transaction, and single-row reads run as cancellable suspend queries. The list and the
 * count come back as LiveData that runs its query again whenever Room's invalidation tracker sees
 * NEW_DOCUMENTS change.
 */
package lt.evtaro.datalib.database.pksdatabase;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.pks.documents.NewDocumentPks;

/**
 * Room data access for the NEW_DOCUMENTS table of PksDatabase, written by hand in the shape of the
 * generated DAOs. The id, sub type, parties, items and production item columns go through the
 * converters that PksDatabase names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewDocumentDao_Impl extends NewDocumentDao {
  // Every method below uses this database for its transactions, its queries and its invalidation
  // tracker.
  private final RoomDatabase __db;

  // Because this is INSERT OR REPLACE, inserting a document whose id is already stored replaces
  // that row instead of failing.
  private final EntityInsertionAdapter<NewDocumentPks> __insertionAdapterOfNewDocumentPks;

  private final EntityDeletionOrUpdateAdapter<NewDocumentPks> __deletionAdapterOfNewDocumentPks;

  // Update and delete both pick the row by id alone, and no other field of the passed object takes
  // part in choosing it.
  private final EntityDeletionOrUpdateAdapter<NewDocumentPks> __updateAdapterOfNewDocumentPks;

  public NewDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewDocumentPks = new EntityInsertionAdapter<NewDocumentPks>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NEW_DOCUMENTS` (`id`,`docSubType`,`date`,`docType`,`userCreator`,`exported`,`note`,`parties`,`items`,`locked`,`started`,`productionItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewDocumentPks value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfNewDocumentPks = new EntityDeletionOrUpdateAdapter<NewDocumentPks>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NEW_DOCUMENTS` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewDocumentPks value) {
        stmt.bindString(1, Converter.fromUUID(value.getId()));
      }
    };
    this.__updateAdapterOfNewDocumentPks = new EntityDeletionOrUpdateAdapter<NewDocumentPks>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `NEW_DOCUMENTS` SET `id` = ?,`docSubType` = ?,`date` = ?,`docType` = ?,`userCreator` = ?,`exported` = ?,`note` = ?,`parties` = ?,`items` = ?,`locked` = ?,`started` = ?,`productionItem` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewDocumentPks value) {
        // Parameter 13 binds the same id again for the WHERE clause, so the row updated is the one
        // whose key equals the object's id. When no row has that id, nothing changes.
        __bind(stmt, value);
        stmt.bindString(13, Converter.fromUUID(value.getId()));
      }
    };
  }

  // Binds SQL NULL for a null string, because the nullable TEXT columns may hold NULL.
  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Positions here must stay in step with the column lists of both the INSERT and the UPDATE
  // statement. For example, position 6 is `exported`, stored as 1 for true and 0 for false.
  private static void __bind(SupportSQLiteStatement stmt, NewDocumentPks value) {
    stmt.bindString(1, Converter.fromUUID(value.getId()));
    __bindString(stmt, 2, Converter.docTypeToString(value.getDocSubType()));
    __bindString(stmt, 3, value.getDate());
    __bindString(stmt, 4, value.getDocType());
    __bindString(stmt, 5, value.getUserCreator());
    stmt.bindLong(6, value.getExported() ? 1 : 0);
    __bindString(stmt, 7, value.getNote());
    // The parties, items and productionItem columns are NOT NULL, so they go through bindString
    // rather than __bindString and are never turned into NULL here.
    stmt.bindString(8, NewDocumentPartyPksMapConverter.mapToString(value.getParties()));
    stmt.bindString(9, NewDocumentItemPksConverter.mapToString(value.getItems()));
    stmt.bindLong(10, value.getLocked() ? 1 : 0);
    stmt.bindLong(11, value.getStarted() ? 1 : 0);
    stmt.bindString(12, ProductionItemConverter.productionItemToString(value.getProductionItem()));
  }

  // Looks the column up by name, so the column order of SELECT * does not matter, and a missing
  // column throws instead of reading the wrong one.
  private static String __getString(Cursor c, String column) {
    final int i = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(i) ? null : c.getString(i);
  }

  // Builds one document from the row the caller has moved the cursor to. The flags come back true
  // for any non-zero integer, the reverse of the 1/0 that __bind writes.
  private static NewDocumentPks __readNewDocument(Cursor c) {
    final NewDocumentPks _item = new NewDocumentPks();
    _item.setId(Converter.uuidFromString(__getString(c, "id")));
    _item.setDocSubType(Converter.stringToDocType(__getString(c, "docSubType")));
    _item.setDate(__getString(c, "date"));
    _item.setDocType(__getString(c, "docType"));
    _item.setUserCreator(__getString(c, "userCreator"));
    _item.setExported(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "exported")) != 0);
    _item.setNote(__getString(c, "note"));
    _item.setParties(NewDocumentPartyPksMapConverter.stringToMap(__getString(c, "parties")));
    _item.setItems(NewDocumentItemPksConverter.stringToMap(__getString(c, "items")));
    _item.setLocked(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "locked")) != 0);
    _item.setStarted(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "started")) != 0);
    _item.setProductionItem(ProductionItemConverter.stringToProductionItem(__getString(c, "productionItem")));
    return _item;
  }

  // Returns the new row id from insertAndReturnId. If binding or the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
  @Override
  public Object insert(final NewDocumentPks obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfNewDocumentPks.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // The whole list is inserted in one transaction, so a failure on any document rolls back all of
  // them. The ids come back in list order.
  @Override
  public Object insert(final List<? extends NewDocumentPks> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final List<Long> _result = __insertionAdapterOfNewDocumentPks.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final NewDocumentPks obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfNewDocumentPks.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Every document is updated in one transaction, and a document whose id has no row changes
  // nothing.
  @Override
  public Object update(final List<? extends NewDocumentPks> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfNewDocumentPks.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Deletes by id only, so deleting a document that is not stored changes nothing.
  @Override
  public Object delete(final NewDocumentPks obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfNewDocumentPks.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // The statement is acquired once and reused each time the LiveData queries again. It is released
  // only in finalize, once the callable is collected.
  @Override
  public LiveData<List<NewDocumentPks>> getNewDocumentListLD() {
    final String _sql = "SELECT * FROM NEW_DOCUMENTS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"NEW_DOCUMENTS"}, false, new Callable<List<NewDocumentPks>>() {
      @Override
      public List<NewDocumentPks> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count, and an empty table gives an empty list, never
          // null.
          final List<NewDocumentPks> _result = new ArrayList<NewDocumentPks>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readNewDocument(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getNewDocumentCount() {
    final String _sql = "SELECT COUNT(*) FROM NEW_DOCUMENTS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"NEW_DOCUMENTS"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always returns one row, so this gives the row count, which is 0 for an empty
          // table. The null branch is reached only when the first column is missing or NULL.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The id is bound as given, without Converter.fromUUID, so it must be in the exact text form
  // that fromUUID stores or no row matches. When nothing matches, the result is null, and the
  // statement is released after its single use.
  @Override
  public Object getNewDocument(final String id, final Continuation<? super NewDocumentPks> $completion) {
    final String _sql = "SELECT * FROM NEW_DOCUMENTS WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return _cursor.moveToFirst() ? __readNewDocument(_cursor) : null;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object isRowIsExist(final String id, final Continuation<? super Boolean> $completion) {
    // EXISTS yields 0 or 1, so the answer is true just when a row with exactly this id text is
    // stored.
    final String _sql = "SELECT EXISTS (SELECT * FROM NEW_DOCUMENTS WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  // The list is empty because the converters are called as static methods, not through converter
  // instances that Room supplies.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
