package printer.discovery;

import lib.print.sdk.comm.Connection;
import lib.print.sdk.comm.ConnectionException;
import lib.print.sdk.printer.internal.PrinterProvider;

public class PrinterFactory {
    /**
     * Building the printer is left entirely to PrinterProvider.createDefaultPrinter.
     */
    public static LabelPrinter getPrinter(Connection theConnection) throws ConnectionException, PrinterLanguageException {
        return PrinterProvider.createDefaultPrinter(theConnection);
    }
}
