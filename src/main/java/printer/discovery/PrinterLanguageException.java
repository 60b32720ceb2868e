/*
 * Checked error raised when text cannot be parsed into a PrinterLanguage.
 */
package printer.discovery;

public class PrinterLanguageException extends Exception {
    public PrinterLanguageException(String message) {
        super(message);
    }
}
