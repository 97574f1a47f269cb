/*
 * Bluetooth adapter state, mapped from a Boolean enabled flag.
 */
package app.bluetooth2

enum class BluetoothAdapterState {
    ENABLED,
    DISABLED
}
