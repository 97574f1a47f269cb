/*
 * Three phases, each tied to a fixed integer: ACTIVE 0, OBSERVATION 1, TRANSITION 2.
 */
package connection.params;

import app.ble.util.ValueEnum;

public enum ObservationPhase implements ValueEnum<Integer> {
	ACTIVE(0),
	OBSERVATION(1),
	TRANSITION(2);

	private final int value;

	ObservationPhase(int value) {
		this.value = value;
	}

	@Override
	public Integer getValue() {
		return value;
	}
}
