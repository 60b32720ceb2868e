/*
 * Tests ZebraPrinterManager against a PrinterStandIn on a local port. Each test gets a freshly
 * started printer, an activity built by Robolectric and a manager whose MethodChannel passes every
 * outgoing call to a listener that records it in toDart. The tests cover connecting and printing
 * over TCP, PrinterFactory choosing a printer class, discovery results sent on the channel, and
 * bitmap conversion at two rotations. tearDown stops the printer after each test, so no test sees
 * another's connection.
 */
package com.valrinex.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import labelprinter.PrinterStandIn;
import printer.comm.TcpConnection;
import printer.discovery.PrinterFactory;
import printer.driver.LanguageDetectingPrinter;
import printer.driver.LinePrintPrinter;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class ZebraPrinterManagerTest {
    private PrinterStandIn printer;
    private int port;
    private Activity activity;
    /**
     * Each entry is {method, arguments} of one call the manager sent toward Dart, in the order
     * sent; the discovery test reads only the first.
     */
    private final List<Object[]> toDart = new ArrayList<>();
    private ZebraPrinterManager manager;

    @Before
    public void setUp() throws Exception {
        printer = new PrinterStandIn("V84.20.21Z", "XXZ1234567");
        // The returned port is what every address string below connects to.
        port = printer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BinaryMessenger messenger = new BinaryMessenger();
        messenger.setDartListener((channel, method, arguments) -> toDart.add(new Object[]{method, arguments}));
        manager = new ZebraPrinterManager(activity, new MethodChannel(messenger, "samples.flutter.dev/battery"));
    }

    @After
    public void tearDown() throws Exception {
        printer.stop();
    }

    /**
     * Binds a free port and closes the socket before returning, so this socket no longer holds the
     * port and connect() there is expected to fail.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void connectsPrintsAndTellsItsStatus() throws Exception {
        assertEquals("Disconnected", manager.getConnectionStatus());
        assertTrue(manager.connect("127.0.0.1:" + port));
        assertEquals("Connected: ZPL", manager.getConnectionStatus());

        manager.print("^XA^FO20,20^FDBoarding^FS^XZ");
        // Delivery is not checked synchronously: TestData.await pumps the main looper until the
        // payload appears in what the printer received, and fails after ten seconds.
        TestData.await(() -> printer.received().contains("^XA^FO20,20^FDBoarding^FS^XZ"));

        // A failed connect also leaves the earlier ZPL connection behind, so the status falls back
        // to Disconnected.
        assertFalse(manager.connect("127.0.0.1:" + closedPort()));
        assertEquals("Disconnected", manager.getConnectionStatus());
    }

    @Test
    public void theFactoryChoosesThePrinterByItsApplicationName() throws Exception {
        TcpConnection zpl = new TcpConnection("127.0.0.1", port);
        zpl.open();
        assertTrue(PrinterFactory.getPrinter(zpl) instanceof LanguageDetectingPrinter);
        zpl.close();

        // A second printer with a different application name is expected to make the factory pick
        // LinePrintPrinter instead of LanguageDetectingPrinter.
        PrinterStandIn mobile = new PrinterStandIn("CPCL 2.0", "MOB42");
        TcpConnection cpcl = new TcpConnection("127.0.0.1", mobile.start(0));
        cpcl.open();
        assertTrue(PrinterFactory.getPrinter(cpcl) instanceof LinePrintPrinter);
        cpcl.close();
        mobile.stop();
    }

    @Test
    public void discoveryReportsTheStandInOnTheChannel() throws Exception {
        // Points the discovery targets named by these properties at loopback, where the printer's
        // responder listens.
        System.setProperty("printer.discovery.broadcast", "127.0.0.1");
        System.setProperty("printer.discovery.multicast", "127.0.0.1");
        printer.startDiscoveryResponder();
        manager.discoverPrinters();
        TestData.await(() -> !toDart.isEmpty());
        assertEquals("printerFound", toDart.get(0)[0]);
        // The printerFound arguments are a map holding the responder's address and the serial
        // number given to PrinterStandIn in setUp.
        Map<?, ?> found = (Map<?, ?>) toDart.get(0)[1];
        assertEquals("127.0.0.1", found.get("address"));
        assertEquals("XXZ1234567", found.get("SERIAL_NUMBER"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void convertsABitmapAtEachRotation() {
        // 10 by 2 bitmap: the top row is four black pixels then six white, and the bottom row is
        // all ten black.
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 4; x++) bitmap.setPixel(x, 0, Color.BLACK);
        for (int x = 0; x < 10; x++) bitmap.setPixel(x, 1, Color.BLACK);

        // At 0 degrees each 10-pixel row is padded to 2 bytes: 1111000000 gives F000 and
        // 1111111111 gives FFC0, for 4 bytes in total. At 90 degrees there are 10 rows of 2
        // pixels, at 1 byte each. The first pixel of each new row comes from the bottom row, as in
        // a clockwise turn. Columns 0 to 3 give 11 (C0), and columns 4 to 9 give 10 (80).
        assertEquals("^GFA,4,4,2, F000\nFFC0\n", ZebraPrinterManager.convertToZpl(bitmap, false, 0));
        assertEquals("^GFA,10,10,1, C0\nC0\nC0\nC0\n80\n80\n80\n80\n80\n80\n",
                ZebraPrinterManager.convertToZpl(bitmap, false, 90));
    }
}
