/*
 * Exercises the scan test screen, TestCaptureActivity, reached through TempActivity with boarding
 * type -1. Codes typed into editText_manual_barcode are stored as scanned rows, counted on the
 * boarded counter and listed. Restart clears the count and asks for a barcode length that
 * PrefsManager keeps. The URL given here reaches no server, which the keypad test relies on. The
 * database is reset around every test, and the camera is granted before the screen starts.
 */
package com.dranotor.boardingpax.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.activities.TestCaptureActivity.CaptureActivity.TestCaptureActivity;
import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.model.FlightInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res.ids.ColorResources;
import app.res.ids.ViewIds;
import app.support.PrefsManager;
import testsupport.Screens;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class ScanTestTest {
    private TestCaptureActivity scanTest;

    @Before
    public void setUp() throws Exception {
        TestData.resetDatabase();
        Screens.giveCamera();
        scanTest = (TestCaptureActivity) Screens.next(Screens.start(TempActivity.class, Screens.boarding(-1, "http://127.0.0.1:9/api/")));
    }

    @After
    public void tearDown() throws Exception {
        Screens.finishAll();
        TestData.resetDatabase();
    }

    /**
     * Setting the field's text is all it takes to submit a code. The 200 ms idle lets the screen
     * store and show the code before the caller asserts.
     */
    private void type(String code) {
        EditText field = scanTest.findViewById(ViewIds.editText_manual_barcode);
        field.setText("");
        field.setText(code);
        Screens.idle(200);
    }

    private int stored() {
        return BarcodeDatabase.getInstance(scanTest).getBarcodeDao().getAllScanned().size();
    }

    /**
     * A repeat is recognised only by txtMessage's text colour matching duplicate_text_color_2, not
     * by its wording.
     */
    private boolean showsRepeat() {
        int duplicate = scanTest.getResources().getColor(ColorResources.duplicate_text_color_2);
        return ((TextView) scanTest.findViewById(ViewIds.txtMessage)).getCurrentTextColor() == duplicate;
    }

    @Test
    public void typedCodesAreStoredAndCountedAndRepeatsWithinFiveSecondsIgnored() throws Exception {
        // The lower-case input is stored upper-cased: ab-123 becomes AB-123.
        type("ab-123");
        TestData.await(() -> stored() == 1);
        assertEquals("AB-123", BarcodeDatabase.getInstance(scanTest).getBarcodeDao().getAllScanned().get(0).getValue());
        assertEquals("1", Screens.text(scanTest, ViewIds.txtBoardedPassengers));

        // Typed again at once, the same code is dropped without the repeat colour. After the 5100
        // ms sleep it shows the repeat colour. The count and the row count still stay at 1 either
        // way.
        type("AB-123");
        assertFalse(showsRepeat());
        Thread.sleep(5100);
        type("AB-123");
        assertTrue(showsRepeat());
        assertEquals("1", Screens.text(scanTest, ViewIds.txtBoardedPassengers));
        assertEquals(1, stored());
    }

    @Test
    public void restartClearsTheCountAndAsksForTheBarcodeLength() throws Exception {
        type("CODE-1");
        TestData.await(() -> stored() == 1);
        Screens.click(scanTest, ViewIds.imgRestart);
        assertEquals("0", Screens.text(scanTest, ViewIds.txtBoardedPassengers));

        // Restart also opens a dialog for the barcode length. Non-numeric text ("abc") keeps the
        // dialog open, while 12 closes it and becomes the value getScanBarcode returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText length = findEditText(dialog);
        length.setText("abc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        length.setText("12");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(12, new PrefsManager(scanTest).getScanBarcode());
    }

    private static EditText findEditText(AlertDialog dialog) {
        android.view.View root = dialog.getWindow().getDecorView();
        return (EditText) findFirst(root, EditText.class);
    }

    /**
     * Searches depth-first in child order, checking the view itself before its children. Returns
     * the first match of the type, or null when there is none.
     */
    private static android.view.View findFirst(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View child = findFirst(group.getChildAt(i), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    @Test
    public void theKeypadDeboardsInOtherModesToo() throws Exception {
        // A second TestCaptureActivity, opened with Type 1 and a flight, also offers manual entry.
        // Because setUp's URL reaches no server, the call ends in the not-responding message.
        Intent intent = new Intent(scanTest, TestCaptureActivity.class);
        intent.putExtra("Type", 1);
        intent.putExtra("selected flight", new Gson().fromJson("{\"FlightSchedule_ID\":\"1001\",\"AirlineCode\":\"IR\",\"FlightNumber\":\"0456\"}", FlightInfo.class));
        TestCaptureActivity other = Screens.start(TestCaptureActivity.class, intent);
        other.onManualBoarding("0001", 2000);
        TestData.await(() -> Screens.text(other, ViewIds.txtMessage).equals("Server is not responding"));
    }

    @Test
    public void theScannedListShowsTheStoredCodes() throws Exception {
        type("CODE-1");
        type("CODE-2");
        TestData.await(() -> stored() == 2);
        // Here relative_remaining opens the list of stored codes, so two distinct typed codes give
        // two items.
        Screens.click(scanTest, ViewIds.relative_remaining);
        RecyclerView list = scanTest.findViewById(ViewIds.boarded_pax_recyclerview);
        assertNotEquals(null, list);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
