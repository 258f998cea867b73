/*
 * Saves, deletes and lists CustomerSyncOriginal records in a Room database, flattening each
 * customer's nested AddressSync and GpsSync values into columns of the same table row. The insert
 * adapter binds 23 placeholders in the fixed column order of its INSERT statement, and getList
 * reverses that mapping, rebuilding the nested objects only when at least one of their columns
 * holds a value. All three operations go through CoroutinesRoom.execute, so callers suspend
 * instead of blocking. insert and deleteById run their statement inside a transaction on the
 * shared database, while getList reads with a cancellation signal. The delete uses one shared
 * compiled statement that each call acquires and releases.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.sync.AddressSync;
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSyncOriginal;
import lt.evtaro.datalib.models.dgs.customer.sync.GpsSync;

/**
 * Implements the abstract CustomerSyncOriginalDao with hand-written binding and cursor mapping, so
 * any column added to the entity must be added to the INSERT column list, its bind index, the
 * cursor index lookups and the row-building loop together, keeping all four in step.
 */
@SuppressWarnings(value = "unchecked")
public final class CustomerSyncOriginalDao_Impl extends CustomerSyncOriginalDao {
  /**
   * Database handle that every operation runs against; it is also passed to the insertion adapter
   * and the shared delete statement so they compile their SQL on this database.
   */
  private final RoomDatabase __db;

  /**
   * Adapter whose INSERT OR IGNORE makes SQLite skip a row that breaks a key or unique constraint
   * instead of failing, in which case the Android insert call reports -1 rather than a row id.
   */
  private final EntityInsertionAdapter<CustomerSyncOriginal> __insertionAdapterOfCustomerSyncOriginal;

