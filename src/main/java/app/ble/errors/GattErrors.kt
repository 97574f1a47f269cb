package app.ble.errors

import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientDisconnectionError
import com.pririrex.minimed.connect.ble.api.gatt.client.GattClosedException
import com.pririrex.minimed.connect.ble.api.gatt.client.GattDisconnectedException
import gatt.exceptions.GattExceptions

/**
 * Checks on throwables raised by BLE operations and on their causes.
 */
object GattErrors {

    /**
     * True when the throwable itself or any throwable in its cause chain matches.
     */
    @JvmStatic
    fun hasCauseMatching(e: Throwable?, predicate: (Throwable) -> Boolean): Boolean {
        var current = e
        while (current != null) {
            if (predicate(current)) return true
            current = current.cause
        }
        return false
    }

    fun isBleOperationError(e: Throwable): Boolean = GattExceptions.isGattException(e)

    /**
     * True for the errors of a GATT client whose connection went away: disconnected or closed.
     */
    @JvmStatic
    fun isConnectionLost(e: Throwable): Boolean =
        e is GattDisconnectedException || e is GattClosedException || e is BleGattClientDisconnectionError
}
