/*
 * Printer built by LinePrintPrinter that only forwards its connection to the base.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;

public class LegacyPrinter extends AbstractPrinter {

	public LegacyPrinter(Connection connection) {
		super(connection);
	}

}
