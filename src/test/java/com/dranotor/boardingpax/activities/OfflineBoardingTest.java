/*
 * Drives the offline capture screen reached through TempActivity. Boarding passes are handed to
 * onBarcodeScanned and the screen's keypad dialogs are typed into. Passes are stored in the
 * database's offline table. The first pass fixes the flight and date, and later passes are checked
 * against them and against passes already stored. The tests also cover the total set from the
 * keypad, manual boarding and deboarding, the boarded and missing lists, restart, and a refused
 * camera permission.
 */
package com.dranotor.boardingpax.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.activities.OfflineCaptureActivity.OfflineCaptureActivity;
import com.dranotor.boardingpax.database.BarcodeDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.res.ids.ViewIds;
import testsupport.Screens;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class OfflineBoardingTest {
    private OfflineCaptureActivity offline;

    @Before
    public void setUp() throws Exception {
        TestData.resetDatabase();
        Screens.giveCamera();
        // The screen TempActivity starts is taken as the offline capture screen that every test
        // scans into.
        offline = (OfflineCaptureActivity) Screens.next(Screens.start(TempActivity.class, Screens.boarding(2, "http://127.0.0.1:9/api/")));
    }

    @After
    public void tearDown() throws Exception {
        Screens.finishAll();
        TestData.resetDatabase();
    }

    private void scan(String name, String flight, String date, String sequence) {
        // The pass text goes in exactly as a scan would deliver it, and the idle lets the screen
        // show its result.
        offline.onBarcodeScanned(TestData.boardingPass(name, flight, date, sequence));
        Screens.idle(50);
    }

    private String message() {
        return Screens.text(offline, ViewIds.txtMessage);
    }

    private int stored() {
        // Counts the offline passes in the database, the store the screen's counters should match.
        return BarcodeDatabase.getInstance(offline).getBarcodeDao().getAllOffline().size();
    }

    /** Opens the keypad as the given view's tap does and types the digits. */
    private View keypad(int opener, String digits) {
        Screens.click(offline, opener);
        // The keypad is a dialog, so the digits go into the latest dialog's window and not the
        // activity.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.typeDigits(root, digits);
        return root;
    }

    private void press(View keypad, int button) {
        keypad.findViewById(button).performClick();
        Screens.idle(50);
    }

    @Test
    public void theFirstPassSetsTheFlightAndLaterPassesAreChecked() {
        scan("DOE/JOHN", "0456", "345", "0001");
        assertEquals("Flight Number: 0456", Screens.text(offline, ViewIds.txtFlnb));
        assertEquals("1", Screens.text(offline, ViewIds.txtBoardedPassengers));
        // The first pass fixes the flight and date that later passes are checked against.
        assertEquals(1, stored());

        scan("ROE/JANE", "0999", "345", "0002");
        assertEquals("Wrong flight", message());
        scan("ROE/JANE", "0456", "344", "0002");
        assertEquals("Wrong date", message());
        scan("DOE/JOHN", "0456", "345", "0001");
        assertEquals("Card already scanned", message());
        scan("ROE/JANE", "0456", "345", "0001");
        // A different name with an already boarded sequence number is still refused, because the
        // sequence number alone is checked.
        assertEquals("Sequence number already boarded", message());
        scan("ROE/JANE", "0456", "345", "0002");
        // A pass that passes every check is stored and counted.
        assertEquals(2, stored());
        assertEquals("2", Screens.text(offline, ViewIds.txtBoardedPassengers));
    }

    @Test
    public void theKeypadSetsTheTotalBoardsAndDeboards() {
        scan("DOE/JOHN", "0456", "345", "0001");
        press(keypad(ViewIds.txtTotalPassengers, "3"), ViewIds.btnDone);
        assertEquals("3", Screens.text(offline, ViewIds.txtTotalPassengers));
        // A total of 3 with one boarded leaves 3 - 1 = 2 remaining.
        assertEquals("2", Screens.text(offline, ViewIds.text_remaining));

        press(keypad(ViewIds.btnManualBoarding, "4"), ViewIds.btnManualBoarding);
        // Sequence 4 is refused because it is above the total of 3.
        assertEquals("Sequence number is above the total", message());
        press(keypad(ViewIds.btnManualBoarding, "2"), ViewIds.btnManualBoarding);
        assertEquals("2", Screens.text(offline, ViewIds.txtBoardedPassengers));
        assertEquals(2, stored());

        // The keypad opened from the boarding button also carries the deboard button, which
        // removes the stored pass: 2 stored become 1.
        press(keypad(ViewIds.btnManualBoarding, "2"), ViewIds.btnManualDeBoarding);
        assertEquals("0002 deboarded", message());
        assertEquals(1, stored());
        press(keypad(ViewIds.btnManualBoarding, "9"), ViewIds.btnManualDeBoarding);
        // Sequence 9 was never boarded, so there is nothing to deboard.
        assertEquals("Please board", message());
    }

    @Test
    public void aTypedNumberMatchesTheScannedPassOfThatNumber() {
        scan("DOE/JOHN", "0456", "345", "0001");
        press(keypad(ViewIds.btnManualBoarding, "1"), ViewIds.btnManualBoarding);
        // The typed "1" matches the scanned 0001, so the keypad treats it as the same sequence
        // number.
        assertEquals("Sequence number already boarded", message());
        press(keypad(ViewIds.btnManualBoarding, "1"), ViewIds.btnManualDeBoarding);
        // Deboarding that number removes the scanned pass itself, leaving nothing stored.
        assertEquals(0, stored());
        assertEquals("0", Screens.text(offline, ViewIds.txtBoardedPassengers));
    }

    @Test
    public void listsShowBoardedAndMissingSequenceNumbersAndRestartClears() {
        scan("DOE/JOHN", "0456", "345", "0001");
        scan("ROE/JANE", "0456", "345", "0003");
        Screens.click(offline, ViewIds.txtBoardedPassengers);
        RecyclerView list = offline.findViewById(ViewIds.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Closing the list fragment first lets the next click open a fresh list that findViewById
        // can find.
        offline.getSupportFragmentManager().popBackStackImmediate();

        Screens.click(offline, ViewIds.text_remaining);
        RecyclerView remaining = offline.findViewById(ViewIds.list);
        // Total 3 from the highest sequence: 2 is missing, then three placeholders.
        assertEquals(4, remaining.getAdapter().getItemCount());
        offline.getSupportFragmentManager().popBackStackImmediate();

        Screens.click(offline, ViewIds.imgRestart);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ViewIds.btnYes).performClick();
        Screens.idle(50);
        // Confirming the restart empties the offline table and sets both counters back to 0.
        assertEquals(0, stored());
        assertEquals("0", Screens.text(offline, ViewIds.txtBoardedPassengers));
        assertEquals("0", Screens.text(offline, ViewIds.txtTotalPassengers));
    }

    @Test
    public void aRefusedCameraIsNotAskedForAgainOnResume() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<OfflineCaptureActivity> screen = Robolectric.buildActivity(OfflineCaptureActivity.class).setup();
        Screens.idle(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        // Denied is given as the answer to the request the screen made, with request code 200 and
        // the same permissions.
        screen.get().onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        screen.pause().resume();
        Screens.idle(100);
        // Same request object after pause and resume, so a refused camera is not asked for again.
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
        // This screen was built here, outside the one the setup opened, so it is torn down here.
        screen.pause().stop().destroy();
    }
}
