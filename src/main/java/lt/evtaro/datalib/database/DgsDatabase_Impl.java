/*
 * Connects the app's SQLite schema to the Room runtime. createOpenHelper gives Room a callback
 * that creates, drops, opens and checks a schema of 28 tables and two views, and returns the open
 * helper the rest of the database works through. createInvalidationTracker tells Room which tables
 * to watch and which table each view reads, so a query that observes a view is refreshed when its
 * base table changes. clearAllTables empties every table in one transaction and then compacts the
 * file. Each DAO getter builds its implementation on the first call, passing this database in, and
 * caches it in a volatile field that later callers share.
 */
package lt.evtaro.datalib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lt.evtaro.datalib.database.daos.ActiveTaskDao;
import lt.evtaro.datalib.database.daos.ActiveTaskDao_Impl;
import lt.evtaro.datalib.database.daos.AdminOrganizationDao;
import lt.evtaro.datalib.database.daos.AdminOrganizationDao_Impl;
import lt.evtaro.datalib.database.daos.AdminUserDao;
import lt.evtaro.datalib.database.daos.AdminUserDao_Impl;
import lt.evtaro.datalib.database.daos.CallLogDao;
import lt.evtaro.datalib.database.daos.CallLogDao_Impl;
import lt.evtaro.datalib.database.daos.CitySyncDao;
import lt.evtaro.datalib.database.daos.CitySyncDao_Impl;
import lt.evtaro.datalib.database.daos.ClassificationSyncDao;
import lt.evtaro.datalib.database.daos.ClassificationSyncDao_Impl;
import lt.evtaro.datalib.database.daos.ContactSyncDao;
import lt.evtaro.datalib.database.daos.ContactSyncDao_Impl;
import lt.evtaro.datalib.database.daos.ContactSyncOriginalDao;
import lt.evtaro.datalib.database.daos.ContactSyncOriginalDao_Impl;
import lt.evtaro.datalib.database.daos.CountrySyncDao;
import lt.evtaro.datalib.database.daos.CountrySyncDao_Impl;
import lt.evtaro.datalib.database.daos.CustomerForInfoDao;
import lt.evtaro.datalib.database.daos.CustomerForInfoDao_Impl;
import lt.evtaro.datalib.database.daos.CustomerForListDao;
import lt.evtaro.datalib.database.daos.CustomerForListDao_Impl;
import lt.evtaro.datalib.database.daos.CustomerReminderDao;
import lt.evtaro.datalib.database.daos.CustomerReminderDao_Impl;
import lt.evtaro.datalib.database.daos.CustomerSyncDao;
import lt.evtaro.datalib.database.daos.CustomerSyncDao_Impl;
import lt.evtaro.datalib.database.daos.CustomerSyncOriginalDao;
import lt.evtaro.datalib.database.daos.CustomerSyncOriginalDao_Impl;
import lt.evtaro.datalib.database.daos.DiscountAgreementCatalogSyncDao;
import lt.evtaro.datalib.database.daos.DiscountAgreementCatalogSyncDao_Impl;
import lt.evtaro.datalib.database.daos.EventDao;
import lt.evtaro.datalib.database.daos.EventDao_Impl;
import lt.evtaro.datalib.database.daos.EventTypeDao;
import lt.evtaro.datalib.database.daos.EventTypeDao_Impl;
import lt.evtaro.datalib.database.daos.FileInfoDao;
import lt.evtaro.datalib.database.daos.FileInfoDao_Impl;
import lt.evtaro.datalib.database.daos.InventoryProductDao;
import lt.evtaro.datalib.database.daos.InventoryProductDao_Impl;
import lt.evtaro.datalib.database.daos.InventoryStockDao;
import lt.evtaro.datalib.database.daos.InventoryStockDao_Impl;
import lt.evtaro.datalib.database.daos.InventoryTaskDao;
import lt.evtaro.datalib.database.daos.InventoryTaskDao_Impl;
import lt.evtaro.datalib.database.daos.InventoryWarehouseDao;
import lt.evtaro.datalib.database.daos.InventoryWarehouseDao_Impl;
import lt.evtaro.datalib.database.daos.PaymentTermsSyncDao;
import lt.evtaro.datalib.database.daos.PaymentTermsSyncDao_Impl;
import lt.evtaro.datalib.database.daos.ProductForListDao;
import lt.evtaro.datalib.database.daos.ProductForListDao_Impl;
import lt.evtaro.datalib.database.daos.ProductGroupSyncDao;
import lt.evtaro.datalib.database.daos.ProductGroupSyncDao_Impl;
import lt.evtaro.datalib.database.daos.ProductSyncDao;
import lt.evtaro.datalib.database.daos.ProductSyncDao_Impl;
import lt.evtaro.datalib.database.daos.SaleOrderDao;
import lt.evtaro.datalib.database.daos.SaleOrderDao_Impl;
import lt.evtaro.datalib.database.daos.SaleOrderItemDao;
import lt.evtaro.datalib.database.daos.SaleOrderItemDao_Impl;
import lt.evtaro.datalib.database.daos.WifiLogDao;
import lt.evtaro.datalib.database.daos.WifiLogDao_Impl;
import lt.evtaro.datalib.database.daos.WorkLogDao;
import lt.evtaro.datalib.database.daos.WorkLogDao_Impl;
import lt.evtaro.datalib.database.daos.WorkStatusDao;
import lt.evtaro.datalib.database.daos.WorkStatusDao_Impl;

/**
 * Concrete DgsDatabase that supplies the open helper, invalidation tracker, table-clearing
 * routine, converter and auto-migration lists, and one cached DAO per overridden getter.
 * SuppressWarnings has source retention, so nothing at run time depends on the annotation.
 */
@SuppressWarnings("unchecked")
public final class DgsDatabase_Impl extends DgsDatabase {
  /**
   * Each DAO field starts null and is set once by its getter, under the lock on this database.
   * Volatile makes the fully built instance visible to threads that later read the field without
   * taking the lock. No field is ever reset, so a DAO lives as long as this database object and is
   * shared by every caller.
   */
  private volatile CustomerSyncDao _customerSyncDao;

  /**
   * Cached by getContactSyncDao and shared by all callers after its first call.
   */
  private volatile ContactSyncDao _contactSyncDao;

  private volatile CitySyncDao _citySyncDao;

  private volatile CountrySyncDao _countrySyncDao;

  private volatile ClassificationSyncDao _classificationSyncDao;

  private volatile DiscountAgreementCatalogSyncDao _discountAgreementCatalogSyncDao;

  private volatile PaymentTermsSyncDao _paymentTermsSyncDao;

  /**
   * Cached by getCustomerForListDao; built with this database like every other DAO here.
   */
  private volatile CustomerForListDao _customerForListDao;

  /**
   * Cached by getCustomerForInfoDao; built lazily in the same way.
   */
  private volatile CustomerForInfoDao _customerForInfoDao;

  private volatile CustomerSyncOriginalDao _customerSyncOriginalDao;

  private volatile ContactSyncOriginalDao _contactSyncOriginalDao;

  private volatile CustomerReminderDao _customerReminderDao;

  private volatile CallLogDao _callLogDao;

  private volatile ProductSyncDao _productSyncDao;

  private volatile ProductGroupSyncDao _productGroupSyncDao;

  private volatile ProductForListDao _productForListDao;

  /**
   * Backs getSaleOrderSyncDao. Field and type say SaleOrder while the getter says SaleOrderSync,
   * so search for both names when tracing order access.
   */
  private volatile SaleOrderDao _saleOrderDao;

  private volatile SaleOrderItemDao _saleOrderItemDao;

  /**
   * Cached by getActiveTaskDao; the matching table is keyed by its type text, not by innerId.
   */
  private volatile ActiveTaskDao _activeTaskDao;

  private volatile InventoryProductDao _inventoryProductDao;

  private volatile InventoryWarehouseDao _inventoryWarehouseDao;

  private volatile InventoryTaskDao _inventoryTaskDao;

  private volatile InventoryStockDao _inventoryStockDao;

  private volatile EventDao _eventDao;

  private volatile EventTypeDao _eventTypeDao;

  private volatile FileInfoDao _fileInfoDao;

  private volatile AdminOrganizationDao _adminOrganizationDao;

  private volatile AdminUserDao _adminUserDao;

  private volatile WorkLogDao _workLogDao;

  private volatile WorkStatusDao _workStatusDao;

