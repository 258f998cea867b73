/*
 * Stores WifiLog rows and exposes them to observers. A single insert runs as a suspending
 * transactional write, and deleteAll clears the table synchronously on the calling thread.
 * getWifiLogLD returns LiveData that reruns its query whenever the WifiLog table is invalidated.
 * The insert adapter and the reusable delete statement are built once in the constructor against
 * the same database handle. The query callable keeps its RoomSQLiteQuery for as long as it lives.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.other.WifiLog;

@SuppressWarnings("unchecked")
public final class WifiLogDao_Impl extends WifiLogDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<WifiLog> __insertionAdapterOfWifiLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WifiLogDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWifiLog = new EntityInsertionAdapter<WifiLog>(__db) {
      @Override
      public String createQuery() {
        // As with other inserts of this shape, a conflicting row is skipped, and an innerId of 0
        // becomes NULL through nullif.
        return "INSERT OR IGNORE INTO `WifiLog` (`ssid`,`mac`,`date`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WifiLog value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        stmt.bindLong(4, value.getInnerId());
      }
    };
    // The DELETE statement is compiled once and reused through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WifiLog";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final WifiLog obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfWifiLog.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    // Rejects a call made inside a suspending Room transaction, because this blocking method runs
    // its own transaction on the calling thread.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // The outer finally returns the shared statement even when the delete throws, so later calls
      // can reacquire it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WifiLog>> getWifiLogLD() {
    // DESC on a text column orders lexically, so newest first holds only if the stored date
    // strings sort chronologically.
    final String _sql = "SELECT * FROM WifiLog order by date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the "WifiLog" table makes the LiveData rerun this Callable after any write to that
    // table, outside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"WifiLog"}, false, new Callable<List<WifiLog>>() {
      @Override
      public List<WifiLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final List<WifiLog> _result = new ArrayList<WifiLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WifiLog _item;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            // The constructor takes ssid, mac and date. innerId is not a constructor parameter, so
            // it is set afterwards.
            _item = new WifiLog(_tmpSsid,_tmpMac,_tmpDate);
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays open because every invalidation
          // reruns the same query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable itself is finalized, after which no rerun
        // can use it.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
