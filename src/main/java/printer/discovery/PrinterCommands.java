package printer.discovery;

/**
 * Marks a printer's commands access, which LabelPrinter combines.
 */
public interface PrinterCommands {
}
