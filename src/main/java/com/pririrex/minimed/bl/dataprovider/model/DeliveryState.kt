/*
 * Holds one snapshot of pump delivery and sensor status as immutable values. Its three checks read
 * only sensorMessage and therapyState, so the other fields never affect their answers.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class DeliveryState(
    val operationalState: OperationalState,
    val sensorMessage: SensorMessage,
    val sensorOn: Boolean,
    val sensorPaired: Boolean,
    val gstSignalLost: Boolean,
    val sensorGstDetached: Boolean,
    val therapyState: TherapyState,
    val reservoirInserted: Boolean,
    val reservoirRemainingAmount: Float) {

    enum class OperationalState {
        UNDETERMINED, OFF, STANDBY, PREPARING, PRIMING, WAITING, READY
    }

    enum class TherapyState {
        UNDETERMINED, STOP, PAUSE, RUN
    }

    enum class SensorMessage {
        NO_ERROR_MESSAGE,
        WAIT_TO_CALIBRATE,
        DO_NOT_CALIBRATE,
        CALIBRATION_REQUIRED,
        CALIBRATING,
        SEARCHING_FOR_SENSOR_SIGNAL,
        NO_SENSOR_SIGNAL,
        CHANGE_SENSOR,
        WARM_UP,
        SG_BELOW_LOWER_LIMIT,
        SG_ABOVE_UPPER_LIMIT,
        GST_BATTERY_DEPLETED,
        SENSOR_CONNECTED,
        WAITING_WARM_UP,
        NO_PAIRED_SENSOR
    }

    /**
     * Returns true for six of the fifteen sensor messages. CALIBRATION_REQUIRED is not among them,
     * so this check and isCalibrationRequired are never both true for one state.
     */
    fun isCalibrationDisallowed(): Boolean =
        sensorMessage == SensorMessage.WAIT_TO_CALIBRATE
                || sensorMessage == SensorMessage.WARM_UP
                || sensorMessage == SensorMessage.CALIBRATING
                || sensorMessage == SensorMessage.DO_NOT_CALIBRATE
                || sensorMessage == SensorMessage.WAITING_WARM_UP
                || sensorMessage == SensorMessage.NO_PAIRED_SENSOR

    fun isCalibrationRequired(): Boolean = sensorMessage == SensorMessage.CALIBRATION_REQUIRED

    /**
     * Only RUN returns true; STOP, PAUSE and UNDETERMINED all count as suspended.
     */
    fun isNotSuspended(): Boolean = therapyState == TherapyState.RUN

}
