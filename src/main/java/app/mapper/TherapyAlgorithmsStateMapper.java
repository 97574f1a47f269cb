/*
 * Converts the pump's BLE therapy-algorithm status into the business-layer state model as an
 * RxJava function. Four enum fields go through private helpers that translate each constant into
 * the target enum. The flag, the three durations and the receipt timestamp pass through unchanged.
 * Each helper turns null into null and sends any constant it does not list to a fallback value.
 */
package app.mapper;

import io.reactivex.functions.Function;

import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeReadinessState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeShieldState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.LgsState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.PlgmState;

public class TherapyAlgorithmsStateMapper implements Function<TherapyAlgorithmStates,
        TherapyAlgorithmsState> {
    @Override
    public TherapyAlgorithmsState apply(TherapyAlgorithmStates states) {
        // Argument order must match the TherapyAlgorithmsState constructor; a null states object
        // fails here as soon as its getters are called.
        return new TherapyAlgorithmsState(
                mapAutoModeShieldState(states.getShieldState()),
                mapAutoModeReadinessState(states.getAutoModeReadinessState()),
                mapPlgmSuspendState(states.getPlgmState()),
                mapLgsSuspendState(states.getLgsState()),
                states.isTempTargetAvailable(),
                states.getTempTargetDuration(),
                states.getWaitToCalibrateDuration(),
                states.getSafeBasalDuration(),
                states.getTimestampReceived());
    }

    private static TherapyAlgorithmsState.AutoModeReadinessState mapAutoModeReadinessState(
            AutoModeReadinessState autoModeReadinessState) {
        if (autoModeReadinessState != null) {
            switch (autoModeReadinessState) {
                case BG_REQUIRED:
                    return TherapyAlgorithmsState.AutoModeReadinessState.BG_REQUIRED;
                case BG_RECOMMENDED:
                    return TherapyAlgorithmsState.AutoModeReadinessState.BG_RECOMMENDED;
                case CALIBRATION_REQUIRED:
                    return TherapyAlgorithmsState.AutoModeReadinessState.CALIBRATION_REQUIRED;
                case PROCESSING_BG:
                    return TherapyAlgorithmsState.AutoModeReadinessState.PROCESSING_BG;
                case WAIT_TO_ENTER_BG:
                    return TherapyAlgorithmsState.AutoModeReadinessState.WAIT_TO_ENTER_BG;
                // Every readiness constant not listed above, including any added to the source
                // enum, becomes NO_ACTION_REQUIRED.
                default:
                    return TherapyAlgorithmsState.AutoModeReadinessState.NO_ACTION_REQUIRED;
            }
        } else {
            // Null is passed through so the result can tell an absent value from a reported one.
            return null;
        }
    }

    /**
     * Switching on enum constants matches by constant, not position, so reordering either enum
     * leaves the result unchanged.
     */
    private static TherapyAlgorithmsState.PlgmSuspendState mapPlgmSuspendState(PlgmState plgm) {
        if (plgm != null) {
            switch(plgm) {
                case FEATURE_ON_SUSPENDED:
                    return TherapyAlgorithmsState.PlgmSuspendState.SUSPEND_FIRED;
                case FEATURE_ON_SG_UNAVAILABLE:
                    return TherapyAlgorithmsState.PlgmSuspendState.REFRACTORY_PERIOD;
                case FEATURE_ON:
                    return TherapyAlgorithmsState.PlgmSuspendState.MONITORING;
                // Every other PlgmState constant falls here and reads as OFF, so only the three
                // listed constants produce a non-OFF result.
                default:
                    return TherapyAlgorithmsState.PlgmSuspendState.OFF;
            }
        } else {
            return null;
        }
    }

    /**
     * Uses the same case table as mapPlgmSuspendState over a separate source enum; the two match
     * case for case, so a change to one should be weighed against the other.
     */
    private static TherapyAlgorithmsState.LgsSuspendState mapLgsSuspendState(LgsState lgs) {
        if (lgs != null) {
            switch (lgs) {
                case FEATURE_ON_SUSPENDED:
                    return TherapyAlgorithmsState.LgsSuspendState.SUSPEND_FIRED;
                case FEATURE_ON_SG_UNAVAILABLE:
                    return TherapyAlgorithmsState.LgsSuspendState.REFRACTORY_PERIOD;
                case FEATURE_ON:
                    return TherapyAlgorithmsState.LgsSuspendState.MONITORING;
                // Likewise, every unlisted LgsState constant becomes OFF.
                default:
                    return TherapyAlgorithmsState.LgsSuspendState.OFF;
            }
        } else {
            return null;
        }
    }

    private static TherapyAlgorithmsState.AutoModeShieldState mapAutoModeShieldState(
            AutoModeShieldState autoModeShieldState) {

        // Only the two basal modes are kept; e.g. AUTO_BASAL_MODE gives AUTO_BASAL, and every
        // other constant gives OFF.
        if (autoModeShieldState != null) {
            switch (autoModeShieldState) {
                case SAFE_BASAL_MODE:
                    return TherapyAlgorithmsState.AutoModeShieldState.SAFE_BASAL;
                case AUTO_BASAL_MODE:
                    return TherapyAlgorithmsState.AutoModeShieldState.AUTO_BASAL;
                default:
                    return TherapyAlgorithmsState.AutoModeShieldState.OFF;
            }
        } else {
            return null;
        }
    }
}
