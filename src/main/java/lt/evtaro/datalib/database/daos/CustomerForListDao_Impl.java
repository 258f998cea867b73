/*
 * Produces the customer list as LiveData: CustomerSync rows ordered by name are mapped with
 * EntityRows.readCustomer, and then EntityRows.fetchPlaces attaches each customer's country and
 * city, looked up by the ids in its address. The read runs in one transaction and reruns whenever
 * CustomerSync, CountrySync or CitySync changes.
 */
package lt.evtaro.datalib.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import lt.evtaro.datalib.models.dgs.customer.CustomerForList;

/**
 * Reads CustomerForList rows: CustomerSync rows with their country and city, found by the address ids.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerForListDao_Impl extends CustomerForListDao {
  private final RoomDatabase __db;

  public CustomerForListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<CustomerForList>> getCustomersForListLD() {
    final String _sql = "SELECT * FROM CustomerSync ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CountrySync and CitySync are watched because a renamed country or city changes the list even
    // when no customer row does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomerSync","CountrySync","CitySync"}, true, new Callable<List<CustomerForList>>() {
      @Override
      public List<CustomerForList> call() {
        __db.beginTransaction();
        try {
          // A customer whose address is null gets no country or city, since fetchPlaces skips it.
          final List<CustomerForList> _result = __fetchPlaces(EntityRows.query(__db, _statement, c -> EntityRows.readCustomer(c, new CustomerForList())));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      // Released on collection, not in call(), because every rerun reuses this statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<CustomerForList> __fetchPlaces(final List<CustomerForList> items) {
    EntityRows.fetchPlaces(__db, items, CustomerForList::setCountry, CustomerForList::setCity);
    return items;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
