/*
 * Checked error for a discovery reply with a bad length or version.
 */
package printer.discovery.core;

public class DiscoveryParseException extends Exception {
    public DiscoveryParseException(String message) {
        super(message);
    }
}
