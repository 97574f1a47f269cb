package connection.control;

/**
 * Recovers the pump connection after it was lost.
 */
public interface ConnectionService {
}
