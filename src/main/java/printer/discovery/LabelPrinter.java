/*
 * Joins the SDK Printer type with variable, command and diagnostic capabilities.
 */
package printer.discovery;

import labels.printer.sdk.device.Printer;

public interface LabelPrinter extends Printer, PrinterVariables, PrinterCommands, PrinterDiagnostics {
    PrinterLanguage getPrinterLanguage();
}
