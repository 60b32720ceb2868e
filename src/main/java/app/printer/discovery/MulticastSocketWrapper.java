/*
 * Adapts a java.net.MulticastSocket to DiscoverySocket by forwarding each call unchanged to the
 * one socket opened in the constructor, which stays open until close is called.
 */
package app.printer.discovery;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;
import java.net.SocketException;
import printer.discovery.core.DiscoveryException;

public class MulticastSocketWrapper implements DiscoverySocket{

  private MulticastSocket socket;

  public MulticastSocketWrapper() throws DiscoveryException{
    try {
      // The socket binds to any free local port. A failure is rethrown as DiscoveryException
      // carrying only the original message, without the cause.
      socket = new MulticastSocket();
    } catch (IOException e) {
      throw new DiscoveryException(e.getMessage());
    }
  }

  @Override
  public void setTimeToLive(int timeout) throws IOException {
    // The value is the multicast hop limit passed to MulticastSocket.setTimeToLive, not a
    // duration.
    socket.setTimeToLive(timeout);
  }

  @Override
  public void receive(DatagramPacket datagramPacket) throws IOException {
    socket.receive(datagramPacket);
  }

  @Override
  public void setSoTimeout(int timeout) throws SocketException {
    socket.setSoTimeout(timeout);
  }

  @Override
  public void send(DatagramPacket datagramPacket) throws IOException {
    socket.send(datagramPacket);
  }

  @Override
  public void close() {
    socket.close();
  }
  
}
