/*
 * Contract for reporting missing Bluetooth permissions, both on demand and as a Boolean stream.
 */
package app.bluetooth.state

import io.reactivex.Observable

interface BluetoothPermissionChecker {
    val missingPermissions: List<String>
    fun observeMissingPermissions(): Observable<Boolean>
    fun hasMissingPermissions(): Boolean
}
