/*
 * Configuration type built by LanguageDetectingPrinter; its constructor ignores the connection.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.core.PrinterConfig;

public class WritableConfig implements PrinterConfig {

	public WritableConfig(Connection connection) {
	}
}
