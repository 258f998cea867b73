/*
 * Stores AdminOrganization rows through Room and reads them back either alone or as
 * AdminOrganizationInfo objects with their AdminUser rows attached. The constructor builds one
 * insertion, deletion and update adapter, and each write runs one of them inside a transaction
 * that commits only when setTransactionSuccessful is reached. Reads take a pooled RoomSQLiteQuery,
 * map its rows through EntityRows helpers and release it afterwards. The LiveData query keeps its
 * statement until the callable is finalized, because the query runs again on every table change.
 */
package lt.evtaro.datalib.database.daos;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization;
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganizationInfo;
import lt.evtaro.datalib.models.other.adminlogin.AdminUser;

/**
 * Room data access for the AdminOrganization table; organization infos carry the users named with the organization.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdminOrganizationDao_Impl extends AdminOrganizationDao {
  // Every adapter, query and transaction in this DAO goes through this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdminOrganization> __insertionAdapterOfAdminOrganization;

  private final EntityDeletionOrUpdateAdapter<AdminOrganization> __deletionAdapterOfAdminOrganization;

  private final EntityDeletionOrUpdateAdapter<AdminOrganization> __updateAdapterOfAdminOrganization;

  public AdminOrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdminOrganization = new EntityInsertionAdapter<AdminOrganization>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a conflicting row instead of failing. nullif writes an
        // innerId of 0 as NULL, which leaves the key to the table.
        return "INSERT OR REPLACE INTO `AdminOrganization` (`name`,`url`,`demo`,`innerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminOrganization value) {
        // Plain bindString is used for name and url, so both must be non-null when written.
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getDemo());
        stmt.bindLong(4, value.getInnerId());
      }
    };
    // Deletes by innerId alone; the other fields of the passed object play no part.
    this.__deletionAdapterOfAdminOrganization = new EntityDeletionOrUpdateAdapter<AdminOrganization>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdminOrganization` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminOrganization value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfAdminOrganization = new EntityDeletionOrUpdateAdapter<AdminOrganization>(__db) {
      @Override
      public String createQuery() {
        // innerId is bound twice, once as the new value and once in the WHERE clause. An
        // organization with innerId 7 therefore rewrites row 7 and keeps its key.
        return "UPDATE OR REPLACE `AdminOrganization` SET `name` = ?,`url` = ?,`demo` = ?,`innerId` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminOrganization value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getDemo());
        stmt.bindLong(4, value.getInnerId());
        stmt.bindLong(5, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final AdminOrganization obj, final Continuation<? super Long> $completion) {
    // The true flag marks the block as a write, so Room runs it on its transaction executor. If
    // the insert throws, endTransaction runs without setTransactionSuccessful and the work is
    // rolled back.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The row id SQLite assigned or kept, which the caller can store back as innerId.
        final Long _result = __insertionAdapterOfAdminOrganization.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends AdminOrganization> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Returns one id per element in list order; either every row commits or none does.
        final List<Long> _result = __insertionAdapterOfAdminOrganization.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final AdminOrganization obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The changed-row count from handle is discarded. An organization whose innerId matches no
        // row changes nothing and raises no error.
        __updateAdapterOfAdminOrganization.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends AdminOrganization> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfAdminOrganization.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final AdminOrganization obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __deletionAdapterOfAdminOrganization.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object selectOrganizationByName(final String name, final Continuation<? super AdminOrganization> $completion) {
    // If several rows share the name, the highest innerId wins, and the LIMIT leaves at most one
    // row.
    final String _sql = "SELECT * FROM adminOrganization WHERE name=? ORDER BY innerId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindString(_statement, 1, name);
    // Lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> {
          final AdminOrganization _item = new AdminOrganization(EntityRows.getString(c, "name"), EntityRows.getString(c, "url"), EntityRows.getInt(c, "demo"));
          _item.setInnerId(EntityRows.getLongValue(c, "innerId"));
          return _item;
        }));
      } finally {
        // Returns the statement to Room's pool whether the query succeeded or threw.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object selectOrganizations(final Continuation<? super List<AdminOrganizationInfo>> $completion) {
    final String _sql = "SELECT * FROM adminOrganization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Two queries run here: the organizations, then their users in __fetchUsers. The transaction
    // makes both read the same state of the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        final List<AdminOrganizationInfo> _result = __fetchUsers(EntityRows.query(__db, _statement, c -> {
          final AdminOrganizationInfo _item = new AdminOrganizationInfo(EntityRows.getString(c, "name"), EntityRows.getString(c, "url"), EntityRows.getInt(c, "demo"));
          _item.setInnerId(EntityRows.getLongValue(c, "innerId"));
          return _item;
        }));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        // Released after endTransaction, so the statement stays valid for the whole transaction.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  protected LiveData<List<AdminOrganization>> getAdminOrganizationLD() {
    final String _sql = "SELECT * FROM adminOrganization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the AdminOrganization table, so any write to it reruns call and posts a fresh list.
    // The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdminOrganization"}, false, new Callable<List<AdminOrganization>>() {
      @Override
      public List<AdminOrganization> call() {
        return EntityRows.query(__db, _statement, c -> {
          final AdminOrganization _item = new AdminOrganization(EntityRows.getString(c, "name"), EntityRows.getString(c, "url"), EntityRows.getInt(c, "demo"));
          _item.setInnerId(EntityRows.getLongValue(c, "innerId"));
          return _item;
        });
      }

      // Every rerun of call shares this statement, so it goes back to the pool only when the
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Attaches each organization's users with one relation query instead of one query per
  // organization.
  private List<AdminOrganizationInfo> __fetchUsers(final List<AdminOrganizationInfo> items) {
    final List<String> keys = new ArrayList<String>();
    for (AdminOrganizationInfo item : items) {
      // Users are matched by organization name, not innerId. User rows still holding an old name
      // no longer match a renamed organization.
      keys.add(item.getName());
    }
    // The static mapper in AdminUserDao_Impl reads each AdminUser row, so both DAOs share one
    // column mapping.
    final Map<Object, List<AdminUser>> users = EntityRows.fetchRelation(__db, "AdminUser", "organizationName", keys,
        AdminUserDao_Impl::__readAdminUser);
    for (AdminOrganizationInfo item : items) {
      final List<AdminUser> rows = users.get(item.getName());
      // An organization with no users gets an empty list, never null. With organizations A and B
      // and users only under A, B gets an empty list. Two organizations with the same name receive
      // the same list object.
      item.setUsers(rows == null ? new ArrayList<AdminUser>() : rows);
    }
    return items;
  }

  // No type converters are needed; every column is bound as a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
