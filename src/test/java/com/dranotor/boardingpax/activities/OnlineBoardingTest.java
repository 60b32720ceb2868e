/*
 * Drives the online boarding screen end to end under Robolectric against a local BoardingServer.
 * Each test opens CaptureActivity for one fixed flight, feeds it passes by camera frame, by a
 * direct onBarcodeScanned call or through the keypad dialog, then checks the stored rows, the
 * on-screen counters and what the server counts. setUp resets the database, starts the server and
 * grants the camera before any screen exists. tearDown finishes the screens, stops the server and
 * resets the database. Waits are done by polling (TestData.await, sendUntil) rather than by fixed
 * delays.
 */
package com.dranotor.boardingpax.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.activities.CaptureActivity.CaptureActivity;
import com.dranotor.boardingpax.activities.CaptureAuthenticateActivity.AuthenticateDecoratedBarcodeView;
import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.model.FlightInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.camera2.CameraManager;
import app.res.ids.ViewIds;
import boarding.server.BoardingServer;
import testsupport.Screens;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class OnlineBoardingTest {
    /**
     * The flight every pass is checked against. DOE carries the same flight number and JulianDate
     * value, so it counts as a pass of this flight. The refusal test changes one field of it at a
     * time.
     */
    private static final String FLIGHT = "{\"FlightSchedule_ID\":\"1001\",\"AirlineCode\":\"IR\",\"FlightNumber\":\"0456\",\"JulianDate\":\"345\"}";
    private static final String DOE = TestData.boardingPass("DOE/JOHN", "0456", "345", "0001");

    private BoardingServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        TestData.resetDatabase();
        // With 0 as the port argument, start returns the base URL that every boarding intent built
        // below carries.
        server = new BoardingServer(BoardingServer.DATA);
        url = server.start(0);
        // Runs before any capture screen is started, since the first test waits for a previewing
        // camera.
        Screens.giveCamera();
    }

    @After
    public void tearDown() throws Exception {
        Screens.finishAll();
        server.stop();
        TestData.resetDatabase();
    }

    /**
     * Builds the TempActivity intent for a boarding type and adds the flight as JSON text under
     * "selected flight". In these tests type 0 leads to online CaptureActivity and type 3 to its
     * CIP mode.
     */
    private Intent boarding(int type) {
        Intent intent = Screens.boarding(type, url);
        intent.putExtra("selected flight", FLIGHT);
        return intent;
    }

    /**
     * Starts TempActivity with type 0, takes the CaptureActivity it launches, and waits until the
     * remaining counter reads 4, the number of passengers the server lists for the flight. Every
     * test using it starts from 0 boarded and 4 remaining.
     */
    private CaptureActivity openFlight() throws Exception {
        TempActivity temp = Screens.start(TempActivity.class, boarding(0));
        CaptureActivity capture = (CaptureActivity) Screens.next(temp);
        TestData.await(() -> Screens.text(capture, ViewIds.text_remaining).equals("4"));
        return capture;
    }

    /**
     * Counts all online pass rows, sent or not. A pass therefore still counts as 1 after it has
     * been sent.
     */
    private int stored(CaptureActivity capture) {
        return BarcodeDatabase.getInstance(capture).getBarcodeDao().getAllOnline().size();
    }

    /** Sends what is stored and not yet sent, as the refresh button does, until the server counts it. */
    private void sendUntilBoarded(CaptureActivity capture, String boarded) throws Exception {
        sendUntil(capture, () -> Screens.text(capture, ViewIds.txtBoardedPassengers).equals(boarded));
    }

    /**
     * Clicks refresh, sleeps 100 ms and idles the main looper, repeating until the condition
     * holds, and fails after 10 seconds. Sending completes asynchronously, so the helper keeps
     * trying rather than relying on one click.
     */
    private void sendUntil(CaptureActivity capture, java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not sent");
            Screens.click(capture, ViewIds.imgRefresh);
            Thread.sleep(100);
            Screens.idle(100);
        }
    }

    @Test
    public void aPassSeenByTheCameraIsStoredCountedAndSent() throws Exception {
        CaptureActivity capture = openFlight();
        assertEquals("0", Screens.text(capture, ViewIds.txtBoardedPassengers));
        // A frame can only be delivered once CameraManager holds a camera whose shadow reports
        // previewing.
        TestData.await(() -> CameraManager.getCamera() != null && shadowOf(CameraManager.getCamera()).isPreviewing());

        Camera camera = CameraManager.getCamera();
        // Delivers one preview frame that contains DOE as a QR code, the same path a live camera
        // frame takes.
        shadowOf(camera).invokePreviewCallback(TestData.qrFrame(camera, DOE));
        TestData.await(() -> stored(capture) == 1);
        assertEquals("DOE/JOHN", Screens.text(capture, ViewIds.txtMessage));

        // Once the server counts one boarded passenger, remaining drops from 4 to 3. The row stays
        // stored but leaves the unsent queue.
        sendUntilBoarded(capture, "1");
        assertEquals("3", Screens.text(capture, ViewIds.text_remaining));
        TestData.await(() -> BarcodeDatabase.getInstance(capture).getBarcodeDao().getUnsentOnline().isEmpty());
    }

    @Test
    public void passesOfAnotherFlightOrDateAndRepeatsAreRefused() throws Exception {
        CaptureActivity capture = openFlight();
        // onBarcodeScanned bypasses the camera. This first pass is stored so the later ones have
        // something to collide with.
        capture.onBarcodeScanned(DOE);
        TestData.await(() -> stored(capture) == 1);

        // Each refused pass differs in one field: the flight number (0999), then the date (344),
        // then the identical raw DOE pass, then a new name reusing DOE's sequence number 0001.
        // None adds a row, so stored stays 1.
        capture.onBarcodeScanned(TestData.boardingPass("ROE/JANE", "0999", "345", "0002"));
        Screens.idle(50);
        assertEquals("Wrong flight", Screens.text(capture, ViewIds.txtMessage));
        capture.onBarcodeScanned(TestData.boardingPass("ROE/JANE", "0456", "344", "0002"));
        Screens.idle(50);
        assertEquals("Wrong date", Screens.text(capture, ViewIds.txtMessage));
        capture.onBarcodeScanned(DOE);
        Screens.idle(50);
        assertEquals("Card already scanned", Screens.text(capture, ViewIds.txtMessage));
        capture.onBarcodeScanned(TestData.boardingPass("ROE/JANE", "0456", "345", "0001"));
        Screens.idle(50);
        assertEquals("Sequence number already boarded", Screens.text(capture, ViewIds.txtMessage));
        assertEquals(1, stored(capture));
    }

    /**
     * Opens the manual boarding dialog, types the digits and returns the dialog's root view. The
     * dialog's own buttons reuse the ids btnManualBoarding and btnManualDeBoarding, so callers
     * must look them up in this root, not in the activity.
     */
    private View keypad(CaptureActivity capture, String digits) {
        Screens.click(capture, ViewIds.btnManualBoarding);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Screens.typeDigits(root, digits);
        return root;
    }

    @Test
    public void theKeypadBoardsAndDeboardsBySequenceNumber() throws Exception {
        CaptureActivity capture = openFlight();

        // Input is validated before anything is stored. An empty field and four digits each leave
        // an error on txtInput, which makes three digits the limit.
        View empty = keypad(capture, "");
        empty.findViewById(ViewIds.btnManualBoarding).performClick();
        assertEquals("Enter a number", ((android.widget.TextView) empty.findViewById(ViewIds.txtInput)).getError().toString());
        View tooLong = keypad(capture, "1234");
        tooLong.findViewById(ViewIds.btnManualBoarding).performClick();
        assertEquals("At most three digits", ((android.widget.TextView) tooLong.findViewById(ViewIds.txtInput)).getError().toString());

        // Sequence number 1 is stored and then sent like a scanned pass, so the server counts it
        // before it is deboarded.
        keypad(capture, "1").findViewById(ViewIds.btnManualBoarding).performClick();
        Screens.idle(50);
        TestData.await(() -> stored(capture) == 1);
        sendUntilBoarded(capture, "1");

        // Deboarding 1 returns the counters to where openFlight left them: 0 boarded and 4
        // remaining.
        keypad(capture, "1").findViewById(ViewIds.btnManualDeBoarding).performClick();
        TestData.await(() -> Screens.text(capture, ViewIds.txtMessage).equals("1 deboarded"));
        assertEquals("0", Screens.text(capture, ViewIds.txtBoardedPassengers));
        assertEquals("4", Screens.text(capture, ViewIds.text_remaining));
    }

    @Test
    public void listsShowTheServersPassengersAndRestartClearsPasses() throws Exception {
        CaptureActivity capture = openFlight();
        // relative_remaining opens the list of passengers not yet boarded. Its 4 items match the
        // remaining counter.
        Screens.click(capture, ViewIds.relative_remaining);
        RecyclerView remaining = capture.findViewById(ViewIds.boarded_pax_recyclerview);
        TestData.await(() -> remaining.getAdapter().getItemCount() == 4);
        // Back closes the list. Idling lets the screen settle before the next scan.
        capture.onBackPressed();
        Screens.idle(50);

        capture.onBarcodeScanned(DOE);
        TestData.await(() -> stored(capture) == 1);
        sendUntilBoarded(capture, "1");
        // boardedPassengerView opens the same recycler id, now holding the one passenger the
        // server counts as boarded.
        Screens.click(capture, ViewIds.boardedPassengerView);
        RecyclerView boarded = capture.findViewById(ViewIds.boarded_pax_recyclerview);
        TestData.await(() -> boarded.getAdapter().getItemCount() == 1);
        capture.onBackPressed();
        Screens.idle(50);

        // Restart takes effect at once: the stored rows and the boarded counter are checked
        // without waiting.
        Screens.click(capture, ViewIds.imgRestart);
        assertEquals(0, stored(capture));
        assertEquals("0", Screens.text(capture, ViewIds.txtBoardedPassengers));
    }

    @Test
    public void cipModeSendsAPassOfAnyFlightAndListsIt() throws Exception {
        // Type 3 opens CIP mode. Its boarded counter is not checked here, so sending is judged by
        // the unsent queue emptying.
        CaptureActivity cip = (CaptureActivity) Screens.next(Screens.start(TempActivity.class, boarding(3)));
        cip.onBarcodeScanned(DOE);
        TestData.await(() -> stored(cip) == 1);
        sendUntil(cip, () -> BarcodeDatabase.getInstance(cip).getBarcodeDao().getUnsentOnline().isEmpty());

        Screens.click(cip, ViewIds.boardedPassengerView);
        RecyclerView entered = cip.findViewById(ViewIds.boarded_pax_recyclerview);
        TestData.await(() -> entered.getAdapter().getItemCount() == 1);
    }

    @Test
    public void otherTypesOpenTheirModesAndTheLicenceIsRefused() throws Exception {
        TempActivity temp = Screens.start(TempActivity.class, boarding(3));
        CaptureActivity cip = (CaptureActivity) Screens.next(temp);
        assertEquals("entered CIP", Screens.text(cip, ViewIds.txt_lbl_boarded));

        // A directly started CaptureActivity gets the flight as a parsed FlightInfo under
        // "selected flight", whereas the TempActivity intents carry JSON text. Type 1 labels the
        // screen "authenticated".
        Intent authenticate = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        authenticate.putExtra("Type", 1);
        authenticate.putExtra("selected flight", new Gson().fromJson(FLIGHT, FlightInfo.class));
        CaptureActivity auth = Screens.start(CaptureActivity.class, authenticate);
        assertEquals("authenticated", Screens.text(auth, ViewIds.txt_lbl_boarded));
        // In this mode, manual entry of 0001, which nobody has boarded, is answered with a
        // not-boarded message.
        auth.onManualBoarding("0001", 2000);
        TestData.await(() -> Screens.text(auth, ViewIds.txtMessage).equals("Passenger 0001 is not boarded"));

        // The overlay keeps the message set on it through onBlinkOff.
        AuthenticateDecoratedBarcodeView overlay = new AuthenticateDecoratedBarcodeView(auth);
        overlay.setMessage("Checked");
        overlay.setLastOkayItem(2);
        overlay.onBlinkOff();
        assertEquals("Checked", Screens.text(overlay, ViewIds.txtMessage));

        // Built with create() only, this TempActivity does not move on by itself. Calling
        // onConfirm then produces the licence toast.
        TempActivity licence = org.robolectric.Robolectric.buildActivity(TempActivity.class, boarding(0)).create().get();
        licence.onConfirm();
        TestData.await(() -> "No licence for this device.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
