/*
 * Drives the flight list, passenger list and keypad screens against a local BoardingServer. The
 * server's data is copied to a temporary file and edited first. The flight test checks search,
 * picking a flight, and the confirm dialog shown when boarding passes stored for another flight
 * would be lost. It also checks the intents the screen's buttons start. The keypad tests check
 * input errors and the result extras each button returns. The database is reset before and after
 * every test, so stored passes never leak between tests.
 */
package com.dranotor.boardingpax.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.activities.CaptureActivity.CaptureActivity;
import com.dranotor.boardingpax.activities.DepartFlightActivity.DepartFlightActivity;
import com.dranotor.boardingpax.customViews.CustomRecyclerView;
import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.database.BoardingPass;
import com.dranotor.boardingpax.model.FlightInfo;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.ApiConfig;
import app.res.ids.ViewIds;
import app.support.PrefsManager;
import boarding.server.BoardingServer;
import testsupport.Screens;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class FlightAndKeypadScreensTest {
    private BoardingServer server;

    @Before
    public void setUp() throws Exception {
        TestData.resetDatabase();
        // Flight 1002 is flown by QB, an airline with no bundled logo.
        Path flights = Files.createTempFile("flights", ".json");
        // The temporary copy is removed when the test JVM exits.
        flights.toFile().deleteOnExit();
        // Every quoted "W5" in the data becomes "QB", so all of that airline's entries change, not
        // just one field.
        Files.writeString(flights, Files.readString(BoardingServer.DATA).replace("\"W5\"", "\"QB\""));
        server = new BoardingServer(flights);
        ApiConfig.setBaseUrl(server.start(0));
        Screens.giveCamera();
        // Robolectric starts no content provider by itself; the manifest's Picasso provider is started here.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.valrinex.fdcs.com.squareup.picasso");
    }

    @After
    public void tearDown() throws Exception {
        // Screens are finished before the server stops, and the database is emptied here as well
        // as in setUp, so the next test starts with no stored passes.
        Screens.finishAll();
        server.stop();
        TestData.resetDatabase();
    }

    private static void pick(RecyclerView list, int row) {
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(ViewIds.btn_boarding).performClick();
        // Lets the work the click posted run before the test looks at what it started.
        Screens.idle(50);
    }

    @Test
    public void flightsAreListedSearchedAndPicked() throws Exception {
        DepartFlightActivity flights = Screens.start(DepartFlightActivity.class, null);
        RecyclerView list = flights.findViewById(ViewIds.flightRecyclerview);
        TestData.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        flights.onSearchQuery("23");
        // "23" appears in flight 1234 and not in 0456, so one row is left.
        TestData.await(() -> list.getAdapter().getItemCount() == 1);
        flights.onSearchQuery("");
        TestData.await(() -> list.getAdapter().getItemCount() == 2);

        pick(list, 0);
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after this point.
        Intent first = shadowOf(flights).getNextStartedActivity();
        assertEquals("0456", ((FlightInfo) first.getSerializableExtra("selected flight")).getFlightNumber());
        // Picking a flight also saves it as the selected flight in preferences.
        assertTrue(new PrefsManager(flights).getSelectedFlight().contains("0456"));

        // Stores an online boarding pass for flight 0456. Picking 0456 again must then start the
        // next screen with no dialog and keep the pass.
        BarcodeDatabase.getInstance(flights).getBarcodeDao().insertOnline(
                BoardingPass.parse(flights, TestData.boardingPass("DOE/JOHN", "0456", "345", "0001")));
        pick(list, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("0456", ((FlightInfo) shadowOf(flights).getNextStartedActivity().getSerializableExtra("selected flight")).getFlightNumber());
        assertEquals(1, BarcodeDatabase.getInstance(flights).getBarcodeDao().getAllOnline().size());
        // Row 1 shows the airline code from the edited data in front of its flight number.
        assertEquals("QB1234", Screens.text(list.findViewHolderForAdapterPosition(1).itemView, ViewIds.txtId));

        pick(list, 1);
        // Passes for another flight are stored, so picking row 1 starts nothing until the dialog's
        // Yes is pressed.
        assertNull(shadowOf(flights).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnYes).performClick();
        Intent second = shadowOf(flights).getNextStartedActivity();
        assertEquals("1234", ((FlightInfo) second.getSerializableExtra("selected flight")).getFlightNumber());
        // Confirming the switch deletes the stored online passes before the new flight's screen
        // starts.
        assertTrue(BarcodeDatabase.getInstance(flights).getBarcodeDao().getAllOnline().isEmpty());

        flights.authenticateClick(null);
        assertEquals(CaptureActivity.class, Screens.next(flights).getClass());
        flights.cipClick(null);
        Intent cip = shadowOf(flights).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), cip.getComponent().getClassName());
        // The CIP button passes Type 3 and CIP_TYPE_ACTIVITY 1; the lounge button passes
        // CIP_TYPE_ACTIVITY 3.
        assertEquals(3, cip.getIntExtra("Type", 0));
        assertEquals(1, cip.getIntExtra("CIP_TYPE_ACTIVITY", 0));
        flights.cipLoungeClick(null);
        assertEquals(3, shadowOf(flights).getNextStartedActivity().getIntExtra("CIP_TYPE_ACTIVITY", 0));
    }

    @Test
    public void paxisActivityListsPassengersByType() throws Exception {
        // A FlightInfo that carries only the schedule id is enough for the passenger screen's
        // requests.
        FlightInfo flight = new com.google.gson.Gson().fromJson("{\"FlightSchedule_ID\":\"1001\"}", FlightInfo.class);
        Intent cip = new Intent(RuntimeEnvironment.getApplication(), PaxisActivity.class);
        cip.putExtra("selected flight", flight);
        cip.putExtra("Type", 3);
        cip.putExtra("CIP_TYPE_ACTIVITY", 1);
        PaxisActivity cipList = Screens.start(PaxisActivity.class, cip);
        RecyclerView cipRows = cipList.findViewById(ViewIds.boarded_pax_recyclerview);
        // Type 3 with CIP_TYPE_ACTIVITY 1 lists flight 1001's single CIP passenger under the CIP
        // title.
        TestData.await(() -> cipRows.getAdapter().getItemCount() == 1);
        assertEquals("CIP passengers", Screens.text(cipList, ViewIds.title));

        Intent remaining = new Intent(RuntimeEnvironment.getApplication(), PaxisActivity.class);
        remaining.putExtra("selected flight", flight);
        remaining.putExtra("Type", 0);
        remaining.putExtra("TypeBoarding", 2);
        PaxisActivity remainingList = Screens.start(PaxisActivity.class, remaining);
        RecyclerView rows = remainingList.findViewById(ViewIds.boarded_pax_recyclerview);
        // Type 0 with TypeBoarding 2 lists all four of the flight's passengers, none of them
        // boarded yet, under the remaining title.
        TestData.await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("Remaining passengers", Screens.text(remainingList, ViewIds.title));

        CustomRecyclerView still = new CustomRecyclerView(remainingList);
        still.setAnimate(false);
        boolean[] touched = {false};
        still.setOnTouchListener((view, event) -> touched[0] = true);
        still.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Even with animation switched off, a touch still reaches the listener set on the view.
        assertTrue(touched[0]);
    }

    private static void typeDigits(Activity keypad, String digits) {
        Screens.typeDigits(keypad.getWindow().getDecorView(), digits);
    }

    @Test
    public void manualBoardingReturnsOneToThreeDigits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualBoardingActivity.class);
        intent.putExtra("ORIENTATION", 0f);
        ManualBoardingActivity keypad = Robolectric.buildActivity(ManualBoardingActivity.class, intent).setup().get();
        keypad.findViewById(ViewIds.btnManualBoarding).performClick();
        // Pressing board with nothing typed sets the error on the field and returns no result.
        assertEquals("Enter a number", ((TextView) keypad.findViewById(ViewIds.txtSequenceNumber)).getError().toString());
        typeDigits(keypad, "1234");
        keypad.findViewById(ViewIds.btnManualBoarding).performClick();
        // Four digits are one more than the keypad accepts.
        assertEquals("At most three digits", ((TextView) keypad.findViewById(ViewIds.txtSequenceNumber)).getError().toString());
        keypad.findViewById(ViewIds.btnClearAll).performClick();
        typeDigits(keypad, "42");
        keypad.findViewById(ViewIds.btnManualDeBoarding).performClick();
        assertTrue(keypad.isFinishing());
        Intent result = shadowOf(keypad).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).getResultCode());
        assertEquals("42", result.getStringExtra("initial sequence number"));
        // The deboarding button finishes with RESULT_OK, the typed digits, and 2000 in the
        // boarding-or-deboarding extra.
        assertEquals(2000, result.getIntExtra("boarding or deboarding", 0));
    }

    @Test
    public void sequenceNumberReturnsTheSecurityCodeAndDeboardsOnRequestTen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SequenceNumberActivity.class);
        intent.putExtra("RequestCode", 10);
        SequenceNumberActivity keypad = Robolectric.buildActivity(SequenceNumberActivity.class, intent).setup().get();
        // RequestCode 10 shows the deboard button and labels the done button "Board".
        assertEquals(View.VISIBLE, keypad.findViewById(ViewIds.btnDeboard).getVisibility());
        assertEquals("Board", Screens.text(keypad, ViewIds.btnDone));
        typeDigits(keypad, "7");
        keypad.findViewById(ViewIds.btnDeboard).performClick();
        Intent result = shadowOf(keypad).getResultIntent();
        assertEquals("7", result.getStringExtra("security code"));
        // Deboarding returns the typed code together with TypeBoarding 2.
        assertEquals(2, result.getIntExtra("TypeBoarding", 0));

        Intent plain = new Intent(RuntimeEnvironment.getApplication(), SequenceNumberActivity.class);
        plain.putExtra("RequestCode", 0);
        SequenceNumberActivity done = Robolectric.buildActivity(SequenceNumberActivity.class, plain).setup().get();
        // Any other request code hides the deboard button, and done returns only the typed code.
        assertEquals(View.GONE, done.findViewById(ViewIds.btnDeboard).getVisibility());
        typeDigits(done, "15");
        done.findViewById(ViewIds.btnDone).performClick();
        assertEquals("15", shadowOf(done).getResultIntent().getStringExtra("security code"));
    }
}
