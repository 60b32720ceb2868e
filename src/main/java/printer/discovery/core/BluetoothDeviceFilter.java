/*
 * Predicate that decides whether a Bluetooth device is accepted.
 */
package printer.discovery.core;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceFilter {
    boolean accept(BluetoothDevice device);
}
