package app.ble.errors

import gatt.exceptions.GattExceptions

/**
 * Checks on throwables raised by BLE operations and on their causes.
 */
object GattErrors {

    /**
     * True when the throwable itself or any throwable in its cause chain matches.
     */
    fun hasCauseMatching(e: Throwable?, predicate: (Throwable) -> Boolean): Boolean {
        var current = e
        while (current != null) {
            if (predicate(current)) return true
            current = current.cause
        }
        return false
    }

    fun isBleOperationError(e: Throwable): Boolean = GattExceptions.isGattException(e)
}
