/*
 * Language detector built by LanguageDetectingPrinter; it only forwards its connection upward.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;

public class CpclLanguageDetector extends AbstractLanguageDetector {

	public CpclLanguageDetector(Connection connection) {
		super(connection);
	}

}
