/*
 * Reads and writes ContactSync rows through Room. The constructor builds the insert, update and
 * delete adapters plus one shared statement that clears the main flag. Suspend methods run through
 * CoroutinesRoom.execute, and writes sit in a transaction that endTransaction rolls back if the
 * success mark was never set. Reads map rows with EntityRows.readContact, either into ContactSync
 * or, for the call log, into CallContactForLog joined with CustomerSync. The main column orders
 * several reads: the contact marked main comes first for a customer or a phone number.
 */
package lt.evtaro.datalib.database.daos;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog;
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync;

/**
 * Room data access for the ContactSync table. The table has no deletion or sync flags: a deleted contact is removed, and
 * a contact is unsynced while the server has not given it an outerId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactSyncDao_Impl extends ContactSyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactSync> __insertionAdapterOfContactSync;

  private final EntityDeletionOrUpdateAdapter<ContactSync> __deletionAdapterOfContactSync;

  private final EntityDeletionOrUpdateAdapter<ContactSync> __updateAdapterOfContactSync;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMainContactFlag;

  public ContactSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Takes eleven parameters in column order. EntityRows.bindContact fills them all, and nullif
    // stores an innerId of 0 in the last one as NULL. OR REPLACE swaps out a row that clashes on a
    // unique key.
    this.__insertionAdapterOfContactSync = new EntityInsertionAdapter<ContactSync>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContactSync` (`customerOuterId`,`surname`,`position`,`main`,`telMob`,`email`,`customerInnerId`,`code`,`outerId`,`name`,`innerId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSync value) {
        // The insert and update adapters share this binder, so adding a column means changing the
        // binder and both column lists together.
        EntityRows.bindContact(stmt, value);
      }
    };
    this.__deletionAdapterOfContactSync = new EntityDeletionOrUpdateAdapter<ContactSync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContactSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSync value) {
        // Only innerId is bound, so the other fields of the model do not affect which row is
        // deleted.
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfContactSync = new EntityDeletionOrUpdateAdapter<ContactSync>(__db) {
      @Override
      public String createQuery() {
        // bindContact fills parameters 1 to 11 as for insert. Parameter 12 repeats the current
        // innerId for the WHERE, so the row is matched by the id it already has.
        return "UPDATE OR REPLACE `ContactSync` SET `customerOuterId` = ?,`surname` = ?,`position` = ?,`main` = ?,`telMob` = ?,`email` = ?,`customerInnerId` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSync value) {
        EntityRows.bindContact(stmt, value);
        stmt.bindLong(12, value.getInnerId());
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement between calls. Each acquire in
    // removeMainContactFlag must therefore be paired with a release, or later calls compile new
    // statements.
    this.__preparedStmtOfRemoveMainContactFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears main on every contact of one customer. If contacts 4 and 9 of customer 3 are both
        // marked main, both become 0. Marking a new main contact takes a separate update
        // afterwards.
        return "UPDATE ContactSync SET main = 0 WHERE customerInnerId = ?";
      }
    };
  }

  @Override
  public Object insert(final ContactSync obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns the SQLite row id of the stored contact.
        final Long _result = __insertionAdapterOfContactSync.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ContactSync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // All contacts share one transaction, and the returned ids follow the list order.
        final List<Long> _result = __insertionAdapterOfContactSync.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final ContactSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfContactSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends ContactSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Updates each contact by its innerId within one transaction. An element matching no row
        // is skipped silently.
        __updateAdapterOfContactSync.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final ContactSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Removes the row itself; there is no deletion flag to set instead.
        __deletionAdapterOfContactSync.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  protected LiveData<List<ContactSync>> getContactsListLD(final Long customerId) {
    // main DESC puts the main contact (1) before the others (0). name, surname and innerId break
    // ties, so contacts with equal names keep a fixed order between re-runs.
    final String _sql = "SELECT * FROM ContactSync WHERE customerInnerId = ? ORDER BY main DESC, name ASC, surname ASC, innerId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // customerId is a boxed Long, so it is bound through EntityRows.bindLong rather than directly,
    // unlike the primitive long in getContactsByCustomerInnerId.
    EntityRows.bindLong(_statement, 1, customerId);
    // Re-runs the query whenever ContactSync changes while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactSync"}, false, new Callable<List<ContactSync>>() {
      @Override
      public List<ContactSync> call() {
        return EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSync()));
      }

      @Override
      protected void finalize() {
        // The query is shared by every re-run and is released only when the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object getContacts(final Continuation<? super List<? extends ContactSync>> $completion) {
    // Returns the contacts of all customers, ordered by name only.
    final String _sql = "SELECT * FROM ContactSync ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSync()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getContactsByCustomerInnerId(final long customerInnerId, final Continuation<? super List<? extends ContactSync>> $completion) {
    final String _sql = "SELECT * FROM ContactSync WHERE customerInnerId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The primitive long is bound straight onto the query.
    _statement.bindLong(1, customerInnerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        // Unlike getContactsListLD, this list is ordered by name only, so the main contact is not
        // put first.
        return EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSync()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteContacts(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM ContactSync WHERE innerId IN (");
      // Adds one placeholder per id, so ids 5 and 8 give "innerId IN (?,?)". The statement is
      // compiled anew each call because its text depends on the list length.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
        EntityRows.bindLong(_stmt, _argIndex++, _item);
      }
      // The transaction covers only the delete; compiling and binding happen before it.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object getContactOuterId(final String outerId, final Continuation<? super ContactSync> $completion) {
    final String _sql = "SELECT * FROM ContactSync WHERE outerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, outerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        // EntityRows.firstOrNull reduces the rows matching outerId to the single value returned.
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSync())));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object removeMainContactFlag(final long customerId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement is acquired and bound before the transaction opens. The outer finally
      // returns it to the shared statement even when the update or the transaction throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMainContactFlag.acquire();
        _stmt.bindLong(1, customerId);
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
        __preparedStmtOfRemoveMainContactFlag.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object getContactByInnerId(final long innerId, final Continuation<? super ContactSync> $completion) {
    final String _sql = "SELECT * FROM ContactSync WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        // Matches on innerId and reduces the rows through EntityRows.firstOrNull, as the outerId
        // lookup does.
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSync())));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getContactByPhoneNo(final String telMob, final Continuation<? super List<? extends ContactSync>> $completion) {
    // The inner join keeps only contacts whose customerInnerId matches a CustomerSync row, so a
    // contact without a stored customer is left out, and main contacts come first. Selecting only
    // ContactSync.* gives readContact the same column layout as the other reads.
    final String _sql = "SELECT ContactSync.* FROM ContactSync INNER JOIN CustomerSync ON ContactSync.customerInnerId = CustomerSync.innerId WHERE ContactSync.telMob = ? ORDER BY ContactSync.main DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, telMob);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSync()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<CallContactForLog>> getContactsByPhoneNoLD(final String telMob) {
    final String _sql = "SELECT CallContactForLog.* FROM CallContactForLog INNER JOIN CustomerSync ON CallContactForLog.customerInnerId = CustomerSync.innerId WHERE CallContactForLog.telMob = ? ORDER BY CallContactForLog.main DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, telMob);
    // Watches both CallContactForLog and CustomerSync, because the join and
    // EntityRows.withCustomers read both tables. true asks Room to treat the callable as
    // transactional.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CallContactForLog","CustomerSync"}, true, new Callable<List<CallContactForLog>>() {
      @Override
      public List<CallContactForLog> call() {
        // The query and EntityRows.withCustomers run in one transaction, so the customers attached
        // to each contact come from the same database state as the contacts.
        __db.beginTransaction();
        try {
          final List<CallContactForLog> _result = EntityRows.withCustomers(__db, EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new CallContactForLog())));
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
  public Object getUnsyncedContacts(final Continuation<? super List<? extends ContactSync>> $completion) {
    // NULL and the empty string both count as having no outerId, so a contact stored with outerId
    // '' is still returned here.
    final String _sql = "SELECT * FROM ContactSync WHERE outerId IS NULL OR outerId = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.query(__db, _statement, c -> EntityRows.readContact(c, new ContactSync()));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  // Empty because none of these columns needs a Room type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
