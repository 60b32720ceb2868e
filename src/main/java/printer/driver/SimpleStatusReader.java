/*
 * Status reader built by LanguageDetectingPrinter; its constructor ignores the connection.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;

public class SimpleStatusReader extends AbstractStatusReader {
	
	public SimpleStatusReader(Connection connection) {
	}
}
