package app.ble.util

/**
 * An enum constant that stands for a number on the wire (an op code, a flag, a status code).
 */
interface ValueEnum<T> {
    val value: T
}
