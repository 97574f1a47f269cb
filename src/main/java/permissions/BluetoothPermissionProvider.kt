package permissions

import app.bluetooth.state.BluetoothPermissionChecker

/**
 * Provider of required by app Bluetooth permissions
 */
class BluetoothPermissionProvider(private val bluetoothPermissionProvider: BluetoothPermissionChecker) :
    PermissionProvider {
    /**
     * Only permissions the checker reports missing, so empty means all granted.
     */
    override fun invoke(): List<String> = bluetoothPermissionProvider.missingPermissions
}
