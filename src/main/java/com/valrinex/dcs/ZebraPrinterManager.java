/*
 * Bridges a network label printer to a Flutter MethodChannel. Discovery callbacks and errors reach
 * Dart through toDart, which posts each call to the UI thread. connect blocks on the network: it
 * drops any open connection, opens a new TCP one, reads its printer language and saves the host
 * and port. print and getConnectionStatus then work from the shared connection and language
 * fields, which only a successful connect sets.
 */
package com.valrinex.dcs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.valrinex.fdcs.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import labels.printer.sdk.comm.Connection;
import printer.comm.TcpConnection;
import printer.discovery.PrinterLanguage;
import printer.discovery.PrinterFactory;
import printer.discovery.core.DiscoveredPrinter;
import printer.discovery.core.DiscoveryHandler;
import printer.discovery.core.PrinterDiscoverer;

/**
 * One label printer for the Dart side: finds printers on the network and reports them on the
 * channel, connects to one over TCP, prints on it and tells whether it is connected.
 */
public class ZebraPrinterManager {
    private final Activity activity;
    private final MethodChannel channel;
    /**
     * Null when nothing is connected; set only after a connect has opened the socket and read the
     * language.
     */
    private Connection connection;
    /**
     * Assigned just before connection in connect, so a non-null connection always comes with its
     * own language.
     */
    private PrinterLanguage language;

    public ZebraPrinterManager(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    /** Each printer found goes to Dart as "printerFound" with its address and settings. */
    public void discoverPrinters() {
        try {
            PrinterDiscoverer.discover(new DiscoveryHandler() {
                @Override
                public void onPrinterFound(DiscoveredPrinter found) {
                    // Copies the settings so the address can be added without changing the
                    // printer's own map; an existing "address" setting is overwritten.
                    Map<String, Object> details = new HashMap<String, Object>(found.getSettings());
                    details.put("address", found.address);
                    toDart("printerFound", details);
                }

                @Override
                public void onDiscoveryFinished() {
                    toDart("discoveryFinished", null);
                }

                @Override
                public void onDiscoveryError(String message) {
                    toDart("discoveryError", message);
                }
            });
        } catch (Exception e) {
            // An exception while starting discovery is sent under the same method name as an
            // asynchronous error.
            toDart("discoveryError", e.getMessage());
        }
    }

    /**
     * MethodChannel calls must run on the platform main thread, whatever thread the callback
     * arrived on.
     */
    private void toDart(final String method, final Object arguments) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod(method, arguments);
            }
        });
    }

    /** Connects to "host" or "host:port" (port 9100 by default); true when the printer answers. */
    public boolean connect(String address) {
        // Closing first means a failed connect leaves nothing connected, not the previous printer.
        disconnect();
        String host = address;
        int port = TcpConnection.DEFAULT_PORT;
        // The last colon splits host and port: "printer:6101" gives port 6101, while no colon, or
        // one at index 0, keeps the whole string as host; a non-numeric port throws
        // NumberFormatException here, before the try, instead of returning false.
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            host = address.substring(0, colon);
            port = Integer.parseInt(address.substring(colon + 1));
        }
        Connection candidate = new TcpConnection(host, port);
        try {
            candidate.open();
            // Asked here, off the main thread, so the status check needs no round trip.
            language = PrinterFactory.getPrinter(candidate).getPrinterLanguage();
            connection = candidate;
            PrinterAddressStore.saveTcpAddress(activity, host);
            PrinterAddressStore.saveTcpPort(activity, String.valueOf(port));
            return true;
        } catch (Exception e) {
            Log.w("ZebraPrinterManager", "No printer at " + address + ": " + e.getMessage());
            candidate.close();
            return false;
        }
    }

    private void disconnect() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    /** Sends the label data to the connected printer, off the main thread. */
    public void print(final String data) {
        // Read once so a connect running meanwhile cannot swap the connection under this print;
        // with no connection, the data is dropped silently.
        final Connection target = connection;
        if (target == null) {
            return;
        }
        // Each call starts its own thread, so nothing orders two quick prints against each other,
        // and failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    target.write(data.getBytes(StandardCharsets.UTF_8));
                    // Gives the printer time to take the data before anything else is sent.
                    SleepUtils.sleep(500);
                } catch (Exception e) {
                    Log.w("ZebraPrinterManager", "Print failed: " + e.getMessage());
                }
            }
        }).start();
    }

    public String getConnectionStatus() {
        if (connection != null && connection.isOpen()) {
            return "Connected: " + language;
        }
        return activity.getString(R.string.disconnect);
    }

    /** The bitmap turned by the rotation in degrees, as a ZPL ^GFA graphic field. */
    public static String convertToZpl(Bitmap bitmap, boolean compress, int rotation) {
        Bitmap turned = bitmap;
        // A multiple of 360, such as 0 or -360, skips the copy; 90 or 270 also swaps width and
        // height.
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ZplConverter converter = new ZplConverter();
        converter.setCompress(compress);
        return converter.toZplImage(turned, false);
    }
}
