/*
 * Static entry point that turns a Connection into a LabelPrinter, passing on any
 * ConnectionException or PrinterLanguageException from the driver factory.
 */
package printer.discovery;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.comm.ConnectionException;

public class PrinterFactory {
    /**
     * Building the printer is left entirely to printer.driver.PrinterFactory.createDefaultPrinter.
     */
    public static LabelPrinter getPrinter(Connection theConnection) throws ConnectionException, PrinterLanguageException {
        return printer.driver.PrinterFactory.createDefaultPrinter(theConnection);
    }
}
