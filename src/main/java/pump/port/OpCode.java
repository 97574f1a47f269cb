/*
 * Port operation codes, each exposed through getValue as a fixed integer from 0 to 4 in
 * declaration order.
 */
package pump.port;

import app.ble.util.ValueEnum;

public enum OpCode implements ValueEnum<Integer> {
  ACTIVE_MODE(0),
  OBSERVATION_MODE(1),
  TRANSITION_MODE(2),
  TERMINATE_CONNECTION(3),
  GET_EFFECTIVE_MTU(4);

  private final int value;

  OpCode(int value) {
    this.value = value;
  }

  @Override
  public Integer getValue() {
    return value;
  }
}
