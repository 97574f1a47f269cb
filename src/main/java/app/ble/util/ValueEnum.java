package app.ble.util;

/**
 * An enum constant that stands for a number on the wire (an op code, a flag, a status code).
 */
public interface ValueEnum<T> {

  T getValue();
}
