/*
 * Printer built by LanguageDetectingPrinter; it only forwards its connection to the base.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;

public class NetworkPrinter extends AbstractPrinter {

	public NetworkPrinter(Connection connection) {
		super(connection);
	}

}
