/*
 * LabelPrinter whose language is fixed when it is built. PrinterFactory uses it for CPCL and line
 * print, and it never queries the device.
 */
package printer.driver;

import labels.printer.sdk.comm.Connection;
import printer.discovery.PrinterLanguage;

public class LinePrintPrinter extends AbstractPrinterSupport {
	private PrinterLanguage language;

	public LinePrintPrinter(Connection connection, PrinterLanguage language) {
		super(connection);
		this.language = language;
		new LegacyPrinter(connection);
		new ZplLanguageDetector(connection);
		new DefaultStatusReader(connection);
		new ReadOnlyConfig(connection);
	}

	@Override
	public PrinterLanguage getPrinterLanguage() {
		// Returns the constructor argument unchanged, even if it is null.
		return language;
	}

}
