/*
 * Base for LabelPrinter implementations that keeps the connection its subclasses use to reach the
 * printer.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;
import printer.discovery.LabelPrinter;

public abstract class AbstractPrinterSupport implements LabelPrinter {

	protected Connection connection = null;

	protected AbstractPrinterSupport(Connection connection) {
		this.connection = connection;
	}
}