  /**
   * Compiled DELETE statement shared across calls; each use must acquire it and then release it in
   * a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CustomerSyncOriginalDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerSyncOriginal = new EntityInsertionAdapter<CustomerSyncOriginal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 14th placeholder is wrapped in nullif, so an innerId bound as 0 is stored as SQL
        // NULL, while any other value, for example 42, is inserted unchanged.
        return "INSERT OR IGNORE INTO `CustomerSyncOriginal` (`companyCode`,`vatNo`,`classificationId`,`discountAgreementCatalogId`,`paymentTermId`,`mine`,`note`,`systemNote`,`foreColor`,`backColor`,`code`,`outerId`,`name`,`innerId`,`address`,`countryId`,`cityId`,`tel1`,`tel2`,`telMob`,`email`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 23 in exactly the order of the column list above; shifting any
      // index would write values into the wrong columns without any error.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CustomerSyncOriginal value) {
        // Each nullable field is bound as NULL when absent because binding a null string through
        // bindString is rejected, so the null check must come before every string or number bind.
        if (value.getCompanyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyCode());
        }
        if (value.getVatNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVatNo());
        }
        if (value.getClassificationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassificationId());
        }
        if (value.getDiscountAgreementCatalogId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDiscountAgreementCatalogId());
        }
        if (value.getPaymentTermId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentTermId());
        }
        // mine is a nullable Integer, unboxed into a long only after the null check; an unboxing
        // of null here would throw.
        if (value.getMine() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMine());
        }
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
        if (value.getSystemNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSystemNote());
        }
        if (value.getForeColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getForeColor());
        }
        if (value.getBackColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackColor());
        }
        if (value.getCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCode());
        }
        if (value.getOuterId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOuterId());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        // innerId is a primitive long, so it needs no null check; the value 0 becomes NULL through
        // the nullif in the statement.
        stmt.bindLong(14, value.getInnerId());
        // The embedded address fills placeholders 15 to 21 and its GPS fills 22 and 23, matching
        // the trailing columns of the INSERT list.
        final AddressSync _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getAddress() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAddress.getAddress());
          }
          if (_tmpAddress.getCountryId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAddress.getCountryId());
          }
          if (_tmpAddress.getCityId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAddress.getCityId());
          }
          if (_tmpAddress.getTel1() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAddress.getTel1());
          }
          if (_tmpAddress.getTel2() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAddress.getTel2());
          }
          if (_tmpAddress.getTelMob() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAddress.getTelMob());
          }
          if (_tmpAddress.getEmail() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAddress.getEmail());
          }
          final GpsSync _tmpGps = _tmpAddress.getGps();
          // A missing GPS object binds both coordinates as NULL, the same result as a GPS object
          // whose lat and lon are both null.
          if (_tmpGps != null) {
            if (_tmpGps.getLat() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindDouble(22, _tmpGps.getLat());
            }
            if (_tmpGps.getLon() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindDouble(23, _tmpGps.getLon());
            }
          } else {
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          // With no address at all, all nine embedded placeholders, including both GPS ones, are
          // bound NULL so every column receives an explicit value.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Deletes by innerId; the single placeholder is bound per call in deleteById.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from CustomerSyncOriginal where innerId = ?";
        return _query;
      }
    };
  }

  /**
   * Suspends until the row is written and completes with the row id from insertAndReturnId; the
   * true flag asks CoroutinesRoom to treat this as a transactional write.
   */
  @Override
  public Object insert(final CustomerSyncOriginal cust,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Only setTransactionSuccessful before endTransaction commits; if insertAndReturnId
        // throws, endTransaction runs without it and the insert is rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCustomerSyncOriginal.insertAndReturnId(cust);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until every row whose innerId equals the argument is removed; an id with no matching
   * row simply deletes nothing and still completes with Unit.
   */
  @Override
  public Object deleteById(final long innerId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and its id bound before the transaction starts, so the
        // transaction only covers the execution itself.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, innerId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the affected row count, which is discarded here, so
            // callers cannot tell whether any row existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally so the shared statement is returned even when the
          // transaction or the delete throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads every CustomerSyncOriginal row with no filter or ordering, rebuilding each into a new
   * object with its nested address and GPS.
   */
  @Override
  public Object getList(final Continuation<? super List<CustomerSyncOriginal>> $completion) {
    final String _sql = "SELECT * from CustomerSyncOriginal";
    // A query with zero bind arguments; it is released in the finally block at the end of the
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets CoroutinesRoom cancel the database work when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomerSyncOriginal>>() {
      @Override
      @NonNull
      public List<CustomerSyncOriginal> call() throws Exception {
        // Cursor over the whole table; it is closed in the finally block below whether mapping
        // succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
          // throws when a column is absent, so a renamed column fails here rather than returning
          // wrong data.
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfVatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vatNo");
          final int _cursorIndexOfClassificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationId");
          final int _cursorIndexOfDiscountAgreementCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAgreementCatalogId");
          final int _cursorIndexOfPaymentTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTermId");
          final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(_cursor, "mine");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfSystemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "systemNote");
          final int _cursorIndexOfForeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "foreColor");
          final int _cursorIndexOfBackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backColor");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfOuterId = CursorUtil.getColumnIndexOrThrow(_cursor, "outerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfTel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel1");
          final int _cursorIndexOfTel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel2");
          final int _cursorIndexOfTelMob = CursorUtil.getColumnIndexOrThrow(_cursor, "telMob");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<CustomerSyncOriginal> _result = new ArrayList<CustomerSyncOriginal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomerSyncOriginal _item;
            final AddressSync _tmpAddress;
            // The address object is created only when at least one of its nine columns, GPS
            // included, is non-null. For example, a row holding only lat gives an address with
            // every string field null and a GPS with just lat, while a row where all nine are NULL
            // gives a null address, so an all-null AddressSync that was inserted reads back as
            // null.
            if (! (_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfTel1) && _cursor.isNull(_cursorIndexOfTel2) && _cursor.isNull(_cursorIndexOfTelMob) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon))) {
              final GpsSync _tmpGps;
              // GPS is created when either coordinate is present; lat 54.7 with lon NULL gives a
              // GpsSync with lat 54.7 and lon null, while both NULL gives no GpsSync.
              if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon))) {
                _tmpGps = new GpsSync();
                final Double _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                  _tmpLat = null;
                } else {
                  _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                }
                _tmpGps.setLat(_tmpLat);
                final Double _tmpLon;
                if (_cursor.isNull(_cursorIndexOfLon)) {
                  _tmpLon = null;
                } else {
                  _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                }
                _tmpGps.setLon(_tmpLon);
              } else {
                _tmpGps = null;
              }
              // The address is built after the GPS value so the finished GPS, possibly null, can
              // be attached to it at the end of this branch.
              _tmpAddress = new AddressSync();
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress);
              }
              _tmpAddress.setAddress(_tmpAddress_1);
              final String _tmpCountryId;
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpCountryId = null;
              } else {
                _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
              }
              _tmpAddress.setCountryId(_tmpCountryId);
              final String _tmpCityId;
              if (_cursor.isNull(_cursorIndexOfCityId)) {
                _tmpCityId = null;
              } else {
                _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
              }
              _tmpAddress.setCityId(_tmpCityId);
              final String _tmpTel1;
              if (_cursor.isNull(_cursorIndexOfTel1)) {
                _tmpTel1 = null;
              } else {
                _tmpTel1 = _cursor.getString(_cursorIndexOfTel1);
              }
              _tmpAddress.setTel1(_tmpTel1);
              final String _tmpTel2;
              if (_cursor.isNull(_cursorIndexOfTel2)) {
                _tmpTel2 = null;
              } else {
                _tmpTel2 = _cursor.getString(_cursorIndexOfTel2);
              }
              _tmpAddress.setTel2(_tmpTel2);
              final String _tmpTelMob;
              if (_cursor.isNull(_cursorIndexOfTelMob)) {
                _tmpTelMob = null;
              } else {
                _tmpTelMob = _cursor.getString(_cursorIndexOfTelMob);
              }
              _tmpAddress.setTelMob(_tmpTelMob);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpAddress.setEmail(_tmpEmail);
              _tmpAddress.setGps(_tmpGps);
            } else {
              _tmpAddress = null;
            }
            // Top-level fields are mapped only after the nested address is ready, and the address
            // is attached last.
            _item = new CustomerSyncOriginal();
            final String _tmpCompanyCode;
            if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
              _tmpCompanyCode = null;
            } else {
              _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
            }
            _item.setCompanyCode(_tmpCompanyCode);
            final String _tmpVatNo;
            if (_cursor.isNull(_cursorIndexOfVatNo)) {
              _tmpVatNo = null;
            } else {
              _tmpVatNo = _cursor.getString(_cursorIndexOfVatNo);
            }
            _item.setVatNo(_tmpVatNo);
            final String _tmpClassificationId;
            if (_cursor.isNull(_cursorIndexOfClassificationId)) {
              _tmpClassificationId = null;
            } else {
              _tmpClassificationId = _cursor.getString(_cursorIndexOfClassificationId);
            }
            _item.setClassificationId(_tmpClassificationId);
            final String _tmpDiscountAgreementCatalogId;
            if (_cursor.isNull(_cursorIndexOfDiscountAgreementCatalogId)) {
              _tmpDiscountAgreementCatalogId = null;
            } else {
              _tmpDiscountAgreementCatalogId = _cursor.getString(_cursorIndexOfDiscountAgreementCatalogId);
            }
            _item.setDiscountAgreementCatalogId(_tmpDiscountAgreementCatalogId);
            final String _tmpPaymentTermId;
            if (_cursor.isNull(_cursorIndexOfPaymentTermId)) {
              _tmpPaymentTermId = null;
            } else {
              _tmpPaymentTermId = _cursor.getString(_cursorIndexOfPaymentTermId);
            }
            _item.setPaymentTermId(_tmpPaymentTermId);
            final Integer _tmpMine;
            if (_cursor.isNull(_cursorIndexOfMine)) {
              _tmpMine = null;
            } else {
              // mine is read as an int and boxed back into the Integer field, mirroring the long
              // bind used on insert.
              _tmpMine = _cursor.getInt(_cursorIndexOfMine);
            }
            _item.setMine(_tmpMine);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final String _tmpSystemNote;
            if (_cursor.isNull(_cursorIndexOfSystemNote)) {
              _tmpSystemNote = null;
            } else {
              _tmpSystemNote = _cursor.getString(_cursorIndexOfSystemNote);
            }
            _item.setSystemNote(_tmpSystemNote);
            final String _tmpForeColor;
            if (_cursor.isNull(_cursorIndexOfForeColor)) {
              _tmpForeColor = null;
            } else {
              _tmpForeColor = _cursor.getString(_cursorIndexOfForeColor);
            }
            _item.setForeColor(_tmpForeColor);
            final String _tmpBackColor;
            if (_cursor.isNull(_cursorIndexOfBackColor)) {
              _tmpBackColor = null;
            } else {
              _tmpBackColor = _cursor.getString(_cursorIndexOfBackColor);
            }
            _item.setBackColor(_tmpBackColor);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpOuterId;
            if (_cursor.isNull(_cursorIndexOfOuterId)) {
              _tmpOuterId = null;
            } else {
              _tmpOuterId = _cursor.getString(_cursorIndexOfOuterId);
            }
            _item.setOuterId(_tmpOuterId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            // innerId has no null check because the field is a primitive long, unlike every other
            // column read in this loop.
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            // May set a null address when all nine embedded columns were NULL, as decided at the
            // start of this row.
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released, so the query is handed back
          // only once nothing reads through it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists the type converter classes this DAO depends on; it is empty because every column maps
   * directly to a string, integer, long or double.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
