/*
 * Starts discovery with a new BroadcastDiscovery on each call, passing the handler to its
 * discoverPrinters.
 */
package printer.discovery.core;

import app.printer.discovery.BroadcastDiscovery;

public class PrinterDiscoverer {
    public static void discover(DiscoveryHandler handler) throws DiscoveryException {
        new BroadcastDiscovery().discoverPrinters(handler);
    }
}
