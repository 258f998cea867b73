package lt.evtaro.datalib.database.daos;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import lt.evtaro.commons.constants.Constants;
import lt.evtaro.datalib.models.other.ActiveTaskInfo;

/**
 * Room data access for the ActiveTaskInfo table: one row per task type, keyed by the type name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActiveTaskDao_Impl extends ActiveTaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActiveTaskInfo> __insertionAdapterOfActiveTaskInfo;

  public ActiveTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveTaskInfo = new EntityInsertionAdapter<ActiveTaskInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ActiveTaskInfo` (`type`,`taskInnerId`,`isBlocking`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveTaskInfo value) {
        stmt.bindString(1, __TaskType_enumToString(value.getType()));
        EntityRows.bindLong(stmt, 2, value.getTaskInnerId());
        stmt.bindLong(3, value.isBlocking() ? 1 : 0);
      }
    };
  }

  @Override
  public Object insert(final ActiveTaskInfo info, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfActiveTaskInfo.insertAndReturnId(info);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object select(final Constants.TaskType type, final Continuation<? super ActiveTaskInfo> $completion) {
    final String _sql = "SELECT * FROM activeTaskInfo WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, __TaskType_enumToString(type));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> new ActiveTaskInfo(__TaskType_stringToEnum(EntityRows.getString(c, "type")), EntityRows.getLong(c, "taskInnerId"), EntityRows.getLongValue(c, "isBlocking") != 0)));
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public LiveData<ActiveTaskInfo> getActiveTaskLD(final Constants.TaskType type) {
    final String _sql = "SELECT * FROM activeTaskInfo WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, __TaskType_enumToString(type));
    return __db.getInvalidationTracker().createLiveData(new String[]{"ActiveTaskInfo"}, false, new Callable<ActiveTaskInfo>() {
      @Override
      public ActiveTaskInfo call() {
        return EntityRows.firstOrNull(EntityRows.query(__db, _statement, c -> new ActiveTaskInfo(__TaskType_stringToEnum(EntityRows.getString(c, "type")), EntityRows.getLong(c, "taskInnerId"), EntityRows.getLongValue(c, "isBlocking") != 0)));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private String __TaskType_enumToString(final Constants.TaskType _value) {
    return _value.name();
  }

  private Constants.TaskType __TaskType_stringToEnum(final String _value) {
    return Constants.TaskType.valueOf(_value);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
