/*
 * Builds discovery packets byte by byte and checks how the parser maps fixed offsets to the
 * address and the settings map. Byte 3 holds the layout version. Versions 4 and 3 have different
 * lengths and offsets. Any other version, or a packet too short for its layout, is refused.
 */
package app.printer.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import printer.discovery.core.DiscoveredNetworkPrinter;
import printer.discovery.core.DiscoveryParseException;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryPacketParserTest {

    /**
     * Writes the ASCII text with no terminator; the zero-filled array around it ends each field.
     */
    private static void put(byte[] packet, int offset, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, packet, offset, bytes.length);
    }

    @Test
    public void versionFourPacketGivesItsSettings() throws Exception {
        // A version 4 packet is 402 bytes, so its last field sits at index 401.
        byte[] packet = new byte[402];
        packet[3] = 4;
        packet[4] = 2;
        put(packet, 13, "GATE-PRINTER");
        put(packet, 76, "ZT410");
        put(packet, 188, "XXZ123456");
        packet[332] = 127;
        packet[335] = 1;
        packet[401] = 7;

        DiscoveredNetworkPrinter printer = DiscoveryPacketParser.parse(packet);
        Map<String, String> settings = printer.getSettings();

        assertEquals("127.0.0.1", printer.address);
        assertEquals("XXZ123456", settings.get("SERIAL_NUMBER"));
        assertEquals("GATE-PRINTER", settings.get("SYSTEM_NAME"));
        assertEquals("ZT410", settings.get("PRODUCT_NAME"));
        assertEquals("4", settings.get("DISCOVERY_VER"));
        assertEquals("7", settings.get("LINK_OS_MINOR_VER"));
    }

    @Test
    public void versionThreePacketGivesItsSettings() throws Exception {
        byte[] packet = new byte[375];
        packet[3] = 3;
        put(packet, 12, "QL320");
        put(packet, 60, "SN42");
        packet[72] = 10;
        packet[75] = 9;
        put(packet, 84, "BAGTAG");
        packet[244] = 0x5f;

        DiscoveredNetworkPrinter printer = DiscoveryPacketParser.parse(packet);

        assertEquals("10.0.0.9", printer.address);
        assertEquals("SN42", printer.getSettings().get("SERIAL_NUMBER"));
        assertEquals("6101", printer.getSettings().get("PORT_NUMBER"));
        assertEquals("BAGTAG", printer.getSettings().get("DNS_NAME"));
        // The untouched field comes back as two hex digits for each of its 32 zero bytes.
        assertEquals("00".repeat(32), printer.getSettings().get("ENCRYPTED_GET_COMMUNITY_NAME"));
    }

    @Test
    public void otherVersionsAndShortPacketsAreRefused() {
        byte[] packet = new byte[402];
        packet[3] = 5;
        // Version 5 is neither layout.
        assertThrows(DiscoveryParseException.class, () -> DiscoveryPacketParser.parse(packet));
        // Three bytes cannot even hold the version byte at index 3.
        assertThrows(DiscoveryParseException.class, () -> DiscoveryPacketParser.parse(new byte[3]));
        byte[] shortV4 = new byte[300];
        shortV4[3] = 4;
        // The version byte says 4, but 300 bytes are fewer than that layout's 402.
        assertThrows(DiscoveryParseException.class, () -> DiscoveryPacketParser.parse(shortV4));
    }
}
