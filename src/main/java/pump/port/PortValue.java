/*
 * Holds an ObservationPhase mode and ConnectionParams as final fields; the class has no getters,
 * so toString is the only member that reads them.
 */
package pump.port;

import connection.params.ConnectionParams;
import connection.params.ObservationPhase;

/**
 * Pump NOS port value that reflects the current NOS state.
 */
public class PortValue {
    private final ObservationPhase mode;
    private final ConnectionParams params;

    public PortValue(ObservationPhase mode, ConnectionParams params) {
        this.mode = mode;
        this.params = params;
    }

    @Override
    public String toString() {
        return "NosPortValue{" +
                "mode=" + mode +
                ", params=" + params +
                '}';
    }
}
