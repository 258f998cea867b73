/*
 * A Room database groups customer and product sync tables, inventory, call and work logs,
 * admin-login records and two views, and it is shared as one lazily built instance per process.
 * Callers get it through getDatabase() or the database property and then reach tables through the
 * abstract DAO properties, which Room implements. The first access builds the instance from
 * ApplicationBase.appContext, so that context must exist before any DAO is used. Because the
 * builder uses destructive fallback, a version change without a migration drops every local table,
 * including rows not yet synced.
 */
package lt.evtaro.datalib.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.database.converters.BooleanConverter
import lt.evtaro.datalib.database.converters.StringListConverter
import lt.evtaro.datalib.database.daos.ActiveTaskDao
import lt.evtaro.datalib.database.daos.AdminOrganizationDao
import lt.evtaro.datalib.database.daos.AdminUserDao
import lt.evtaro.datalib.database.daos.CallLogDao
import lt.evtaro.datalib.database.daos.CitySyncDao
import lt.evtaro.datalib.database.daos.ClassificationSyncDao
import lt.evtaro.datalib.database.daos.ContactSyncDao
import lt.evtaro.datalib.database.daos.ContactSyncOriginalDao
import lt.evtaro.datalib.database.daos.CountrySyncDao
import lt.evtaro.datalib.database.daos.CustomerForInfoDao
import lt.evtaro.datalib.database.daos.CustomerForListDao
import lt.evtaro.datalib.database.daos.CustomerReminderDao
import lt.evtaro.datalib.database.daos.CustomerSyncDao
import lt.evtaro.datalib.database.daos.CustomerSyncOriginalDao
import lt.evtaro.datalib.database.daos.DiscountAgreementCatalogSyncDao
import lt.evtaro.datalib.database.daos.EventDao
import lt.evtaro.datalib.database.daos.EventTypeDao
import lt.evtaro.datalib.database.daos.FileInfoDao
import lt.evtaro.datalib.database.daos.InventoryProductDao
import lt.evtaro.datalib.database.daos.InventoryStockDao
import lt.evtaro.datalib.database.daos.InventoryTaskDao
import lt.evtaro.datalib.database.daos.InventoryWarehouseDao
import lt.evtaro.datalib.database.daos.PaymentTermsSyncDao
import lt.evtaro.datalib.database.daos.ProductForListDao
import lt.evtaro.datalib.database.daos.ProductGroupSyncDao
import lt.evtaro.datalib.database.daos.ProductSyncDao
import lt.evtaro.datalib.database.daos.SaleOrderDao
import lt.evtaro.datalib.database.daos.SaleOrderItemDao
import lt.evtaro.datalib.database.daos.WifiLogDao
import lt.evtaro.datalib.database.daos.WorkLogDao
import lt.evtaro.datalib.database.daos.WorkStatusDao
import lt.evtaro.datalib.models.dgs.customer.CustomerReminder
import lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView
import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog
import lt.evtaro.datalib.models.dgs.customer.call.CallLog
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.dgs.event.EventType
import lt.evtaro.datalib.models.dgs.customer.sync.CitySync
import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSyncOriginal
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSyncOriginal
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync
import lt.evtaro.datalib.models.inventory.InventoryProduct
import lt.evtaro.datalib.models.inventory.InventoryStock
import lt.evtaro.datalib.models.inventory.InventoryTask
import lt.evtaro.datalib.models.inventory.InventoryWarehouse
import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemSync
import lt.evtaro.datalib.models.other.ActiveTaskInfo
import lt.evtaro.datalib.models.other.FileInfo
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization
import lt.evtaro.datalib.models.other.adminlogin.AdminUser
import lt.evtaro.datalib.models.other.WifiLog
import lt.evtaro.datalib.models.holders.WorkLogMessage
import lt.evtaro.datalib.models.holders.WorkStatus

/**
 * Version 131 with no exported schema; adding, removing or changing any entity here needs a version
 * bump, which then triggers the destructive fallback.
 */
