/*
 * Runs the inherited UDP discovery twice: first to the broadcast address, then to the multicast
 * address, but only if the first pass returns true. Each address comes from a system property with
 * a built-in default and is stored in the inherited broadcastAddresses field before its pass.
 */
package app.printer.discovery;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import printer.discovery.core.DiscoveryException;

public class BroadcastDiscovery extends AbstractUdpDiscoverer {
  /** Where discovery requests go: settings whose defaults are the broadcast and multicast addresses. */
  static final String BROADCAST_SETTING = "printer.discovery.broadcast";
  static final String MULTICAST_SETTING = "printer.discovery.multicast";

  public BroadcastDiscovery() {
    super(6000);
  }

  @Override
  protected void sendDiscoveryPacket(DiscoverySocket socket) throws DiscoveryException {
    try {
      // Each outgoing discovery packet may cross at most 3 routers.
      socket.setTimeToLive(3);
    } catch (IOException e) {
      throw new DiscoveryException(e.getMessage());
    }
  }

  @Override
  protected boolean runDiscovery() {
    try {
      broadcastAddresses = InetAddress.getAllByName(System.getProperty(BROADCAST_SETTING, "255.255.255.255"));
      if(super.runDiscovery()) {
        broadcastAddresses = InetAddress.getAllByName(System.getProperty(MULTICAST_SETTING, "224.0.1.55"));
        return super.runDiscovery();
      }
    } catch (UnknownHostException e) {
      // A property value that cannot be resolved ends discovery with false.
      android.util.Log.w("BroadcastDiscovery", "Unknown host address");
    }

    return false;
  }

}
