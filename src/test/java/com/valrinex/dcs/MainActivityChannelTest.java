/*
 * Calls MainActivity's method channel the way the Dart side does, through the engine's
 * BinaryMessenger. Each answer (success, error or notImplemented) is turned into a string. The
 * tests check which screen a call opens, the token it stores, printer connection and printing
 * against a local printer server, and turning a Base64 PNG into ZPL. Messages the Android side
 * sends back to Dart are collected in toDart by the listener set in setUp, and the discovery test
 * reads them. The database is reset around every test.
 */
package com.valrinex.dcs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.dranotor.boardingpax.activities.CaptureActivity.CaptureActivity;
import com.dranotor.boardingpax.activities.OfflineCaptureActivity.OfflineCaptureActivity;
import com.dranotor.boardingpax.activities.TempActivity;
import com.dranotor.boardingpax.activities.TestCaptureActivity.CaptureActivity.TestCaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.ids.ViewIds;
import app.support.PrefsManager;
import boarding.server.BoardingServer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import labelprinter.PrinterStandIn;
import testsupport.Screens;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelTest {
    private static final String CHANNEL = "samples.flutter.dev/battery";
    private MainActivity main;
    private BinaryMessenger dart;
    private final List<String> toDart = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestData.resetDatabase();
        Screens.giveCamera();
        main = Screens.start(MainActivity.class, null);
        dart = main.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        dart.setDartListener((channel, method, arguments) -> toDart.add(method + " " + arguments));
    }

    @After
    public void tearDown() throws Exception {
        Screens.finishAll();
        TestData.resetDatabase();
    }

    /** Calls the method as the Dart side does and gives the answer once it comes. */
    private String call(String method, Object... keysAndValues) throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        String[] answer = new String[1];
        dart.callFromDart(CHANNEL, new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) { answer[0] = "success " + result; }
            public void error(String code, String message, Object details) { answer[0] = "error " + code; }
            public void notImplemented() { answer[0] = "notImplemented"; }
        });
        TestData.await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void boardOpensOnlineBoardingForTheFlightWithTheTokenStored() throws Exception {
        BoardingServer server = new BoardingServer(BoardingServer.DATA);
        String url = server.start(0);
        try {
            // board takes the token, the server URL and the flight JSON, answers null, and opens
            // TempActivity, which goes on to CaptureActivity. There the token is readable through
            // PrefsManager, and remaining reaching 4 shows the flight was loaded.
            assertEquals("success null", call("board", "Token", "token-7", "URL", url,
                    "FlightObject", "{\"FlightSchedule_ID\":\"1001\",\"AirlineCode\":\"IR\",\"FlightNumber\":\"0456\",\"JulianDate\":\"345\"}"));
            TempActivity temp = (TempActivity) Screens.next(main);
            CaptureActivity capture = (CaptureActivity) Screens.next(temp);
            assertEquals("token-7", new PrefsManager(capture).getToken());
            TestData.await(() -> Screens.text(capture, ViewIds.text_remaining).equals("4"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineBoardingOpensOfflineBoarding() throws Exception {
        assertEquals("success null", call("offlineBoarding", "URL", "http://127.0.0.1:9/api/"));
        // The started intent is inspected before being launched. It targets TempActivity with
        // TypeBoarding 2, and TempActivity given that intent moves on to OfflineCaptureActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TempActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("TypeBoarding", 0));
        TempActivity temp = Screens.start(TempActivity.class, intent);
        assertEquals(OfflineCaptureActivity.class.getName(), shadowOf(temp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openBoardingPassScanOpensTheScanTestScreen() throws Exception {
        assertEquals("success null", call("openBoardingPassScan"));
        TempActivity temp = (TempActivity) Screens.next(main);
        assertEquals(TestCaptureActivity.class, Screens.next(temp).getClass());
    }

    @Test
    public void printersAreFoundConnectedAskedAndPrintedOn() throws Exception {
        // The printer server takes a free port, and both discovery addresses are pointed at
        // loopback before its discovery responder starts, so discovery reaches it.
        PrinterStandIn printer = new PrinterStandIn("V84.20.21Z", "XXZ1234567");
        int port = printer.start(0);
        System.setProperty("printer.discovery.broadcast", "127.0.0.1");
        System.setProperty("printer.discovery.multicast", "127.0.0.1");
        printer.startDiscoveryResponder();
        try {
            // Connection state is reported as text: Disconnected before connectPrinter with
            // host:port, then "Connected: ZPL" after it. The IsBagTag false printer is used here.
            assertEquals("success Disconnected", call("isPrinterConnected", "IsBagTag", false));
            assertEquals("success null", call("connectPrinter", "IsBagTag", false, "address", "127.0.0.1:" + port));
            assertEquals("success Connected: ZPL", call("isPrinterConnected", "IsBagTag", false));
            assertEquals("success null", call("discoverPrinters"));
            // discoverPrinters answers at once. The printer arrives later as a printerFound
            // message to Dart that carries the serial given to the printer server.
            TestData.await(() -> !toDart.isEmpty());
            assertEquals(true, toDart.get(0).startsWith("printerFound") && toDart.get(0).contains("XXZ1234567"));

            assertEquals("success null", call("print", "IsBagTag", false, "Data", "^XA^FDGate 12^FS^XZ"));
            TestData.await(() -> printer.received().contains("^XA^FDGate 12^FS^XZ"));

            // Binding a ServerSocket to port 0 and closing it yields a port where nothing listens,
            // so connecting there fails with error -1. The IsBagTag true printer then reports
            // Disconnected while the false one stays connected, so the two are tracked apart.
            int closed;
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            assertEquals("error -1", call("connectPrinter", "IsBagTag", true, "address", "127.0.0.1:" + closed));
            assertEquals("success Disconnected", call("isPrinterConnected", "IsBagTag", true));
        } finally {
            printer.stop();
        }
    }

    /**
     * NATIVE graphics mode gives real pixel storage and PNG encoding, which the conversion needs
     * in order to read the pixels back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureTurnsIntoZplAndOtherDataIsRefused() throws Exception {
        // A 10 by 2 picture: row 0 has its first 4 pixels black and row 1 all 10. Each row is
        // packed one bit per pixel, black as 1, and padded to whole bytes. So 11110000 00000000
        // gives F000 and 11111111 11000000 gives FFC0. ^GFA then states 4 bytes in total, 4 again,
        // and 2 bytes per row.
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 4; x++) bitmap.setPixel(x, 0, Color.BLACK);
        for (int x = 0; x < 10; x++) bitmap.setPixel(x, 1, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String data = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);

        assertEquals("success ^GFA,4,4,2, F000\nFFC0\n", call("convertBase64ImageToZPLString", "data", data, "rotation", 0));
        // Base64 data that does not decode to a picture is answered with error -1. A method name
        // the channel does not handle is answered with notImplemented.
        assertEquals("error -1", call("convertBase64ImageToZPLString", "data", "bm90IGFuIGltYWdl", "rotation", 0));
        assertEquals("notImplemented", call("openTheGate"));
    }
}
