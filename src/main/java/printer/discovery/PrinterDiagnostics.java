package printer.discovery;

/**
 * Marks a printer's diagnostics access, which LabelPrinter combines.
 */
public interface PrinterDiagnostics {
}
