/*
 * Reads one named printer setting by sending a getvar command over the unwrapped connection, then
 * returns the reply text after JsonUtils.stripQuotes.
 */
package printer.discovery;

import labels.printer.sdk.comm.Connection;
import printer.probe.ConnectionUnwrapper;
import printer.probe.QuoteResponseValidator;
import printer.util.JsonUtils;

public class PrinterVariableReader {
    public static String getVariable(String variableName, Connection connection) {
        // Uses the connection's own read and write timeouts.
        return getVariable(variableName, connection, connection.getReadTimeout(), connection.getWriteTimeout());
    }

    public static String getVariable(String variableName, Connection connection, int readTimeout, int writeTimeout) {
        Connection unwrapConnectionObject = ConnectionUnwrapper.unwrapConnection(connection);
        // For the name abc this builds ! U1 getvar "abc" ending in CR LF.
        String body = String.format("! U1 getvar \"%s\"\r\n", variableName);
        byte[] responseBytes = unwrapConnectionObject.sendAndReceive(
                body.getBytes(),
                readTimeout,
                writeTimeout,
                new QuoteResponseValidator());
        return JsonUtils.stripQuotes(new String(responseBytes));
    }
}
