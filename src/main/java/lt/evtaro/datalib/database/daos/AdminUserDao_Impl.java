/*
 * Stores AdminUser rows, each tied to an organization by the name it holds, and reads them back
 * for one organization. Writes follow the adapter-plus-transaction pattern of the organization
 * DAO. Reads join against adminOrganization, so a user is returned only while an organization with
 * its organizationName exists. AdminOrganizationDao_Impl shares the static row mapper to load
 * users in bulk for its organization lists.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.other.adminlogin.AdminUser;

/**
 * Room data access for the AdminUser table. A user belongs to the organization whose name it holds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdminUserDao_Impl extends AdminUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdminUser> __insertionAdapterOfAdminUser;

  private final EntityDeletionOrUpdateAdapter<AdminUser> __deletionAdapterOfAdminUser;

  private final EntityDeletionOrUpdateAdapter<AdminUser> __updateAdapterOfAdminUser;

  public AdminUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdminUser = new EntityInsertionAdapter<AdminUser>(__db) {
      @Override
      public String createQuery() {
        // nullif writes a zero innerId as NULL, and a conflicting row is replaced rather than
        // causing a failure.
        return "INSERT OR REPLACE INTO `AdminUser` (`organizationName`,`name`,`pw`,`note`,`innerId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminUser value) {
        stmt.bindString(1, value.getOrganizationName());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getPw());
        // Only note goes through EntityRows.bindString. organizationName, name and pw use the
        // plain binder, so those three must be non-null.
        EntityRows.bindString(stmt, 4, value.getNote());
        stmt.bindLong(5, value.getInnerId());
      }
    };
    this.__deletionAdapterOfAdminUser = new EntityDeletionOrUpdateAdapter<AdminUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdminUser` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminUser value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfAdminUser = new EntityDeletionOrUpdateAdapter<AdminUser>(__db) {
      @Override
      public String createQuery() {
        // The sixth parameter repeats innerId for the WHERE clause, so the row keeps its key while
        // every other column is rewritten.
        return "UPDATE OR REPLACE `AdminUser` SET `organizationName` = ?,`name` = ?,`pw` = ?,`note` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminUser value) {
        stmt.bindString(1, value.getOrganizationName());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getPw());
        EntityRows.bindString(stmt, 4, value.getNote());
        stmt.bindLong(5, value.getInnerId());
        stmt.bindLong(6, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final AdminUser obj, final Continuation<? super Long> $completion) {
    // Runs on Room's transaction executor and commits only if the adapter call returns normally.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfAdminUser.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends AdminUser> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns the new row ids in list order; if one row fails, the whole batch is rolled back.
        final List<Long> _result = __insertionAdapterOfAdminUser.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final AdminUser obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfAdminUser.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends AdminUser> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfAdminUser.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final AdminUser obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Matches on innerId only, so the other fields of the passed user are not checked.
        __deletionAdapterOfAdminUser.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object selectUserByName(final String organizationName, final String name, final Continuation<? super AdminUser> $completion) {
    // The join keeps only users whose organizationName matches an existing organization. If a name
    // repeats, the highest user innerId wins and the LIMIT leaves at most one row.
    final String _sql = "SELECT adminUser.* FROM adminUser, adminOrganization WHERE adminUser.organizationName = adminOrganization.name AND adminOrganization.name = ? AND adminUser.name = ? ORDER BY adminUser.innerId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    EntityRows.bindString(_statement, 1, organizationName);
    EntityRows.bindString(_statement, 2, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read, so no transaction is opened, and the query can be cancelled with the
    // coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, AdminUserDao_Impl::__readAdminUser));
      } finally {
        // Always returns the pooled statement, even when the query or the mapping throws.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  protected LiveData<List<AdminUser>> getAdminUserLD(final String organizationName) {
    final String _sql = "SELECT adminUser.* FROM adminUser, adminOrganization WHERE adminUser.organizationName = adminOrganization.name AND adminOrganization.name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, organizationName);
    // Both tables are watched because the query reads both. Adding or removing the matching
    // organization changes the result even when no user row changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdminUser","AdminOrganization"}, false, new Callable<List<AdminUser>>() {
      @Override
      public List<AdminUser> call() {
        return EntityRows.query(__db, _statement, AdminUserDao_Impl::__readAdminUser);
      }

      // The statement outlives single runs of call and is released only once the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Package-visible and static so AdminOrganizationDao_Impl can pass it as a row mapper. It reads
  // columns by name, so it works for any query returning all AdminUser columns, including the
  // joined adminUser.* selects here.
  static AdminUser __readAdminUser(final Cursor c) {
    final AdminUser _item = new AdminUser(EntityRows.getString(c, "organizationName"), EntityRows.getString(c, "name"),
        EntityRows.getString(c, "pw"), EntityRows.getString(c, "note"));
    _item.setInnerId(EntityRows.getLongValue(c, "innerId"));
    return _item;
  }

  // This DAO uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
