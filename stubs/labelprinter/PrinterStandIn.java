// Stand-in for a network label printer (a device): a TCP server on 127.0.0.1 that answers
// `! U1 getvar` queries as a printer would and keeps every other byte it is sent, and a UDP
// responder on 127.0.0.1:4201 that answers the discovery request with a version 4 packet laid out
// as app.printer.discovery.DiscoveryPacket reads it.
package labelprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrinterStandIn {
    public static final int DISCOVERY_PORT = 4201;
    private static final Pattern GETVAR = Pattern.compile("! U1 getvar \"([^\"]+)\"\r\n");

    private final String applicationName;
    private final String serialNumber;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private ServerSocket server;
    private DatagramSocket discovery;

    /** A ZPL printer reports an application name like "V84.20.21Z"; one starting "C" speaks CPCL. */
    public PrinterStandIn(String applicationName, String serialNumber) {
        this.applicationName = applicationName;
        this.serialNumber = serialNumber;
    }

    /** Starts the TCP side on the port (0 picks a free one) and gives the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket();
        // Only the loopback address is bound, so unlike a printer on the network it can be reached
        // from this machine alone.
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::acceptLoop, "printer-stand-in");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    /** Starts answering discovery requests on 127.0.0.1:4201. */
    public void startDiscoveryResponder() throws IOException {
        discovery = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), DISCOVERY_PORT));
        Thread responder = new Thread(this::discoveryLoop, "printer-discovery-stand-in");
        responder.setDaemon(true);
        responder.start();
    }

    public void stop() throws IOException {
        if (server != null) server.close();
        if (discovery != null) discovery.close();
    }

    /** Everything the printer was sent apart from its queries. */
    public synchronized String received() {
        return new String(received.toByteArray(), StandardCharsets.UTF_8);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread serve = new Thread(() -> serve(client));
                serve.setDaemon(true);
                serve.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            StringBuilder pending = new StringBuilder();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                pending.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
                Matcher query = GETVAR.matcher(pending);
                while (query.find()) {
                    out.write(("\"" + variable(query.group(1)) + "\"").getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                String data = GETVAR.matcher(pending).replaceAll("");
                pending.setLength(0);
                if (data.contains("! U1")) {
                    pending.append(data);
                } else {
                    synchronized (this) {
                        received.write(data.getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
            }
        } catch (IOException gone) {
            // the app closed the connection
        }
    }

    private String variable(String name) {
        switch (name) {
            case "appl.name": return applicationName;
            case "device.languages": return applicationName.startsWith("C") ? "line_print" : "zpl";
            case "device.unique_id": return serialNumber;
            // A real printer reports many more variables, but here every name other than these
            // three gives "?".
            default: return "?";
        }
    }

    private void discoveryLoop() {
        byte[] buffer = new byte[64];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                discovery.receive(request);
                byte[] reply = discoveryPacket();
                discovery.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** A version 4 discovery reply for this printer at 127.0.0.1, raw port 9100. */
    private byte[] discoveryPacket() {
        // The names, model and address in this reply are fixed rather than read from any device
        // settings.
        byte[] packet = new byte[402];
        packet[3] = 4;
        packet[4] = 2;
        put(packet, 13, "STAND-IN-PRINTER");
        put(packet, 76, applicationName.startsWith("C") ? "QLn320" : "ZT410");
        put(packet, 188, serialNumber);
        packet[332] = 127;
        packet[335] = 1;
        packet[344] = (byte) (9100 >> 8);
        packet[345] = (byte) (9100 & 0xff);
        return packet;
    }

    private static void put(byte[] packet, int offset, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, packet, offset, bytes.length);
    }

    /** Runs the stand-in: java labelprinter.PrinterStandIn [port] */
    public static void main(String[] args) throws IOException {
        PrinterStandIn printer = new PrinterStandIn("V84.20.21Z", "XXZ1234567");
        int port = printer.start(args.length > 0 ? Integer.parseInt(args[0]) : 9100);
        printer.startDiscoveryResponder();
        System.out.println("Printer stand-in at 127.0.0.1:" + port + ", discovery on 127.0.0.1:" + DISCOVERY_PORT);
    }
}
