/*
 * Maps Event objects to and from the Event table and builds EventForList rows with their customer,
 * contact and event type attached. Writes go through three adapters built once in the constructor.
 * Each write runs in a transaction on Room's coroutine executor. Every read takes the same path: a
 * SQL query, then __readEvent for each cursor row, then __fetchRelations to load and attach the
 * related objects, all inside one transaction. The LiveData reads rerun that path whenever Event,
 * EventType, CustomerSync or ContactSync change.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync;
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync;
import lt.evtaro.datalib.models.dgs.customer.sync.GpsSync;
import lt.evtaro.datalib.models.dgs.event.Event;
import lt.evtaro.datalib.models.dgs.event.EventForList;
import lt.evtaro.datalib.models.dgs.event.EventType;

/**
 * Room data access for the Event table; list rows carry their customer, contact and event type. An event is unsynced
 * while the server has not given it an outerId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl extends EventDao {
  // The database every adapter and query here runs against.
  private final RoomDatabase __db;

  // Prepared once and reused by both insert methods; because of INSERT OR REPLACE, an event whose
  // key already exists replaces the stored row instead of failing.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  // Keyed on innerId, and the same innerId is written back in the SET list, so an update never
  // moves a row to another key.
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an innerId of 0 into NULL, so an object not saved yet is not stored under
        // key 0. When innerId is the rowid key, SQLite picks the key and insertAndReturnId reports
        // it.
        return "INSERT OR REPLACE INTO `Event` (`startDate`,`endDate`,`customerInnerId`,`customerContactInnerId`,`eventTypeInnerId`,`note`,`code`,`outerId`,`name`,`innerId`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Positions follow the column list above: 1 to 6 are the event's own fields.
        EntityRows.bindString(stmt, 1, value.getStartDate());
        EntityRows.bindString(stmt, 2, value.getEndDate());
        EntityRows.bindLong(stmt, 3, value.getCustomerInnerId());
        EntityRows.bindLong(stmt, 4, value.getCustomerContactInnerId());
        EntityRows.bindLong(stmt, 5, value.getEventTypeInnerId());
        EntityRows.bindString(stmt, 6, value.getNote());
        // Fills positions 7 to 10 (code, outerId, name, innerId) in the column order, which is why
        // the coordinates start at 11.
        EntityRows.bindModelBase(stmt, 7, value);
        // A missing GpsSync stores NULL in both lat and lon; __readEvent turns that pair back into
        // a null gps.
        final GpsSync _tmpGps = value.getGps();
        EntityRows.bindDouble(stmt, 11, _tmpGps == null ? null : _tmpGps.getLat());
        EntityRows.bindDouble(stmt, 12, _tmpGps == null ? null : _tmpGps.getLon());
      }
    };
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Event` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Only the key is bound, so no field of the passed Event matters for deletion except
        // innerId.
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with a unique constraint on another row, that
        // row is removed instead of the update failing.
        return "UPDATE OR REPLACE `Event` SET `startDate` = ?,`endDate` = ?,`customerInnerId` = ?,`customerContactInnerId` = ?,`eventTypeInnerId` = ?,`note` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ?,`lat` = ?,`lon` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        EntityRows.bindString(stmt, 1, value.getStartDate());
        EntityRows.bindString(stmt, 2, value.getEndDate());
        EntityRows.bindLong(stmt, 3, value.getCustomerInnerId());
        EntityRows.bindLong(stmt, 4, value.getCustomerContactInnerId());
        EntityRows.bindLong(stmt, 5, value.getEventTypeInnerId());
        EntityRows.bindString(stmt, 6, value.getNote());
        EntityRows.bindModelBase(stmt, 7, value);
        final GpsSync _tmpGps = value.getGps();
        EntityRows.bindDouble(stmt, 11, _tmpGps == null ? null : _tmpGps.getLat());
        EntityRows.bindDouble(stmt, 12, _tmpGps == null ? null : _tmpGps.getLon());
        // Position 13 is the WHERE key; positions 1 to 12 mirror the insert binding exactly.
        stmt.bindLong(13, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final Event obj, final Continuation<? super Long> $completion) {
    // setTransactionSuccessful is reached only when the insert does not throw; otherwise
    // endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfEvent.insertAndReturnId(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends Event> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // One id per input element, in list order; the whole batch commits or rolls back together.
        final List<Long> _result = __insertionAdapterOfEvent.insertAndReturnIdsList(obj);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final Event obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Touches only the row whose innerId equals obj's; if no row is stored under it, nothing
        // changes and no error is raised.
        __updateAdapterOfEvent.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends Event> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Every element is updated inside the one transaction, so a failure part-way also undoes
        // the earlier updates.
        __updateAdapterOfEvent.handleMultiple(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final Event obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Removes the row keyed by obj's innerId; a missing row is not an error.
        __deletionAdapterOfEvent.handle(obj);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<EventForList>> getEventLD(final String dateFrom, final String dateTo) {
    // Tests whether the event's startDate..endDate span and the requested range overlap. The first
    // two clauses catch a range that starts or ends inside the event; the last two catch an event
    // that starts or ends inside the range. Example: an event from day 2 to day 9 and a range from
    // day 4 to day 5 match only through the first clause. BETWEEN compares the strings as text, so
    // the result follows calendar order only when the stored strings sort that way. The INNER JOIN
    // leaves out events whose type row is missing.
    final String _sql = "SELECT Event.* FROM Event INNER JOIN EventType ON Event.eventTypeInnerId = EventType.innerId WHERE (? BETWEEN Event.startDate AND Event.endDate OR ? BETWEEN Event.startDate AND Event.endDate OR Event.startDate BETWEEN ? AND ? OR Event.endDate BETWEEN ? AND ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // The six placeholders alternate dateFrom and dateTo in the order the clauses use them.
    EntityRows.bindString(_statement, 1, dateFrom);
    EntityRows.bindString(_statement, 2, dateTo);
    EntityRows.bindString(_statement, 3, dateFrom);
    EntityRows.bindString(_statement, 4, dateTo);
    EntityRows.bindString(_statement, 5, dateFrom);
    EntityRows.bindString(_statement, 6, dateTo);
    // Listing CustomerSync and ContactSync refreshes the LiveData when an attached customer or
    // contact changes, not only when events do. The true flag runs each refresh in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Event","EventType","CustomerSync","ContactSync"}, true, new Callable<List<EventForList>>() {
      @Override
      public List<EventForList> call() {
        // The event query and the relation lookups share one transaction, so the attached objects
        // match the event rows read with them.
        __db.beginTransaction();
        try {
          final List<EventForList> _result = __fetchRelations(EntityRows.query(__db, _statement, c -> __readEvent(c, new EventForList())));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused for every refresh, so it goes back to Room's pool only when this
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<EventForList> getEventInfoLD(final long innerId) {
    // Uses the same join as the list query, so an event whose type row is missing yields null
    // here.
    final String _sql = "SELECT Event.* FROM Event INNER JOIN EventType ON Event.eventTypeInnerId = EventType.innerId WHERE Event.innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, innerId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Event","EventType","CustomerSync","ContactSync"}, true, new Callable<EventForList>() {
      @Override
      public EventForList call() {
        __db.beginTransaction();
        try {
          // An innerId selects at most one row, and firstOrNull takes it, giving null when nothing
          // matches.
          final EventForList _result = EntityRows.firstOrNull(__fetchRelations(EntityRows.query(__db, _statement, c -> __readEvent(c, new EventForList()))));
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
  public Object getEventInfo(final Long innerId, final Continuation<? super EventForList> $completion) {
    final String _sql = "SELECT Event.* FROM Event INNER JOIN EventType ON Event.eventTypeInnerId = EventType.innerId WHERE Event.innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    EntityRows.bindLong(_statement, 1, innerId);
    // The signal lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        final EventForList _result = EntityRows.firstOrNull(__fetchRelations(EntityRows.query(__db, _statement, c -> __readEvent(c, new EventForList()))));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        // Released in finally because this query runs only once, unlike the LiveData reads that
        // keep their statement.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getEvents(final Continuation<? super List<EventForList>> $completion) {
    // There is no join here, unlike the other reads, so events with no matching EventType row are
    // still returned.
    final String _sql = "SELECT * FROM Event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        final List<EventForList> _result = __fetchRelations(EntityRows.query(__db, _statement, c -> __readEvent(c, new EventForList())));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getUnsyncedEvents(final Continuation<? super List<EventForList>> $completion) {
    // Both a NULL and a blank outerId count as unsynced; the join still leaves out events that
    // have no type row.
    final String _sql = "SELECT Event.* FROM Event INNER JOIN EventType ON Event.eventTypeInnerId = EventType.innerId WHERE Event.outerId IS NULL OR Event.outerId = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        final List<EventForList> _result = __fetchRelations(EntityRows.query(__db, _statement, c -> __readEvent(c, new EventForList())));
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
        _statement.release();
      }
    }, $completion);
  }

  // Generic, so the same column mapping can fill any Event subclass; the callers here always pass
  // a fresh EventForList. The caller receives whatever readModelBase returns, and that call reads
  // the code, outerId, name and innerId columns that bindModelBase writes.
  private <T extends Event> T __readEvent(final Cursor c, final T item) {
    item.setStartDate(EntityRows.getString(c, "startDate"));
    item.setEndDate(EntityRows.getString(c, "endDate"));
    item.setCustomerInnerId(EntityRows.getLong(c, "customerInnerId"));
    item.setCustomerContactInnerId(EntityRows.getLong(c, "customerContactInnerId"));
    item.setEventTypeInnerId(EntityRows.getLong(c, "eventTypeInnerId"));
    item.setNote(EntityRows.getString(c, "note"));
    final Double lat = EntityRows.getDouble(c, "lat");
    final Double lon = EntityRows.getDouble(c, "lon");
    // A GpsSync is built when either coordinate is present, so a half-filled position survives the
    // round trip; both NULL gives a null gps.
    if (lat != null || lon != null) {
      final GpsSync _tmpGps = new GpsSync();
      _tmpGps.setLat(lat);
      _tmpGps.setLon(lon);
      item.setGps(_tmpGps);
    } else {
      item.setGps(null);
    }
    return EntityRows.readModelBase(c, item);
  }

  // Fills the customer, contact and event type of each item in place and returns the same list.
  // Ids are gathered first, duplicates included, so EntityRows is called once per related table
  // with all ids rather than once per event. An empty list still makes the three calls, with empty
  // id lists.
  private List<EventForList> __fetchRelations(final List<EventForList> items) {
    final List<Long> customerIds = new ArrayList<Long>();
    final List<Long> contactIds = new ArrayList<Long>();
    final List<Long> typeIds = new ArrayList<Long>();
    for (EventForList item : items) {
      customerIds.add(item.getCustomerInnerId());
      contactIds.add(item.getCustomerContactInnerId());
      typeIds.add(item.getEventTypeInnerId());
    }
    final Map<Object, List<CustomerSync>> customers = EntityRows.fetchCustomers(__db, customerIds);
    final Map<Object, List<ContactSync>> contacts = EntityRows.fetchRelation(__db, "ContactSync", "innerId", contactIds,
        c -> EntityRows.readContact(c, new ContactSync()));
    final Map<Object, List<EventType>> types = EntityRows.fetchRelation(__db, "EventType", "innerId", typeIds,
        c -> EntityRows.readModelBase(c, new EventType()));
    for (EventForList item : items) {
      // Each item takes the first related row for its id, so several events with the same customer
      // id are served by the same map entry.
      item.setCustomer(EntityRows.first(customers, item.getCustomerInnerId()));
      item.setContact(EntityRows.first(contacts, item.getCustomerContactInnerId()));
      item.setEventType(EntityRows.first(types, item.getEventTypeInnerId()));
    }
    return items;
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO uses no type converters.
    return Collections.emptyList();
  }
}
