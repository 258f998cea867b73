/*
 * Creates, opens and checks the SQLite file behind PksDatabase through Room. createOpenHelper
 * gives Room a delegate that creates, drops and validates NEW_DOCUMENTS and records the identity
 * hash. Room calls that delegate on first creation, on a version change and on every open. The
 * invalidation tracker watches NEW_DOCUMENTS, so the DAO's LiveData queries refresh after writes,
 * and the DAO is built once, lazily, and shared by every caller.
 */
package lt.evtaro.datalib.database.pksdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * PksDatabase, written by hand in the shape of the generated DgsDatabase_Impl: schema version 8 with
 * the one table NEW_DOCUMENTS. Its identity hash is the MD5 of the table's CREATE statement.
 */
@SuppressWarnings("unchecked")
public final class PksDatabase_Impl extends PksDatabase {
  /**
   * This field is volatile so that the unlocked null check in getNewDocumentDao sees a DAO fully
   * built by another thread.
   */
  private volatile NewDocumentDao _newDocumentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 8 is compared with the version stored in the file, and a difference makes Room run
    // the configured migrations or, where that is allowed, drop and recreate the table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must match the TableInfo built in
        // onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NEW_DOCUMENTS` (`id` TEXT NOT NULL, `docSubType` TEXT, `date` TEXT, `docType` TEXT, `userCreator` TEXT, `exported` INTEGER NOT NULL, `note` TEXT, `parties` TEXT NOT NULL, `items` TEXT NOT NULL, `locked` INTEGER NOT NULL, `started` INTEGER NOT NULL, `productionItem` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room checks this stored hash against the one passed to RoomOpenHelper below, so the two
        // must change together whenever the schema does.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9dd0f03b6b09c374c24cd8b1a9ddc1e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only NEW_DOCUMENTS, then tells each registered callback that its data was
        // destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `NEW_DOCUMENTS`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so those
        // callbacks can already use the database and have their writes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This step runs before every migration, and it finds no triggers to drop while the schema
        // has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected shape of NEW_DOCUMENTS: 12 columns, id as the only primary key
        // column at position 1, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(12);
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("docSubType", new TableInfo.Column("docSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("docType", new TableInfo.Column("docType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("userCreator", new TableInfo.Column("userCreator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("exported", new TableInfo.Column("exported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("parties", new TableInfo.Column("parties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("started", new TableInfo.Column("started", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("productionItem", new TableInfo.Column("productionItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("NEW_DOCUMENTS", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "NEW_DOCUMENTS");
        // Any difference from the table read from the file, such as a missing column or a changed
        // NOT NULL flag, returns a failed result that carries both shapes for the error text.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "NEW_DOCUMENTS(lt.evtaro.datalib.models.pks.documents.NewDocumentPks).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d9dd0f03b6b09c374c24cd8b1a9ddc1e", "d9dd0f03b6b09c374c24cd8b1a9ddc1e");
    // Opens the file under config.name with the callback above, so creation, migration and
    // validation all happen when the database is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the NEW_DOCUMENTS table itself is
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NEW_DOCUMENTS");
  }

  @Override
  public void clearAllTables() {
    // This must not run on the main thread, because it deletes every row and then rewrites the
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NEW_DOCUMENTS`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the deletions from the WAL into the main file before VACUUM shrinks
      // it. VACUUM is skipped while an outer transaction is open, since SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no converters that Room must supply.
    _typeConvertersMap.put(NewDocumentDao.class, NewDocumentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations exist, so both the spec set and the migration list are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public NewDocumentDao getNewDocumentDao() {
    // Uses double-checked locking: the first caller builds the DAO under the lock, and later
    // callers return it without locking.
    if (_newDocumentDao != null) {
      return _newDocumentDao;
    } else {
      synchronized(this) {
        if(_newDocumentDao == null) {
          _newDocumentDao = new NewDocumentDao_Impl(this);
        }
        return _newDocumentDao;
      }
    }
  }
}
