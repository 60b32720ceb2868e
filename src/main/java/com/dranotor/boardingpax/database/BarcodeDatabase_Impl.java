/*
 * Room's concrete database class for BarcodeDatabase supplies four things: the open helper that
 * creates, validates and opens the schema at version 4, the invalidation tracker over the four
 * tables, a bulk delete of all rows, and a lazily made DAO. RoomOpenHelper calls the delegate's
 * methods in turn: createAllTables on a new file, validateMigration after migrations run, then
 * onCreate or onOpen, which store the open database and forward to callbacks registered on the
 * builder. The schema text, the column lists checked in validateMigration and the identity hash
 * must all describe the same tables, or opening fails.
 */
package com.dranotor.boardingpax.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class BarcodeDatabase_Impl extends BarcodeDatabase {
  /**
   * Being volatile lets getBarcodeDao read this field without a lock and still see a fully built
   * DAO once another thread has stored it.
   */
  private volatile BarcodeDao _barcodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version; Room compares it with the stored database version to decide whether
    // to create or migrate.
    final SupportSQLiteOpenHelper.Callback _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // barcode_string is the primary key, so a second row with the same barcode string breaks
        // the key constraint; isSent and security_code may not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_online_barcode` (`isSent` INTEGER NOT NULL, `class_type` TEXT, `passenger_name` TEXT, `reference_number` TEXT, `flnb` TEXT, `airline_code` TEXT, `julian_date` TEXT, `origin_code` TEXT, `destination_code` TEXT, `seat_number` TEXT, `security_code` TEXT NOT NULL, `barcode_string` TEXT NOT NULL, PRIMARY KEY(`barcode_string`))");
        // Unlike the online table, this one requires flnb and julian_date and has no isSent
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_offline_barcode` (`class_type` TEXT, `passenger_name` TEXT, `reference_number` TEXT, `flnb` TEXT NOT NULL, `airline_code` TEXT, `julian_date` TEXT NOT NULL, `origin_code` TEXT, `destination_code` TEXT, `seat_number` TEXT, `security_code` TEXT NOT NULL, `barcode_string` TEXT NOT NULL, PRIMARY KEY(`barcode_string`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_flight_authenticate` (`AN` TEXT NOT NULL, `julianDate` TEXT, `aL` TEXT, `FLNB` TEXT, `fromCity` TEXT, `toCity` TEXT, `date` TEXT, `time` TEXT, `sumPassenger` INTEGER, `sumPassengerAuthenticated` INTEGER, PRIMARY KEY(`AN`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scan_barcode` (`barcode_string` TEXT NOT NULL, PRIMARY KEY(`barcode_string`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed row id 42; on later opens RoomOpenHelper reads
        // it back and compares it with the first hash string passed to its constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"10bbae6403a8389395ae4e0efbe9a8d7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four app tables but leaves room_master_table; Room calls this when it rebuilds
        // the schema destructively, before recreating the tables.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_online_barcode`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_offline_barcode`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_flight_authenticate`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scan_barcode`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added to the builder; with BarcodeDatabase's builder,
        // that is the logging callback.
        if (BarcodeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BarcodeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) BarcodeDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before any user callback
        // runs, so a callback can already query through this instance.
        BarcodeDatabase_Impl.this.mDatabase = _db;
        BarcodeDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (BarcodeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BarcodeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) BarcodeDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file; the first table that differs throws, and the message shows both versions.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTblOnlineBarcode = new HashMap<String, TableInfo.Column>(12);
        // TableInfo.Column takes the name, type, not-null flag and position in the primary key,
        // where 0 means outside the key; barcode_string below is position 1.
        _columnsTblOnlineBarcode.put("isSent", new TableInfo.Column("isSent", "INTEGER", true, 0));
        _columnsTblOnlineBarcode.put("class_type", new TableInfo.Column("class_type", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("passenger_name", new TableInfo.Column("passenger_name", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("reference_number", new TableInfo.Column("reference_number", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("flnb", new TableInfo.Column("flnb", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("airline_code", new TableInfo.Column("airline_code", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("julian_date", new TableInfo.Column("julian_date", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("origin_code", new TableInfo.Column("origin_code", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("destination_code", new TableInfo.Column("destination_code", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("seat_number", new TableInfo.Column("seat_number", "TEXT", false, 0));
        _columnsTblOnlineBarcode.put("security_code", new TableInfo.Column("security_code", "TEXT", true, 0));
        _columnsTblOnlineBarcode.put("barcode_string", new TableInfo.Column("barcode_string", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOnlineBarcode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOnlineBarcode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOnlineBarcode = new TableInfo("tbl_online_barcode", _columnsTblOnlineBarcode, _foreignKeysTblOnlineBarcode, _indicesTblOnlineBarcode);
        // Reads the table's actual columns, foreign keys and indices from the opened file.
        final TableInfo _existingTblOnlineBarcode = TableInfo.read(_db, "tbl_online_barcode");
        // Any difference in a column's type, nullability or key position fails here; for example,
        // a security_code column that allows null would not match.
        if (! _infoTblOnlineBarcode.equals(_existingTblOnlineBarcode)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_online_barcode(com.dranotor.boardingpax.database.OnlineBarcodeModel).\n"
                  + " Expected:\n" + _infoTblOnlineBarcode + "\n"
                  + " Found:\n" + _existingTblOnlineBarcode);
        }
        final HashMap<String, TableInfo.Column> _columnsTblOfflineBarcode = new HashMap<String, TableInfo.Column>(11);
        _columnsTblOfflineBarcode.put("class_type", new TableInfo.Column("class_type", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("passenger_name", new TableInfo.Column("passenger_name", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("reference_number", new TableInfo.Column("reference_number", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("flnb", new TableInfo.Column("flnb", "TEXT", true, 0));
        _columnsTblOfflineBarcode.put("airline_code", new TableInfo.Column("airline_code", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("julian_date", new TableInfo.Column("julian_date", "TEXT", true, 0));
        _columnsTblOfflineBarcode.put("origin_code", new TableInfo.Column("origin_code", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("destination_code", new TableInfo.Column("destination_code", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("seat_number", new TableInfo.Column("seat_number", "TEXT", false, 0));
        _columnsTblOfflineBarcode.put("security_code", new TableInfo.Column("security_code", "TEXT", true, 0));
        _columnsTblOfflineBarcode.put("barcode_string", new TableInfo.Column("barcode_string", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOfflineBarcode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOfflineBarcode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOfflineBarcode = new TableInfo("tbl_offline_barcode", _columnsTblOfflineBarcode, _foreignKeysTblOfflineBarcode, _indicesTblOfflineBarcode);
        final TableInfo _existingTblOfflineBarcode = TableInfo.read(_db, "tbl_offline_barcode");
        if (! _infoTblOfflineBarcode.equals(_existingTblOfflineBarcode)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_offline_barcode(com.dranotor.boardingpax.database.OfflineBarcodeModel).\n"
                  + " Expected:\n" + _infoTblOfflineBarcode + "\n"
                  + " Found:\n" + _existingTblOfflineBarcode);
        }
        // The flight table's primary key AN is a text column, and the two counts are nullable
        // integers.
        final HashMap<String, TableInfo.Column> _columnsTblFlightAuthenticate = new HashMap<String, TableInfo.Column>(10);
        _columnsTblFlightAuthenticate.put("AN", new TableInfo.Column("AN", "TEXT", true, 1));
        _columnsTblFlightAuthenticate.put("julianDate", new TableInfo.Column("julianDate", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("aL", new TableInfo.Column("aL", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("FLNB", new TableInfo.Column("FLNB", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("fromCity", new TableInfo.Column("fromCity", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("toCity", new TableInfo.Column("toCity", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsTblFlightAuthenticate.put("sumPassenger", new TableInfo.Column("sumPassenger", "INTEGER", false, 0));
        _columnsTblFlightAuthenticate.put("sumPassengerAuthenticated", new TableInfo.Column("sumPassengerAuthenticated", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFlightAuthenticate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFlightAuthenticate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblFlightAuthenticate = new TableInfo("tbl_flight_authenticate", _columnsTblFlightAuthenticate, _foreignKeysTblFlightAuthenticate, _indicesTblFlightAuthenticate);
        final TableInfo _existingTblFlightAuthenticate = TableInfo.read(_db, "tbl_flight_authenticate");
        if (! _infoTblFlightAuthenticate.equals(_existingTblFlightAuthenticate)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_flight_authenticate(com.dranotor.boardingpax.database.FlightAuthenticate).\n"
                  + " Expected:\n" + _infoTblFlightAuthenticate + "\n"
                  + " Found:\n" + _existingTblFlightAuthenticate);
        }
        // The scan table has a single column, which is also its key.
        final HashMap<String, TableInfo.Column> _columnsTblScanBarcode = new HashMap<String, TableInfo.Column>(1);
        _columnsTblScanBarcode.put("barcode_string", new TableInfo.Column("barcode_string", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblScanBarcode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblScanBarcode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblScanBarcode = new TableInfo("tbl_scan_barcode", _columnsTblScanBarcode, _foreignKeysTblScanBarcode, _indicesTblScanBarcode);
        final TableInfo _existingTblScanBarcode = TableInfo.read(_db, "tbl_scan_barcode");
        if (! _infoTblScanBarcode.equals(_existingTblScanBarcode)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_scan_barcode(com.dranotor.boardingpax.database.ScanBarcodeModel).\n"
                  + " Expected:\n" + _infoTblScanBarcode + "\n"
                  + " Found:\n" + _existingTblScanBarcode);
        }
      }
    }, "10bbae6403a8389395ae4e0efbe9a8d7", "55b56c609c6ba7e90c5e21db7dfd4ce8");
    // The helper configuration carries the file name from the builder and uses RoomOpenHelper as
    // its callback, so the factory's helper routes create, upgrade and open events through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig_1 = _sqliteConfig.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig_1);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Room reports writes to these named tables to its observers; a table left out of this list
    // would never notify them.
    return new InvalidationTracker(this, "tbl_online_barcode","tbl_offline_barcode","tbl_flight_authenticate","tbl_scan_barcode");
  }

  @Override
  public void clearAllTables() {
    // With allowMainThreadQueries set, as BarcodeDatabase does, this check also passes on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_online_barcode`");
      _db.execSQL("DELETE FROM `tbl_offline_barcode`");
      _db.execSQL("DELETE FROM `tbl_flight_authenticate`");
      _db.execSQL("DELETE FROM `tbl_scan_barcode`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed delete, ending the transaction without committing
      // it when setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full WAL checkpoint moves the logged changes into the main database file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction begun by
      // the caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BarcodeDao getBarcodeDao() {
    // Fast path without locking once the DAO exists.
    if (_barcodeDao != null) {
      return _barcodeDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock, since another thread may have created the DAO
        // between the first check and acquiring the lock.
        if(_barcodeDao == null) {
          _barcodeDao = new BarcodeDaoImpl(this);
        }
        return _barcodeDao;
      }
    }
  }
}
