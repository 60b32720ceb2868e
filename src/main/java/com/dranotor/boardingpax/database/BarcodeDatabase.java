/*
 * Room database whose getInstance lazily builds a single shared instance stored in the file named
 * BarcodeDatabase, with a callback that only logs creation and opening, and with queries allowed
 * on the main thread. getBarcodeDao is implemented by BarcodeDatabase_Impl, and the two Migration
 * objects share createScanBarcodeTable to add the scan table.
 */
package com.dranotor.boardingpax.database;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BarcodeDatabase extends RoomDatabase {
    // Not registered with the database builder.
    private static Migration migration2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `tbl_flight_authenticate`  (`AN` TEXT, `julianDate` INTEGER,`aL` TEXT, `FLNB` TEXT, `fromCity` TEXT, `toCity` TEXT, `date` TEXT, `time` TEXT, `sumPassenger` INTEGER ,`sumPassengerAuthenticated` INTEGER, PRIMARY KEY(`AN`))");
            createScanBarcodeTable(database);
        }
    };
    private static Migration migration3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createScanBarcodeTable(database);
        }

    };

    /**
     * The statement has no IF NOT EXISTS, so execSQL throws if the scan table already exists.
     */
    private static void createScanBarcodeTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE `tbl_scan_barcode`  (`barcode_string` TEXT , PRIMARY KEY(`barcode_string`))");
    }

    private static BarcodeDatabase instance;
    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            Log.d("BarcodeDatabase", "BarcodeDatabase.Callback :onCreate ");
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
            Log.d("BarcodeDatabase", "BarcodeDatabase.Callback :onOpen ");
        }
    };

    public abstract BarcodeDao getBarcodeDao();

    /**
     * Because the method is synchronized, concurrent first calls build only one instance; later
     * calls return that instance and ignore their context.
     */
    public static synchronized BarcodeDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<BarcodeDatabase> builder = Room.databaseBuilder(context, BarcodeDatabase.class, "BarcodeDatabase");
            builder.addCallback(callback);
            // Without this setting, Room throws when a query runs on the main thread.
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }
}
