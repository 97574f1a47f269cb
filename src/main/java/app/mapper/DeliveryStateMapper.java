/*
 * Turns a pump status report into a DeliveryState by mapping three pump enums to their
 * DeliveryState counterparts through private switch helpers. It also turns sensor connectivity
 * states and status flags into booleans and copies the remaining reservoir amount. Operational and
 * therapy states have a default branch that gives UNDETERMINED, so a pump value without a matching
 * case still yields a result. The sensor message helper instead keeps NO_ERROR_MESSAGE for any
 * value it does not list.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorConnectivityState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorMessageState;
import io.reactivex.functions.Function;

public class DeliveryStateMapper implements Function<IddStatus, DeliveryState> {

    /**
     * Maps each of the six listed operational states one to one. Any other value takes the default
     * branch and becomes UNDETERMINED rather than failing.
     */
    private static DeliveryState.OperationalState mapOperationalState(IddStatus.OperationalState operationalState) {
        DeliveryState.OperationalState state;
        switch (operationalState) {
            case OFF:
                state = DeliveryState.OperationalState.OFF;
                break;
            case STANDBY:
                state = DeliveryState.OperationalState.STANDBY;
                break;
            case PREPARING:
                state = DeliveryState.OperationalState.PREPARING;
                break;
            case PRIMING:
                state = DeliveryState.OperationalState.PRIMING;
                break;
            case WAITING:
                state = DeliveryState.OperationalState.WAITING;
                break;
            case READY:
                state = DeliveryState.OperationalState.READY;
                break;
            // Reached by any pump operational state without a case above, so new or unknown states
            // show as UNDETERMINED.
            default:
                state = DeliveryState.OperationalState.UNDETERMINED;
                break;
        }
        return state;
    }

    /**
     * Maps each of the fourteen listed sensor message states to the DeliveryState message of the
     * same name.
     */
    private static DeliveryState.SensorMessage mapSensorMessage(SensorMessageState sensorMessageState) {
        // Starts from NO_ERROR_MESSAGE so that an unlisted value, which goes through the empty
        // default branch, returns it unchanged.
        DeliveryState.SensorMessage sensorMessage = DeliveryState.SensorMessage.NO_ERROR_MESSAGE;
        switch (sensorMessageState) {
            case WAIT_TO_CALIBRATE:
                sensorMessage = DeliveryState.SensorMessage.WAIT_TO_CALIBRATE;
                break;

            case DO_NOT_CALIBRATE:
                sensorMessage = DeliveryState.SensorMessage.DO_NOT_CALIBRATE;
                break;

            case CALIBRATION_REQUIRED:
                sensorMessage = DeliveryState.SensorMessage.CALIBRATION_REQUIRED;
                break;

            case CALIBRATING:
                sensorMessage = DeliveryState.SensorMessage.CALIBRATING;
                break;

            case SEARCHING_FOR_SENSOR_SIGNAL:
                sensorMessage = DeliveryState.SensorMessage.SEARCHING_FOR_SENSOR_SIGNAL;
                break;

            case NO_SENSOR_SIGNAL:
                sensorMessage = DeliveryState.SensorMessage.NO_SENSOR_SIGNAL;
                break;

            case CHANGE_SENSOR:
                sensorMessage = DeliveryState.SensorMessage.CHANGE_SENSOR;
                break;

            case WARM_UP:
                sensorMessage = DeliveryState.SensorMessage.WARM_UP;
                break;

            case SG_BELOW_LOWER_LIMIT:
                sensorMessage = DeliveryState.SensorMessage.SG_BELOW_LOWER_LIMIT;
                break;

            case SG_ABOVE_UPPER_LIMIT:
                sensorMessage = DeliveryState.SensorMessage.SG_ABOVE_UPPER_LIMIT;
                break;

            case GST_BATTERY_DEPLETED:
                sensorMessage = DeliveryState.SensorMessage.GST_BATTERY_DEPLETED;
                break;

            case SENSOR_CONNECTED:
                sensorMessage = DeliveryState.SensorMessage.SENSOR_CONNECTED;
                break;

            case WAITING_WARM_UP:
                sensorMessage = DeliveryState.SensorMessage.WAITING_WARM_UP;
                break;

            case NO_PAIRED_SENSOR:
                sensorMessage = DeliveryState.SensorMessage.NO_PAIRED_SENSOR;
                break;

            // Leaves the initial NO_ERROR_MESSAGE in place; unlike the other two helpers there is
            // no UNDETERMINED value here.
            default:
                break;
        }

        return sensorMessage;
    }

    /**
     * STOP, PAUSE and RUN map by name; any other therapy control state becomes UNDETERMINED.
     */
    private static DeliveryState.TherapyState mapTherapyState(IddStatus.TherapyControlState therapyControlState) {
        DeliveryState.TherapyState therapyState;
        switch (therapyControlState) {
            case STOP:
                therapyState = DeliveryState.TherapyState.STOP;
                break;

            case PAUSE:
                therapyState = DeliveryState.TherapyState.PAUSE;
                break;

            case RUN:
                therapyState = DeliveryState.TherapyState.RUN;
                break;

            default:
                therapyState = DeliveryState.TherapyState.UNDETERMINED;
                break;
        }

        return therapyState;
    }

    /**
     * Argument order matches the DeliveryState constructor: operational state, sensor message,
     * four connectivity booleans (sensor on, paired, GST signal lost, GST detached), therapy
     * state, reservoir attached, reservoir remaining. Each boolean is true only when its state or
     * flag is in the reported set.
     */
    @Override
    public DeliveryState apply(IddStatus status) {
        return new DeliveryState(mapOperationalState(status.getOperationalState()),
                mapSensorMessage(status.getSensorMessagesState()),
                status.getSensorConnectivityStates().contains(SensorConnectivityState.SENSOR_ON),
                status.getSensorConnectivityStates().contains(SensorConnectivityState.SENSOR_PAIRED),
                status.getSensorConnectivityStates().contains(SensorConnectivityState.GST_SIGNAL_LOST),
                status.getSensorConnectivityStates().contains(SensorConnectivityState.SENSOR_GST_DETACHED),
                mapTherapyState(status.getTherapyControlState()),
                status.getFlags().contains(IddStatus.Flag.RESERVOIR_ATTACHED),
                status.getReservoirRemaining());
    }
}
