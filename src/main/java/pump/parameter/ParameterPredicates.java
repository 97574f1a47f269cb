package pump.parameter;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

/**
 * Validity checks for parameter values, parameter pairs and date and time models.
 */
public interface ParameterPredicates {

    /**
     * Is {@code parameter} valid with {@code value}.
     *
     * @param parameter to validate
     * @param value to validate
     *
     * @return {@code true} if {@code parameter} with value {@code value} is valid; {@code false} otherwise
     */
    boolean isValidParameter(ParameterId parameter, double value);

    /**
     * Are {@code parameter1} and {@code parameter2} valid together with {@code value1} and {@code value2}.
     *
     * @param parameter1 to validate
     * @param value1 to validate
     *
     * @param parameter2 to validate
     * @param value2 to validate
     *
     * @return {@code true} if both parameters are valid together with their values; {@code false} otherwise
     */
    boolean isValidParameterPair(ParameterId parameter1, double value1, ParameterId parameter2, Double value2);

    /**
     * Is CGM start time valid.
     *
     * @param sensorStart to validate
     *
     * @return {@code true} if {@code sensorStart} is valid; {@code false} otherwise
     */
    boolean isValidCgmSessionStartTime(CgmSessionStartTime sensorStart);

    /**
     * Is {@code dateTime} valid.
     *
     * @param dateTime to verify
     *
     * @return {@code true} if {@code dateTime} is valid; {@code false} otherwise
     */
    boolean isValidDateTime(DateTime dateTime);
}
