/*
 * Decodes a printer's discovery reply into a DiscoveredNetworkPrinter. parse() checks the length
 * first, and then buildFieldMap calls one reader for each field. Each reader knows its own fixed
 * offset and width and hands those bytes to ByteUtils or JsonUtils to become text. All readers
 * share the one array given to the constructor, and none of them writes to it.
 */
package app.printer.discovery;

import java.util.HashMap;
import printer.discovery.core.DiscoveredNetworkPrinter;
import printer.discovery.core.DiscoveryParseException;
import printer.util.ByteUtils;
import printer.util.JsonUtils;

/**
 * Reads a discovery reply by fixed byte offsets. parse() checks that the packet is at least 375
 * bytes long, so every offset used here is in range.
 */
public class DiscoveryPacketV3 {
    /**
     * The constructor stores the caller's own array, so any change the caller makes before parse()
     * shows up in the result.
     */
    private byte[] data = null;

    public DiscoveryPacketV3(byte[] data) {
        this.data = data;
    }

    /**
     * Copies bytes in range(first, last), both inclusive, to a new byte[]
     *
     * @param data byte[]
     * @param first byte[] begin pos
     * @param last byte[] end pos
     *
     * @return byte[]
     */
    private byte[] copyBytes(byte[] data, int first, int last) {
        // Both ends are included, so 212..243 gives 32 bytes. If last is below first, size is zero
        // or negative, and a negative size throws NegativeArraySizeException.
        int size = (last - first) + 1;

        byte[] copy = new byte[size];

        for(int i = first; i <= last; i++) {
            // Indexes data directly, so a last index beyond the array end throws
            // ArrayIndexOutOfBoundsException.
            copy[i - first] = data[i];
        }

        return copy;
    }

    private int readDiscoveryVersion() {
        final int offset = 3;
        // Byte 3 is read unsigned, so the version is 0 to 255.
        return ByteUtils.toUnsigned(data[offset]);
    }

    /**
     * Only the single byte at offset is read. Codes with no matching PrinterStatus become UNKNOWN.
     */
    private static PrinterStatus readStatus(byte[] data, int offset, int length) {
        return PrinterStatus.fromCode(ByteUtils.toUnsigned(data[offset]));
    }

    private String readDnsName() {
        // DNS Name is always system name
        return readSystemName();
    }

    private String readCompanyAbbreviation() {
        // Covers bytes 49 to 53, just after the firmware version.
        final int offset = 49;
        final int maxLength = 5;
        return ByteUtils.readCString(data, offset, maxLength);
    }

    private String readFirmwareVersion() {
        // Covers bytes 39 to 48, between the date code and the company abbreviation.
        final int offset = 39;
        final int maxLength = 10;
        return ByteUtils.readCString(data, offset, maxLength);
    }

    /**
     * Call this only after the length check in parse(). Each key gets a string value.
     * readProductName runs twice, once for PORT_NUMBER and once for PRODUCT_NAME.
     */
    private HashMap<String, String> buildFieldMap() {
        // Numbers, flags and the status become strings here, because the printer object is built
        // from a string-to-string map.
        HashMap<String, String> fieldMap = new HashMap<>();
        fieldMap.put("PORT_NUMBER", String.valueOf(readPortNumber()));
        fieldMap.put("DNS_NAME", readDnsName());
        fieldMap.put("ADDRESS", readAddress());
        fieldMap.put("COMPANY_ABBREVIATION", readCompanyAbbreviation());
        fieldMap.put("DISCOVERY_VER", String.valueOf(readDiscoveryVersion()));
        fieldMap.put("PRODUCT_NUMBER", readProductNumber());
        fieldMap.put("PRODUCT_NAME", readProductName());
        fieldMap.put("DATE_CODE", readDateCode());
        fieldMap.put("FIRMWARE_VER", readFirmwareVersion());
        fieldMap.put("HARDWARE_ADDRESS", readHardwareAddress());
        fieldMap.put("SERIAL_NUMBER", readSerialNumber());
        // Stored as the text "true" or "false".
        fieldMap.put("USING_NET_PROTOCOL", readUsingNetProtocol() ? "true" : "false");
        fieldMap.put("SUBNET_MASK", readSubnetMask());
        fieldMap.put("GATEWAY", readGateway());
        fieldMap.put("SYSTEM_NAME", readSystemName());
        fieldMap.put("PORT_NAME", readPortName());
        // Stores the toString text of the PrinterStatus value.
        fieldMap.put("PORT_STATUS", readPrinterStatus().toString());

        fieldMap.put("ENCRYPTED_GET_COMMUNITY_NAME", readEncryptedGetCommunityName());
        fieldMap.put("ENCRYPTED_SET_COMMUNITY_NAME", readEncryptedSetCommunityName());

        return fieldMap;
    }

