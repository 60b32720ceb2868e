package printer.driver;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.comm.ConnectionException;
import printer.util.JsonUtils;
import printer.util.PrinterConstants;
import printer.discovery.LabelPrinter;
import printer.discovery.PrinterLanguage;
import printer.discovery.PrinterLanguageException;
import printer.discovery.PrinterVariableReader;
import printer.probe.ConnectionUnwrapper;

public class PrinterFactory {

	/**
	 * Queries the connection to determine the language of printer.
	 *
	 * @param languagePrefixes the languages prefixes
	 * @param theConnection the connection to the printer.
	 * @return the language of the printer at the other end of the
	 * connection.
	 */
	private static PrinterLanguage detectLanguage(Connection theConnection, String languagePrefixes[]) throws ConnectionException, PrinterLanguageException {
		String applicationName;
		PrinterLanguage printerLanguage = PrinterLanguage.ZPL;
		// Unwrap first so the open check and the query use the connection that actually carries
		// the traffic.
		Connection workingConnection = ConnectionUnwrapper.unwrapConnection(theConnection);

		if (!workingConnection.isOpen()) {
			throw new ConnectionException("Connection is not open.");
		}
		applicationName = queryApplicationName(workingConnection);

		// All ten retries plus the final read came back empty, so the language cannot be decided.
		if (applicationName.length() == 0) {
			throw new PrinterLanguageException("");
		}

		// Only CPCL or ZPL can come out of here. A name such as "SH123" or "sh123" selects CPCL,
		// and any other non-empty name keeps the ZPL default.
		if (JsonUtils.startsWithAnyPrefix(languagePrefixes, applicationName)) {
			printerLanguage = PrinterLanguage.CPCL;
		}

		return printerLanguage;
	}

	/**
	 * Creates a {@code LabelPrinter} object for a specific language.
	 *
	 * @param connection the connection to the printer.
	 * @param printerLanguage the printer language.
	 * @return a {@code LabelPrinter} object for the specified
	 * language.
	 */
	private static LabelPrinter createPrinter(Connection connection, PrinterLanguage printerLanguage) {

		// Every other language, ZPL included, gets a printer that asks the device again when its
		// language is requested.
		if (printerLanguage == PrinterLanguage.CPCL || printerLanguage == PrinterLanguage.LINE_PRINT) {

			return new LinePrintPrinter(connection, printerLanguage);
		} else {

			return new LanguageDetectingPrinter(connection);
		}
	}

	/**
	 * Returns a connection specific instance of
	 * {@link LabelPrinter} for the given page description language.
	 * CPCL and line print get a printer with a fixed language; any
	 * other language gets a printer that detects its language.
	 *
	 * @param printerLanguage Identifies the printer page description language.
	 * @param theConnection A open printer connection used to
	 * communicate with the printer.
	 * @return an instance of {@link LabelPrinter} tuned by language.
	 * @see #createPrinterAuto(String[],Connection)
	 */
	public static LabelPrinter createPrinterForLanguage(PrinterLanguage printerLanguage, Connection theConnection) {
		return createPrinter(theConnection, printerLanguage);
	}

	/**
	 * Returns a connection specific instance of
	 * {@link LabelPrinter}. The printer is queried for its
	 * application name; a name starting with one of the given
	 * prefixes selects CPCL, otherwise ZPL is used.
	 *
	 * @param printerPrefixes the printers prefixes
	 * @param theConnection the open connection to the printer.
	 * @return a {@code LabelPrinter} connection specific instance.
	 * @throws ConnectionException if the connection is not open.
	 * @throws PrinterLanguageException if the printer reported no
	 * application name.
	 * @see #createPrinterForLanguage(PrinterLanguage,Connection)
	 */
	public static LabelPrinter createPrinterAuto(String[] printerPrefixes, Connection theConnection) throws ConnectionException, PrinterLanguageException {
		LabelPrinter printer;
		PrinterLanguage printerLanguage;

		// A ZPL result leads to a LanguageDetectingPrinter, and a CPCL result leads to a
		// LinePrintPrinter fixed to CPCL.
		printerLanguage = detectLanguage(theConnection, printerPrefixes);
		printer = createPrinterForLanguage(printerLanguage, theConnection);

		return printer;
	}

	/**
	 * The result is empty only if every read came back empty, and the caller turns that into a
	 * PrinterLanguageException.
	 */
	private static String queryApplicationName(Connection workingConnection) {
		String applicationName = "";
		String oldApplicationName = "";
		int checks = 0;
		// The loop reads up to ten times, with no pause in between, and stops at the first
		// non-empty name.
		int maxChecks = 10;

		/* Retry until the printer reports a name or the checks run out. */
		while (oldApplicationName.length() == 0 && checks++ < maxChecks) {

			oldApplicationName = PrinterVariableReader.getVariable("appl.name", workingConnection);

		}

		// This read always happens, even after a successful retry. A non-empty answer here wins
		// over the earlier one.
		applicationName = PrinterVariableReader.getVariable("appl.name", workingConnection);

		return applicationName.length() > 0 ? applicationName : oldApplicationName;

	}
	
	/**
	 * "Smart" {@code createPrinter()} method that creates the appropriate
	 * {@link LabelPrinter} instance based on the printer's
	 * page description language syntax. Assumes ZPL unless the
	 * printer instructs this factory otherwise.
	 *
	 * @param theConnection the open connection to the printer.
	 * @return a {@link LabelPrinter} implementation.
	 * @throws PrinterLanguageException if the printer reported no
	 * application name.
	 * @throws ConnectionException if the connection is not open.
	 * @see PrinterFactory#createPrinterAuto(String[], Connection)
	 */
	public static LabelPrinter createDefaultPrinter(Connection theConnection) throws ConnectionException, PrinterLanguageException {
		// The prefixes come from PrinterConstants, so changing them changes which printers are
		// treated as CPCL.
		return createPrinterAuto(PrinterConstants.printerPrefixes, theConnection);
	}

}
