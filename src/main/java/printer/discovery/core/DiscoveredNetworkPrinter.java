/*
 * Network printer built from a decoded settings map, with the ADDRESS setting as its address.
 * Equality and hashing combine the address with the trimmed serial number, using UNKNOWN when the
 * serial is missing or empty, so the two methods agree.
 */
package printer.discovery.core;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.Map;

public class DiscoveredNetworkPrinter extends DiscoveredPrinter {
    public DiscoveredNetworkPrinter(Map<String, String> settings) {
        super(settings.get("ADDRESS"));
        // Keeps the caller's map itself in place of the empty map the base constructor made, so
        // later changes to that map show through getSettings.
        this.settings = settings;
    }

    public boolean equals(Object other) {
        if (!(other instanceof DiscoveredNetworkPrinter)) {
            return false;
        } else if (other == this) {
            return true;
        } else {
            DiscoveredNetworkPrinter otherPrinter = (DiscoveredNetworkPrinter)other;
            String ownSerialNumber = this.settings.get("SERIAL_NUMBER");
            String ownSystemName;
            // A null or empty serial counts as UNKNOWN, so two printers without serials at the
            // same address are equal; serials " 123 " and "123" also match after trimming.
            if (ownSerialNumber != null && !ownSerialNumber.isEmpty()) {
                ownSystemName = ownSerialNumber;
            } else {
                ownSystemName = "UNKNOWN";
            }

            String otherSerialNumber = otherPrinter.getSettings().get("SERIAL_NUMBER");
            String otherSystemName;
            if (otherSerialNumber != null && !otherSerialNumber.isEmpty()) {
                otherSystemName = otherSerialNumber;
            } else {
                otherSystemName = "UNKNOWN";
            }

            EqualsBuilder builder = new EqualsBuilder();
            builder.append(ownSystemName.trim(), otherSystemName.trim());
            builder.append(this.address, otherPrinter.address);
            return builder.isEquals();
        }
    }

    public int hashCode() {
        String serialNumber = this.settings.get("SERIAL_NUMBER");
        String systemName;
        if (serialNumber != null && !serialNumber.isEmpty()) {
            systemName = serialNumber;
        } else {
            systemName = "UNKNOWN";
        }

        // Hashes the same two values that equals compares, so equal printers get equal hashes.
        HashCodeBuilder builder = new HashCodeBuilder(47, 3);
        builder.append(this.address);
        builder.append(systemName.trim());
        return builder.toHashCode();
    }
}
