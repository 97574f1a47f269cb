package app.packager;

import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.data.syvador.model.BasalPatternName;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.syvador.model.SensorState;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.platform.Optional2;
import app.platform.TimeOfDay;

import org.slf4j.Logger;

abstract class BasePackager implements Packager<BleNgpPeriodic> {

    /**
     * Builds {@link BasalPatternName} from the basal pattern identifier.
     *
     * @param patternId    Basal pattern
     * @return Basal pattern name
     */
    static BasalPatternName toBasalPatternName(Integer patternId) {
        // patternId is 1-based, so 1 maps to the first constant. Null yields null. A value of 0,
        // or one above the number of constants, throws ArrayIndexOutOfBoundsException.
        return patternId != null ? BasalPatternName.values()[patternId - 1] : null;
    }

    /**
     * Builds {@link SensorState} from request sensor state.
     *
     * @param requestSensorState    Request sensor state
     * @return Sensor state
     */
    static SensorState toSensorState(DeliveryState requestSensorState) {
        // Order matters. A sensor that is off, or unpaired with any message other than
        // NO_PAIRED_SENSOR, reports no data before any message is checked. Unpaired with
        // NO_PAIRED_SENSOR falls through to the later branches.
        if (!requestSensorState.getSensorOn()
                || (!requestSensorState.getSensorPaired()
                    && requestSensorState.getSensorMessage() != DeliveryState.SensorMessage.NO_PAIRED_SENSOR)) {
            return SensorState.NO_DATA_FROM_PUMP;
        } else if (!requestSensorState.getGstSignalLost() && requestSensorState.getSensorGstDetached()
                && requestSensorState.getSensorMessage() == DeliveryState.SensorMessage.NO_ERROR_MESSAGE) {
            return SensorState.SENSOR_DISCONNECTED;
        } else if (requestSensorState.getSensorMessage() == DeliveryState.SensorMessage.SG_BELOW_LOWER_LIMIT) {
            return SensorState.SG_BELOW_40_MGDL;
        } else if (requestSensorState.getSensorMessage() == DeliveryState.SensorMessage.SG_ABOVE_UPPER_LIMIT) {
            return SensorState.SG_ABOVE_400_MGDL;
        } else {
            // All remaining messages are looked up by their enum constant name.
            return SensorState.fromValue(requestSensorState.getSensorMessage().name());
        }
    }


    static String formatTime(TimeOfDay timeOfDay) {
        // Today's date is kept and only hour and minute are replaced. Seconds do not matter
        // because the pattern shows only hours and minutes.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, timeOfDay.hour);
        c.set(Calendar.MINUTE, timeOfDay.minute);

        // "hh" is a 12-hour clock with no AM/PM marker, so 13:05 and 01:05 both format as "01:05".
        return new SimpleDateFormat("hh:mm", Locale.US).format(c.getTime());
    }

    /**
     * Wraps the first response emitted by the callback as an Optional2 object.
     * Will wait at most 800ms before returning an empty optional; a null callback yields an empty optional at once.
     *
     * @param responseCallback    Source with the response
     * @return Wrapped response value
     */
    static <T> Single<Optional2<T>> firstWithTimeout(Flowable<T> responseCallback) {
        if (responseCallback == null) {
            return Single.just(Optional2.empty());
        }

        // take ends the source after 800 ms. first then emits the first item wrapped, or the empty
        // default if nothing arrived in that window.
        return responseCallback
                .take(800, TimeUnit.MILLISECONDS)
                .map(Optional2::of)
                .first(Optional2.empty());
    }

    /**
     * Logs only when a payload exists; a periodic without one logs nothing.
     */
    static void logPeriodicDateTime(Logger LOG, BleNgpPeriodic periodic) {
        PeriodicPayload payload = periodic.getPayload();
        if (payload != null) {
      LOG.debug("Periodic date/time : {}", payload.getDateTime());
    }
  }
}
