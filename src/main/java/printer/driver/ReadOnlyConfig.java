/*
 * Configuration type built by LinePrintPrinter; its constructor ignores the connection.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.core.PrinterConfig;

public class ReadOnlyConfig implements PrinterConfig {

	public ReadOnlyConfig(Connection connection) {
	}
}
