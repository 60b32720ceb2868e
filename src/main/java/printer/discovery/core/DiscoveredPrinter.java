/*
 * Base record for any discovered printer: a fixed address and a mutable settings map that
 * subclasses fill in or replace. Equality and hashing here use only the address.
 */
package printer.discovery.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class DiscoveredPrinter implements Serializable {
    public final String address;
    protected Map<String, String> settings;

    public DiscoveredPrinter(String address) {
        this.address = address;
        this.settings = new HashMap<>();
    }

    public Map<String, String> getSettings() {
        // Returns the live map, not a copy, so a caller's edits change this printer's settings.
        return this.settings;
    }

    public boolean equals(Object other) {
        return other instanceof DiscoveredPrinter ? ((DiscoveredPrinter)other).address.equals(this.address) : false;
    }

    public int hashCode() {
        return ("DiscoveredPrinter" + this.address).hashCode();
    }

    public String toString() {
        return this.address;
    }
}
