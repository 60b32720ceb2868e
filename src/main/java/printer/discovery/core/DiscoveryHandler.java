/*
 * Callbacks a discovery run uses to report printers, errors and completion.
 */
package printer.discovery.core;

public interface DiscoveryHandler {
    void onDiscoveryFinished();

    void onPrinterFound(DiscoveredPrinter printer);

    void onDiscoveryError(String message);
}
