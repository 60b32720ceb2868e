package com.dranotor.boardingpax.database;

import b.q.g_2;

import java.util.HashMap;
import java.util.HashSet;

public final class BarcodeDatabase_Impl extends BarcodeDatabase {
  private volatile BarcodeDao _barcodeDao;

  @Override
  protected b.r.a.c_2 a(b.q.a_2 configuration) {
    // The 4 equals the target version of migration3_4. Each CREATE below must match the expected
    // column maps checked in e, or opening throws.
    final g_2 _openHelper = new g_2(configuration, new g_2.a_2(4) {

      @Override
      public void a(b.r.a.b_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `tbl_online_barcode` (`isSent` INTEGER NOT NULL, `class_type` TEXT, `passenger_name` TEXT, `reference_number` TEXT, `flnb` TEXT, `airline_code` TEXT, `julian_date` TEXT, `origin_code` TEXT, `destination_code` TEXT, `seat_number` TEXT, `security_code` TEXT NOT NULL, `barcode_string` TEXT NOT NULL, PRIMARY KEY(`barcode_string`))");
        _db.b("CREATE TABLE IF NOT EXISTS `tbl_offline_barcode` (`class_type` TEXT, `passenger_name` TEXT, `reference_number` TEXT, `flnb` TEXT NOT NULL, `airline_code` TEXT, `julian_date` TEXT NOT NULL, `origin_code` TEXT, `destination_code` TEXT, `seat_number` TEXT, `security_code` TEXT NOT NULL, `barcode_string` TEXT NOT NULL, PRIMARY KEY(`barcode_string`))");
        _db.b("CREATE TABLE IF NOT EXISTS `tbl_flight_authenticate` (`AN` TEXT NOT NULL, `julianDate` TEXT, `aL` TEXT, `FLNB` TEXT, `fromCity` TEXT, `toCity` TEXT, `date` TEXT, `time` TEXT, `sumPassenger` INTEGER, `sumPassengerAuthenticated` INTEGER, PRIMARY KEY(`AN`))");
        _db.b("CREATE TABLE IF NOT EXISTS `tbl_scan_barcode` (`barcode_string` TEXT NOT NULL, PRIMARY KEY(`barcode_string`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string written here is the same as the first string passed after this
        // callback. Keep the two identical.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"10bbae6403a8389395ae4e0efbe9a8d7\")");
      }

      @Override
      public void b(b.r.a.b_2 _db) {
        // Drops the four data tables only; room_master_table is left in place.
        _db.b("DROP TABLE IF EXISTS `tbl_online_barcode`");
        _db.b("DROP TABLE IF EXISTS `tbl_offline_barcode`");
        _db.b("DROP TABLE IF EXISTS `tbl_flight_authenticate`");
        _db.b("DROP TABLE IF EXISTS `tbl_scan_barcode`");
      }

      @Override
      protected void c(b.r.a.b_2 _db) {
        // The callback list may be null. When it is set, its size is read once before the loop.
        if (BarcodeDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = BarcodeDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((b.q.e_2.b_2) BarcodeDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(b.r.a.b_2 _db) {
        // The field is assigned before listeners run, so the open callbacks see the database
        // already stored.
        BarcodeDatabase_Impl.this.a = _db;
        BarcodeDatabase_Impl.this.a(_db);
        if (BarcodeDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = BarcodeDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((b.q.e_2.b_2) BarcodeDatabase_Impl.this.g.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void e(b.r.a.b_2 _db) {
        // Capacity 12 matches the twelve columns. The offline map holds 11, the flight map 10 and
        // the scan map 1.
        final HashMap<String, b.q.k.a_2.a_3> _columnsTblOnlineBarcode = new HashMap<String, b.q.k.a_2.a_3>(12);
        // In every entry the third argument mirrors NOT NULL in the CREATE statement. The fourth
        // is 1 only on the primary-key column and 0 elsewhere.
        _columnsTblOnlineBarcode.put("isSent", new b.q.k.a_2.a_3("isSent", "INTEGER", true, 0));
        _columnsTblOnlineBarcode.put("class_type", new b.q.k.a_2.a_3("class_type", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("passenger_name", new b.q.k.a_2.a_3("passenger_name", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("reference_number", new b.q.k.a_2.a_3("reference_number", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("flnb", new b.q.k.a_2.a_3("flnb", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("airline_code", new b.q.k.a_2.a_3("airline_code", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("julian_date", new b.q.k.a_2.a_3("julian_date", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("origin_code", new b.q.k.a_2.a_3("origin_code", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("destination_code", new b.q.k.a_2.a_3("destination_code", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("seat_number", new b.q.k.a_2.a_3("seat_number", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("security_code", new b.q.k.a_2.a_3("security_code", "TEXT", true, 0));
        _columnsTblOnlineBarcode.put("barcode_string", new b.q.k.a_2.a_3("barcode_string", "TEXT", true, 1));
        final HashSet<b.q.k.a_2.b_2> _foreignKeysTblOnlineBarcode = new HashSet<b.q.k.a_2.b_2>(0);
        final HashSet<b.q.k.a_2.d_2> _indicesTblOnlineBarcode = new HashSet<b.q.k.a_2.d_2>(0);
        final b.q.k.a_2 _infoTblOnlineBarcode = new b.q.k.a_2("tbl_online_barcode", _columnsTblOnlineBarcode, _foreignKeysTblOnlineBarcode, _indicesTblOnlineBarcode);
        final b.q.k.a_2 _existingTblOnlineBarcode = b.q.k.a_2.a(_db, "tbl_online_barcode");
        // The expected description is compared with the one read from _db for the same table. Any
        // difference in columns, keys or indices throws, and the message shows both.
        if (! _infoTblOnlineBarcode.equals(_existingTblOnlineBarcode)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_online_barcode(com.dranotor.boardingpax.database.OnlineBarcodeModel).\n"
                  + " Expected:\n" + _infoTblOnlineBarcode + "\n"
                  + " Found:\n" + _existingTblOnlineBarcode);
        }
        final HashMap<String, b.q.k.a_2.a_3> _columnsTblOfflineBarcode = new HashMap<String, b.q.k.a_2.a_3>(11);
        _columnsTblOfflineBarcode.put("class_type", new b.q.k.a_2.a_3("class_type", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("passenger_name", new b.q.k.a_2.a_3("passenger_name", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("reference_number", new b.q.k.a_2.a_3("reference_number", "TEXT", false, 0));
        // Unlike the online table, flnb and julian_date are NOT NULL here, so their expected
        // entries are true.
        _columnsTblOfflineBarcode.put("flnb", new b.q.k.a_2.a_3("flnb", "TEXT", true, 0));
        _columnsTblOfflineBarcode.put("airline_code", new b.q.k.a_2.a_3("airline_code", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("julian_date", new b.q.k.a_2.a_3("julian_date", "TEXT", true, 0));
        _columnsTblOfflineBarcode.put("origin_code", new b.q.k.a_2.a_3("origin_code", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("destination_code", new b.q.k.a_2.a_3("destination_code", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("seat_number", new b.q.k.a_2.a_3("seat_number", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("security_code", new b.q.k.a_2.a_3("security_code", "TEXT", true, 0));
        _columnsTblOfflineBarcode.put("barcode_string", new b.q.k.a_2.a_3("barcode_string", "TEXT", true, 1));
        final HashSet<b.q.k.a_2.b_2> _foreignKeysTblOfflineBarcode = new HashSet<b.q.k.a_2.b_2>(0);
        final HashSet<b.q.k.a_2.d_2> _indicesTblOfflineBarcode = new HashSet<b.q.k.a_2.d_2>(0);
        final b.q.k.a_2 _infoTblOfflineBarcode = new b.q.k.a_2("tbl_offline_barcode", _columnsTblOfflineBarcode, _foreignKeysTblOfflineBarcode, _indicesTblOfflineBarcode);
        final b.q.k.a_2 _existingTblOfflineBarcode = b.q.k.a_2.a(_db, "tbl_offline_barcode");
        if (! _infoTblOfflineBarcode.equals(_existingTblOfflineBarcode)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_offline_barcode(com.dranotor.boardingpax.database.OfflineBarcodeModel).\n"
                  + " Expected:\n" + _infoTblOfflineBarcode + "\n"
                  + " Found:\n" + _existingTblOfflineBarcode);
        }
        final HashMap<String, b.q.k.a_2.a_3> _columnsTblFlightAuthenticate = new HashMap<String, b.q.k.a_2.a_3>(10);
        // AN is the primary key and is declared NOT NULL. julianDate is expected as TEXT.
        _columnsTblFlightAuthenticate.put("AN", new b.q.k.a_2.a_3("AN", "TEXT", true, 1));
        _columnsTblFlightAuthenticate.put("julianDate", new b.q.k.a_2.a_3("julianDate", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("aL", new b.q.k.a_2.a_3("aL", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("FLNB", new b.q.k.a_2.a_3("FLNB", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("fromCity", new b.q.k.a_2.a_3("fromCity", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("toCity", new b.q.k.a_2.a_3("toCity", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("date", new b.q.k.a_2.a_3("date", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("time", new b.q.k.a_2.a_3("time", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("sumPassenger", new b.q.k.a_2.a_3("sumPassenger", "INTEGER", false, 0));
        _columnsTblFlightAuthenticate.put("sumPassengerAuthenticated", new b.q.k.a_2.a_3("sumPassengerAuthenticated", "INTEGER", false, 0));
        final HashSet<b.q.k.a_2.b_2> _foreignKeysTblFlightAuthenticate = new HashSet<b.q.k.a_2.b_2>(0);
        final HashSet<b.q.k.a_2.d_2> _indicesTblFlightAuthenticate = new HashSet<b.q.k.a_2.d_2>(0);
        final b.q.k.a_2 _infoTblFlightAuthenticate = new b.q.k.a_2("tbl_flight_authenticate", _columnsTblFlightAuthenticate, _foreignKeysTblFlightAuthenticate, _indicesTblFlightAuthenticate);
        final b.q.k.a_2 _existingTblFlightAuthenticate = b.q.k.a_2.a(_db, "tbl_flight_authenticate");
        if (! _infoTblFlightAuthenticate.equals(_existingTblFlightAuthenticate)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_flight_authenticate(com.dranotor.boardingpax.database.FlightAuthenticate).\n"
                  + " Expected:\n" + _infoTblFlightAuthenticate + "\n"
                  + " Found:\n" + _existingTblFlightAuthenticate);
        }
        final HashMap<String, b.q.k.a_2.a_3> _columnsTblScanBarcode = new HashMap<String, b.q.k.a_2.a_3>(1);
        _columnsTblScanBarcode.put("barcode_string", new b.q.k.a_2.a_3("barcode_string", "TEXT", true, 1));
        final HashSet<b.q.k.a_2.b_2> _foreignKeysTblScanBarcode = new HashSet<b.q.k.a_2.b_2>(0);
        final HashSet<b.q.k.a_2.d_2> _indicesTblScanBarcode = new HashSet<b.q.k.a_2.d_2>(0);
        final b.q.k.a_2 _infoTblScanBarcode = new b.q.k.a_2("tbl_scan_barcode", _columnsTblScanBarcode, _foreignKeysTblScanBarcode, _indicesTblScanBarcode);
        final b.q.k.a_2 _existingTblScanBarcode = b.q.k.a_2.a(_db, "tbl_scan_barcode");
        if (! _infoTblScanBarcode.equals(_existingTblScanBarcode)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_scan_barcode(com.dranotor.boardingpax.database.ScanBarcodeModel).\n"
                  + " Expected:\n" + _infoTblScanBarcode + "\n"
                  + " Found:\n" + _existingTblScanBarcode);
        }
      }
    }, "10bbae6403a8389395ae4e0efbe9a8d7", "55b56c609c6ba7e90c5e21db7dfd4ce8");
    final b.r.a.c_2.b_2.a_2 _sqliteConfig = b.r.a.c_2.b_2.a(configuration.b);
    _sqliteConfig.a(configuration.c);
    // The open helper is attached before the config is built, so the helper returned through
    // configuration.a is the one that runs the create, open and check steps above.
    _sqliteConfig.a(_openHelper);
    final b.r.a.c_2.b_2 _sqliteConfig_1 = _sqliteConfig.a();
    final b.r.a.c_2 _helper = configuration.a.a(_sqliteConfig_1);
    return _helper;
  }

  @Override
  protected b.q.c_2 c() {
    // Lists all four data tables by name. A table added to the schema would need to be added here
    // as well.
    return new b.q.c_2(this, "tbl_online_barcode","tbl_offline_barcode","tbl_flight_authenticate","tbl_scan_barcode");
  }

  @Override
  public BarcodeDao getBarcodeDao() {
    // The field is volatile and checked again inside the lock, so each database instance creates
    // at most one BarcodeDaoImpl.
    if (_barcodeDao != null) {
      return _barcodeDao;
    } else {
      synchronized(this) {
        if(_barcodeDao == null) {
          _barcodeDao = new BarcodeDaoImpl(this);
        }
        return _barcodeDao;
      }
    }
  }
}
