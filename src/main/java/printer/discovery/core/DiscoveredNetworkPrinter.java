package printer.discovery.core;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.Map;

public class DiscoveredNetworkPrinter extends DiscoveredPrinter {
    public DiscoveredNetworkPrinter(Map<String, String> settings) {
        // The address comes from the "ADDRESS" entry. The supplied map is kept as is and replaces
        // the map the base class built.
        super((String)settings.get("ADDRESS"));
        this.settings = settings;
    }

    public boolean equals(Object other) {
        if (!(other instanceof DiscoveredNetworkPrinter)) {
            return false;
        } else if (other == this) {
            return true;
        } else {
            DiscoveredNetworkPrinter p = (DiscoveredNetworkPrinter)other;
            // A missing or empty serial becomes "UNKNOWN". A blank serial such as " " is not
            // empty, so it passes through and trims to "".
            String theirSerialNumber = (String)this.settings.get("SERIAL_NUMBER");
            String theirSystemName;
            if (theirSerialNumber != null && !theirSerialNumber.isEmpty()) {
                theirSystemName = theirSerialNumber;
            } else {
                theirSystemName = "UNKNOWN";
            }

            String yourSerialNumber = (String)p.getSettings().get("SERIAL_NUMBER");
            String yourSystemName;
            if (yourSerialNumber != null && !yourSerialNumber.isEmpty()) {
                yourSystemName = yourSerialNumber;
            } else {
                yourSystemName = "UNKNOWN";
            }

            EqualsBuilder builder = new EqualsBuilder();
            builder.append(theirSystemName.trim(), yourSystemName.trim());
            builder.append(this.address, p.address);
            return builder.isEquals();
        }
    }

    public int hashCode() {
        // Applies the same serial substitution and trimming as equals. Keep the two in step so
        // that equal printers hash alike.
        String theirSerialNumber = (String)this.settings.get("SERIAL_NUMBER");
        String theirSystemName;
        if (theirSerialNumber != null && !theirSerialNumber.isEmpty()) {
            theirSystemName = theirSerialNumber;
        } else {
            theirSystemName = "UNKNOWN";
        }

        HashCodeBuilder builder = new HashCodeBuilder(47, 3);
        builder.append(this.address);
        builder.append(theirSystemName.trim());
        return builder.toHashCode();
    }
}
