/*
 * Abstracts the datagram socket calls discovery needs, so sendDiscoveryPacket works with
 * MulticastSocketWrapper or any other implementation.
 */
package app.printer.discovery;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketException;

public interface DiscoverySocket {
  public void setTimeToLive(int timeout) throws IOException;
  public void receive(DatagramPacket datagramPacket) throws IOException;
  public void setSoTimeout(int timeout) throws SocketException;
  public void send(DatagramPacket datagramPacket) throws IOException;
  public void close();
}
