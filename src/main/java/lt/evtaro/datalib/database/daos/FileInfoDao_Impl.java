/*
 * Implements the FileInfo data access on top of a Room database by mapping FileInfo objects to
 * rows of the FileInfo table and back. Inserts and updates go through two prebuilt statement
 * adapters, each run as a suspending call inside a write transaction. Reads map cursor columns
 * onto new FileInfo objects: getUnsyncedFilesForObject runs once as a suspending read, while the
 * two LiveData queries re-run whenever the invalidation tracker reports a change to the FileInfo
 * table. Every statement shares the one RoomDatabase passed to the constructor, and the same five
 * columns are bound and read in the same order throughout.
 */
package lt.evtaro.datalib.database.daos;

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

import lt.evtaro.datalib.models.other.FileInfo;

@SuppressWarnings("unchecked")
public final class FileInfoDao_Impl extends FileInfoDao {
  /**
   * Shared database; every query, transaction and LiveData source in this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter; its SQL uses INSERT OR ABORT, so a row that breaks a table constraint makes
   * the statement fail instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

  /**
   * Update adapter; it matches rows on innerId, so an object whose innerId has no row changes
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<FileInfo> __updateAdapterOfFileInfo;

  public FileInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an innerId of 0 into NULL so the database picks the key instead of
        // storing 0; an object with innerId 7 is inserted with 7 as given.
        return "INSERT OR ABORT INTO `FileInfo` (`innerId`,`parentObjectInnerId`,`uriString`,`extension`,`synced`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FileInfo value) {
        // Parameter indexes start at 1 and follow the column order of the query above.
        stmt.bindLong(1, value.getInnerId());
        // Nullable columns bind SQL NULL explicitly, because bindLong and bindString need a
        // non-null value.
        if (value.getParentObjectInnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParentObjectInnerId());
        }
        if (value.getUriString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUriString());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtension());
        }
        final int _tmp;
        // The boolean is stored as integer 1 or 0; the readers below turn any nonzero value back
        // into true.
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__updateAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        // innerId is also set, to the same value used in the WHERE clause, so the key of a row
        // never changes through this statement.
        return "UPDATE OR ABORT `FileInfo` SET `innerId` = ?,`parentObjectInnerId` = ?,`uriString` = ?,`extension` = ?,`synced` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FileInfo value) {
        stmt.bindLong(1, value.getInnerId());
        if (value.getParentObjectInnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParentObjectInnerId());
        }
        if (value.getUriString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUriString());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtension());
        }
        final int _tmp;
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Parameter 6 fills the WHERE clause and repeats the innerId bound at parameter 1.
        stmt.bindLong(6, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final FileInfo fileInfo, final Continuation<? super Long> $completion) {
    // The true flag runs the block as a transactional write through Room's coroutine support; the
    // returned id resumes $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; if the insert throws, the transaction is rolled back and the exception reaches
        // the caller.
        __db.beginTransaction();
        try {
          // Returns the row id of the new row, which is the database-assigned key when innerId was
          // 0.
          Long _result = __insertionAdapterOfFileInfo.insertAndReturnId(fileInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FileInfo fileInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of affected rows is dropped, so the caller gets Unit whether or not a row
          // matched.
          __updateAdapterOfFileInfo.handle(fileInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsyncedFilesForObject(final long parentObjectInnerId,
      final Continuation<? super List<FileInfo>> $completion) {
    // synced == 0 keeps only rows stored with synced false, for the one parent object.
    final String _sql = "SELECT * FROM FileInfo where parentObjectInnerId == ? and synced == 0";
    // Takes a query object with one argument slot from Room's pool; it is returned by release() in
    // the finally block once the single read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentObjectInnerId);
    // The signal lets a cancelled coroutine abort the query through Room.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this single read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileInfo>>() {
      @Override
      public List<FileInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the loop; a missing column throws
          // here instead of giving wrong values later.
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final int _cursorIndexOfParentObjectInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectInnerId");
          final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          // Capacity comes from the row count; when no row matches, the caller gets an empty list,
          // never null.
          final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileInfo _item;
            _item = new FileInfo();
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            final Long _tmpParentObjectInnerId;
            // isNull is checked first because reading NULL with getLong may give 0, which would
            // look like a real id.
            if (_cursor.isNull(_cursorIndexOfParentObjectInnerId)) {
              _tmpParentObjectInnerId = null;
            } else {
              _tmpParentObjectInnerId = _cursor.getLong(_cursorIndexOfParentObjectInnerId);
            }
            _item.setParentObjectInnerId(_tmpParentObjectInnerId);
            final String _tmpUriString;
            if (_cursor.isNull(_cursorIndexOfUriString)) {
              _tmpUriString = null;
            } else {
              _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
            }
            _item.setUriString(_tmpUriString);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            _item.setExtension(_tmpExtension);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            // Any nonzero integer reads as true: 1 gives true, 0 gives false.
            _tmpSynced = _tmp != 0;
            _item.setSynced(_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether mapping succeeds or throws; the cursor is closed and the pooled statement
          // released after this one use.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<FileInfo>> getFileInfoListLD(final long parentObjectInnerId) {
    // Without a synced filter, every file of the parent object is listed, synced or not.
    final String _sql = "SELECT * FROM FileInfo where parentObjectInnerId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentObjectInnerId);
    // Observes only the FileInfo table; each change to it re-runs call() and the LiveData emits a
    // freshly built list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FileInfo"}, false, new Callable<List<FileInfo>>() {
      @Override
      public List<FileInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final int _cursorIndexOfParentObjectInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectInnerId");
          final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileInfo _item;
            _item = new FileInfo();
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            final Long _tmpParentObjectInnerId;
            if (_cursor.isNull(_cursorIndexOfParentObjectInnerId)) {
              _tmpParentObjectInnerId = null;
            } else {
              _tmpParentObjectInnerId = _cursor.getLong(_cursorIndexOfParentObjectInnerId);
            }
            _item.setParentObjectInnerId(_tmpParentObjectInnerId);
            final String _tmpUriString;
            if (_cursor.isNull(_cursorIndexOfUriString)) {
              _tmpUriString = null;
            } else {
              _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
            }
            _item.setUriString(_tmpUriString);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            _item.setExtension(_tmpExtension);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            _item.setSynced(_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because call() runs again on
          // every invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage-collected, since the
        // LiveData may re-run the query at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<FileInfo> getFileInfoLD(final long innerId) {
    // Selects by innerId, so at most one row is expected.
    final String _sql = "SELECT * FROM FileInfo where innerId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, innerId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FileInfo"}, false, new Callable<FileInfo>() {
      @Override
      public FileInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final int _cursorIndexOfParentObjectInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectInnerId");
          final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final FileInfo _result;
          // Only the first row is read; when none matches, the result is null, so observers get
          // null once the row is absent or deleted.
          if (_cursor.moveToFirst()) {
            _result = new FileInfo();
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _result.setInnerId(_tmpInnerId);
            final Long _tmpParentObjectInnerId;
            if (_cursor.isNull(_cursorIndexOfParentObjectInnerId)) {
              _tmpParentObjectInnerId = null;
            } else {
              _tmpParentObjectInnerId = _cursor.getLong(_cursorIndexOfParentObjectInnerId);
            }
            _result.setParentObjectInnerId(_tmpParentObjectInnerId);
            final String _tmpUriString;
            if (_cursor.isNull(_cursorIndexOfUriString)) {
              _tmpUriString = null;
            } else {
              _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
            }
            _result.setUriString(_tmpUriString);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            _result.setExtension(_tmpExtension);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            _result.setSynced(_tmpSynced);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is not released here for the same reason as in the list query: the
          // LiveData re-runs this call.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because each column maps directly to a long, Long, String or
   * boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
