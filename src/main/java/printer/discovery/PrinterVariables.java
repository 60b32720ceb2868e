package printer.discovery;

/**
 * Marks a printer's variables access, which LabelPrinter combines.
 */
public interface PrinterVariables {
}
