/*
 * Base for language detectors; the constructor takes a connection but keeps nothing from it.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.core.LanguageDetector;

public abstract class AbstractLanguageDetector implements LanguageDetector {
	
	public AbstractLanguageDetector(Connection connection) {
	}
	
}
