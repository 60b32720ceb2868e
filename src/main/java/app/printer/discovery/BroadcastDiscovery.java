package app.printer.discovery;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import printer.discovery.core.DiscoveryException;

public class BroadcastDiscovery extends AbstractUdpDiscoverer {
  public BroadcastDiscovery() {
    super(6000);
  }

  @Override
  protected void sendDiscoveryPacket(DiscoverySocket socket) throws DiscoveryException {
    try {
      // A time-to-live of 3 means the packets cross at most three router hops.
      socket.setTimeToLive(3);
    } catch (IOException e) {
      throw new DiscoveryException(e.getMessage());
    }
  }

  @Override
  protected boolean runDiscovery() {
    try {
      broadcastAddresses = InetAddress.getAllByName("255.255.255.255");
      if(super.runDiscovery()) {
        broadcastAddresses = InetAddress.getAllByName("224.0.1.55");
        return super.runDiscovery();
      }
    } catch (UnknownHostException e) {
      android.util.Log.w("BroadcastDiscovery", "Unknown host address");
    }

    return false;
  }

}
