/*
 * Value holder for a port reply: the OpCode answered, the current ConnectionParams and an
 * effective MTU; it has no equals or hashCode, so instances compare by identity.
 */
package pump.port;

import connection.params.ConnectionParams;

/**
 * Pump NOS port response that carries current connection parameters.
 */
public class PortResponse {
    private final OpCode opCode;
    private final ConnectionParams connectionParams;
    /**
     * Boxed, so it can be null; getEffectiveMtu returns it as is, and unboxing a null would throw.
     */
    private final Integer effectiveMtu;

    public PortResponse(OpCode opCode, ConnectionParams connectionParams, Integer effectiveMtu) {
        this.opCode = opCode;
        this.connectionParams = connectionParams;
        this.effectiveMtu = effectiveMtu;
    }

    public Integer getEffectiveMtu() {
        return effectiveMtu;
    }

    public OpCode getOpCode() {
        return opCode;
    }

    @Override
    public String toString() {
        return "NosPortResponse{" +
                "opCode=" + opCode +
                ", connectionParams=" + connectionParams +
                ", effectiveMtu=" + effectiveMtu +
                '}';
    }
}
