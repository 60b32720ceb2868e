/*
 * Status reader built by LinePrintPrinter; its constructor ignores the connection.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;

public class DefaultStatusReader extends AbstractStatusReader {
	public DefaultStatusReader(Connection connection) {
	}
}
