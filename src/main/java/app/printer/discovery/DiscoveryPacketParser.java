/*
 * Checks a raw discovery reply's length and version byte, then hands it to the decoder for that
 * version: version 3 goes to DiscoveryPacketV3 and version 4 to DiscoveryPacket. Any other
 * version, a null array, or an array of 3 bytes or fewer throws DiscoveryParseException.
 */
package app.printer.discovery;

import printer.discovery.core.DiscoveredNetworkPrinter;
import printer.discovery.core.DiscoveryParseException;

public class DiscoveryPacketParser {
    public static DiscoveredNetworkPrinter parse(byte[] bytes) throws DiscoveryParseException {
        // At least 4 bytes are needed because the version is at index 3.
        if (bytes == null || bytes.length <= 3) {
            throw new DiscoveryParseException("Unable to parse the supplied discovery packet due to an invalid discovery packet length");
        } else {
            int version = getVersion(bytes);
            DiscoveredNetworkPrinter result;
            if (version == 3) {
                result = new DiscoveryPacketV3(bytes).parse();
            } else {
                if (version != 4) {
                    throw new DiscoveryParseException("Unable to parse the supplied discovery packet due to an invalid discovery packet version");
                }

                result = new DiscoveryPacket(bytes).toDiscoveredPrinter();
            }

            return result;
        }
    }

    // The packet version is the unsigned byte at offset 3
    private static int getVersion(byte[] bytes) {
        int value = bytes[3];
        // Java bytes are signed, so adding 256 undoes the sign; a stored -4 gives 252.
        return value < 0 ? value + 256 : value;
    }
}