    private String readDateCode() {
        // Covers bytes 32 to 38, between the product name and the firmware version.
        final int offset = 32;
        final int maxLength = 7;
        return ByteUtils.readCString(data, offset, maxLength);
    }

    private String readGateway() {
        final int offset = 80;
        final int length = 4;
        // Bytes 80 to 83 are shown as four dotted numbers.
        return ByteUtils.toDottedDecimal(data, offset, length);
    }

    private String readEncryptedGetCommunityName() {
        final int offset = 212;
        // Bytes 212 to 243 inclusive, 32 bytes, are returned as hex digits.
        final int last = 243;

        return JsonUtils.toHexDigits(copyBytes(data, offset, last));
    }

    private String readHardwareAddress() {
        // Bytes 54 to 59 go to toHexString.
        final int offset = 54;
        final int length = 6;
        return ByteUtils.toHexString(data, offset, length);
    }

    private String readAddress() {
        // Covers bytes 72 to 75, in the same dotted form as the gateway.
        final int offset = 72;
        final int length = 4;
        return ByteUtils.toDottedDecimal(data, offset, length);
    }

    private String readPortName() {
        final int offset = 359;
        final int length = 16;
        return ByteUtils.readCString(data, offset, length);
    }

    private PrinterStatus readPrinterStatus() {
        // The one status byte sits just before the port name at 359.
        final int offset = 358;
        final int length = 1;
        return readStatus(data, offset, length);
    }

    /**
     * QL, RW, MZ, P4T, MQ and MU printers use port 6101. All others use port 9100.
     */
    private int readPortNumber() {
        // The prefix match is case-sensitive. A product name starting "QL" gets 6101, but "ql"
        // gets 9100.
        final String name = readProductName();
        if (name.startsWith("QL")
                || name.startsWith("RW")
                || name.startsWith("MZ")
                || name.startsWith("P4T")
                || name.startsWith("MQ")
                || name.startsWith("MU")) {
            return 6101;
        }
        return 9100;
    }

    private String readProductName() {
        // Covers bytes 12 to 31, right after the product number.
        final int offset = 12;
        final int length = 20;
        return ByteUtils.readCString(data, offset, length);
    }

    private String readProductNumber() {
        // Covers bytes 4 to 11, just after the version byte at 3.
        final int offset = 4;
        final int length = 8;
        return ByteUtils.readCString(data, offset, length);
    }

    private String readSerialNumber() {
        // Covers bytes 60 to 69, between the hardware address and the protocol flag.
        final int offset = 60;
        final int length = 10;
        return ByteUtils.readCString(data, offset, length);
    }

    private String readEncryptedSetCommunityName() {
        final int offset = 244;
        // Bytes 244 to 276 inclusive, 33 bytes. Index 276 is within the 375-byte minimum.
        final int last = 276;

        return JsonUtils.toHexDigits(copyBytes(data, offset, last));
    }

    private String readSubnetMask() {
        // Covers bytes 76 to 79, between the address and the gateway.
        final int offset = 76;
        final int length = 4;
        return ByteUtils.toDottedDecimal(data, offset, length);
    }

    private String readSystemName() {
        // Covers bytes 84 to 108. The DNS name field reuses this value.
        final int offset = 84;
        final int length = 25;
        return ByteUtils.readCString(data, offset, length);
    }

    private boolean readUsingNetProtocol() {
        final int offset = 70;
        final int length = 2;
        // The flag comes from the two bytes at 70 and 71, checked by ByteUtils.containsOne.
        return ByteUtils.containsOne(data, offset, length);
    }

    public DiscoveredNetworkPrinter parse() throws DiscoveryParseException {

        // 375 is the port name offset 359 plus its length 16, so the highest byte read is 374. A
        // null data array fails here with NullPointerException.
        if (data.length < 375) {
            throw new DiscoveryParseException(
                    "Unable to parse the supplied discovery packet due to an invalid discovery packet length");
        }

        // The readers run only after the length check, so none of them checks its own bounds.
        return new DiscoveredNetworkPrinter(buildFieldMap());
    }

}
