/*
 * Checks BarcodeDatabase's three kinds of rows: online passes built by BoardingPass.parse, offline
 * barcodes and scanned codes. Each is reached through both BarcodeDao and the static
 * BarcodeDbHelper lookups. The tests also cover barcode uniqueness, the sent flag, the deletions
 * and clears, and the two pass layouts the parser reads. The database comes from
 * BarcodeDatabase.getInstance and is reset before and after every test, so rows never carry over.
 */
package com.dranotor.boardingpax.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;

import app.support.AppUtils;
import app.support.BarcodeDbHelper;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDatabaseTest {
    private Context context;
    private BarcodeDao dao;

    @Before
    public void setUp() throws Exception {
        TestData.resetDatabase();
        context = RuntimeEnvironment.getApplication();
        dao = BarcodeDatabase.getInstance(context).getBarcodeDao();
    }

    @After
    public void tearDown() throws Exception {
        TestData.resetDatabase();
    }

    /**
     * All passenger fields are fixed. Only the tenth argument (the sequence) and the last (the
     * barcode) vary. The tests then look up that sequence as the offline security code.
     */
    private static OfflineBarcode offline(String barcode, String sequence) {
        return new OfflineBarcode("Y", "DOE/JOHN", "ABC", "0456", "IR", "123", "THR", "MHD", "12A", sequence, barcode);
    }

    @Test
    public void eachRowTypeIsStoredAndFound() {
        String raw = TestData.boardingPass("DOE/JOHN", "0456", "123", "0042");
        dao.insertOnline(BoardingPass.parse(context, raw));
        dao.insertOffline(offline("B1", "7"));
        dao.insertScanned(new ScannedCode.ScannedCodeBuilder().withValue("QR-1").build());

        // containsBarcode matches the raw pass text, while hasSequenceNumber matches the parsed
        // sequence 0042.
        assertTrue(BarcodeDbHelper.containsBarcode(context, raw));
        assertTrue(BarcodeDbHelper.hasSequenceNumber(context, "0042"));
        assertTrue(BarcodeDbHelper.containsOfflineBarcode(context, "B1"));
        assertTrue(BarcodeDbHelper.hasOfflineSecurityCode(context, "7"));
        assertTrue(BarcodeDbHelper.containsScanned(context, "QR-1"));
        // getCodes returns the raw texts of online passes only. The offline and scanned rows
        // inserted above are absent.
        assertEquals(Collections.singletonList(raw), BarcodeDbHelper.getCodes(context));
        assertEquals(Collections.singletonList("7"), dao.getOfflineSecurityCodes("7"));
    }

    @Test
    public void aSecondRowWithTheSameBarcodeIsRefused() {
        dao.insertOffline(offline("B1", "7"));
        // A repeated barcode throws even though the sequence differs (7, then 8). The same holds
        // for scanned codes.
        assertThrows(SQLiteConstraintException.class, () -> dao.insertOffline(offline("B1", "8")));
        dao.insertScanned(new ScannedCode("QR-1"));
        assertThrows(SQLiteConstraintException.class, () -> dao.insertScanned(new ScannedCode("QR-1")));
    }

    @Test
    public void sentPassesLeaveTheQueueAndDeletionsAndClearsRemoveRows() {
        String first = TestData.boardingPass("DOE/JOHN", "0456", "123", "0042");
        String second = TestData.boardingPass("ROE/JANE", "0456", "123", "0043");
        dao.insertOnline(BoardingPass.parse(context, first));
        dao.insertOnline(BoardingPass.parse(context, second));
        // countItems counts online passes not yet sent: two stored minus one marked sent leaves 1.
        dao.markOnlineSent(first);
        assertEquals(1, BarcodeDbHelper.countItems(context));

        // removeItem is keyed by sequence number (0043), not by barcode.
        BarcodeDbHelper.removeItem(context, "0043");
        assertFalse(BarcodeDbHelper.containsBarcode(context, second));
        BarcodeDbHelper.clearAll(context);
        assertTrue(dao.getAllOnline().isEmpty());

        dao.insertOffline(offline("B1", "7"));
        dao.insertOffline(offline("B2", "8"));
        // Deletes only the row whose security code is 7. B1 goes and B2 stays, so one row is left.
        dao.deleteOfflineBySecurityCode("7");
        assertEquals(1, dao.getAllOffline().size());
        dao.deleteAllOffline();
        assertTrue(dao.getAllOffline().isEmpty());

        dao.insertScanned(new ScannedCode("QR-1"));
        dao.deleteAllScan();
        assertTrue(dao.getAllScanned().isEmpty());
    }

    @Test
    public void parsesFixedWidthAndSlashPasses() {
        // The fixed-width pass yields name, flight, date and sequence by position, and IR as the
        // airline. A freshly parsed pass is not boarded.
        BoardingPass fixed = BoardingPass.parse(context, TestData.boardingPass("DOE/JOHN", "0456", "123", "0042"));
        assertEquals("DOE/JOHN", fixed.getPassengerName());
        assertEquals("0456", fixed.getFlightNumber());
        assertEquals("IR", fixed.getAirlineCode());
        assertEquals("123", fixed.getJulianDate());
        assertEquals("0042", fixed.getSequenceNumber());
        assertFalse(fixed.getBoarded());

        // In the slash layout the name parts DOE, JOHN and MR are joined with spaces. "W5 123"
        // gives the airline and flight, and THR after the day and month gives the origin. The PNR
        // is a fixed value, since the pass text holds no PNR.
        BoardingPass slash = BoardingPass.parse(context, "W5:DOE/JOHN/MR/X/05MARTHRMHDW5 123/12A/0042");
        assertEquals("DOE JOHN MR", slash.getPassengerName());
        assertEquals("W5", slash.getAirlineCode());
        assertEquals("123", slash.getFlightNumber());
        assertEquals("THR", slash.getFromCity());
        assertEquals("0042", slash.getSequenceNumber());
        assertEquals("MAHAN", slash.getPnr());
        // The date becomes a three-digit day of the year: day 05 of JAN gives 005.
        assertEquals("005", BoardingPass.parse(context, "W5:DOE/JOHN/MR/X/05JANTHRMHDW5 123/12A/0042").getJulianDate());
        // setMonthFromName changes only the month, so a day of month set to 15 is still 15.
        Calendar july = Calendar.getInstance();
        july.set(Calendar.DAY_OF_MONTH, 15);
        AppUtils.setMonthFromName(july, "JUL");
        assertEquals(15, july.get(Calendar.DAY_OF_MONTH));
    }
}
