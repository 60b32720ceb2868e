package com.dranotor.boardingpax.database;

import android.content.Context;
import android.util.Log;

public abstract class BarcodeDatabase extends b.q.e_2 {
    // Not registered with the database builder.
    private static b.q.j.a_2 migration2_3 = new b.q.j.a_2(2, 3) {
        @Override
        public void a(b.r.a.b_2 database) {
            database.b("CREATE TABLE `tbl_flight_authenticate`  (`AN` TEXT, `julianDate` INTEGER,`aL` TEXT, `FLNB` TEXT, `fromCity` TEXT, `toCity` TEXT, `date` TEXT, `time` TEXT, `sumPassenger` INTEGER ,`sumPassengerAuthenticated` INTEGER, PRIMARY KEY(`AN`))");
            // Both upgrade steps end by creating the scan table. Step 3 to 4 adds nothing else.
            createScanBarcodeTable(database);
        }
    };
    private static b.q.j.a_2 migration3_4 = new b.q.j.a_2(3, 4) {
        @Override
        public void a(b.r.a.b_2 database) {
            createScanBarcodeTable(database);
        }

    };

    private static void createScanBarcodeTable(b.r.a.b_2 database) {
        // barcode_string is the only column and the primary key, so the same scanned string cannot
        // be stored twice.
        database.b("CREATE TABLE `tbl_scan_barcode`  (`barcode_string` TEXT , PRIMARY KEY(`barcode_string`))");
    }

    private static BarcodeDatabase instance;
    private static b.q.e_2.b_2 callback = new b.q.e_2.b_2() {
        @Override
        public void a(b.r.a.b_2 db) {
            super.a(db);
            Log.d("BarcodeDatabase", "BarcodeDatabase.Callback :onCreate ");
        }

        @Override
        public void b(b.r.a.b_2 db) {
            super.b(db);
            Log.d("BarcodeDatabase", "BarcodeDatabase.Callback :onOpen ");
        }
    };

    public abstract BarcodeDao getBarcodeDao();

    /**
     * Synchronized so that concurrent first calls build only one database. Only the first caller's
     * context is used; later calls return that instance whatever context they pass.
     */
    public static synchronized BarcodeDatabase getInstance(Context context) {
        if (instance == null) {
            b.q.e_2.a_2 builder = b.q.d_2.a(context, BarcodeDatabase.class, "BarcodeDatabase");
            builder.a(callback);
            builder.a();
            instance = (BarcodeDatabase) builder.b();
        }
        return instance;
    }
}
