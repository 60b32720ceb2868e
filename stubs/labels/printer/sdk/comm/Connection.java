// Stand-in for the label printer library, which no registry serves: only what the project calls.
package labels.printer.sdk.comm;

/**
 * A connection to a printer: opened and closed, written to, and asked requests whose answers are
 * read until a validator accepts them or the read time runs out.
 */
public interface Connection {
    void open() throws ConnectionException;

    void close();

    boolean isOpen();

    void write(byte[] data) throws ConnectionException;

    int getReadTimeout();

    int getWriteTimeout();

    byte[] sendAndReceive(byte[] request, int readTimeout, int writeTimeout, ResponseValidator validator);

    byte[] sendRequest(byte[] request, int readTimeout, int writeTimeout, ResponseValidator validator);
}
