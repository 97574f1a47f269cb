package app.ble.util

/**
 * An enum constant that stands for a value on the wire.
 */
interface ValueEnum<T> {
    val value: T
}
