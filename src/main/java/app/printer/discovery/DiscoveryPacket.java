/*
 * Decodes a fixed-layout binary discovery reply into a flat map of printer settings, wrapped in a
 * DiscoveredNetworkPrinter. Each private getter reads one field at an absolute byte offset through
 * ByteUtils, as text, an integer, hex, or dotted decimal, or it maps a code or bit mask to an enum
 * or enum set. toSettings calls the getters and turns every result into a string; the advanced
 * discovery version byte decides which later fields are added. toDiscoveredPrinter is the only
 * public method, and it checks the array length before any getter runs. The byte array is the only
 * state, so the getters can run in any order.
 */
package app.printer.discovery;

import printer.discovery.core.DiscoveredNetworkPrinter;
import printer.discovery.core.DiscoveryParseException;
import printer.util.ByteUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class DiscoveryPacket {
    /**
     * Held as given; every getter reads it at absolute offsets, so changing one field's length
     * moves no other field.
     */
    private byte[] data = null;

    public DiscoveryPacket(byte[] pData) {
        this.data = pData;
    }

    private String getLocation() {
        // Offset 124, length 36. The text fields lie back to back from offset 8: company 8–12,
        // system name 13–75, product 76–107, firmware 108–123 and location 124–159, just before
        // the error words at 160.
        return ByteUtils.readCString(this.data, 124, 36);
    }

    private String getHardwareAddress() {
        return ByteUtils.toHexString(this.data, 324, 6);
    }

    private LabelSensing getPrinterMediaType() {
        return LabelSensing.fromCode(ByteUtils.readInt(this.data, 370, 2));
    }

    private int getNumberLabelsQueued() {
        // The queue count at 390 follows the batch counter at 388; the odometer counters before
        // them are 4 bytes each, at 376, 380 and 384.
        return ByteUtils.readInt(this.data, 390, 2);
    }

    private int getLabelsRemainInBatch() {
        return ByteUtils.readInt(this.data, 388, 2);
    }

    private int getOdometerMediaMarkerCountOne() {
        return ByteUtils.readInt(this.data, 380, 4);
    }

    private int getOdometerMediaMarkerCountTwo() {
        return ByteUtils.readInt(this.data, 384, 4);
    }

    private int getOdometerTotalLabelCount() {
        return ByteUtils.readInt(this.data, 376, 4);
    }

    private int getPortNumber() {
        return ByteUtils.readInt(this.data, 344, 2);
    }

    private PrinterStatus getPortStatus() {
        // Picks one status by fixed priority: head open beats media out, which beats a paper feed
        // error. No errors gives ONLINE, and any other error set gives PRINTER_ERROR. Example:
        // errors {MEDIA_OUT, PAPER_FEED_ERROR} give PAPER_OUT. getErrors re-reads the status words
        // on each call, up to four times here.
        PrinterStatus result;
        if (this.getErrors().contains(PrinterError.HEAD_OPEN)) {
            result = PrinterStatus.DOOR_OPEN;
        } else if (this.getErrors().contains(PrinterError.MEDIA_OUT)) {
            result = PrinterStatus.PAPER_OUT;
        } else if (this.getErrors().contains(PrinterError.PAPER_FEED_ERROR)) {
            result = PrinterStatus.PAPER_JAMMED;
        } else if (this.getErrors().size() == 0) {
            result = PrinterStatus.ONLINE;
        } else {
            result = PrinterStatus.PRINTER_ERROR;
        }

        return result;
    }

    private PrinterLanguageType getPrimaryLanguage() {
        return PrinterLanguageType.fromCode(ByteUtils.readInt(this.data, 348, 4));
    }

    private int getPrintHeadWidth() {
        return ByteUtils.readInt(this.data, 396, 2);
    }

    private PrintMethod getPrintMethod() {
        return PrintMethod.fromCode(ByteUtils.readInt(this.data, 372, 2));
    }

    private MediaHandling getPrintMode() {
        return MediaHandling.fromCode(ByteUtils.readInt(this.data, 374, 2));
    }

    private String getProcessorId() {
        return ByteUtils.toHexString(this.data, 408, 8);
    }

    private String getProductName() {
        return ByteUtils.readCString(this.data, 76, 32);
    }

    private String getSubnetMask() {
        return ByteUtils.toDottedDecimal(this.data, 336, 4);
    }

    private String getSystemName() {
        return ByteUtils.readCString(this.data, 13, 63);
    }

    private int getTlsJsonPortNumber() {
        return ByteUtils.readInt(this.data, 418, 2);
    }

    private int getTlsRawPortNumber() {
        return ByteUtils.readInt(this.data, 416, 2);
    }

    private boolean isUsingNetProtocol() {
        // Any acquisition method other than STATIC counts as true.
        return this.getIpAcquisitionProtocol() != IpConfigMethod.STATIC;
    }

    private Set<PrinterWarning> getWarnings() {
        // Three 4-byte warning words at 172, 176 and 180 are each passed with their index 0, 1 or
        // 2, so fromStatus knows which word a bit came from; the result is their union.
        int status1 = ByteUtils.readInt(this.data, 172, 4);
        int status2 = ByteUtils.readInt(this.data, 176, 4);
        int status3 = ByteUtils.readInt(this.data, 180, 4);
        Set<PrinterWarning> newWarnings = PrinterWarning.fromStatus(0, status1);
        newWarnings.addAll(PrinterWarning.fromStatus(1, status2));
        newWarnings.addAll(PrinterWarning.fromStatus(2, status3));
        return newWarnings;
    }

    private WirelessAuth getWired8021xSecuritySetting() {
        // A 1-byte code at 420, the highest offset read; toSettings reaches it only for advanced
        // version 4 or higher.
        return WirelessAuth.fromCode(ByteUtils.readInt(this.data, 420, 1));
    }

    private boolean isZbiEnabled() {
        return ByteUtils.containsOne(this.data, 392, 1);
    }

    private int getZbiMajorVersion() {
        // Returned as a signed byte in the range -128 to 127, while the link-OS version bytes go
        // through toUnsigned.
        return this.data[394];
    }

    private int getZbiMinorVersion() {
        return this.data[395];
    }

    /**
     * Uses the data passed in rather than the field; its only caller, getActiveNetworkInterface,
     * reads the 4-byte code at 320.
     */
    private ConnectionType readEnumField(byte[] data, int start, int length) {
        int code = ByteUtils.readInt(data, start, length);
        return ConnectionType.fromCode(code);
    }

    /**
     * Joins the elements' toString values with commas and no spaces, in the set's iteration order;
     * {A, B} gives "A,B" and an empty set gives an empty string.
     */
    private String joinSet(Set<?> set) {
        StringBuilder builder = new StringBuilder();

        for (Iterator<?> iterator = set.iterator(); iterator.hasNext(); ) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    private ServiceState getZbiState() {
        return ServiceState.fromCode(ByteUtils.readInt(this.data, 393, 1));
    }

    private int getAdvancedDiscoveryVersion() {
        // The unsigned byte at offset 4; toSettings reads it once to decide which later fields to
        // add.
        return ByteUtils.toUnsigned(this.data[4]);
    }

    private Set<ConnectionType> getAvailableInterfaces() {
        // Every bit set in the 4-byte mask at 184 can add one ConnectionType to the result.
        int mask = ByteUtils.readInt(this.data, 184, 4);
        return ConnectionType.fromMask(mask);
    }

    private Set<PrinterLanguageType> getAvailableLanguages() {
        // 4-byte mask at 352; since PrinterLanguageType codes are single bits, mask 3 gives {ZPL,
        // CPCL}.
        int mask = ByteUtils.readInt(this.data, 352, 4);
        return PrinterLanguageType.fromMask(mask);
    }

    private Set<ProtocolFlag> getAvailableNetworkProtocols() {
        int mask = ByteUtils.readInt(this.data, 346, 2);
        return ProtocolFlag.fromMask(mask);
    }

    private Set<ConfigProtocol> getSecondaryPrinterLanguages() {
        int mask = ByteUtils.readInt(this.data, 356, 4);
        return ConfigProtocol.fromMask(mask);
    }

    private String getAvsIniVersion() {
        return ByteUtils.readCString(this.data, 402, 6);
    }

    private String getCompanyAbbreviation() {
        return ByteUtils.readCString(this.data, 8, 5);
    }

    private ConnectionType getActiveNetworkInterface() {
        return this.readEnumField(this.data, 320, 4);
    }

    private short getDarkness() {
        // The cast to short wraps values above 32767; if readInt gives 40000, this returns -25536.
        // The same holds for dots per row, dots per mm, label length and label width.
        return (short) ByteUtils.readInt(this.data, 368, 2);
    }

    private String getSerialNumber() {
        return ByteUtils.readCString(this.data, 188, 32);
    }

    // Fields beyond the base set depend on the advanced discovery version
    private HashMap<String, String> toSettings() {
        HashMap<String, String> settings = new HashMap<>();
        // Read once and reused by every version gate below.
        int advancedDiscoveryVersion = this.getAdvancedDiscoveryVersion();
        settings.put("DISCOVERY_VER", String.valueOf(this.getDiscoveryVersion()));
        settings.put("ADVANCED_DISCOVERY_VER", String.valueOf(advancedDiscoveryVersion));
        settings.put("COMPANY_ABBREVIATION", this.getCompanyAbbreviation());
        settings.put("SYSTEM_NAME", this.getSystemName());
        settings.put("PRODUCT_NAME", this.getProductName());
        settings.put("FIRMWARE_VER", this.getFirmwareVersion());
        settings.put("LOCATION", this.getLocation());
        settings.put("ERRORS", this.joinSet(this.getErrors()));
        settings.put("WARNINGS", this.joinSet(this.getWarnings()));
        settings.put("ACTIVE_NETWORK_INTERFACE", this.getActiveNetworkInterface().toString());
        // The serial number fills both SERIAL_NUMBER and DEVICE_UNIQUE_ID;
        // DiscoveredNetworkPrinter equality and hashing use SERIAL_NUMBER.
        String serialNumber = this.getSerialNumber();
        settings.put("SERIAL_NUMBER", serialNumber);
        settings.put("DEVICE_UNIQUE_ID", serialNumber);
        settings.put("DNS_DOMAIN", this.getDnsDomain());
        settings.put("HARDWARE_ADDRESS", this.getHardwareAddress());
        settings.put("USING_NET_PROTOCOL", this.isUsingNetProtocol() ? "true" : "false");
        // DNS_NAME repeats the system name; this is the value AbstractUdpDiscoverer records for
        // each reported address.
        settings.put("DNS_NAME", this.getSystemName());
        settings.put("IP_ACQUISITION_PROTOCOL", this.getIpAcquisitionProtocol().toString());
        settings.put("ADDRESS", this.getAddress());
        settings.put("SUBNET_MASK", this.getSubnetMask());
        settings.put("GATEWAY", this.getGateway());
        settings.put("PORT_NUMBER", String.valueOf(this.getPortNumber()));
        settings.put("AVAILABLE_NETWORK_PROTOCOLS", this.joinSet(this.getAvailableNetworkProtocols()));
        settings.put("AVAILABLE_INTERFACES", this.joinSet(this.getAvailableInterfaces()));
        settings.put("PRIMARY_LANGUAGE", this.getPrimaryLanguage().toString());
        settings.put("AVAILABLE_LANGUAGES", this.joinSet(this.getAvailableLanguages()));
        settings.put("SECONDARY_PRINTER_LANGUAGE", this.joinSet(this.getSecondaryPrinterLanguages()));
        settings.put("DOTS_PER_MM", String.valueOf(this.getDotsPerMm()));
        settings.put("DOTS_PER_ROW", String.valueOf(this.getDotsPerRow()));
        settings.put("LABEL_LENGTH", String.valueOf(this.getLabelLength()));
        settings.put("LABEL_WIDTH", String.valueOf(this.getLabelWidth()));
        settings.put("DARKNESS", String.valueOf(this.getDarkness()));
        settings.put("PRINTER_MEDIA_TYPE", this.getPrinterMediaType().toString());
        settings.put("PRINT_METHOD", this.getPrintMethod().toString());
        settings.put("PRINT_MODE", this.getPrintMode().toString());
        settings.put("ODOMETER_TOTAL_LABEL_COUNT", String.valueOf(this.getOdometerTotalLabelCount()));
        settings.put("ODOMETER_MEDIAMARKER_COUNT_ONE", String.valueOf(this.getOdometerMediaMarkerCountOne()));
        settings.put("ODOMETER_MEDIAMARKER_COUNT_TWO", String.valueOf(this.getOdometerMediaMarkerCountTwo()));
        settings.put("NUMBER_LABELS_REMAIN_IN_BATCH", String.valueOf(this.getLabelsRemainInBatch()));
        settings.put("NUMBER_LABELS_QUEUED", String.valueOf(this.getNumberLabelsQueued()));
        settings.put("ZBI_ENABLED", this.isZbiEnabled() ? "true" : "false");
        settings.put("ZBI_STATE", this.getZbiState().toString());
        settings.put("ZBI_MAJOR_VER", String.valueOf(this.getZbiMajorVersion()));
        settings.put("ZBI_MINOR_VER", String.valueOf(this.getZbiMinorVersion()));
        // The gates add up: version 3 gets PRINT_HEAD_WIDTH, JSON_PORT_NUMBER, the two link-OS
        // versions and AVS_INI_VER, but none of the version 4 keys. Version 0 gets only the base
        // keys.
        if (advancedDiscoveryVersion >= 1) {
            settings.put("PRINT_HEAD_WIDTH", String.valueOf(this.getPrintHeadWidth()));
        }

        if (advancedDiscoveryVersion >= 2) {
            settings.put("JSON_PORT_NUMBER", String.valueOf(this.getJsonPortNumber()));
            settings.put("LINK_OS_MAJOR_VER", String.valueOf(this.getLinkOsMajorVersion()));
            settings.put("LINK_OS_MINOR_VER", String.valueOf(this.getLinkOsMinorVersion()));
        }

        if (advancedDiscoveryVersion >= 3) {
            settings.put("AVS_INI_VER", this.getAvsIniVersion());
        }

        if (advancedDiscoveryVersion >= 4) {
            settings.put("PROCESSOR_ID", this.getProcessorId());
            settings.put("TLS_RAW_PORT_NUMBER", String.valueOf(this.getTlsRawPortNumber()));
            settings.put("TLS_JSON_PORT_NUMBER", String.valueOf(this.getTlsJsonPortNumber()));
            settings.put("WIRED_8021X_SECURITY_SETTING", this.getWired8021xSecuritySetting().toString());
        }

        // The port status is derived from the error bits, so it agrees with the ERRORS entry
        // above.
        settings.put("PORT_STATUS", this.getPortStatus().toString());
        // These three keys are present for every packet, always with empty values.
        settings.put("PRODUCT_NUMBER", "");
        settings.put("PORT_NAME", "");
        settings.put("DATE_CODE", "");
        return settings;
    }

    private int getDiscoveryVersion() {
        // The unsigned byte at offset 3, the same byte DiscoveryPacketParser checked to equal 4
        // before creating this object.
        return ByteUtils.toUnsigned(this.data[3]);
    }

    private String getDnsDomain() {
        // The DNS domain spans 220–319, right after the 32-byte serial number at 188 and before
        // the interface code at 320.
        return ByteUtils.readCString(this.data, 220, 100);
    }

    private short getDotsPerRow() {
        return (short) ByteUtils.readInt(this.data, 362, 2);
    }

    private short getDotsPerMm() {
        return (short) ByteUtils.readInt(this.data, 360, 2);
    }

    private Set<PrinterError> getErrors() {
        // Three 4-byte error words at 160, 164 and 168 are combined the same way as the warning
        // words that follow them.
        int status1 = ByteUtils.readInt(this.data, 160, 4);
        int status2 = ByteUtils.readInt(this.data, 164, 4);
        int status3 = ByteUtils.readInt(this.data, 168, 4);
        Set<PrinterError> newErrors = PrinterError.fromStatus(0, status1);
        newErrors.addAll(PrinterError.fromStatus(1, status2));
        newErrors.addAll(PrinterError.fromStatus(2, status3));
        return newErrors;
    }

    private String getFirmwareVersion() {
        return ByteUtils.readCString(this.data, 108, 16);
    }

    private String getGateway() {
        return ByteUtils.toDottedDecimal(this.data, 340, 4);
    }

    private IpConfigMethod getIpAcquisitionProtocol() {
        // A 2-byte code at 330; this getter feeds both IP_ACQUISITION_PROTOCOL and
        // USING_NET_PROTOCOL.
        return IpConfigMethod.fromCode(ByteUtils.readInt(this.data, 330, 2));
    }

    private String getAddress() {
        return ByteUtils.toDottedDecimal(this.data, 332, 4);
    }

    private int getJsonPortNumber() {
        return ByteUtils.readInt(this.data, 398, 2);
    }

    private short getLabelLength() {
        return (short) ByteUtils.readInt(this.data, 364, 2);
    }

    private short getLabelWidth() {
        return (short) ByteUtils.readInt(this.data, 366, 2);
    }

    private int getLinkOsMajorVersion() {
        // The link-OS versions are single unsigned bytes at 400 and 401, so each is 0–255; they
        // are read only for advanced version 2 or higher.
        return ByteUtils.toUnsigned(this.data[400]);
    }

    private int getLinkOsMinorVersion() {
        return ByteUtils.toUnsigned(this.data[401]);
    }

    public DiscoveredNetworkPrinter toDiscoveredPrinter() throws DiscoveryParseException {
        // Only the length is checked here; the version byte was checked by DiscoveryPacketParser
        // before this object was built.
        if (this.data.length < 395) {
            throw new DiscoveryParseException("Unable to parse the supplied discovery packet due to an invalid discovery packet length");
        } else {
            return new DiscoveredNetworkPrinter(this.toSettings());
        }
    }
}
