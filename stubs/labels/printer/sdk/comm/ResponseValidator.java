// Stand-in for the label printer library, which no registry serves: only what the project calls.
package labels.printer.sdk.comm;

/** Tells when the bytes read so far are a whole answer. */
public interface ResponseValidator {
    boolean isValid(byte[] data);
}
