/*
 * Sends byte requests to a printer over one TCP socket and reads its answers back. open must run
 * before write or sendAndReceive, and close can be called at any time. The socket field is the
 * only state: it is null before open and after close, and isOpen also checks that it is connected
 * and not closed. sendAndReceive keeps reading until the caller's validator accepts the bytes
 * gathered so far, the stream ends, or a read times out. Any failure there is swallowed, so the
 * caller gets whatever arrived.
 */
package printer.comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import labels.printer.sdk.comm.Connection;
import labels.printer.sdk.comm.ConnectionException;
import labels.printer.sdk.comm.ResponseValidator;

/**
 * A TCP connection to a network printer's raw port.
 */
public class TcpConnection implements Connection {
    public static final int DEFAULT_PORT = 9100;

    private final String address;
    private final int port;
    /**
     * Both timeouts are fixed at 5000 ms; the getters report them, and writeTimeout also bounds
     * the connect in open.
     */
    private final int readTimeout = 5000;
    private final int writeTimeout = 5000;
    private Socket socket;

    public TcpConnection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public void open() throws ConnectionException {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(address, port), writeTimeout);
        } catch (IOException e) {
            // Closing here leaves socket null, so after a failed connect isOpen is false and later
            // writes are refused instead of using a half-made socket.
            close();
            throw new ConnectionException("Could not connect to " + this + ": " + e.getMessage());
        }
    }

    @Override
    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        // Cleared even when close threw, so isOpen reports false from now on.
        socket = null;
    }

    @Override
    public boolean isOpen() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        // Refusing here gives a ConnectionException instead of a NullPointerException on a null
        // socket.
        if (!isOpen()) {
            throw new ConnectionException("Connection is not open.");
        }
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public int getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Writes the request and reads until the validator accepts what came, or the read time runs
     * out; gives what was read, empty when nothing came.
     */
    @Override
    public byte[] sendAndReceive(byte[] request, int readTimeout, int writeTimeout, ResponseValidator validator) {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try {
            write(request);
            // The per-call readTimeout parameter, not the field, bounds each read. A read that
            // waits longer throws SocketTimeoutException, which the catch below turns into the end
            // of the answer.
            socket.setSoTimeout(readTimeout);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            // The validator is never asked about an empty answer, so at least one read always
            // happens. If the first read brings 3 bytes and the validator rejects them, the next
            // read is appended and all the bytes are checked again.
            while (answer.size() == 0 || !validator.isValid(answer.toByteArray())) {
                int n = in.read(buffer);
                // A negative count means the printer closed the stream, so the bytes gathered so
                // far are the answer.
                if (n < 0) {
                    break;
                }
                answer.write(buffer, 0, n);
            }
        } catch (IOException | ConnectionException e) {
            // the answer is what came in time, or before the connection failed
        }
        return answer.toByteArray();
    }

    @Override
    public byte[] sendRequest(byte[] request, int readTimeout, int writeTimeout, ResponseValidator validator) {
        return sendAndReceive(request, readTimeout, writeTimeout, validator);
    }

    @Override
    public String toString() {
        return "TCP:" + address + ":" + port;
    }
}
