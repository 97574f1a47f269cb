/*
 * Value object pairing an OpCode with ConnectionParams, with equals and hashCode over both fields
 * so requests compare by content.
 */
package pump.port;

import connection.params.ConnectionParams;

import java.util.Objects;

/**
 * Pump port request that carries requested connection parameters.
 */
public class PortRequest {
  private final OpCode opCode;
  private final ConnectionParams connectionParams;

  public PortRequest(OpCode opCode, ConnectionParams connectionParams) {
      this.opCode = opCode;
      this.connectionParams = connectionParams;
  }

  public ConnectionParams getConnectionParams() {
    return connectionParams;
  }

    public OpCode getOpCode() {
        return opCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // PortRequest.
        if (o == null || getClass() != o.getClass()) return false;
        PortRequest that = (PortRequest) o;
        // OpCode is an enum, so == is enough; the params go through Objects.equals, which treats
        // two null params as equal.
        return opCode == that.opCode &&
                Objects.equals(connectionParams, that.connectionParams);
    }

    @Override
    public int hashCode() {

        return Objects.hash(opCode, connectionParams);
    }

    @Override
    public String toString() {
        return "NosPortRequest{" +
                "opCode=" + opCode +
                ", connectionParams=" + connectionParams +
                '}';
    }
}
