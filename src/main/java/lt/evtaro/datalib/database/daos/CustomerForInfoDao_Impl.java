/*
 * Builds CustomerForInfo objects from CustomerSync rows in two steps: a query maps each row
 * through EntityRows.readCustomer, then __fetchRelations fills in the country and city and looks
 * up payment terms, classification and discount agreement catalog by outerId, with batched queries
 * for each related table. Both entry points run the main query and every relation lookup inside
 * one transaction, so each object is built from the same database state. The LiveData variant
 * watches all six tables it reads, so a change to any related table also reruns it.
 */
package lt.evtaro.datalib.database.daos;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.CustomerForInfo;
import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync;
import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync;
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync;

/**
 * Reads CustomerForInfo rows: CustomerSync rows with their country, city, payment terms, classification and
 * discount agreement catalog, each found by its outerId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerForInfoDao_Impl extends CustomerForInfoDao {
  private final RoomDatabase __db;

  public CustomerForInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object getCustomerForInfoAll(final Continuation<? super List<CustomerForInfo>> $completion) {
    final String _sql = "SELECT * FROM CustomerSync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The coroutine is started with inTransaction set, and the explicit begin and end inside nest
    // in it; the statement is used once, so it is released in the finally only after the relations
    // are loaded.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        // All customers are read before any relation query runs, since __fetchRelations needs the
        // full list to collect its keys.
        final List<CustomerForInfo> _result = __fetchRelations(EntityRows.query(__db, _statement, c -> EntityRows.readCustomer(c, new CustomerForInfo())));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public LiveData<CustomerForInfo> getCustomerForInfoBydIdLD(final long customerId) {
    final String _sql = "SELECT * FROM CustomerSync WHERE innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    // Listing every table that __fetchRelations reads, not only CustomerSync, makes the LiveData
    // refresh when, for example, a payment term row changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomerSync","CountrySync","CitySync","PaymentTermsSync","ClassificationSync","DiscountAgreementCatalogSync"}, true, new Callable<CustomerForInfo>() {
      @Override
      public CustomerForInfo call() {
        __db.beginTransaction();
        try {
          // Matches innerId against customerId; when no row matches, the list is empty and the
          // LiveData emits null.
          final CustomerForInfo _result = EntityRows.firstOrNull(__fetchRelations(EntityRows.query(__db, _statement, c -> EntityRows.readCustomer(c, new CustomerForInfo()))));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused by every rerun of call(), so it is released only when the callable
      // itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills in and returns the same list it receives, so the caller sees the relations on its own
  // objects.
  private List<CustomerForInfo> __fetchRelations(final List<CustomerForInfo> items) {
    EntityRows.fetchPlaces(__db, items, CustomerForInfo::setCountry, CustomerForInfo::setCity);
    final List<String> paymentTermIds = new ArrayList<String>();
    final List<String> classificationIds = new ArrayList<String>();
    final List<String> catalogIds = new ArrayList<String>();
    // Null ids are collected too; fetchRelation drops them and first() returns null for them, so
    // such an item gets a null relation instead of failing.
    for (CustomerForInfo item : items) {
      paymentTermIds.add(item.getPaymentTermId());
      classificationIds.add(item.getClassificationId());
      catalogIds.add(item.getDiscountAgreementCatalogId());
    }
    // Each lookup is keyed by the String outerId; it finds rows only when the outerId column comes
    // back as text, because fetchRelation builds Long keys from integer columns.
    final Map<Object, List<PaymentTermsSync>> paymentTerms = EntityRows.fetchRelation(__db, "PaymentTermsSync", "outerId",
        paymentTermIds, c -> EntityRows.readModelBase(c, new PaymentTermsSync()));
    final Map<Object, List<ClassificationSync>> classifications = EntityRows.fetchRelation(__db, "ClassificationSync", "outerId",
        classificationIds, c -> EntityRows.readModelBase(c, new ClassificationSync()));
    final Map<Object, List<DiscountAgreementCatalogSync>> catalogs = EntityRows.fetchRelation(__db, "DiscountAgreementCatalogSync",
        "outerId", catalogIds, c -> EntityRows.readModelBase(c, new DiscountAgreementCatalogSync()));
    // When several rows share an outerId, the item keeps the first row the cursor returned.
    for (CustomerForInfo item : items) {
      item.setPaymentTerms(EntityRows.first(paymentTerms, item.getPaymentTermId()));
      item.setClassification(EntityRows.first(classifications, item.getClassificationId()));
      item.setDiscountAgreementCatalog(EntityRows.first(catalogs, item.getDiscountAgreementCatalogId()));
    }
    return items;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
