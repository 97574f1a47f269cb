package connection;

/**
 * Binds the phone's session parameters (its current time) to a pump connection.
 */
public interface ConnectionBinder {
}