@Database(
    entities = [
        ActiveTaskInfo::class,
        CallLog::class,
        Event::class, EventType::class,
        WorkLogMessage::class, WifiLog::class, CustomerReminder::class, WorkStatus::class,
        InventoryTask::class, InventoryWarehouse::class, InventoryProduct::class, InventoryStock::class,
        AdminOrganization::class, AdminUser::class, FileInfo::class,
        CustomerSync::class, CustomerSyncOriginal::class, ContactSync::class,
        ContactSyncOriginal::class, ClassificationSync::class, ProductSync::class,
        ProductGroupSync::class, PaymentTermsSync::class,
        SaleOrderSync::class, SaleOrderItemSync::class, DiscountAgreementCatalogSync::class,
        CountrySync::class, CitySync::class
    ],
    views = [CustomerWithAddressDbView::class, CallContactForLog::class],
    version = 131, exportSchema = false
)
/**
 * Converters listed here apply to every entity, view and DAO in this database.
 */
@TypeConverters(
    BooleanConverter::class,
    StringListConverter::class
)
abstract class DgsDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE : DgsDatabase? = null

        /**
         * The null check runs again inside the lock, so two threads passing the outer check together
         * still share one database.
         */
        fun getDatabase() : DgsDatabase {
            if (INSTANCE == null) {
                synchronized(DgsDatabase::class) {
                    // "dgsDb" is the on-device file name. Renaming it would open a new empty
                    // database and leave the old file unused.
                    if (INSTANCE == null) INSTANCE =
                        Room.databaseBuilder(
                            ApplicationBase.appContext,
                            DgsDatabase::class.java, "dgsDb"
                        )
                            .fallbackToDestructiveMigration().build()
                }
            }

            // The locked block guarantees that INSTANCE is set by this point.
            return INSTANCE!!
        }

        /**
         * The database property offers property syntax for Kotlin callers and returns the same
         * singleton as getDatabase().
         */
        val database: DgsDatabase
            @JvmName("database") get() = getDatabase()
    }

    /**
     * Each DAO property is implemented by Room and is backed by this single instance.
     */
    abstract val activeTaskDao: ActiveTaskDao

    /**
     * These DAOs serve read models for customer and product screens rather than the sync tables.
     */
    abstract val customerForInfoDao: CustomerForInfoDao
    abstract val customerForListDao: CustomerForListDao
    abstract val productForListDao: ProductForListDao

    abstract val callLogDao: CallLogDao

    abstract val eventDao: EventDao
    abstract val eventTypeDao: EventTypeDao

    abstract val workLogDao: WorkLogDao
    abstract val wifiLogDao: WifiLogDao
    abstract val customerReminderDao: CustomerReminderDao
    abstract val workStatusDao: WorkStatusDao

    /**
     * The inventory DAOs map to the four Inventory* entities in the list above.
     */
    abstract val inventoryTaskDao: InventoryTaskDao
    abstract val inventoryWarehouseDao: InventoryWarehouseDao
    abstract val inventoryProductDao: InventoryProductDao
    abstract val inventoryStockDao: InventoryStockDao

    abstract val adminOrganizationDao: AdminOrganizationDao
    abstract val adminUserDao: AdminUserDao

    abstract val fileInfoDao: FileInfoDao

    /**
     * The sync DAOs cover the *Sync entities, and the *Original pair sits alongside the editable
     * customer and contact copies.
     */
    abstract val customerSyncDao: CustomerSyncDao
    abstract val customerSyncOriginalDao: CustomerSyncOriginalDao
    abstract val contactSyncDao: ContactSyncDao
    abstract val contactSyncOriginalDao: ContactSyncOriginalDao
    abstract val classificationSyncDao: ClassificationSyncDao
    abstract val productSyncDao: ProductSyncDao
    abstract val productGroupSyncDao: ProductGroupSyncDao
    abstract val paymentTermsSyncDao: PaymentTermsSyncDao
    /**
     * The property name says sync, but its type is SaleOrderDao.
     */
    abstract val saleOrderSyncDao: SaleOrderDao
    abstract val saleOrderItemDao: SaleOrderItemDao
    abstract val discountAgreementCatalogSyncDao: DiscountAgreementCatalogSyncDao
    abstract val countrySyncDao: CountrySyncDao
    abstract val citySyncDao: CitySyncDao
}
