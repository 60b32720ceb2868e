// Stand-in for the label printer library, which no registry serves: only what the project calls.
package labels.printer.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
