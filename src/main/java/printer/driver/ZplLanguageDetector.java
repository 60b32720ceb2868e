/*
 * Language detector built by LinePrintPrinter; it only forwards its connection upward.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;

public class ZplLanguageDetector extends AbstractLanguageDetector {

	public ZplLanguageDetector(Connection connection) {
		super(connection);
	}

}
