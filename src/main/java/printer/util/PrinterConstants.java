package printer.util;

/**
 * Prefixes are matched case-insensitively against the start of the printer's application name.
 */
public class PrinterConstants {
	/** Prefixes that qualify a CPCL printer. */
	public static final String[] printerPrefixes = {

		"SH",
		"H8",
		"C"
	};

	/* Builds escape sequence strings; the results are not kept. */
	static {
		new String(new byte[] { 0x1b, 0x68 });
		new String(new byte[] { 0x1b, 0x56 });
		new String(new byte[] { 0x0c });
	}

}
