/*
 * Stores and reads boarding barcodes through Room in three tables: tbl_offline_barcode,
 * tbl_online_barcode and tbl_scan_barcode. The constructor builds one insertion adapter per stored
 * type and one shared statement per bulk delete, targeted delete or update. Each write method runs
 * its statement inside its own transaction on the one RoomDatabase passed in. Each read method
 * runs a pooled RoomSQLiteQuery, copies every cursor row into a new object, and releases cursor
 * and query in finally. BoardingPass objects live in the online table under that table's column
 * names, and the isSent column carries the BoardingPass boarded flag both when writing and when
 * reading back.
 */
package com.dranotor.boardingpax.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeDaoImpl implements BarcodeDao {
  /**
   * Database that every adapter, shared statement and query here runs against; its
   * beginTransaction and endTransaction calls bracket each write below.
   */
  private final RoomDatabase db;

  /**
   * Writes OfflineBarcode rows; the placeholder numbers in its bind method must follow the column
   * list of its INSERT.
   */
  private final EntityInsertionAdapter<OfflineBarcode> offlineBarcodeInsertionAdapter;

  /**
   * Writes BoardingPass objects into tbl_online_barcode, renaming their fields to that table's
   * columns.
   */
  private final EntityInsertionAdapter<BoardingPass> onlineBarcodeInsertionAdapter;

  private final EntityInsertionAdapter<ScannedCode> scanBarcodeInsertionAdapter;

  /**
   * Each shared statement supplies fixed SQL through createQuery; acquire hands out a compiled
   * statement and release gives it back for reuse, so every method releases it in finally, even on
   * failure.
   */
  private final SharedSQLiteStatement deleteAllOfflineStatement;

  private final SharedSQLiteStatement deleteAllOnlineStatement;

  private final SharedSQLiteStatement deleteAllScanStatement;

  /**
   * Sets isSent to 1 on rows whose barcode_string equals the single bound value; IN with one
   * placeholder acts as equality.
   */
  private final SharedSQLiteStatement markOnlineSentStatement;

  /**
   * Compares security_code, not barcode_string, with its one bound value.
   */
  private final SharedSQLiteStatement deleteOnlineBySecurityCodeStatement;

  private final SharedSQLiteStatement deleteOfflineBySecurityCodeStatement;

  /**
   * Nothing is queried here; each adapter and statement only records the database and the SQL its
   * createQuery returns.
   */
  public BarcodeDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.offlineBarcodeInsertionAdapter = new EntityInsertionAdapter<OfflineBarcode>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation throws and undoes this statement, and the calling
        // method then skips setTransactionSuccessful, so the transaction rolls back.
        return "INSERT OR ABORT INTO `tbl_offline_barcode`(`class_type`,`passenger_name`,`reference_number`,`flnb`,`airline_code`,`julian_date`,`origin_code`,`destination_code`,`seat_number`,`security_code`,`barcode_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OfflineBarcode value) {
        if (value.getClassType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getClassType());
        }
        if (value.getPassengerName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPassengerName());
        }
        if (value.getReferenceNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getReferenceNumber());
        }
        if (value.getFlnb() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFlnb());
        }
        if (value.getAirlineCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAirlineCode());
        }
        if (value.getJulianDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getJulianDate());
        }
        if (value.getOriginCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getOriginCode());
        }
        if (value.getDestinationCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDestinationCode());
        }
        if (value.getSeatNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSeatNumber());
        }
        if (value.getSecurityCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSecurityCode());
        }
        if (value.getBarcodeString() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBarcodeString());
        }
      }
    };
    this.onlineBarcodeInsertionAdapter = new EntityInsertionAdapter<BoardingPass>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder, isSent, receives the BoardingPass boarded flag, not a separate
        // sent field.
        return "INSERT OR ABORT INTO `tbl_online_barcode`(`isSent`,`class_type`,`passenger_name`,`reference_number`,`flnb`,`airline_code`,`julian_date`,`origin_code`,`destination_code`,`seat_number`,`security_code`,`barcode_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoardingPass value) {
        final Integer _tmp;
        // Boolean to SQLite integer: true becomes 1, false becomes 0, and null stays null and is
        // bound as NULL, so such a row is never matched by isSent = 0.
        _tmp = value.getBoarded() == null ? null : (value.getBoarded() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // From here on, names change: cabinClass goes to class_type, pnr to reference_number,
        // flightNumber to flnb, fromCity to origin_code, toCity to destination_code and seat to
        // seat_number.
        if (value.getCabinClass() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCabinClass());
        }
        if (value.getPassengerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPassengerName());
        }
        if (value.getPnr() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPnr());
        }
        if (value.getFlightNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFlightNumber());
        }
        if (value.getAirlineCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAirlineCode());
        }
        if (value.getJulianDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getJulianDate());
        }
        if (value.getFromCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getFromCity());
        }
        if (value.getToCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getToCity());
        }
        if (value.getSeat() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSeat());
        }
        // sequenceNumber is stored in security_code, the column that deleteOnlineBySecurityCode
        // matches.
        if (value.getSequenceNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSequenceNumber());
        }
        if (value.getRawBarcode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getRawBarcode());
        }
      }
    };
    // Flight authenticate adapter is created but never stored.
    new EntityInsertionAdapter<FlightAuthenticate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_flight_authenticate`(`AN`,`julianDate`,`aL`,`FLNB`,`fromCity`,`toCity`,`date`,`time`,`sumPassenger`,`sumPassengerAuthenticated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlightAuthenticate value) {
        if (value.getAuthNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAuthNumber());
        }
        if (value.getJulianDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getJulianDate());
        }
        // getAL and getFlnb return "" in place of null, so these two columns receive an empty
        // string, never NULL, when the field is unset.
        if (value.getAL() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAL());
        }
        if (value.getFlnb() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFlnb());
        }
        if (value.getFromCity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFromCity());
        }
        if (value.getToCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getToCity());
        }
        if (value.getDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDate());
        }
        if (value.getTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTime());
        }
        // The Integer counts are unboxed by bindLong only after the null check, so a null count
        // binds NULL instead of throwing.
        if (value.getSumPassenger() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getSumPassenger());
        }
        if (value.getSumPassengerAuthenticated() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getSumPassengerAuthenticated());
        }
      }
    };
    this.scanBarcodeInsertionAdapter = new EntityInsertionAdapter<ScannedCode>(__db) {
      @Override
      public String createQuery() {
        // One column only; every scan row is just the raw barcode text.
        return "INSERT OR ABORT INTO `tbl_scan_barcode`(`barcode_string`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScannedCode value) {
        if (value.getBarcodeString() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getBarcodeString());
        }
      }
    };
    // The bulk delete statements have no WHERE clause, so each one empties its whole table.
    this.deleteAllOfflineStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_offline_barcode";
        return _query;
      }
    };
    this.deleteAllOnlineStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_online_barcode";
        return _query;
      }
    };
    this.deleteAllScanStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_scan_barcode";
        return _query;
      }
    };
    this.markOnlineSentStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_online_barcode SET isSent = 1 WHERE (barcode_string IN (?))";
        return _query;
      }
    };
    this.deleteOnlineBySecurityCodeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_online_barcode WHERE(security_code IN (?))";
        return _query;
      }
    };
    this.deleteOfflineBySecurityCodeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_offline_barcode WHERE(security_code IN (?))";
        return _query;
      }
    };
  }

  @Override
  public void insertOffline(final OfflineBarcode offlineBarcode) {
    this.db.beginTransaction();
    try {
      offlineBarcodeInsertionAdapter.insert(offlineBarcode);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertOnline(final BoardingPass boardingPass) {
    this.db.beginTransaction();
    try {
      onlineBarcodeInsertionAdapter.insert(boardingPass);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertScanned(final ScannedCode scannedCode) {
    this.db.beginTransaction();
    try {
      scanBarcodeInsertionAdapter.insert(scannedCode);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteOfflineBySecurityCode(final String securityCode) {
    final SupportSQLiteStatement _stmt = deleteOfflineBySecurityCodeStatement.acquire();
    this.db.beginTransaction();
    try {
      int _argIndex = 1;
      if (securityCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, securityCode);
      }
      // The number of deleted rows is returned by executeUpdateDelete but not used; zero matches
      // is not an error.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteOfflineBySecurityCodeStatement.release(_stmt);
    }
  }
  @Override
  public List<BoardingPass> getUnsentOnline() {
    final String _sql = "SELECT * FROM tbl_online_barcode WHERE isSent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs outside any transaction, so it sees whatever writes have already committed.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are found by name once, before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfIsSent = _cursor.getColumnIndexOrThrow("isSent");
      final int _cursorIndexOfCabinClass = _cursor.getColumnIndexOrThrow("class_type");
      final int _cursorIndexOfPassengerName = _cursor.getColumnIndexOrThrow("passenger_name");
      final int _cursorIndexOfPnr = _cursor.getColumnIndexOrThrow("reference_number");
      final int _cursorIndexOfFlightNumber = _cursor.getColumnIndexOrThrow("flnb");
      final int _cursorIndexOfAirlineCode = _cursor.getColumnIndexOrThrow("airline_code");
      final int _cursorIndexOfJulianDate = _cursor.getColumnIndexOrThrow("julian_date");
      final int _cursorIndexOfFromCity = _cursor.getColumnIndexOrThrow("origin_code");
      final int _cursorIndexOfToCity = _cursor.getColumnIndexOrThrow("destination_code");
      final int _cursorIndexOfSeat = _cursor.getColumnIndexOrThrow("seat_number");
      final int _cursorIndexOfSequenceNumber = _cursor.getColumnIndexOrThrow("security_code");
      final int _cursorIndexOfRawBarcode = _cursor.getColumnIndexOrThrow("barcode_string");
      // The list is sized to the row count up front to avoid growing while rows are copied.
      final List<BoardingPass> _result = new ArrayList<BoardingPass>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoardingPass _item;
        _item = new BoardingPass();
        final Integer _tmp;
        // isSent is read back into the boarded flag: 0 gives false, any other integer gives true,
        // and NULL gives null. With this query's filter, every row gives false.
        if (_cursor.isNull(_cursorIndexOfIsSent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        }
        final Boolean _tmp_1;
        _tmp_1 = _tmp == null ? null : _tmp != 0;
        _item.setBoarded(_tmp_1);
        final String _tmp_2;
        // getString returns null for a NULL column, so unset fields come back as null rather than
        // "".
        _tmp_2 = _cursor.getString(_cursorIndexOfCabinClass);
        _item.setCabinClass(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPassengerName);
        _item.setPassengerName(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPnr);
        _item.setPnr(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFlightNumber);
        _item.setFlightNumber(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAirlineCode);
        _item.setAirlineCode(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfJulianDate);
        _item.setJulianDate(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfFromCity);
        _item.setFromCity(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfToCity);
        _item.setToCity(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfSeat);
        _item.setSeat(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfSequenceNumber);
        _item.setSequenceNumber(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfRawBarcode);
        _item.setRawBarcode(_tmp_12);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markOnlineSent(final String barcodeString) {
    final SupportSQLiteStatement _stmt = markOnlineSentStatement.acquire();
    this.db.beginTransaction();
    try {
      int _argIndex = 1;
      if (barcodeString == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, barcodeString);
      }
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      markOnlineSentStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllScan() {
    final SupportSQLiteStatement _stmt = deleteAllScanStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteAllScanStatement.release(_stmt);
    }
  }

  @Override
  public List<BoardingPass> getAllOnline() {
    final String _sql = "SELECT * FROM tbl_online_barcode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfIsSent = _cursor.getColumnIndexOrThrow("isSent");
      final int _cursorIndexOfCabinClass = _cursor.getColumnIndexOrThrow("class_type");
      final int _cursorIndexOfPassengerName = _cursor.getColumnIndexOrThrow("passenger_name");
      final int _cursorIndexOfPnr = _cursor.getColumnIndexOrThrow("reference_number");
      final int _cursorIndexOfFlightNumber = _cursor.getColumnIndexOrThrow("flnb");
      final int _cursorIndexOfAirlineCode = _cursor.getColumnIndexOrThrow("airline_code");
      final int _cursorIndexOfJulianDate = _cursor.getColumnIndexOrThrow("julian_date");
      final int _cursorIndexOfFromCity = _cursor.getColumnIndexOrThrow("origin_code");
      final int _cursorIndexOfToCity = _cursor.getColumnIndexOrThrow("destination_code");
      final int _cursorIndexOfSeat = _cursor.getColumnIndexOrThrow("seat_number");
      final int _cursorIndexOfSequenceNumber = _cursor.getColumnIndexOrThrow("security_code");
      final int _cursorIndexOfRawBarcode = _cursor.getColumnIndexOrThrow("barcode_string");
      final List<BoardingPass> _result = new ArrayList<BoardingPass>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoardingPass _item;
        _item = new BoardingPass();
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        }
        final Boolean _tmp_1;
        _tmp_1 = _tmp == null ? null : _tmp != 0;
        _item.setBoarded(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCabinClass);
        _item.setCabinClass(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPassengerName);
        _item.setPassengerName(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPnr);
        _item.setPnr(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFlightNumber);
        _item.setFlightNumber(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAirlineCode);
        _item.setAirlineCode(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfJulianDate);
        _item.setJulianDate(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfFromCity);
        _item.setFromCity(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfToCity);
        _item.setToCity(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfSeat);
        _item.setSeat(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfSequenceNumber);
        _item.setSequenceNumber(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfRawBarcode);
        _item.setRawBarcode(_tmp_12);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllOffline() {
    final SupportSQLiteStatement _stmt = deleteAllOfflineStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteAllOfflineStatement.release(_stmt);
    }
  }

  @Override
  public List<ScannedCode> getAllScanned() {
    final String _sql = "SELECT * FROM tbl_scan_barcode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfRawBarcode = _cursor.getColumnIndexOrThrow("barcode_string");
      final List<ScannedCode> _result = new ArrayList<ScannedCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScannedCode _item;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRawBarcode);
        _item = new ScannedCode(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOnlineBySecurityCode(final String barcodeString) {
    final SupportSQLiteStatement _stmt = deleteOnlineBySecurityCodeStatement.acquire();
    this.db.beginTransaction();
    try {
      int _argIndex = 1;
      if (barcodeString == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, barcodeString);
      }
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteOnlineBySecurityCodeStatement.release(_stmt);
    }
  }

  @Override
  public List<String> getOfflineSecurityCodes(final String barcodeString) {
    final String _sql = "SELECT security_code FROM tbl_offline_barcode WHERE(security_code IN (?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcodeString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcodeString);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, security_code.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
   }

  @Override
  public List<OfflineBarcode> getAllOffline() {
    final String _sql = "SELECT * FROM tbl_offline_barcode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfCabinClass = _cursor.getColumnIndexOrThrow("class_type");
      final int _cursorIndexOfPassengerName = _cursor.getColumnIndexOrThrow("passenger_name");
      final int _cursorIndexOfPnr = _cursor.getColumnIndexOrThrow("reference_number");
      final int _cursorIndexOfFlightNumber = _cursor.getColumnIndexOrThrow("flnb");
      final int _cursorIndexOfAirlineCode = _cursor.getColumnIndexOrThrow("airline_code");
      final int _cursorIndexOfJulianDate = _cursor.getColumnIndexOrThrow("julian_date");
      final int _cursorIndexOfFromCity = _cursor.getColumnIndexOrThrow("origin_code");
      final int _cursorIndexOfToCity = _cursor.getColumnIndexOrThrow("destination_code");
      final int _cursorIndexOfSeat = _cursor.getColumnIndexOrThrow("seat_number");
      final int _cursorIndexOfSequenceNumber = _cursor.getColumnIndexOrThrow("security_code");
      final int _cursorIndexOfRawBarcode = _cursor.getColumnIndexOrThrow("barcode_string");
      final List<OfflineBarcode> _result = new ArrayList<OfflineBarcode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineBarcode _item;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCabinClass);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPassengerName);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPnr);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFlightNumber);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAirlineCode);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfJulianDate);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfFromCity);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfToCity);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSeat);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfSequenceNumber);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfRawBarcode);
        // The arguments must keep the constructor's order; all of them are Strings, so a swap
        // would still compile but put values in the wrong fields.
        _item = new OfflineBarcode(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmp_10);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllOnline() {
    final SupportSQLiteStatement _stmt = deleteAllOnlineStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteAllOnlineStatement.release(_stmt);
    }
  }
}