  /**
   * Cached by getWifiLogDao; last of the lazily built DAOs.
   */
  private volatile WifiLogDao _wifiLogDao;

  /**
   * Builds the SupportSQLiteOpenHelper for this database from the builder's configuration. The
   * helper it returns does not open the file yet. The callback defined below runs only when the
   * file is first opened for reading or writing, which is when tables are created, migrated or
   * validated. Because the factory comes from config, the builder decides which SQLite
   * implementation actually backs the helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper wraps the delegate and uses the version stored in the file to decide whether
    // to create the schema, run migrations from config, or simply open it. The number given to the
    // Delegate is the schema version this code expects. If it is raised without a matching
    // migration, Room either fails the open or, when destructive fallback is configured, calls
    // dropAllTables and then createAllTables. The two strings after the delegate are identity
    // hashes that RoomOpenHelper checks against room_master_table. The first one must equal the
    // value written at the end of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(131) {
      // Builds the whole schema in one pass on a fresh file, and again after dropAllTables during
      // a destructive migration. Every statement here must stay in step with onValidateSchema,
      // which checks the file against the same column names, types, nullability and key positions.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The local row key is innerId. It comes from SQLite AUTOINCREMENT, so the id of a deleted
        // row is not handed out again. code and outerId are plain nullable TEXT with no unique
        // constraint and no index, so duplicate values are accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerSync` (`companyCode` TEXT, `vatNo` TEXT, `classificationId` TEXT, `discountAgreementCatalogId` TEXT, `paymentTermId` TEXT, `mine` INTEGER, `note` TEXT, `systemNote` TEXT, `foreColor` TEXT, `backColor` TEXT, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `countryId` TEXT, `cityId` TEXT, `tel1` TEXT, `tel2` TEXT, `telMob` TEXT, `email` TEXT, `lat` REAL, `lon` REAL)");
        // Contacts point at their customer through both customerOuterId (TEXT) and customerInnerId
        // (INTEGER), with no foreign key. A delete on CustomerSync therefore does not cascade to
        // contacts, and SQLite does not keep the two columns consistent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactSync` (`customerOuterId` TEXT, `surname` TEXT, `position` TEXT, `main` INTEGER, `telMob` TEXT, `email` TEXT, `customerInnerId` INTEGER, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A city links to its country only through the TEXT countryId. No constraint ties that
        // column to CountrySync.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CitySync` (`countryId` TEXT, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // CountrySync and the three lookup tables that follow share one four-column shape: code,
        // outerId, name and an autoincrement innerId key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountrySync` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassificationSync` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiscountAgreementCatalogSync` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentTermsSync` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Declares exactly the same 23 columns as CustomerSync, so a row copied column for column
        // between the two tables fits without conversion. Its validation block checks the same
        // list independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerSyncOriginal` (`companyCode` TEXT, `vatNo` TEXT, `classificationId` TEXT, `discountAgreementCatalogId` TEXT, `paymentTermId` TEXT, `mine` INTEGER, `note` TEXT, `systemNote` TEXT, `foreColor` TEXT, `backColor` TEXT, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `countryId` TEXT, `cityId` TEXT, `tel1` TEXT, `tel2` TEXT, `telMob` TEXT, `email` TEXT, `lat` REAL, `lon` REAL)");
        // Mirrors ContactSync column for column, in the same way CustomerSyncOriginal mirrors
        // CustomerSync.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactSyncOriginal` (`customerOuterId` TEXT, `surname` TEXT, `position` TEXT, `main` INTEGER, `telMob` TEXT, `email` TEXT, `customerInnerId` INTEGER, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // completed is NOT NULL with no default, so every insert must supply it. date is stored as
        // TEXT, so any ordering by it follows string order, not date order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerReminder` (`date` TEXT, `customerInnerId` INTEGER, `completed` INTEGER NOT NULL, `note` TEXT, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // result and synced are NOT NULL with no default, so an insert that leaves either unset
        // fails. direction and both inner-id links may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallLog` (`outerId` TEXT, `callerPhoneNo` TEXT, `operatorPhoneNo` TEXT, `startDate` TEXT, `endDate` TEXT, `direction` INTEGER, `result` TEXT NOT NULL, `customerInnerId` INTEGER, `contactInnerId` INTEGER, `note` TEXT, `synced` INTEGER NOT NULL, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // moq, finalPrice and stock are nullable REAL, stored as floating point, while groupId
        // links to a product group only by text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductSync` (`groupId` TEXT, `moq` REAL, `finalPrice` REAL, `currency` TEXT, `uom` TEXT, `stock` REAL, `barcode` TEXT, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductGroupSync` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The order refers to its customer and delivery customer through INTEGER columns, with no
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaleOrderSync` (`customerId` INTEGER, `customerDeliveryId` INTEGER, `dateCreated` TEXT, `refDocNo` TEXT, `partialDelivery` INTEGER, `note` TEXT, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Items point to their order and product only through INTEGER columns, without a foreign
        // key or index. Deleting an order leaves its items in place unless they are removed
        // separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaleOrderItemSync` (`orderInnerId` INTEGER, `productInnerId` INTEGER, `quantity` REAL, `orderPrice` REAL, `pricesWithVat` INTEGER, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the TEXT type, not by an autoincrement id, so the table holds at most one row
        // per type value. A second insert with the same type conflicts on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveTaskInfo` (`type` TEXT NOT NULL, `taskInnerId` INTEGER, `isBlocking` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryProduct` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryWarehouse` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryTask` (`warehouseInnerId` INTEGER, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key column here is id, not innerId as in most other tables, so code that handles
        // rows generically by innerId does not fit this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryStock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productInnerId` INTEGER, `taskInnerId` INTEGER, `quantity` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`startDate` TEXT, `endDate` TEXT, `customerInnerId` INTEGER, `customerContactInnerId` INTEGER, `eventTypeInnerId` INTEGER, `note` TEXT, `code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL, `lon` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventType` (`code` TEXT, `outerId` TEXT, `name` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // innerId is declared first here, unlike in most tables. Column order makes no difference
        // to validation, because the expected columns are compared by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileInfo` (`innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentObjectInnerId` INTEGER, `uriString` TEXT, `extension` TEXT, `synced` INTEGER NOT NULL)");
        // All four columns are NOT NULL, so an organization row cannot be stored without a name
        // and url.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminOrganization` (`name` TEXT NOT NULL, `url` TEXT NOT NULL, `demo` INTEGER NOT NULL, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A user refers to its organization by the organizationName text, not by an id, and no
        // foreign key enforces that the organization exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminUser` (`organizationName` TEXT NOT NULL, `name` TEXT NOT NULL, `pw` TEXT NOT NULL, `note` TEXT, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // message, isError and timeStamp are all NOT NULL, so every log entry must carry all
        // three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkLogMessage` (`message` TEXT NOT NULL, `isError` INTEGER NOT NULL, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` TEXT NOT NULL)");
        // Keyed by workTag, giving one status row per tag. Both sync dates are nullable, so a tag
        // can have a row before any sync has been recorded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkStatus` (`workTag` TEXT NOT NULL, `isSuccess` INTEGER NOT NULL, `lastSyncDate` TEXT, `lastSuccessSyncDate` TEXT, PRIMARY KEY(`workTag`))");
        // date is NOT NULL, while ssid and mac may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiLog` (`ssid` TEXT, `mac` TEXT, `date` TEXT NOT NULL, `innerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Each view is a plain SELECT * over one table, so it exposes that table's rows and
        // columns. Unlike the tables, the views have no IF NOT EXISTS, so an existing view with
        // the same name makes the statement throw. The SQL text must match the ViewInfo strings in
        // onValidateSchema character for character.
        _db.execSQL("CREATE VIEW `CustomerWithAddressDbView` AS SELECT * from CustomerSync");
        _db.execSQL("CREATE VIEW `CallContactForLog` AS SELECT * from ContactSync");
        // room_master_table holds the schema identity. INSERT OR REPLACE on a fixed id (42)
        // overwrites that single row instead of adding a second one when createAllTables runs
        // again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper below. On later opens the
        // stored value is compared with it, and a mismatch stops the file from being used.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d70254605a1f2b4cc6280918f92b976')");
      }

      // Drops every table and view for a destructive migration. IF EXISTS lets this succeed on a
      // file that lacks some of them. room_master_table is left alone here, and createAllTables
      // rewrites its row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CustomerSync`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactSync`");
        _db.execSQL("DROP TABLE IF EXISTS `CitySync`");
        _db.execSQL("DROP TABLE IF EXISTS `CountrySync`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassificationSync`");
        _db.execSQL("DROP TABLE IF EXISTS `DiscountAgreementCatalogSync`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentTermsSync`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomerSyncOriginal`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactSyncOriginal`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomerReminder`");
        _db.execSQL("DROP TABLE IF EXISTS `CallLog`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductSync`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductGroupSync`");
        _db.execSQL("DROP TABLE IF EXISTS `SaleOrderSync`");
        _db.execSQL("DROP TABLE IF EXISTS `SaleOrderItemSync`");
        _db.execSQL("DROP TABLE IF EXISTS `ActiveTaskInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryWarehouse`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryTask`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryStock`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        _db.execSQL("DROP TABLE IF EXISTS `EventType`");
        _db.execSQL("DROP TABLE IF EXISTS `FileInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminOrganization`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminUser`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkLogMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `WifiLog`");
        // The views are dropped after their base tables. SQLite lets a view outlive the table it
        // reads, so this order does not fail.
        _db.execSQL("DROP VIEW IF EXISTS `CustomerWithAddressDbView`");
        _db.execSQL("DROP VIEW IF EXISTS `CallContactForLog`");
        // mCallbacks holds the builder's RoomDatabase.Callback objects and is null when none were
        // added. Each callback gets onDestructiveMigration with the now-empty database, in the
        // order it was registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to the builder's callbacks. Because Room calls this after createAllTables, a
      // callback can already insert seed rows into the new tables.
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
        // mDatabase must be set before the tracker is initialised and before callbacks run, since
        // both work through this database object.
        mDatabase = _db;
        // Prepares change tracking on this connection, so observers of the tables listed in
        // createInvalidationTracker are notified of writes from this point on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration statement runs, so altering or recreating
        // tables does not fire them partway through.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because nothing needs rebuilding once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the expected one, table by table and then view by view. It
      // returns at the first mismatch, with a message naming the entity class and both
      // descriptions, and reports valid only when everything matches. Because an invalid result
      // makes the open throw, any change to a CREATE statement above needs the matching change
      // here and a migration that turns old files into the new shape.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 23 equals the CustomerSync column count. It only presizes the map, so a wrong
        // number would not change the outcome. Columns are keyed by name, which is why declaration
        // order in the CREATE statement does not matter.
        final HashMap<String, TableInfo.Column> _columnsCustomerSync = new HashMap<String, TableInfo.Column>(23);
        // The Column arguments are name, declared type, notNull, position in the primary key (0
        // means not part of it), default value (null means none declared) and where the definition
        // came from. companyCode therefore expects nullable TEXT outside the key.
        _columnsCustomerSync.put("companyCode", new TableInfo.Column("companyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("vatNo", new TableInfo.Column("vatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("classificationId", new TableInfo.Column("classificationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("discountAgreementCatalogId", new TableInfo.Column("discountAgreementCatalogId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("paymentTermId", new TableInfo.Column("paymentTermId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("mine", new TableInfo.Column("mine", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("systemNote", new TableInfo.Column("systemNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("foreColor", new TableInfo.Column("foreColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("backColor", new TableInfo.Column("backColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Worked example: ("INTEGER", true, 1) reads as NOT NULL and first column of the primary
        // key. That matches `innerId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL` in
        // createAllTables. Removing NOT NULL on only one side makes the comparison below fail.
        _columnsCustomerSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("tel1", new TableInfo.Column("tel1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("tel2", new TableInfo.Column("tel2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("telMob", new TableInfo.Column("telMob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSync.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the table is expected to have neither. An index
        // added in SQL but not listed here makes the table descriptions differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerSync = new TableInfo("CustomerSync", _columnsCustomerSync, _foreignKeysCustomerSync, _indicesCustomerSync);
        // Reads the table's actual columns, foreign keys and indices from the open file. A missing
        // table yields a description with no columns, which then fails the comparison.
        final TableInfo _existingCustomerSync = TableInfo.read(_db, "CustomerSync");
        // The TableInfo comparison covers the table name, columns, foreign keys and indices. The
        // first table that differs ends validation, so later tables are not checked until it is
        // fixed.
        if (!_infoCustomerSync.equals(_existingCustomerSync)) {
          // The first line names the table and its entity class. Expected and Found print both
          // full descriptions, so a failure log shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "CustomerSync(lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync).\n"
                  + " Expected:\n" + _infoCustomerSync + "\n"
                  + " Found:\n" + _existingCustomerSync);
        }
        // Expects the 11 ContactSync columns, with innerId as the only key column and every other
        // column nullable.
        final HashMap<String, TableInfo.Column> _columnsContactSync = new HashMap<String, TableInfo.Column>(11);
        _columnsContactSync.put("customerOuterId", new TableInfo.Column("customerOuterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("main", new TableInfo.Column("main", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("telMob", new TableInfo.Column("telMob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("customerInnerId", new TableInfo.Column("customerInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactSync = new TableInfo("ContactSync", _columnsContactSync, _foreignKeysContactSync, _indicesContactSync);
        final TableInfo _existingContactSync = TableInfo.read(_db, "ContactSync");
        if (!_infoContactSync.equals(_existingContactSync)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactSync(lt.evtaro.datalib.models.dgs.customer.sync.ContactSync).\n"
                  + " Expected:\n" + _infoContactSync + "\n"
                  + " Found:\n" + _existingContactSync);
        }
        // CitySync check: the four lookup columns plus countryId, all nullable except innerId.
        final HashMap<String, TableInfo.Column> _columnsCitySync = new HashMap<String, TableInfo.Column>(5);
        _columnsCitySync.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitySync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitySync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitySync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitySync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCitySync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCitySync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCitySync = new TableInfo("CitySync", _columnsCitySync, _foreignKeysCitySync, _indicesCitySync);
        final TableInfo _existingCitySync = TableInfo.read(_db, "CitySync");
        if (!_infoCitySync.equals(_existingCitySync)) {
          return new RoomOpenHelper.ValidationResult(false, "CitySync(lt.evtaro.datalib.models.dgs.customer.sync.CitySync).\n"
                  + " Expected:\n" + _infoCitySync + "\n"
                  + " Found:\n" + _existingCitySync);
        }
        // CountrySync check. ClassificationSync, DiscountAgreementCatalogSync, PaymentTermsSync,
        // ProductGroupSync, InventoryProduct, InventoryWarehouse and EventType expect the same
        // four columns, but each block checks only its own table. Changing one table's shape only
        // touches its own block.
        final HashMap<String, TableInfo.Column> _columnsCountrySync = new HashMap<String, TableInfo.Column>(4);
        _columnsCountrySync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountrySync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountrySync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountrySync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountrySync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountrySync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountrySync = new TableInfo("CountrySync", _columnsCountrySync, _foreignKeysCountrySync, _indicesCountrySync);
        final TableInfo _existingCountrySync = TableInfo.read(_db, "CountrySync");
        if (!_infoCountrySync.equals(_existingCountrySync)) {
          return new RoomOpenHelper.ValidationResult(false, "CountrySync(lt.evtaro.datalib.models.dgs.customer.sync.CountrySync).\n"
                  + " Expected:\n" + _infoCountrySync + "\n"
                  + " Found:\n" + _existingCountrySync);
        }
        // ClassificationSync check, same four-column shape.
        final HashMap<String, TableInfo.Column> _columnsClassificationSync = new HashMap<String, TableInfo.Column>(4);
        _columnsClassificationSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassificationSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassificationSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassificationSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassificationSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassificationSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassificationSync = new TableInfo("ClassificationSync", _columnsClassificationSync, _foreignKeysClassificationSync, _indicesClassificationSync);
        final TableInfo _existingClassificationSync = TableInfo.read(_db, "ClassificationSync");
        if (!_infoClassificationSync.equals(_existingClassificationSync)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassificationSync(lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync).\n"
                  + " Expected:\n" + _infoClassificationSync + "\n"
                  + " Found:\n" + _existingClassificationSync);
        }
        // DiscountAgreementCatalogSync check, same four-column shape.
        final HashMap<String, TableInfo.Column> _columnsDiscountAgreementCatalogSync = new HashMap<String, TableInfo.Column>(4);
        _columnsDiscountAgreementCatalogSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountAgreementCatalogSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountAgreementCatalogSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountAgreementCatalogSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscountAgreementCatalogSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscountAgreementCatalogSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscountAgreementCatalogSync = new TableInfo("DiscountAgreementCatalogSync", _columnsDiscountAgreementCatalogSync, _foreignKeysDiscountAgreementCatalogSync, _indicesDiscountAgreementCatalogSync);
        final TableInfo _existingDiscountAgreementCatalogSync = TableInfo.read(_db, "DiscountAgreementCatalogSync");
        if (!_infoDiscountAgreementCatalogSync.equals(_existingDiscountAgreementCatalogSync)) {
          return new RoomOpenHelper.ValidationResult(false, "DiscountAgreementCatalogSync(lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync).\n"
                  + " Expected:\n" + _infoDiscountAgreementCatalogSync + "\n"
                  + " Found:\n" + _existingDiscountAgreementCatalogSync);
        }
        // PaymentTermsSync check, same four-column shape.
        final HashMap<String, TableInfo.Column> _columnsPaymentTermsSync = new HashMap<String, TableInfo.Column>(4);
        _columnsPaymentTermsSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTermsSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTermsSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTermsSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentTermsSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentTermsSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentTermsSync = new TableInfo("PaymentTermsSync", _columnsPaymentTermsSync, _foreignKeysPaymentTermsSync, _indicesPaymentTermsSync);
        final TableInfo _existingPaymentTermsSync = TableInfo.read(_db, "PaymentTermsSync");
        if (!_infoPaymentTermsSync.equals(_existingPaymentTermsSync)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentTermsSync(lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync).\n"
                  + " Expected:\n" + _infoPaymentTermsSync + "\n"
                  + " Found:\n" + _existingPaymentTermsSync);
        }
        // Expects the same 23 columns as CustomerSync. The two tables are checked separately, so a
        // change to one must be repeated here and in its CREATE statement to keep the mirror.
        final HashMap<String, TableInfo.Column> _columnsCustomerSyncOriginal = new HashMap<String, TableInfo.Column>(23);
        _columnsCustomerSyncOriginal.put("companyCode", new TableInfo.Column("companyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("vatNo", new TableInfo.Column("vatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("classificationId", new TableInfo.Column("classificationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("discountAgreementCatalogId", new TableInfo.Column("discountAgreementCatalogId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("paymentTermId", new TableInfo.Column("paymentTermId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("mine", new TableInfo.Column("mine", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("systemNote", new TableInfo.Column("systemNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("foreColor", new TableInfo.Column("foreColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("backColor", new TableInfo.Column("backColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("tel1", new TableInfo.Column("tel1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("tel2", new TableInfo.Column("tel2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("telMob", new TableInfo.Column("telMob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSyncOriginal.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerSyncOriginal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerSyncOriginal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerSyncOriginal = new TableInfo("CustomerSyncOriginal", _columnsCustomerSyncOriginal, _foreignKeysCustomerSyncOriginal, _indicesCustomerSyncOriginal);
        final TableInfo _existingCustomerSyncOriginal = TableInfo.read(_db, "CustomerSyncOriginal");
        if (!_infoCustomerSyncOriginal.equals(_existingCustomerSyncOriginal)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerSyncOriginal(lt.evtaro.datalib.models.dgs.customer.sync.CustomerSyncOriginal).\n"
                  + " Expected:\n" + _infoCustomerSyncOriginal + "\n"
                  + " Found:\n" + _existingCustomerSyncOriginal);
        }
        // ContactSyncOriginal check, the same 11 columns as ContactSync.
        final HashMap<String, TableInfo.Column> _columnsContactSyncOriginal = new HashMap<String, TableInfo.Column>(11);
        _columnsContactSyncOriginal.put("customerOuterId", new TableInfo.Column("customerOuterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("main", new TableInfo.Column("main", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("telMob", new TableInfo.Column("telMob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("customerInnerId", new TableInfo.Column("customerInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncOriginal.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactSyncOriginal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactSyncOriginal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactSyncOriginal = new TableInfo("ContactSyncOriginal", _columnsContactSyncOriginal, _foreignKeysContactSyncOriginal, _indicesContactSyncOriginal);
        final TableInfo _existingContactSyncOriginal = TableInfo.read(_db, "ContactSyncOriginal");
        if (!_infoContactSyncOriginal.equals(_existingContactSyncOriginal)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactSyncOriginal(lt.evtaro.datalib.models.dgs.customer.sync.ContactSyncOriginal).\n"
                  + " Expected:\n" + _infoContactSyncOriginal + "\n"
                  + " Found:\n" + _existingContactSyncOriginal);
        }
        // CustomerReminder check; 8 columns in all.
        final HashMap<String, TableInfo.Column> _columnsCustomerReminder = new HashMap<String, TableInfo.Column>(8);
        _columnsCustomerReminder.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerReminder.put("customerInnerId", new TableInfo.Column("customerInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true with key position 0 describes `completed INTEGER NOT NULL`: required, but
        // not part of the key.
        _columnsCustomerReminder.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerReminder.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerReminder.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerReminder.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerReminder.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerReminder.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerReminder = new TableInfo("CustomerReminder", _columnsCustomerReminder, _foreignKeysCustomerReminder, _indicesCustomerReminder);
        final TableInfo _existingCustomerReminder = TableInfo.read(_db, "CustomerReminder");
        if (!_infoCustomerReminder.equals(_existingCustomerReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerReminder(lt.evtaro.datalib.models.dgs.customer.CustomerReminder).\n"
                  + " Expected:\n" + _infoCustomerReminder + "\n"
                  + " Found:\n" + _existingCustomerReminder);
        }
        // CallLog check; 12 columns, of which three are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCallLog = new HashMap<String, TableInfo.Column>(12);
        _columnsCallLog.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("callerPhoneNo", new TableInfo.Column("callerPhoneNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("operatorPhoneNo", new TableInfo.Column("operatorPhoneNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // result must be NOT NULL TEXT, as in the CREATE statement. A nullable result column in an
        // old file fails here.
        _columnsCallLog.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("customerInnerId", new TableInfo.Column("customerInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("contactInnerId", new TableInfo.Column("contactInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // synced is required INTEGER, matching `synced INTEGER NOT NULL`.
        _columnsCallLog.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLog.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallLog = new TableInfo("CallLog", _columnsCallLog, _foreignKeysCallLog, _indicesCallLog);
        final TableInfo _existingCallLog = TableInfo.read(_db, "CallLog");
        if (!_infoCallLog.equals(_existingCallLog)) {
          return new RoomOpenHelper.ValidationResult(false, "CallLog(lt.evtaro.datalib.models.dgs.customer.call.CallLog).\n"
                  + " Expected:\n" + _infoCallLog + "\n"
                  + " Found:\n" + _existingCallLog);
        }
        // ProductSync check, including the three nullable REAL columns.
        final HashMap<String, TableInfo.Column> _columnsProductSync = new HashMap<String, TableInfo.Column>(11);
        _columnsProductSync.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("moq", new TableInfo.Column("moq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("finalPrice", new TableInfo.Column("finalPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("uom", new TableInfo.Column("uom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("stock", new TableInfo.Column("stock", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSync = new TableInfo("ProductSync", _columnsProductSync, _foreignKeysProductSync, _indicesProductSync);
        final TableInfo _existingProductSync = TableInfo.read(_db, "ProductSync");
        if (!_infoProductSync.equals(_existingProductSync)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductSync(lt.evtaro.datalib.models.dgs.products.sync.ProductSync).\n"
                  + " Expected:\n" + _infoProductSync + "\n"
                  + " Found:\n" + _existingProductSync);
        }
        final HashMap<String, TableInfo.Column> _columnsProductGroupSync = new HashMap<String, TableInfo.Column>(4);
        _columnsProductGroupSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductGroupSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductGroupSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductGroupSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductGroupSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductGroupSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductGroupSync = new TableInfo("ProductGroupSync", _columnsProductGroupSync, _foreignKeysProductGroupSync, _indicesProductGroupSync);
        final TableInfo _existingProductGroupSync = TableInfo.read(_db, "ProductGroupSync");
        if (!_infoProductGroupSync.equals(_existingProductGroupSync)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductGroupSync(lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync).\n"
                  + " Expected:\n" + _infoProductGroupSync + "\n"
                  + " Found:\n" + _existingProductGroupSync);
        }
        // SaleOrderSync check; the entity class named in the message lives in the orders package.
        final HashMap<String, TableInfo.Column> _columnsSaleOrderSync = new HashMap<String, TableInfo.Column>(10);
        _columnsSaleOrderSync.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("customerDeliveryId", new TableInfo.Column("customerDeliveryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("refDocNo", new TableInfo.Column("refDocNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("partialDelivery", new TableInfo.Column("partialDelivery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleOrderSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleOrderSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleOrderSync = new TableInfo("SaleOrderSync", _columnsSaleOrderSync, _foreignKeysSaleOrderSync, _indicesSaleOrderSync);
        final TableInfo _existingSaleOrderSync = TableInfo.read(_db, "SaleOrderSync");
        if (!_infoSaleOrderSync.equals(_existingSaleOrderSync)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleOrderSync(lt.evtaro.datalib.models.dgs.orders.SaleOrderSync).\n"
                  + " Expected:\n" + _infoSaleOrderSync + "\n"
                  + " Found:\n" + _existingSaleOrderSync);
        }
        // SaleOrderItemSync check; only innerId is required.
        final HashMap<String, TableInfo.Column> _columnsSaleOrderItemSync = new HashMap<String, TableInfo.Column>(6);
        _columnsSaleOrderItemSync.put("orderInnerId", new TableInfo.Column("orderInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderItemSync.put("productInnerId", new TableInfo.Column("productInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderItemSync.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderItemSync.put("orderPrice", new TableInfo.Column("orderPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderItemSync.put("pricesWithVat", new TableInfo.Column("pricesWithVat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleOrderItemSync.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleOrderItemSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleOrderItemSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleOrderItemSync = new TableInfo("SaleOrderItemSync", _columnsSaleOrderItemSync, _foreignKeysSaleOrderItemSync, _indicesSaleOrderItemSync);
        final TableInfo _existingSaleOrderItemSync = TableInfo.read(_db, "SaleOrderItemSync");
        if (!_infoSaleOrderItemSync.equals(_existingSaleOrderItemSync)) {
          return new RoomOpenHelper.ValidationResult(false, "SaleOrderItemSync(lt.evtaro.datalib.models.dgs.orders.SaleOrderItemSync).\n"
                  + " Expected:\n" + _infoSaleOrderItemSync + "\n"
                  + " Found:\n" + _existingSaleOrderItemSync);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveTaskInfo = new HashMap<String, TableInfo.Column>(3);
        // type is expected as NOT NULL TEXT at key position 1. It is this table's whole primary
        // key, since no innerId exists here.
        _columnsActiveTaskInfo.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTaskInfo.put("taskInnerId", new TableInfo.Column("taskInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isBlocking is required, so every active-task row must state it.
        _columnsActiveTaskInfo.put("isBlocking", new TableInfo.Column("isBlocking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveTaskInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveTaskInfo = new TableInfo("ActiveTaskInfo", _columnsActiveTaskInfo, _foreignKeysActiveTaskInfo, _indicesActiveTaskInfo);
        final TableInfo _existingActiveTaskInfo = TableInfo.read(_db, "ActiveTaskInfo");
        if (!_infoActiveTaskInfo.equals(_existingActiveTaskInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ActiveTaskInfo(lt.evtaro.datalib.models.other.ActiveTaskInfo).\n"
                  + " Expected:\n" + _infoActiveTaskInfo + "\n"
                  + " Found:\n" + _existingActiveTaskInfo);
        }
        // InventoryProduct check, same four-column shape as the lookup tables.
        final HashMap<String, TableInfo.Column> _columnsInventoryProduct = new HashMap<String, TableInfo.Column>(4);
        _columnsInventoryProduct.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryProduct.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryProduct.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryProduct = new TableInfo("InventoryProduct", _columnsInventoryProduct, _foreignKeysInventoryProduct, _indicesInventoryProduct);
        final TableInfo _existingInventoryProduct = TableInfo.read(_db, "InventoryProduct");
        if (!_infoInventoryProduct.equals(_existingInventoryProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryProduct(lt.evtaro.datalib.models.inventory.InventoryProduct).\n"
                  + " Expected:\n" + _infoInventoryProduct + "\n"
                  + " Found:\n" + _existingInventoryProduct);
        }
        // InventoryWarehouse check, same four-column shape.
        final HashMap<String, TableInfo.Column> _columnsInventoryWarehouse = new HashMap<String, TableInfo.Column>(4);
        _columnsInventoryWarehouse.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryWarehouse.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryWarehouse.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryWarehouse.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryWarehouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryWarehouse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryWarehouse = new TableInfo("InventoryWarehouse", _columnsInventoryWarehouse, _foreignKeysInventoryWarehouse, _indicesInventoryWarehouse);
        final TableInfo _existingInventoryWarehouse = TableInfo.read(_db, "InventoryWarehouse");
        if (!_infoInventoryWarehouse.equals(_existingInventoryWarehouse)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryWarehouse(lt.evtaro.datalib.models.inventory.InventoryWarehouse).\n"
                  + " Expected:\n" + _infoInventoryWarehouse + "\n"
                  + " Found:\n" + _existingInventoryWarehouse);
        }
        // InventoryTask check: the four-column shape plus a nullable warehouseInnerId.
        final HashMap<String, TableInfo.Column> _columnsInventoryTask = new HashMap<String, TableInfo.Column>(5);
        _columnsInventoryTask.put("warehouseInnerId", new TableInfo.Column("warehouseInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTask.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTask.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTask.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTask.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryTask = new TableInfo("InventoryTask", _columnsInventoryTask, _foreignKeysInventoryTask, _indicesInventoryTask);
        final TableInfo _existingInventoryTask = TableInfo.read(_db, "InventoryTask");
        if (!_infoInventoryTask.equals(_existingInventoryTask)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryTask(lt.evtaro.datalib.models.inventory.InventoryTask).\n"
                  + " Expected:\n" + _infoInventoryTask + "\n"
                  + " Found:\n" + _existingInventoryTask);
        }
        final HashMap<String, TableInfo.Column> _columnsInventoryStock = new HashMap<String, TableInfo.Column>(4);
        // id, not innerId, is the key column this table must have.
        _columnsInventoryStock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryStock.put("productInnerId", new TableInfo.Column("productInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryStock.put("taskInnerId", new TableInfo.Column("taskInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryStock.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryStock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryStock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryStock = new TableInfo("InventoryStock", _columnsInventoryStock, _foreignKeysInventoryStock, _indicesInventoryStock);
        final TableInfo _existingInventoryStock = TableInfo.read(_db, "InventoryStock");
        if (!_infoInventoryStock.equals(_existingInventoryStock)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryStock(lt.evtaro.datalib.models.inventory.InventoryStock).\n"
                  + " Expected:\n" + _infoInventoryStock + "\n"
                  + " Found:\n" + _existingInventoryStock);
        }
        // Event check; 12 columns with innerId as the only required one.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(12);
        _columnsEvent.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("customerInnerId", new TableInfo.Column("customerInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("customerContactInnerId", new TableInfo.Column("customerContactInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("eventTypeInnerId", new TableInfo.Column("eventTypeInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(lt.evtaro.datalib.models.dgs.event.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // EventType check, same four-column shape.
        final HashMap<String, TableInfo.Column> _columnsEventType = new HashMap<String, TableInfo.Column>(4);
        _columnsEventType.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventType.put("outerId", new TableInfo.Column("outerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventType.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventType = new TableInfo("EventType", _columnsEventType, _foreignKeysEventType, _indicesEventType);
        final TableInfo _existingEventType = TableInfo.read(_db, "EventType");
        if (!_infoEventType.equals(_existingEventType)) {
          return new RoomOpenHelper.ValidationResult(false, "EventType(lt.evtaro.datalib.models.dgs.event.EventType).\n"
                  + " Expected:\n" + _infoEventType + "\n"
                  + " Found:\n" + _existingEventType);
        }
        final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(5);
        // innerId is listed first to follow the CREATE order, though the map makes the order
        // irrelevant to the comparison.
        _columnsFileInfo.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("parentObjectInnerId", new TableInfo.Column("parentObjectInnerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("uriString", new TableInfo.Column("uriString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // synced is required here as in CallLog.
        _columnsFileInfo.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileInfo = new TableInfo("FileInfo", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        final TableInfo _existingFileInfo = TableInfo.read(_db, "FileInfo");
        if (!_infoFileInfo.equals(_existingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FileInfo(lt.evtaro.datalib.models.other.FileInfo).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsAdminOrganization = new HashMap<String, TableInfo.Column>(4);
        // name, url and demo all carry notNull true, matching the three NOT NULL columns in the
        // CREATE statement.
        _columnsAdminOrganization.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminOrganization.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminOrganization.put("demo", new TableInfo.Column("demo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminOrganization.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminOrganization = new TableInfo("AdminOrganization", _columnsAdminOrganization, _foreignKeysAdminOrganization, _indicesAdminOrganization);
        final TableInfo _existingAdminOrganization = TableInfo.read(_db, "AdminOrganization");
        if (!_infoAdminOrganization.equals(_existingAdminOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "AdminOrganization(lt.evtaro.datalib.models.other.adminlogin.AdminOrganization).\n"
                  + " Expected:\n" + _infoAdminOrganization + "\n"
                  + " Found:\n" + _existingAdminOrganization);
        }
        final HashMap<String, TableInfo.Column> _columnsAdminUser = new HashMap<String, TableInfo.Column>(5);
        // organizationName, name and pw are each required TEXT; only note may be null.
        _columnsAdminUser.put("organizationName", new TableInfo.Column("organizationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminUser.put("pw", new TableInfo.Column("pw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminUser.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminUser.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminUser = new TableInfo("AdminUser", _columnsAdminUser, _foreignKeysAdminUser, _indicesAdminUser);
        final TableInfo _existingAdminUser = TableInfo.read(_db, "AdminUser");
        if (!_infoAdminUser.equals(_existingAdminUser)) {
          return new RoomOpenHelper.ValidationResult(false, "AdminUser(lt.evtaro.datalib.models.other.adminlogin.AdminUser).\n"
                  + " Expected:\n" + _infoAdminUser + "\n"
                  + " Found:\n" + _existingAdminUser);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkLogMessage = new HashMap<String, TableInfo.Column>(4);
        // message and isError are required; timeStamp below is required as well.
        _columnsWorkLogMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkLogMessage.put("isError", new TableInfo.Column("isError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkLogMessage.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // timeStamp is NOT NULL TEXT, so an older file with a nullable timeStamp fails here.
        _columnsWorkLogMessage.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkLogMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkLogMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkLogMessage = new TableInfo("WorkLogMessage", _columnsWorkLogMessage, _foreignKeysWorkLogMessage, _indicesWorkLogMessage);
        final TableInfo _existingWorkLogMessage = TableInfo.read(_db, "WorkLogMessage");
        if (!_infoWorkLogMessage.equals(_existingWorkLogMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkLogMessage(lt.evtaro.datalib.models.holders.WorkLogMessage).\n"
                  + " Expected:\n" + _infoWorkLogMessage + "\n"
                  + " Found:\n" + _existingWorkLogMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkStatus = new HashMap<String, TableInfo.Column>(4);
        // workTag is NOT NULL TEXT at key position 1, the table's only key column.
        _columnsWorkStatus.put("workTag", new TableInfo.Column("workTag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkStatus.put("isSuccess", new TableInfo.Column("isSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkStatus.put("lastSyncDate", new TableInfo.Column("lastSyncDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkStatus.put("lastSuccessSyncDate", new TableInfo.Column("lastSuccessSyncDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkStatus = new TableInfo("WorkStatus", _columnsWorkStatus, _foreignKeysWorkStatus, _indicesWorkStatus);
        final TableInfo _existingWorkStatus = TableInfo.read(_db, "WorkStatus");
        if (!_infoWorkStatus.equals(_existingWorkStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkStatus(lt.evtaro.datalib.models.holders.WorkStatus).\n"
                  + " Expected:\n" + _infoWorkStatus + "\n"
                  + " Found:\n" + _existingWorkStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsWifiLog = new HashMap<String, TableInfo.Column>(4);
        _columnsWifiLog.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiLog.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // date is the only required column besides the key.
        _columnsWifiLog.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiLog.put("innerId", new TableInfo.Column("innerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifiLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiLog = new TableInfo("WifiLog", _columnsWifiLog, _foreignKeysWifiLog, _indicesWifiLog);
        final TableInfo _existingWifiLog = TableInfo.read(_db, "WifiLog");
        if (!_infoWifiLog.equals(_existingWifiLog)) {
          return new RoomOpenHelper.ValidationResult(false, "WifiLog(lt.evtaro.datalib.models.other.WifiLog).\n"
                  + " Expected:\n" + _infoWifiLog + "\n"
                  + " Found:\n" + _existingWifiLog);
        }
        // ViewInfo compares the view name and its stored SQL text. The string must be identical to
        // the CREATE VIEW in createAllTables, including spacing and the lower-case `from`.
        final ViewInfo _infoCustomerWithAddressDbView = new ViewInfo("CustomerWithAddressDbView", "CREATE VIEW `CustomerWithAddressDbView` AS SELECT * from CustomerSync");
        final ViewInfo _existingCustomerWithAddressDbView = ViewInfo.read(_db, "CustomerWithAddressDbView");
        if (!_infoCustomerWithAddressDbView.equals(_existingCustomerWithAddressDbView)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerWithAddressDbView(lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView).\n"
                  + " Expected:\n" + _infoCustomerWithAddressDbView + "\n"
                  + " Found:\n" + _existingCustomerWithAddressDbView);
        }
        // Same text-level check for the contact view.
        final ViewInfo _infoCallContactForLog = new ViewInfo("CallContactForLog", "CREATE VIEW `CallContactForLog` AS SELECT * from ContactSync");
        final ViewInfo _existingCallContactForLog = ViewInfo.read(_db, "CallContactForLog");
        if (!_infoCallContactForLog.equals(_existingCallContactForLog)) {
          return new RoomOpenHelper.ValidationResult(false, "CallContactForLog(lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog).\n"
                  + " Expected:\n" + _infoCallContactForLog + "\n"
                  + " Found:\n" + _existingCallContactForLog);
        }
        // Reached only when all 28 tables and both views match. The message is null because there
        // is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d70254605a1f2b4cc6280918f92b976", "b23e1a4e19c7b74a1b2657d5c0a0aed2");
    // The name comes from config. A null name gives an in-memory database, which is how an
    // in-memory builder ends up without a file. The callback routes open events to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in config builds the actual helper around that configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells the invalidation tracker which tables to watch and how views map to tables, so observers
   * on a view are notified when its base table changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table is tracked under another table's name, so the shadow map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the set of tables it reads. A change to CustomerSync therefore also
    // invalidates queries on CustomerWithAddressDbView.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("CustomerSync");
    // Keys are lower case because the tracker looks view names up in lower case. A mixed-case key
    // would not be found.
    _viewTables.put("customerwithaddressdbview", _tables);
    HashSet<String> _contactTables = new HashSet<String>(1);
    _contactTables.add("ContactSync");
    _viewTables.put("callcontactforlog", _contactTables);
    // Lists every table that can be observed. The names must match the CREATE statements exactly.
    // A table left out here would never notify observers of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CustomerSync","ContactSync","CitySync","CountrySync","ClassificationSync","DiscountAgreementCatalogSync","PaymentTermsSync","CustomerSyncOriginal","ContactSyncOriginal","CustomerReminder","CallLog","ProductSync","ProductGroupSync","SaleOrderSync","SaleOrderItemSync","ActiveTaskInfo","InventoryProduct","InventoryWarehouse","InventoryTask","InventoryStock","Event","EventType","FileInfo","AdminOrganization","AdminUser","WorkLogMessage","WorkStatus","WifiLog");
  }

  /**
   * Deletes all rows from every table inside one transaction, then checkpoints and vacuums the
   * file so the freed space is returned.
   */
  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the file if needed, which runs the callback above on the very first open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction methods rather than _db's, so the invalidation tracker
      // sees the transaction and is told of the changed tables when it ends.
      super.beginTransaction();
      // Table order does not matter, since no foreign keys are declared. DELETE does not reset
      // AUTOINCREMENT counters. If a table's last innerId was 500, the next insert after clearing
      // gets 501, not 1.
      _db.execSQL("DELETE FROM `CustomerSync`");
      _db.execSQL("DELETE FROM `ContactSync`");
      _db.execSQL("DELETE FROM `CitySync`");
      _db.execSQL("DELETE FROM `CountrySync`");
      _db.execSQL("DELETE FROM `ClassificationSync`");
      _db.execSQL("DELETE FROM `DiscountAgreementCatalogSync`");
      _db.execSQL("DELETE FROM `PaymentTermsSync`");
      _db.execSQL("DELETE FROM `CustomerSyncOriginal`");
      _db.execSQL("DELETE FROM `ContactSyncOriginal`");
      _db.execSQL("DELETE FROM `CustomerReminder`");
      _db.execSQL("DELETE FROM `CallLog`");
      _db.execSQL("DELETE FROM `ProductSync`");
      _db.execSQL("DELETE FROM `ProductGroupSync`");
      _db.execSQL("DELETE FROM `SaleOrderSync`");
      _db.execSQL("DELETE FROM `SaleOrderItemSync`");
      _db.execSQL("DELETE FROM `ActiveTaskInfo`");
      _db.execSQL("DELETE FROM `InventoryProduct`");
      _db.execSQL("DELETE FROM `InventoryWarehouse`");
      _db.execSQL("DELETE FROM `InventoryTask`");
      _db.execSQL("DELETE FROM `InventoryStock`");
      _db.execSQL("DELETE FROM `Event`");
      _db.execSQL("DELETE FROM `EventType`");
      _db.execSQL("DELETE FROM `FileInfo`");
      _db.execSQL("DELETE FROM `AdminOrganization`");
      _db.execSQL("DELETE FROM `AdminUser`");
      _db.execSQL("DELETE FROM `WorkLogMessage`");
      _db.execSQL("DELETE FROM `WorkStatus`");
      _db.execSQL("DELETE FROM `WifiLog`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back every deletion,
      // leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Called in finally so the transaction is closed even when a DELETE fails. Ending it also
      // lets observers of the cleared tables be notified.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages back into the main file so VACUUM can
      // reclaim them. The query returns a cursor, which is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction above only closes the inner level, inTransaction stays true
      // and compaction is skipped. This block also runs after a failed clear.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports needing. Room
   * checks that every listed converter was provided before the DAO is used.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO getter. A DAO added to this class needs its own line here as well.
    _typeConvertersMap.put(CustomerSyncDao.class, CustomerSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactSyncDao.class, ContactSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CitySyncDao.class, CitySyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountrySyncDao.class, CountrySyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassificationSyncDao.class, ClassificationSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiscountAgreementCatalogSyncDao.class, DiscountAgreementCatalogSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentTermsSyncDao.class, PaymentTermsSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerForListDao.class, CustomerForListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerForInfoDao.class, CustomerForInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerSyncOriginalDao.class, CustomerSyncOriginalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactSyncOriginalDao.class, ContactSyncOriginalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerReminderDao.class, CustomerReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallLogDao.class, CallLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductSyncDao.class, ProductSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductGroupSyncDao.class, ProductGroupSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductForListDao.class, ProductForListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SaleOrderDao.class, SaleOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SaleOrderItemDao.class, SaleOrderItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActiveTaskDao.class, ActiveTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventoryProductDao.class, InventoryProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventoryWarehouseDao.class, InventoryWarehouseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventoryTaskDao.class, InventoryTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventoryStockDao.class, InventoryStockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventTypeDao.class, EventTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdminOrganizationDao.class, AdminOrganizationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdminUserDao.class, AdminUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkLogDao.class, WorkLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkStatusDao.class, WorkStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WifiLogDao.class, WifiLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration needs a spec class, so the set is empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns no auto-migrations. Moving between versions relies on migrations supplied to the
   * builder, or on destructive fallback. The spec map passed in is not read.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation, repeated in every getter below. The first read skips the lock
   * once the DAO exists. If two threads arrive before that, both reach the lock; the first builds
   * the DAO and the second finds it set on the recheck. Each caller therefore gets the same
   * instance, built with this database.
   */
  @Override
  public CustomerSyncDao getCustomerSyncDao() {
    // Fast path: a non-null volatile read returns the published DAO without locking.
    if (_customerSyncDao != null) {
      return _customerSyncDao;
    } else {
      // All getters lock on this database, so first-time creation of different DAOs happens one at
      // a time. After that the lock is no longer taken.
      synchronized(this) {
        // Rechecked under the lock, so a thread that waited does not build a second DAO.
        if(_customerSyncDao == null) {
          _customerSyncDao = new CustomerSyncDao_Impl(this);
        }
        // Returned inside the lock, so the caller sees the instance this or another thread just
        // stored.
        return _customerSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern; returns the single ContactSyncDao built with this database.
   */
  @Override
  public ContactSyncDao getContactSyncDao() {
    if (_contactSyncDao != null) {
      return _contactSyncDao;
    } else {
      synchronized(this) {
        if(_contactSyncDao == null) {
          _contactSyncDao = new ContactSyncDao_Impl(this);
        }
        return _contactSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern; builds CitySyncDao_Impl once and returns it on every call.
   */
  @Override
  public CitySyncDao getCitySyncDao() {
    if (_citySyncDao != null) {
      return _citySyncDao;
    } else {
      synchronized(this) {
        if(_citySyncDao == null) {
          _citySyncDao = new CitySyncDao_Impl(this);
        }
        return _citySyncDao;
      }
    }
  }

  /**
   * Same lazy pattern for CountrySyncDao.
   */
  @Override
  public CountrySyncDao getCountrySyncDao() {
    if (_countrySyncDao != null) {
      return _countrySyncDao;
    } else {
      synchronized(this) {
        if(_countrySyncDao == null) {
          _countrySyncDao = new CountrySyncDao_Impl(this);
        }
        return _countrySyncDao;
      }
    }
  }

  /**
   * Same lazy pattern for ClassificationSyncDao.
   */
  @Override
  public ClassificationSyncDao getClassificationSyncDao() {
    if (_classificationSyncDao != null) {
      return _classificationSyncDao;
    } else {
      synchronized(this) {
        if(_classificationSyncDao == null) {
          _classificationSyncDao = new ClassificationSyncDao_Impl(this);
        }
        return _classificationSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern for DiscountAgreementCatalogSyncDao.
   */
  @Override
  public DiscountAgreementCatalogSyncDao getDiscountAgreementCatalogSyncDao() {
    if (_discountAgreementCatalogSyncDao != null) {
      return _discountAgreementCatalogSyncDao;
    } else {
      synchronized(this) {
        if(_discountAgreementCatalogSyncDao == null) {
          _discountAgreementCatalogSyncDao = new DiscountAgreementCatalogSyncDao_Impl(this);
        }
        return _discountAgreementCatalogSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern for PaymentTermsSyncDao.
   */
  @Override
  public PaymentTermsSyncDao getPaymentTermsSyncDao() {
    if (_paymentTermsSyncDao != null) {
      return _paymentTermsSyncDao;
    } else {
      synchronized(this) {
        if(_paymentTermsSyncDao == null) {
          _paymentTermsSyncDao = new PaymentTermsSyncDao_Impl(this);
        }
        return _paymentTermsSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern; the CustomerForListDao instance is created on the first call only.
   */
  @Override
  public CustomerForListDao getCustomerForListDao() {
    if (_customerForListDao != null) {
      return _customerForListDao;
    } else {
      synchronized(this) {
        if(_customerForListDao == null) {
          _customerForListDao = new CustomerForListDao_Impl(this);
        }
        return _customerForListDao;
      }
    }
  }

  /**
   * Same lazy pattern for CustomerForInfoDao.
   */
  @Override
  public CustomerForInfoDao getCustomerForInfoDao() {
    if (_customerForInfoDao != null) {
      return _customerForInfoDao;
    } else {
      synchronized(this) {
        if(_customerForInfoDao == null) {
          _customerForInfoDao = new CustomerForInfoDao_Impl(this);
        }
        return _customerForInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern for CustomerSyncOriginalDao.
   */
  @Override
  public CustomerSyncOriginalDao getCustomerSyncOriginalDao() {
    if (_customerSyncOriginalDao != null) {
      return _customerSyncOriginalDao;
    } else {
      synchronized(this) {
        if(_customerSyncOriginalDao == null) {
          _customerSyncOriginalDao = new CustomerSyncOriginalDao_Impl(this);
        }
        return _customerSyncOriginalDao;
      }
    }
  }

  /**
   * Same lazy pattern for ContactSyncOriginalDao.
   */
  @Override
  public ContactSyncOriginalDao getContactSyncOriginalDao() {
    if (_contactSyncOriginalDao != null) {
      return _contactSyncOriginalDao;
    } else {
      synchronized(this) {
        if(_contactSyncOriginalDao == null) {
          _contactSyncOriginalDao = new ContactSyncOriginalDao_Impl(this);
        }
        return _contactSyncOriginalDao;
      }
    }
  }

  /**
   * Same lazy pattern for CustomerReminderDao.
   */
  @Override
  public CustomerReminderDao getCustomerReminderDao() {
    if (_customerReminderDao != null) {
      return _customerReminderDao;
    } else {
      synchronized(this) {
        if(_customerReminderDao == null) {
          _customerReminderDao = new CustomerReminderDao_Impl(this);
        }
        return _customerReminderDao;
      }
    }
  }

  /**
   * Same lazy pattern for CallLogDao.
   */
  @Override
  public CallLogDao getCallLogDao() {
    if (_callLogDao != null) {
      return _callLogDao;
    } else {
      synchronized(this) {
        if(_callLogDao == null) {
          _callLogDao = new CallLogDao_Impl(this);
        }
        return _callLogDao;
      }
    }
  }

  /**
   * Same lazy pattern for ProductSyncDao.
   */
  @Override
  public ProductSyncDao getProductSyncDao() {
    if (_productSyncDao != null) {
      return _productSyncDao;
    } else {
      synchronized(this) {
        if(_productSyncDao == null) {
          _productSyncDao = new ProductSyncDao_Impl(this);
        }
        return _productSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern for ProductGroupSyncDao.
   */
  @Override
  public ProductGroupSyncDao getProductGroupSyncDao() {
    if (_productGroupSyncDao != null) {
      return _productGroupSyncDao;
    } else {
      synchronized(this) {
        if(_productGroupSyncDao == null) {
          _productGroupSyncDao = new ProductGroupSyncDao_Impl(this);
        }
        return _productGroupSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern for ProductForListDao.
   */
  @Override
  public ProductForListDao getProductForListDao() {
    if (_productForListDao != null) {
      return _productForListDao;
    } else {
      synchronized(this) {
        if(_productForListDao == null) {
          _productForListDao = new ProductForListDao_Impl(this);
        }
        return _productForListDao;
      }
    }
  }

  /**
   * Returns a SaleOrderDao cached in _saleOrderDao, despite the SaleOrderSync wording in the
   * method name. It uses the same double-checked creation.
   */
  @Override
  public SaleOrderDao getSaleOrderSyncDao() {
    if (_saleOrderDao != null) {
      return _saleOrderDao;
    } else {
      synchronized(this) {
        if(_saleOrderDao == null) {
          _saleOrderDao = new SaleOrderDao_Impl(this);
        }
        return _saleOrderDao;
      }
    }
  }

  /**
   * Same lazy pattern for SaleOrderItemDao.
   */
  @Override
  public SaleOrderItemDao getSaleOrderItemDao() {
    if (_saleOrderItemDao != null) {
      return _saleOrderItemDao;
    } else {
      synchronized(this) {
        if(_saleOrderItemDao == null) {
          _saleOrderItemDao = new SaleOrderItemDao_Impl(this);
        }
        return _saleOrderItemDao;
      }
    }
  }

  /**
   * Same lazy pattern for ActiveTaskDao.
   */
  @Override
  public ActiveTaskDao getActiveTaskDao() {
    if (_activeTaskDao != null) {
      return _activeTaskDao;
    } else {
      synchronized(this) {
        if(_activeTaskDao == null) {
          _activeTaskDao = new ActiveTaskDao_Impl(this);
        }
        return _activeTaskDao;
      }
    }
  }

  /**
   * Same lazy pattern for InventoryProductDao.
   */
  @Override
  public InventoryProductDao getInventoryProductDao() {
    if (_inventoryProductDao != null) {
      return _inventoryProductDao;
    } else {
      synchronized(this) {
        if(_inventoryProductDao == null) {
          _inventoryProductDao = new InventoryProductDao_Impl(this);
        }
        return _inventoryProductDao;
      }
    }
  }

  /**
   * Same lazy pattern for InventoryWarehouseDao.
   */
  @Override
  public InventoryWarehouseDao getInventoryWarehouseDao() {
    if (_inventoryWarehouseDao != null) {
      return _inventoryWarehouseDao;
    } else {
      synchronized(this) {
        if(_inventoryWarehouseDao == null) {
          _inventoryWarehouseDao = new InventoryWarehouseDao_Impl(this);
        }
        return _inventoryWarehouseDao;
      }
    }
  }

  /**
   * Same lazy pattern for InventoryTaskDao.
   */
  @Override
  public InventoryTaskDao getInventoryTaskDao() {
    if (_inventoryTaskDao != null) {
      return _inventoryTaskDao;
    } else {
      synchronized(this) {
        if(_inventoryTaskDao == null) {
          _inventoryTaskDao = new InventoryTaskDao_Impl(this);
        }
        return _inventoryTaskDao;
      }
    }
  }

  /**
   * Same lazy pattern for InventoryStockDao.
   */
  @Override
  public InventoryStockDao getInventoryStockDao() {
    if (_inventoryStockDao != null) {
      return _inventoryStockDao;
    } else {
      synchronized(this) {
        if(_inventoryStockDao == null) {
          _inventoryStockDao = new InventoryStockDao_Impl(this);
        }
        return _inventoryStockDao;
      }
    }
  }

  /**
   * Same lazy pattern for EventDao.
   */
  @Override
  public EventDao getEventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Same lazy pattern for EventTypeDao.
   */
  @Override
  public EventTypeDao getEventTypeDao() {
    if (_eventTypeDao != null) {
      return _eventTypeDao;
    } else {
      synchronized(this) {
        if(_eventTypeDao == null) {
          _eventTypeDao = new EventTypeDao_Impl(this);
        }
        return _eventTypeDao;
      }
    }
  }

  /**
   * Same lazy pattern for FileInfoDao.
   */
  @Override
  public FileInfoDao getFileInfoDao() {
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern for AdminOrganizationDao.
   */
  @Override
  public AdminOrganizationDao getAdminOrganizationDao() {
    if (_adminOrganizationDao != null) {
      return _adminOrganizationDao;
    } else {
      synchronized(this) {
        if(_adminOrganizationDao == null) {
          _adminOrganizationDao = new AdminOrganizationDao_Impl(this);
        }
        return _adminOrganizationDao;
      }
    }
  }

  /**
   * Same lazy pattern for AdminUserDao.
   */
  @Override
  public AdminUserDao getAdminUserDao() {
    if (_adminUserDao != null) {
      return _adminUserDao;
    } else {
      synchronized(this) {
        if(_adminUserDao == null) {
          _adminUserDao = new AdminUserDao_Impl(this);
        }
        return _adminUserDao;
      }
    }
  }

  /**
   * Same lazy pattern for WorkLogDao.
   */
  @Override
  public WorkLogDao getWorkLogDao() {
    if (_workLogDao != null) {
      return _workLogDao;
    } else {
      synchronized(this) {
        if(_workLogDao == null) {
          _workLogDao = new WorkLogDao_Impl(this);
        }
        return _workLogDao;
      }
    }
  }

  /**
   * Same lazy pattern for WorkStatusDao.
   */
  @Override
  public WorkStatusDao getWorkStatusDao() {
    if (_workStatusDao != null) {
      return _workStatusDao;
    } else {
      synchronized(this) {
        if(_workStatusDao == null) {
          _workStatusDao = new WorkStatusDao_Impl(this);
        }
        return _workStatusDao;
      }
    }
  }

  /**
   * Same lazy pattern for WifiLogDao, the last getter. Once built, the DAO is shared until this
   * database object is discarded.
   */
  @Override
  public WifiLogDao getWifiLogDao() {
    if (_wifiLogDao != null) {
      return _wifiLogDao;
    } else {
      synchronized(this) {
        if(_wifiLogDao == null) {
          _wifiLogDao = new WifiLogDao_Impl(this);
        }
        return _wifiLogDao;
      }
    }
  }
}
