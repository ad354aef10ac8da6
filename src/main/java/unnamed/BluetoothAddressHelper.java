/*
 * Returns this device's Bluetooth address via the JSR-82 LocalDevice, passing on
 * BluetoothStateException.
 */
package unnamed;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.LocalDevice;

public class BluetoothAddressHelper {

    public static String getLocalBluetoothAddress() throws BluetoothStateException {
        return LocalDevice.getLocalDevice().getBluetoothAddress();
    }
}
