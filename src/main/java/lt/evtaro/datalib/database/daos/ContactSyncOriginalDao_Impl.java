/*
 * Stores, lists and deletes snapshots of contacts in the ContactSyncOriginal table, reusing the
 * ContactSync column layout through EntityRows.bindContact and readContact. The insert ignores a
 * row that clashes with a stored one, so the order of calls decides which snapshot survives. A
 * later insert for the same contact has no effect until deleteById removes the stored snapshot.
 * Writes run in a transaction through CoroutinesRoom.execute, and the delete uses one shared
 * compiled statement.
 */
package lt.evtaro.datalib.database.daos;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.sync.ContactSyncOriginal;

/**
 * Room data access for the ContactSyncOriginal table. A snapshot is written only once per contact: a second edit made
 * before the server accepted the first keeps the first snapshot, the server state the edits started from.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactSyncOriginalDao_Impl extends ContactSyncOriginalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactSyncOriginal> __insertionAdapterOfContactSyncOriginal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ContactSyncOriginalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactSyncOriginal = new EntityInsertionAdapter<ContactSyncOriginal>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves a clashing stored row untouched and writes nothing. This keeps the
        // first snapshot. nullif stores an innerId of 0 as NULL.
        return "INSERT OR IGNORE INTO `ContactSyncOriginal` (`customerOuterId`,`surname`,`position`,`main`,`telMob`,`email`,`customerInnerId`,`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSyncOriginal value) {
        EntityRows.bindContact(stmt, value);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ContactSyncOriginal WHERE innerId = ?";
      }
    };
  }

  @Override
  public Object insert(final ContactSyncOriginal cust, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // When the row is ignored, Android's insert returns -1 instead of a row id, so the caller
        // can tell that an earlier snapshot was kept.
        final Long _result = __insertionAdapterOfContactSyncOriginal.insertAndReturnId(cust);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<ContactSyncOriginal>> $completion) {
    // There is no ORDER BY, so rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM ContactSyncOriginal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSyncOriginal()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long innerId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement is acquired and bound before the transaction. The outer finally releases it
      // even if the delete throws. Once the row is gone, the next insert for this innerId is
      // stored again.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, innerId);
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
        __preparedStmtOfDeleteById.release(_stmt);
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
