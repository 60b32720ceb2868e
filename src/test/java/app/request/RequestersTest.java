/*
 * Runs each network requester against a local BoardingServer that serves BoardingServer.DATA on a
 * free port. ApiConfig is pointed at that server before every test. Every listener appends its
 * response object, or an "error: ..." or marker string, to one list. next() waits for that list
 * and takes the oldest entry, so each test reads callbacks in the order they arrived. The tests
 * cover flights, the licence refusal, boarding and deboarding with their counts, passenger lists,
 * unknown flights and a stopped server.
 */
package app.request;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dranotor.boardingpax.model.BoardedPaxResponse;
import com.dranotor.boardingpax.model.FlightListResponse;
import com.dranotor.boardingpax.model.PaxCountResponse;
import com.dranotor.boardingpax.model.PaxListResponse;
import com.dranotor.boardingpax.model.PaxListSingleton;
import com.dranotor.boardingpax.model.PdfMessageResponse;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.ApiConfig;
import boarding.server.BoardingServer;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class RequestersTest {
    private static final String FIRST_PASS = "M1DOE/JOHN            EABC1234THRMHDIR 0456 345Y12A 0001 100";

    private BoardingServer server;
    private Context context;
    /**
     * Written by the listener callbacks and drained by next(); entries keep their arrival order.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new BoardingServer(BoardingServer.DATA);
        // Port 0 lets the system choose a free port, and the value start returns becomes the base
        // URL every requester uses.
        ApiConfig.setBaseUrl(server.start(0));
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object next() throws InterruptedException {
        TestData.await(() -> !heard.isEmpty());
        // Removing the head means each call consumes exactly one callback, so a stale answer
        // cannot satisfy a later assertion.
        return heard.remove(0);
    }

    private FlightListRequester.FlightListListener flightsListener() {
        return new FlightListRequester.FlightListListener() {
            public void onFlightListResponse(FlightListResponse response) { heard.add(response); }
            public void onFlightListError(String errorText) { heard.add("error: " + errorText); }
        };
    }

    private RemainingPaxRequester.RemainingPaxListener countsListener() {
        return new RemainingPaxRequester.RemainingPaxListener() {
            public void onRemainingPax(PaxCountResponse response) { heard.add(response); }
            public void onRemainingPaxError(String errorText) { heard.add("error: " + errorText); }
            public void onRemainingPaxEmpty() { heard.add("empty"); }
        };
    }

    @Test
    public void flightListArrivesAndTheLicenceIsRefused() throws Exception {
        FlightListRequester flights = new FlightListRequester();
        flights.setListener(flightsListener());
        flights.requestFlights(context);
        FlightListResponse list = (FlightListResponse) next();
        assertEquals(2, list.getFlights().size());
        assertEquals("0456", list.getFlights().get(0).getFlightNumber());

        PaxSyncRequester licence = new PaxSyncRequester();
        licence.setListener(new PaxSyncRequester.PaxSyncListener() {
            public void onPaxSyncResult(PdfMessageResponse response) { heard.add(response); }
            public void onPaxSyncError(String errorText) { heard.add("error: " + errorText); }
            public void onPaxSyncEmpty() { heard.add("empty"); }
        });
        licence.syncPaxList(context);
        // The licence request reaches its error callback with the server's text rather than a
        // result.
        assertEquals("error: No licence for this device.", next());
    }

    @Test
    public void boardingTwiceIsRefusedAndDeboardingUpdatesCounts() throws Exception {
        SendBarcodeRequester sender = new SendBarcodeRequester();
        sender.setListener(new SendBarcodeRequester.SendBarcodeListener() {
            public void onSendBarcodeResult(BoardedPaxResponse response) { heard.add(response); }
            public void onSendBarcodeDone(boolean success) { heard.add("done " + success); }
        });
        sender.sendBarcode(context, Collections.singletonList(FIRST_PASS), "1001", 0, 0);
        BoardedPaxResponse first = (BoardedPaxResponse) next();
        // Status 1 marks the accepted first boarding, and the name comes back as the pass text
        // carries it.
        assertEquals(1, first.getBoardedBarcodes().get(0).getStatus());
        assertEquals("DOE/JOHN", first.getBoardedBarcodes().get(0).getName());
        assertEquals(1, first.getBoardedPax());
        sender.sendBarcode(context, Collections.singletonList("1"), "1001", 0, 0);
        BoardedPaxResponse again = (BoardedPaxResponse) next();
        // The second send comes back with status -2, the refusal this test's name describes.
        assertEquals(-2, again.getBoardedBarcodes().get(0).getStatus());

        new RemainingPaxRequester().setListener(countsListener());
        // The listener is set on one instance and the request is made on a fresh one, so this
        // expects the listener to reach requests from any instance.
        new RemainingPaxRequester().requestRemainingPax(context, "1001");
        PaxCountResponse counts = (PaxCountResponse) next();
        // The data holds four passengers for flight 1001, as the next test's list shows, and one
        // is now boarded: 4 - 1 = 3.
        assertEquals(3, counts.getRemainingPax());

        DeBoardingRequester deboarding = new DeBoardingRequester();
        deboarding.setListener(new DeBoardingRequester.DeBoardingListener() {
            public void onDeBoardingResult(DeBoardingResponse response) { heard.add(response); }
            public void onDeBoardingError(String errorText) { heard.add("error: " + errorText); }
            public void onNoSession() { heard.add("no session"); }
        });
        deboarding.sendDeBoarding(context, "1001", "0001");
        DeBoardingResponse deboarded = (DeBoardingResponse) next();
        // Deboarding the only boarded passenger brings the boarded count back to 0.
        assertEquals(Integer.valueOf(0), deboarded.getBoardedPax());
        deboarding.sendDeBoarding(context, "1001", "0001");
        // Deboarding the same passenger again is refused with the server's message.
        assertEquals("error: Passenger 0001 is not boarded", next());
    }

    @Test
    public void passengerListsAndFailingResultCodes() throws Exception {
        SelectPaxRequester requester = new SelectPaxRequester();
        requester.setListener(new SelectPaxRequester.PaxSelectListener() {
            public void onPaxSelected(PaxListResponse response) { heard.add(response); }
            public void onPaxSelectFailed() { heard.add("failed"); }
        });
        requester.setBarcodeListener(new SelectPaxRequester.BarcodeListener() {
            public void onBarcodeResult(PaxListSingleton response) { heard.add(response); }
            public void onBarcodeFailed() { heard.add("barcode failed"); }
        });
        requester.selectPax(context, "1001");
        assertEquals(4, ((PaxListSingleton) next()).getPaxes().size());
        // Type 3 with sub-type 1 is the pair the CIP passenger screen sends; SMITH/ANNA is the
        // first passenger it lists.
        requester.selectPaxByType(context, "1001", 3, 1);
        PaxListResponse cip = (PaxListResponse) next();
        assertEquals("SMITH/ANNA", cip.getPaxes().get(0).getName());

        // Flight 9999 is unknown to the data, so each request takes its requester's failure path.
        requester.selectPaxByType(context, "9999", 0, 0);
        assertEquals("failed", next());
        requester.selectPax(context, "9999");
        assertEquals("barcode failed", next());
        new RemainingPaxRequester().setListener(countsListener());
        new RemainingPaxRequester().requestRemainingPax(context, "9999");
        assertEquals("error: Unknown flight", next());
    }

    @Test
    public void aStoppedServerReachesTheNotRespondingCalls() throws Exception {
        // Stopping the server first makes every request fail at the connection, which the
        // requesters report as "Server is not responding".
        server.stop();
        FlightListRequester flights = new FlightListRequester();
        flights.setListener(flightsListener());
        flights.requestFlights(context);
        assertEquals("error: Server is not responding", next());
        new RemainingPaxRequester().setListener(countsListener());
        new RemainingPaxRequester().requestRemainingPax(context, "1001");
        assertEquals("error: Server is not responding", next());
        server = new BoardingServer(BoardingServer.DATA);
        // Gives tearDown a started server to stop.
        server.start(0);
    }
}
