package printer.probe;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.comm.DualConnection;

/**
 *  Accessor to the {@code DualConnection}'s internal working connection
 *  i.e. the connection that will be used to communicate with the printer.
 */
public class ConnectionUnwrapper {

	/**
	 * Unwraps a {@code DualConnection} instance and returns the
	 * internal connection within the
	 * {@code DualConnection.}
	 * <p>
	 * If the incoming {@code connection} is a {@code DualConnection}
	 * and the primary connection is open,
	 * the primary connection is returned. If the primary connection
	 * is closed, the secondary connection is returned. Any other
	 * {@code connection} is returned unchanged.
	 * </p>
	 *
	 * @param connection the connection to unwrap.
	 * @return the connection to communicate over.
	 */
	public static Connection unwrapConnection(Connection connection) {
		// Only one level is unwrapped. The secondary is returned without checking whether it is
		// open.
		if (connection instanceof DualConnection) {
			final DualConnection dc;
			dc = (DualConnection) connection;
			if (dc.getPrimary().isOpen()) {
				connection = dc.getPrimary();
			} else {
				connection = dc.getSecondary();
			}
		}
		return connection;
	}
}
