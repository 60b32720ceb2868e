/*
 * Reports a printer's language by asking the device, caching the answer and falling back to ZPL on
 * any failure. getPrinterLanguage calls resolveLanguage, which returns the cached value or calls
 * detectLanguage. If the connection is a dual connection with an open primary side, detectLanguage
 * sends a JSON query over that side; otherwise it reads the device.languages variable. The result
 * is stored in cachedLanguage.
 */
package printer.driver;

import java.io.IOException;
import java.util.Map;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.comm.DualConnection;
import printer.util.JsonUtils;
import printer.discovery.PrinterLanguage;
import printer.discovery.PrinterLanguageException;
import printer.discovery.PrinterVariableReader;
import printer.probe.JsonResponseValidator;

public class LanguageDetectingPrinter extends AbstractPrinterSupport {
	/**
	 * Null until getPrinterLanguage stores a non-null result; from then on resolveLanguage returns
	 * it without contacting the printer.
	 */
	PrinterLanguage cachedLanguage = null;

	public LanguageDetectingPrinter(Connection connection) {
		super(connection);
		new NetworkPrinter(connection);
		new CpclLanguageDetector(connection);
		new SimpleStatusReader(connection);
		new WritableConfig(connection);
	}

	private PrinterLanguage queryLanguageFromDevice(Connection connection) throws PrinterLanguageException {
		byte[] response;
		Map<String, String> responseKeyValueMap;

		// Uses the connection's own read and write timeouts, with a validator that accepts only
		// non-empty, well-formed JSON.
		response = (connection).sendRequest(
				"{}{\"device.languages\":null}".getBytes(),
				connection.getReadTimeout(),
				connection.getWriteTimeout(),
				new JsonResponseValidator());

		try {

			responseKeyValueMap = JsonUtils.parseJsonBytesToMap(response);

			// A reply without the device.languages key passes null to parse.
			return PrinterLanguage.parse(responseKeyValueMap.get("device.languages"));

		} catch (IOException ioexception) {
			// Parse failures become PrinterLanguageException, which getPrinterLanguage turns into
			// the ZPL fallback.
			throw new PrinterLanguageException("Acme printer language could not be determined for " + connection.toString());
		}
	}

	private PrinterLanguage readLanguageSetting(Connection connection) throws PrinterLanguageException {
		return PrinterLanguage.parse(PrinterVariableReader.getVariable("device.languages", connection));
	}

	private PrinterLanguage resolveLanguage(Connection connection)	throws PrinterLanguageException {
		PrinterLanguage language;

		if (cachedLanguage != null) {

			language = cachedLanguage;

		} else {

			language = detectLanguage(connection);

		}

		return language;
	}

	private PrinterLanguage detectLanguage(Connection connection) throws PrinterLanguageException {
		PrinterLanguage language;

		/* If the primary connection of a dual connection is open, query the device over it as JSON. */
		if (connection instanceof DualConnection) {
			DualConnection dual = (DualConnection) connection;
			// When the primary side is closed, the variable read gets the whole dual connection,
			// not its secondary side.
			if (dual.getPrimary().isOpen()) {
				language = queryLanguageFromDevice(dual.getPrimary());
			} else {
				language = readLanguageSetting(connection);
			}
		} else {
			language = readLanguageSetting(connection);
		}
		return language;
	}

	@Override
	public PrinterLanguage getPrinterLanguage() {
		try {
			// Any exception is caught here, not only PrinterLanguageException; the ZPL default is
			// then cached, so a failed lookup is not retried.
			cachedLanguage = resolveLanguage(connection);
		} catch (Exception exception) {
			cachedLanguage = PrinterLanguage.ZPL;
		}
		return cachedLanguage;
	}
}
