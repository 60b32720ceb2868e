/*
 * Base printer type whose constructor accepts a connection and stores nothing.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.device.Printer;

public abstract class AbstractPrinter implements Printer {
	public AbstractPrinter(Connection connection) {
	}
}
