package printer.discovery.core;

import j.a.a.a.b.b_2;
import j.a.a.a.b.c_2;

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

            b_2 builder = new b_2();
            builder.a(theirSystemName.trim(), yourSystemName.trim());
            builder.a(this.address, p.address);
            return builder.a();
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

        c_2 builder = new c_2(47, 3);
        builder.a(this.address);
        builder.a(theirSystemName.trim());
        return builder.a();
    }
}
