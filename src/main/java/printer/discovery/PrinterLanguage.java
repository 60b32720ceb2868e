/*
 * Names the three languages a printer can report and parses text into one of them.
 */
package printer.discovery;

public enum PrinterLanguage {
    ZPL("ZPL"),
    CPCL("CPCL"),
    LINE_PRINT("LINE_PRINT");

    private final String languageName;

    PrinterLanguage(String languageName) {
        this.languageName = languageName;
    }

    /**
     * Upper-cases the text and maps anything containing ZPL to ZPL, so "zpl ii" gives ZPL; other
     * text must match a constant exactly, so "Line Print" fails. Every failure, including null,
     * which becomes "<null>" in the message, is rethrown as PrinterLanguageException.
     */
    public static PrinterLanguage parse(String pl) throws PrinterLanguageException {
        PrinterLanguage language;

        try {
            if (pl == null) {
                pl = "<null>";
            }

            // Any name containing ZPL is treated as ZPL
            String upperName = pl.toUpperCase();
            if (upperName.contains("ZPL")) {
                upperName = "ZPL";
            }

            language = valueOf(upperName);
        } catch (Exception e) {
            throw new PrinterLanguageException(pl + " is not a valid Acme printer language");
        }

        return language;
    }

    public String toString() {
        return this.languageName;
    }
}
