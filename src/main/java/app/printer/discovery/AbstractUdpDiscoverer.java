/*
 * Runs a UDP printer discovery on a background thread and reports results through a
 * DiscoveryHandler. discoverPrinters stores the handler and starts the thread. runDiscovery opens
 * the socket through createSocket and the subclass hook sendDiscoveryPacket, then sends a request
 * to port 4201 on each broadcast address. It then reads replies until a receive fails or
 * isFinished returns true, parsing each reply with DiscoveryPacketParser and reporting each
 * address once. Failures go to onDiscoveryError, and onDiscoveryFinished is called only when the
 * run ends without an exception.
 */
package app.printer.discovery;

import printer.discovery.core.DiscoveredPrinter;
import printer.discovery.core.DiscoveryException;
import printer.discovery.core.DiscoveryHandler;
import printer.discovery.core.DiscoveryParseException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractUdpDiscoverer {
    private int port = 6000;
    /**
     * The background thread reads this field at each callback, so a second discoverPrinters call
     * on the same instance redirects callbacks from a run still in progress.
     */
    protected DiscoveryHandler handler;
    /**
     * Maps each reported address to its DNS_NAME setting; it is never cleared, so a printer
     * reported in an earlier run on this instance is not reported again.
     */
    private Map<String, String> seenAddresses;
    /**
     * Subclasses must set this before a run starts; an empty array sends no request, and the run
     * then only waits for replies until a receive fails.
     */
    protected InetAddress[] broadcastAddresses;
    private static byte[] DISCOVERY_REQUEST = new byte[]{46, 44, 58, 1, 0, 0, 0, 1, -92, -19, 0, 0, 0};

    protected AbstractUdpDiscoverer(int port) {
        this.port = port;
        this.seenAddresses = new HashMap<>();
    }

    // Reports each new printer once; stops on a socket error such as a receive timeout
    private void receiveResponses(DiscoverySocket socket, DatagramPacket reply) throws DiscoveryParseException {
        while(true) {
            try {
                socket.receive(reply);
                // getData returns the whole 600-byte buffer created in runDiscovery, not an array
                // trimmed to the received length.
                DiscoveredPrinter printer = DiscoveryPacketParser.parse(reply.getData());
                // Skips replies whose address is already recorded or is 0.0.0.0. A
                // DiscoveryParseException from a malformed reply is not caught here; it leaves the
                // loop and ends the run through runDiscovery's error path.
                if (!this.seenAddresses.containsKey(printer.address) && !printer.address.equals("0.0.0.0")) {
                    this.handler.onPrinterFound(printer);
                    this.seenAddresses.put(printer.address, printer.getSettings().get("DNS_NAME"));
                }
            } catch (IOException e) {
                return;
            }

            // Checked only after a reply arrives; with the base version returning false, only a
            // failing receive ends the loop.
            if (this.isFinished()) {
                return;
            }
        }
    }

    // Sends the request to port 4201 of every broadcast address
    private void sendToBroadcastAddresses(DiscoverySocket socket, DatagramPacket discoveryRequest) throws IOException {
        for(int i = 0; i < this.broadcastAddresses.length; ++i) {
            discoveryRequest.setSocketAddress(new InetSocketAddress(this.broadcastAddresses[i], 4201));
            socket.send(discoveryRequest);
        }

    }

    private DiscoverySocket openSocket() throws DiscoveryException, SocketException {
        DiscoverySocket socket = this.createSocket();
        // The subclass hook runs before the timeout is set; the timeout then makes receive throw
        // SocketTimeoutException, an IOException, once replies stop.
        this.sendDiscoveryPacket(socket);
        socket.setSoTimeout(this.port);
        return socket;
    }

    private void startInBackground() {
        (new Thread(new Runnable() {
            public void run() {
                // After an error only onDiscoveryError has been called, because runDiscovery then
                // returns false.
                if (AbstractUdpDiscoverer.this.runDiscovery()) {
                    AbstractUdpDiscoverer.this.handler.onDiscoveryFinished();
                }

            }
        })).start();
    }

    protected DiscoverySocket createSocket() throws DiscoveryException {
        return new MulticastSocketWrapper();
    }

    public void discoverPrinters(DiscoveryHandler aHandler) throws DiscoveryException {
        // The null check runs on the caller's thread, so this exception is thrown synchronously,
        // before any thread starts.
        if (aHandler == null) {
            throw new DiscoveryException("A DiscoveryHandler must be supplied");
        } else {
            this.handler = aHandler;
            this.startInBackground();
        }
    }

    protected abstract void sendDiscoveryPacket(DiscoverySocket socket) throws DiscoveryException;

    protected DatagramPacket createReceivePacket() {
        return new DatagramPacket(DISCOVERY_REQUEST, DISCOVERY_REQUEST.length);
    }

    protected boolean runDiscovery() {
        DiscoverySocket socket = null;
        try {
            socket = this.openSocket();
            // This packet carries the fixed DISCOVERY_REQUEST bytes; its destination is set anew
            // for each broadcast address in sendToBroadcastAddresses.
            DatagramPacket discoveryRequest = this.createReceivePacket();
            // 600 bytes covers every offset DiscoveryPacket reads, the highest being 420.
            byte[] buf = new byte[600];
            DatagramPacket reply = new DatagramPacket(buf, buf.length);
            this.sendToBroadcastAddresses(socket, discoveryRequest);
            this.receiveResponses(socket, reply);
            return true;
        } catch (IOException e) {
            this.handler.onDiscoveryError(e.getMessage());
        } catch (DiscoveryException e) {
            this.handler.onDiscoveryError(e.getMessage());
        } catch (DiscoveryParseException e) {
            this.handler.onDiscoveryError(e.getMessage());
        } finally {
            // socket is still null here when openSocket threw.
            if (socket != null)
                socket.close();
        }

        return false;
    }

    /**
     * Subclass hook for ending the receive loop early; this version never does.
     */
    protected boolean isFinished() {
        return false;
    }
}
