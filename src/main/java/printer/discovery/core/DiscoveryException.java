/*
 * Checked error for a discovery that cannot start, such as a missing handler.
 */
package printer.discovery.core;

public class DiscoveryException extends Exception {
    public DiscoveryException(String message) {
        super(message);
    }
}
