// Stand-in for the label printer library, which no registry serves: only what the project calls.
package labels.printer.sdk.comm;

/** A connection over two channels: the primary one, and the secondary one used when it is closed. */
public interface DualConnection extends Connection {
    Connection getPrimary();

    Connection getSecondary();
}
