// Stand-in for the label printer library, which no registry serves: only what the project calls.
package labels.printer.sdk.device;

public interface Printer {
}
