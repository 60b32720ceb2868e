/*
 * Bluetooth printer whose address is also its MAC_ADDRESS setting, stored next to the device name.
 */
package printer.discovery.core;

public class DiscoveredBluetoothPrinter extends DiscoveredPrinter {
    public DiscoveredBluetoothPrinter(String address, String deviceName) {
        super(address);
        this.settings.put("MAC_ADDRESS", address);
        this.settings.put("FRIENDLY_NAME", deviceName);
    }
}
