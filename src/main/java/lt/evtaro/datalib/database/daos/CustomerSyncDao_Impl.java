/*
 * Stores and loads CustomerSync rows in the SQLite table CustomerSync through Room, and flattens
 * the nested AddressSync and its GpsSync into nine extra columns on write, then rebuilds them on
 * read. The constructor builds three statement adapters (insert, delete, update) against one
 * RoomDatabase. Each write method wraps one adapter call in a transaction. Each read method binds
 * a query, walks a Cursor and maps each row back into objects. Each public instance method is a
 * Kotlin suspend function seen from Java: it takes a Continuation, hands a Callable to
 * CoroutinesRoom.execute, and returns that call's result. Values are bound by fixed position but
 * read back by column name, so the column lists in the SQL strings and the bind indexes must stay
 * in step.
 */
package lt.evtaro.datalib.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lt.evtaro.datalib.models.dgs.customer.sync.AddressSync;
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync;
import lt.evtaro.datalib.models.dgs.customer.sync.GpsSync;

/**
 * Implements the abstract CustomerSyncDao, and each suspending operation of the parent appears
 * here as a Java method taking a Continuation and returning Object. That Object may be Kotlin's
 * suspension marker rather than the final value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerSyncDao_Impl extends CustomerSyncDao {
  // Database that every adapter and query here runs against, and on which each write method opens
  // and closes its transaction.
  private final RoomDatabase __db;

  // Insert adapter shared by both insert overloads; its SQL and bind logic are set once in the
  // constructor and reused for every row it inserts.
  private final EntityInsertionAdapter<CustomerSync> __insertionAdapterOfCustomerSync;

  // Delete adapter that matches a row by innerId alone; no other field of the passed object is
  // read.
  private final EntityDeletionOrUpdateAdapter<CustomerSync> __deletionAdapterOfCustomerSync;

  // Update adapter that rewrites all 23 columns of the row whose innerId equals the object's own
  // innerId.
  private final EntityDeletionOrUpdateAdapter<CustomerSync> __updateAdapterOfCustomerSync;

  // Only builds the three adapters against the given database; no SQL runs here, so construction
  // does no database work.
  public CustomerSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the SQL from createQuery and calls bind for each entity before
    // executing the statement.
    this.__insertionAdapterOfCustomerSync = new EntityInsertionAdapter<CustomerSync>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a table constraint get skipped instead of raising an
        // error, and the insert then reports -1 as its row id. The fourteenth value, innerId, goes
        // through nullif(?, 0): an innerId of 0 is stored as NULL, leaving the stored value to the
        // column's definition, while any other number, such as 42, is stored as it is. The 23
        // column names must stay in the same order as the bind indexes below.
        return "INSERT OR IGNORE INTO `CustomerSync` (`companyCode`,`vatNo`,`classificationId`,`discountAgreementCatalogId`,`paymentTermId`,`mine`,`note`,`systemNote`,`foreColor`,`backColor`,`code`,`outerId`,`name`,`innerId`,`address`,`countryId`,`cityId`,`tel1`,`tel2`,`telMob`,`email`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerSync value) {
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
        // mine is an Integer; a non-null value is widened to long for binding and is read back
        // later with getInt.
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
        // innerId is a primitive long, so it is always bound; nullif in the SQL then turns a 0
        // into NULL.
        stmt.bindLong(14, value.getInnerId());
        // The nested address is stored flat in columns 15 to 23. The GPS pair inside it takes the
        // last two of those columns, so lat and lon can only be written when an address object
        // exists.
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
          // A null GpsSync writes NULL to both lat and lon while the seven address fields above
          // keep their values; a GpsSync with only lat set writes lat and a NULL lon.
          final GpsSync _tmpGps = _tmpAddress.getGps();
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
          // With no address at all, all nine flattened columns get NULL. The read methods treat
          // nine NULLs as a null address, so an AddressSync whose fields are all null also reads
          // back as null, not as an empty object.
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
    // Same adapter type as the update below, but with a single placeholder; handle() binds it and
    // runs the DELETE for one entity.
    this.__deletionAdapterOfCustomerSync = new EntityDeletionOrUpdateAdapter<CustomerSync>(__db) {
      @Override
      public String createQuery() {
        // Deletion key is innerId only; a row that does not exist simply affects nothing and
        // raises no error.
        return "DELETE FROM `CustomerSync` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerSync value) {
        // The only placeholder; the entity's other fields play no part in which row is removed.
        stmt.bindLong(1, value.getInnerId());
      }
    };
    // Update adapter whose statement has 24 placeholders: 23 for the new column values and one
    // more for the WHERE key.
    this.__updateAdapterOfCustomerSync = new EntityDeletionOrUpdateAdapter<CustomerSync>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, which skips
        // setTransactionSuccessful in the caller so the transaction is rolled back. innerId
        // appears both in SET and in WHERE with the same value, so the key itself does not change.
        // Unlike the insert, an innerId of 0 is written as 0, not through nullif.
        return "UPDATE OR ABORT `CustomerSync` SET `companyCode` = ?,`vatNo` = ?,`classificationId` = ?,`discountAgreementCatalogId` = ?,`paymentTermId` = ?,`mine` = ?,`note` = ?,`systemNote` = ?,`foreColor` = ?,`backColor` = ?,`code` = ?,`outerId` = ?,`name` = ?,`innerId` = ?,`address` = ?,`countryId` = ?,`cityId` = ?,`tel1` = ?,`tel2` = ?,`telMob` = ?,`email` = ?,`lat` = ?,`lon` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerSync value) {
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
        stmt.bindLong(14, value.getInnerId());
        // Same flattening as the insert: a null address gives NULL in columns 15 to 23, and a null
        // GPS gives NULL in 22 and 23 only.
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
        // Index 24 is the WHERE key; it repeats the innerId bound at 14, so the updated row is the
        // one the object already identifies. Example: innerId 42 binds 42 at both 14 and 24.
        stmt.bindLong(24, value.getInnerId());
      }
    };
  }

  @Override
  public Object insert(final CustomerSync obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Transaction pattern shared by the write methods here: begin, do the work, mark success,
        // and end in finally. If the adapter throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the change back; marking success before the work could commit a
        // half-done change.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id SQLite reports for this insert; a row ignored by
          // OR IGNORE yields -1, not an exception.
          Long _result = __insertionAdapterOfCustomerSync.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends CustomerSync> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnIdsList binds and runs the same compiled insert once per item and
          // collects each id into a new list.
          List<Long> _result = __insertionAdapterOfCustomerSync.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final CustomerSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the innerId and runs the DELETE; the affected-row count it returns is
          // dropped here.
          __deletionAdapterOfCustomerSync.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CustomerSync obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 24 values and runs the UPDATE once for this object.
          __updateAdapterOfCustomerSync.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends CustomerSync> obj,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the UPDATE once per item in list order, reusing one
          // compiled statement.
          __updateAdapterOfCustomerSync.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCustomers(final Continuation<? super List<? extends CustomerSync>> $completion) {
    // SELECT * returns every column, and the code below finds each one by name, so the column
    // order of the table does not matter here.
    final String _sql = "SELECT * from CustomerSync";
    // acquire hands out a pooled query object with room for zero arguments; it goes back to the
    // pool through release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends CustomerSync>>() {
      @Override
      public List<? extends CustomerSync> call() throws Exception {
        // The false argument asks DBUtil.query not to copy the cursor, so rows are read straight
        // from it and it must be closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
          // throws when a name is missing, so a renamed column without a matching change to these
          // strings fails at read time instead of returning nulls.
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
          // Capacity comes from getCount, which makes the cursor count its rows before the loop
          // starts.
          final List<CustomerSync> _result = new ArrayList<CustomerSync>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomerSync _item;
            final AddressSync _tmpAddress;
            // An address is rebuilt only when at least one of its nine columns is non-null.
            // Example: a row whose only address data is an email gives an AddressSync with that
            // email, every other address field null and a null GpsSync; a row with all nine NULL
            // gives a null address.
            if (_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfTel1) && _cursor.isNull(_cursorIndexOfTel2) && _cursor.isNull(_cursorIndexOfTelMob) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpAddress = null;
            } else {
              final GpsSync _tmpGps;
              // A GpsSync is created when lat or lon is present. With lat 54.7 and lon NULL it
              // holds 54.7 and a null lon.
              if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
                _tmpGps = null;
              } else {
                _tmpGps = new GpsSync();
                final Double _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                  _tmpLat = null;
                } else {
                  // getDouble cannot report NULL, so the isNull check decides between a null
                  // Double and a read value; the same pattern is used for each nullable column
                  // below.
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
              }
              // The address is filled field by field through setters, so this mapping relies on
              // AddressSync having a no-argument constructor and a setter for each column.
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
              // GPS is attached last; it was built above from the same row so the address and its
              // coordinates always come from one cursor position.
              _tmpAddress.setGps(_tmpGps);
            }
            // Customer fields are set in column order; each nullable column goes through isNull so
            // that NULL becomes a Java null rather than a default value.
            _item = new CustomerSync();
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
              // The value was stored from an Integer, so it fits the int read here.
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
            final long _tmpInnerId;
            // innerId is read without an isNull check because the entity holds it as a primitive
            // long.
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _item.setInnerId(_tmpInnerId);
            // The address built before the customer is attached here; it is null when all nine of
            // its columns were NULL.
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both steps run even when mapping throws; the cursor is closed first, so the pooled
          // statement is released only once nothing reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCustomerByOuterId(final String outerId,
      final Continuation<? super CustomerSync> $completion) {
    final String _sql = "SELECT * from CustomerSync where outerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null outerId binds SQL NULL. Because NULL = NULL is not true in SQL, such a call finds no
    // row and resumes with null even if rows with a NULL outerId exist.
    if (outerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerSync>() {
      @Override
      public CustomerSync call() throws Exception {
        // The argument was bound before execute, so this Callable only runs the query and maps the
        // result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final CustomerSync _result;
          // moveToFirst returns false on an empty result, which is the only path to a null return;
          // rows after the first are not read.
          if(_cursor.moveToFirst()) {
            final AddressSync _tmpAddress;
            // Same nine-column rule as in getCustomers decides whether the address is null.
            if (_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfTel1) && _cursor.isNull(_cursorIndexOfTel2) && _cursor.isNull(_cursorIndexOfTelMob) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpAddress = null;
            } else {
              final GpsSync _tmpGps;
              if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
                _tmpGps = null;
              } else {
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
              }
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
            }
            _result = new CustomerSync();
            final String _tmpCompanyCode;
            if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
              _tmpCompanyCode = null;
            } else {
              _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
            }
            _result.setCompanyCode(_tmpCompanyCode);
            final String _tmpVatNo;
            if (_cursor.isNull(_cursorIndexOfVatNo)) {
              _tmpVatNo = null;
            } else {
              _tmpVatNo = _cursor.getString(_cursorIndexOfVatNo);
            }
            _result.setVatNo(_tmpVatNo);
            final String _tmpClassificationId;
            if (_cursor.isNull(_cursorIndexOfClassificationId)) {
              _tmpClassificationId = null;
            } else {
              _tmpClassificationId = _cursor.getString(_cursorIndexOfClassificationId);
            }
            _result.setClassificationId(_tmpClassificationId);
            final String _tmpDiscountAgreementCatalogId;
            if (_cursor.isNull(_cursorIndexOfDiscountAgreementCatalogId)) {
              _tmpDiscountAgreementCatalogId = null;
            } else {
              _tmpDiscountAgreementCatalogId = _cursor.getString(_cursorIndexOfDiscountAgreementCatalogId);
            }
            _result.setDiscountAgreementCatalogId(_tmpDiscountAgreementCatalogId);
            final String _tmpPaymentTermId;
            if (_cursor.isNull(_cursorIndexOfPaymentTermId)) {
              _tmpPaymentTermId = null;
            } else {
              _tmpPaymentTermId = _cursor.getString(_cursorIndexOfPaymentTermId);
            }
            _result.setPaymentTermId(_tmpPaymentTermId);
            final Integer _tmpMine;
            if (_cursor.isNull(_cursorIndexOfMine)) {
              _tmpMine = null;
            } else {
              _tmpMine = _cursor.getInt(_cursorIndexOfMine);
            }
            _result.setMine(_tmpMine);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            final String _tmpSystemNote;
            if (_cursor.isNull(_cursorIndexOfSystemNote)) {
              _tmpSystemNote = null;
            } else {
              _tmpSystemNote = _cursor.getString(_cursorIndexOfSystemNote);
            }
            _result.setSystemNote(_tmpSystemNote);
            final String _tmpForeColor;
            if (_cursor.isNull(_cursorIndexOfForeColor)) {
              _tmpForeColor = null;
            } else {
              _tmpForeColor = _cursor.getString(_cursorIndexOfForeColor);
            }
            _result.setForeColor(_tmpForeColor);
            final String _tmpBackColor;
            if (_cursor.isNull(_cursorIndexOfBackColor)) {
              _tmpBackColor = null;
            } else {
              _tmpBackColor = _cursor.getString(_cursorIndexOfBackColor);
            }
            _result.setBackColor(_tmpBackColor);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpOuterId;
            if (_cursor.isNull(_cursorIndexOfOuterId)) {
              _tmpOuterId = null;
            } else {
              _tmpOuterId = _cursor.getString(_cursorIndexOfOuterId);
            }
            _result.setOuterId(_tmpOuterId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _result.setInnerId(_tmpInnerId);
            _result.setAddress(_tmpAddress);
          } else {
            // Null is how "not found" is reported; no exception is thrown for a missing customer.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCustomerByInnerId(final long innerId,
      final Continuation<? super CustomerSync> $completion) {
    final String _sql = "SELECT * from CustomerSync where innerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // innerId is primitive, so unlike the outerId lookup there is no null branch.
    _statement.bindLong(_argIndex, innerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerSync>() {
      @Override
      public CustomerSync call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final CustomerSync _result;
          // Same first-row rule as the outerId lookup; a missing id leads to the null branch
          // below.
          if(_cursor.moveToFirst()) {
            final AddressSync _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfTel1) && _cursor.isNull(_cursorIndexOfTel2) && _cursor.isNull(_cursorIndexOfTelMob) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpAddress = null;
            } else {
              final GpsSync _tmpGps;
              if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
                _tmpGps = null;
              } else {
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
              }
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
            }
            _result = new CustomerSync();
            final String _tmpCompanyCode;
            if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
              _tmpCompanyCode = null;
            } else {
              _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
            }
            _result.setCompanyCode(_tmpCompanyCode);
            final String _tmpVatNo;
            if (_cursor.isNull(_cursorIndexOfVatNo)) {
              _tmpVatNo = null;
            } else {
              _tmpVatNo = _cursor.getString(_cursorIndexOfVatNo);
            }
            _result.setVatNo(_tmpVatNo);
            final String _tmpClassificationId;
            if (_cursor.isNull(_cursorIndexOfClassificationId)) {
              _tmpClassificationId = null;
            } else {
              _tmpClassificationId = _cursor.getString(_cursorIndexOfClassificationId);
            }
            _result.setClassificationId(_tmpClassificationId);
            final String _tmpDiscountAgreementCatalogId;
            if (_cursor.isNull(_cursorIndexOfDiscountAgreementCatalogId)) {
              _tmpDiscountAgreementCatalogId = null;
            } else {
              _tmpDiscountAgreementCatalogId = _cursor.getString(_cursorIndexOfDiscountAgreementCatalogId);
            }
            _result.setDiscountAgreementCatalogId(_tmpDiscountAgreementCatalogId);
            final String _tmpPaymentTermId;
            if (_cursor.isNull(_cursorIndexOfPaymentTermId)) {
              _tmpPaymentTermId = null;
            } else {
              _tmpPaymentTermId = _cursor.getString(_cursorIndexOfPaymentTermId);
            }
            _result.setPaymentTermId(_tmpPaymentTermId);
            final Integer _tmpMine;
            if (_cursor.isNull(_cursorIndexOfMine)) {
              _tmpMine = null;
            } else {
              _tmpMine = _cursor.getInt(_cursorIndexOfMine);
            }
            _result.setMine(_tmpMine);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            final String _tmpSystemNote;
            if (_cursor.isNull(_cursorIndexOfSystemNote)) {
              _tmpSystemNote = null;
            } else {
              _tmpSystemNote = _cursor.getString(_cursorIndexOfSystemNote);
            }
            _result.setSystemNote(_tmpSystemNote);
            final String _tmpForeColor;
            if (_cursor.isNull(_cursorIndexOfForeColor)) {
              _tmpForeColor = null;
            } else {
              _tmpForeColor = _cursor.getString(_cursorIndexOfForeColor);
            }
            _result.setForeColor(_tmpForeColor);
            final String _tmpBackColor;
            if (_cursor.isNull(_cursorIndexOfBackColor)) {
              _tmpBackColor = null;
            } else {
              _tmpBackColor = _cursor.getString(_cursorIndexOfBackColor);
            }
            _result.setBackColor(_tmpBackColor);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpOuterId;
            if (_cursor.isNull(_cursorIndexOfOuterId)) {
              _tmpOuterId = null;
            } else {
              _tmpOuterId = _cursor.getString(_cursorIndexOfOuterId);
            }
            _result.setOuterId(_tmpOuterId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            _result.setInnerId(_tmpInnerId);
            _result.setAddress(_tmpAddress);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCustomers(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE from CustomerSync where innerId in (");
        final int _inputSize = ids.size();
        // Adds one '?' per id, comma separated: for three ids the SQL ends in "in (?,?,?)". Each
        // id takes one host parameter, so the list size is bounded by SQLite's limit on parameters
        // per statement.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call since its SQL changes with the list length;
        // compiling and binding happen before the transaction opens.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding follows the list's iteration order starting at index 1. A null entry binds NULL,
        // which matches no row because IN compares by equality; a duplicate id just repeats a
        // placeholder, and the row is deleted once.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Only the execution of the DELETE runs inside the transaction; if it throws, success is
        // not marked and the deletion is rolled back.
        __db.beginTransaction();
        try {
          // The number of deleted rows returned here is dropped; the caller only learns that the
          // call finished.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Lists the type converter classes this DAO needs; it is empty because every column maps
  // directly to String, Integer, long or Double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
