/*
 * Fills the periodic payload of a BleNgpPeriodic message with a snapshot of pump and sensor state
 * read from PumpDataSource. pack() fetches display formats, delivery features and delivery state
 * once and hands them to several helpers. It then calls a fixed sequence of pack helpers, each
 * writing its own group of payload fields; the other helpers make their own blocking fetches. When
 * source data is absent, most helpers leave their fields untouched, a few write null explicitly,
 * and invalid calibration or sensor-life times are written as 65535. Raw values are checked with
 * ParameterPredicates before they are converted or used as array indexes.
 */
package app.packager;

import app.bluetooth.state.FeatureFlags;
import app.format.NumberRounding;
import app.format.PercentRounding;
import app.platform.Optional2;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.ActiveBasal;
import com.pririrex.minimed.bl.dataprovider.model.CgmWarmUpTimeRemaining;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.EarlyCalibrationTime;
import com.pririrex.minimed.bl.dataprovider.model.Glucose;
import com.pririrex.minimed.bl.dataprovider.model.PumpBattery;
import com.pririrex.minimed.bl.dataprovider.model.SensorBattery;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibration;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationIcon;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationTime;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.syvador.model.ActiveInsulin;
import com.pririrex.minimed.data.syvador.model.Basal;
import com.pririrex.minimed.data.syvador.model.BasalPatternName;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.CgmInfo;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.syvador.model.SensorType;
import com.pririrex.minimed.data.syvador.model.TempBasalName;
import com.pririrex.minimed.data.syvador.model.TempBasalType;
import com.pririrex.minimed.data.syvador.model.TherapyAlgorithmState;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import config.ConfigHolder;

import periodic.PeriodicAccessor;

import pump.parameter.ParameterId;
import pump.parameter.ParameterPredicates;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PumpStatePackager extends BasePackager
{
    private static final Logger log = LoggerFactory.getLogger("PumpStatePackager");
    /**
     * Trend values -3..3 map in order onto this array, so index 0 is DOWN_TRIPLE, index 3 is NONE
     * and index 6 is UP_TRIPLE; reordering the entries changes the arrows that are reported.
     */
    private static final PeriodicPayload.SgRateOfChangeEnum[] sgRateOfChangeValues = new PeriodicPayload.SgRateOfChangeEnum[] { PeriodicPayload.SgRateOfChangeEnum.DOWN_TRIPLE, PeriodicPayload.SgRateOfChangeEnum.DOWN_DOUBLE, PeriodicPayload.SgRateOfChangeEnum.DOWN, PeriodicPayload.SgRateOfChangeEnum.NONE, PeriodicPayload.SgRateOfChangeEnum.UP, PeriodicPayload.SgRateOfChangeEnum.UP_DOUBLE, PeriodicPayload.SgRateOfChangeEnum.UP_TRIPLE };
    /**
     * Indexed directly by the sensor calibration icon value, so entry order must match that
     * value's numbering: value 0 gives NO_ICON and value 4 gives HOURS_0.
     */
    private static final PeriodicPayload.CalibrationIconEnum[] calibrationIconValues = new PeriodicPayload.CalibrationIconEnum[] { PeriodicPayload.CalibrationIconEnum.NO_ICON, PeriodicPayload.CalibrationIconEnum.UNDEFINED, PeriodicPayload.CalibrationIconEnum.INIT, PeriodicPayload.CalibrationIconEnum.CALIBRATION_REQUIRED_LEGACY, PeriodicPayload.CalibrationIconEnum.HOURS_0, PeriodicPayload.CalibrationIconEnum.HOURS_2, PeriodicPayload.CalibrationIconEnum.HOURS_4, PeriodicPayload.CalibrationIconEnum.HOURS_6, PeriodicPayload.CalibrationIconEnum.HOURS_8, PeriodicPayload.CalibrationIconEnum.HOURS_10, PeriodicPayload.CalibrationIconEnum.NO_CALIBRATION_REQUIRED, PeriodicPayload.CalibrationIconEnum.EARLY_CALIBRATION, PeriodicPayload.CalibrationIconEnum.CALIBRATION_RECOMMENDED, PeriodicPayload.CalibrationIconEnum.CALIBRATION_REQUIRED, PeriodicPayload.CalibrationIconEnum.HCL_REQUIRES_BG_LEGACY, PeriodicPayload.CalibrationIconEnum.HCL_REQUIRES_BG };
    /**
     * Supplies every pump, sensor and insulin value read here; every read blocks until the source
     * returns or emits.
     */
    private final PumpDataSource pumpData;
    /**
     * Only used as the source of connection-state updates in packCommunicationState.
     */
    private final ConfigHolder connectionManager;
    /**
     * Gatekeeper for raw parameter values; a value that fails its check is replaced by null, NONE
     * or no write, depending on the helper.
     */
    private final ParameterPredicates rangeChecker;
    /**
     * When disabled, the pump communication state is forced to false instead of being observed.
     */
    private final FeatureFlags featureToggle;

    /**
     * Package-private, so instances are created only from within app.packager.
     */
    PumpStatePackager(PumpDataSource pumpData, ConfigHolder connectionManager, ParameterPredicates rangeChecker, FeatureFlags featureToggle)
    {
        this.pumpData = pumpData;
        this.connectionManager = connectionManager;
        this.rangeChecker = rangeChecker;
        this.featureToggle = featureToggle;
    }

    /**
     * Fetches delivery state on its own rather than using the one pack() already holds; the
     * payload flag is the negation of isNotSuspended, so true means delivery is suspended.
     */
    private void packPumpDeliverySuspend(PeriodicPayload periodicPayload)
    {
        final Optional2<DeliveryState> optionalDeliveryState = pumpData.fetchDeliveryStates().blockingGet();
        if (optionalDeliveryState.isPresent())
        {
            periodicPayload.setPumpDeliverySuspendState(!optionalDeliveryState.get().isNotSuspended());
        }
    }

    /**
     * Writes the percentage of the reservoir still filled: remaining amount divided by reservoir
     * size, scaled by 100, with the int cast dropping any fraction. Both optionals must be
     * present, otherwise the field is left as it was.
     */
    private static void packReservoirLevel(final PeriodicPayload periodicPayload, final Optional2<DeliveryFeatures> optionalDeliveryFeatures, final Optional2<DeliveryState> optionalDeliveryState)
    {
        if (optionalDeliveryState.isPresent() && optionalDeliveryFeatures.isPresent())
        {
            final int reservoirLevel = (int) (optionalDeliveryState.get().getReservoirRemainingAmount() / optionalDeliveryFeatures.get().getReservoirSize() * 100.0F);
            periodicPayload.setReservoirLevel(reservoirLevel);
        }
    }

    /**
     * Rounds the remaining amount down to one decimal place through NumberRounding before storing
     * it.
     */
    private static void packReservoirRemainingUnits(PeriodicPayload periodicPayload, Optional2<DeliveryState> optionalDeliveryState)
    {
        if (optionalDeliveryState.isPresent())
        {
            periodicPayload.setReservoirRemainingUnits(NumberRounding.roundDown(optionalDeliveryState.get().getReservoirRemainingAmount(), 1));
        }
    }

    /**
     * Reports the reservoir capacity rounded to the nearest whole number.
     */
    private static void packReservoirSize(final PeriodicPayload periodicPayload, final Optional2<DeliveryFeatures> opt2DeliveryFeatures)
    {
        if (opt2DeliveryFeatures.isPresent())
        {
            periodicPayload.setReservoirSize(Math.round(opt2DeliveryFeatures.get().getReservoirSize()));
        }
    }

    /**
     * Uses blockingFirst, so this waits for the first emission from the calibration stream, then
     * fills all calibration-time fields from it.
     */
    private void packSensorCalibration(final PeriodicPayload periodicPayload)
    {
        Optional2<SensorCalibration> opt2SensorCalibrationStates = pumpData.getSensorCalibrationStates().blockingFirst();

        opt2SensorCalibrationStates.ifPresent(sensorCalibration -> packCalibrationTimes(periodicPayload, sensorCalibration));
    }

    /**
     * Unlike most helpers, writes null when the feature is unsupported or the value is missing or
     * out of range, so no icon from the features or data is reported in that case.
     */
    private void packCalibrationIcon(final PeriodicPayload periodicPayload, final Optional2<DeliveryFeatures> optionalDeliveryFeatures)
    {
        final Optional2<SensorCalibrationIcon> opt2SensorCalibrationIcon = pumpData.getSensorCalibrationIcons().blockingGet();

        // Report only if data is valid and the feature is supported
        if (optionalDeliveryFeatures.isPresent()
            && optionalDeliveryFeatures.get().isSensorCalibrationStatusIconSupported()
            && opt2SensorCalibrationIcon.isPresent()
            && rangeChecker.isValidParameter(ParameterId.SENSOR_CALIBRATION_STATUS, opt2SensorCalibrationIcon.get().getSensorCalibrationIconValue()))
        {
            // The range check just above runs before this value is used as an array index into
            // calibrationIconValues.
            final int sensorCalibType = opt2SensorCalibrationIcon.get().getSensorCalibrationIconValue();

            periodicPayload.setCalibrationIcon(calibrationIconValues[sensorCalibType]);
        }
        else
        {
            periodicPayload.setCalibrationIcon(null);
        }
    }

    /**
     * Reads delivery features itself, twice, instead of using the copy held by pack(); whether the
     * sensor life is reported as a time of expiration depends on the pump's support flag passed
     * into fetchSensorLives.
     */
    private void packSensorExpiration(final PeriodicPayload periodicPayload)
    {
        final boolean deliveryFeaturesAvailable = pumpData.fetchDeliveryFeatures().blockingGet().isPresent();
        if (!deliveryFeaturesAvailable)
        {
            return;
        }

        final DeliveryFeatures deliveryFeatures = pumpData.fetchDeliveryFeatures().blockingGet().get();

        Optional2<SensorLife> opt2SensorLife = pumpData.fetchSensorLives(deliveryFeatures.isTimeOfSensorExpirationSupported()).blockingGet();

        opt2SensorLife.ifPresent(sensorLife -> packSensorLifeDuration(periodicPayload, sensorLife));
    }

    /**
     * The conversion from delivery state to sensor state is done in BasePackager.toSensorState.
     */
    private static void packSensorState(PeriodicPayload periodicPayload, final Optional2<DeliveryState> opt2DeliveryState)
    {
        if (opt2DeliveryState.isPresent())
        {
            periodicPayload.setSensorState(BasePackager.toSensorState(opt2DeliveryState.get()));
        }
    }

    /**
     * Copies the low sensor-glucose range limit from the SolvaVo supplied by the data source.
     */
    private void packSgBelowLimit(final PeriodicPayload periodicPayload)
    {
        periodicPayload.setSgBelowLimit(getSolvaVo().getSgRangeLowLimit());
    }

    /**
     * Leaves the rate of change unset when no glucose reading is available; an out-of-range trend
     * becomes NONE in toSgRateOfChangeEnum.
     */
    private void packSgRateOfChange(PeriodicPayload periodicPayload)
    {
        final Optional2<Glucose> optionalGlucose = pumpData.getGlucoses().blockingGet();
        if (optionalGlucose.isPresent())
        {
            periodicPayload.setSgRateOfChange(toSgRateOfChangeEnum(optionalGlucose.get().getTrend()));
        }
    }

    /**
     * Reports the CGM warm-up time remaining only when the pump supports it and the value passes
     * the range check; otherwise writes null.
     */
    private void packSystemStatusTimeRemaining(final PeriodicPayload periodicPayload, final Optional2<DeliveryFeatures> optionalDeliveryFeatures)
    {
        final Optional2<CgmWarmUpTimeRemaining> optionalCgmWarmUpTimeRemaining = pumpData.fetchCgmWarmUpTimeRemaining().blockingGet();

        if (optionalDeliveryFeatures.isPresent()
            && optionalDeliveryFeatures.get().isSensorWarmUpTimeRemainingSupported()
            && optionalCgmWarmUpTimeRemaining.isPresent()
            && rangeChecker.isValidParameter(ParameterId.SENSOR_WARM_UP_TIME_REMAINING, optionalCgmWarmUpTimeRemaining.get().getRemainingTime()))
        {
            periodicPayload.setSystemStatusTimeRemaining(optionalCgmWarmUpTimeRemaining.get().getRemainingTime());
        }
        else
        {
            periodicPayload.setSystemStatusTimeRemaining(null);
        }
    }

    /**
     * Both therapy states and delivery features are needed because the PLGM/LGS result depends on
     * which of those features the pump supports.
     */
    private void packTherapyAlgorithmState(final PeriodicPayload periodicPayload, final Optional2<DeliveryFeatures> optionalDeliveryFeatures)
    {
        final Optional2<TherapyAlgorithmsState> opt2Therapy = pumpData.fetchTherapyAlgorithmsStates().blockingGet();

        if (opt2Therapy.isPresent() && optionalDeliveryFeatures.isPresent())
        {
            periodicPayload.setTherapyAlgorithmState(buildTherapyAlgorithmState(optionalDeliveryFeatures.get(), opt2Therapy.get()));
        }
    }

    /**
     * Maps the pump's 24-hour display flag to _24, and anything else to _12.
     */
    private static void packTimeFormat(final PeriodicPayload periodicPayload, final Optional2<DisplayFormats> optionalDisplayFormats)
    {
        if (optionalDisplayFormats.isPresent())
        {
            final DisplayFormats displayFormats = optionalDisplayFormats.get();
            final PeriodicPayload.TimeFormatEnum result = displayFormats.getTwentyFourHoursTimeFormat() ? PeriodicPayload.TimeFormatEnum._24 : PeriodicPayload.TimeFormatEnum._12;
            periodicPayload.setTimeFormat(result);
        }
    }

    /**
     * Maps by constant name, so both readiness enums must share constant names; a null state gives
     * null.
     */
    private static TherapyAlgorithmState.AutoModeReadinessStateEnum toAutoModeReadinessEnum(TherapyAlgorithmsState.AutoModeReadinessState state)
    {
        return state != null ? TherapyAlgorithmState.AutoModeReadinessStateEnum.fromValue(state.name()) : null;
    }

    /**
     * Maps by ordinal, so the two shield-state enums must declare their constants in the same
     * order; a null state gives null.
     */
    private static TherapyAlgorithmState.AutoModeShieldStateEnum toAutoModeShieldEnum(TherapyAlgorithmsState.AutoModeShieldState state)
    {
        return state != null ? TherapyAlgorithmState.AutoModeShieldStateEnum.values()[state.ordinal()] : null;
    }

    /**
     * Maps by constant name of the active-insulin resolution, so the resolution enum's names must
     * match the display-precision values.
     */
    private static ActiveInsulin.DisplayPrecisionEnum toDisplayPrecisionEnum(DisplayFormats displayFormats)
    {
        return ActiveInsulin.DisplayPrecisionEnum.fromValue(displayFormats.getActiveInsulinResolution().name());
    }

    /**
     * Each of the three active-insulin getters performs its own fetch, so packActiveInsulin reads
     * the source three times per pack.
     */
    private Integer getIobPartialDuration()
    {
        Optional2<com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin> opt2ActiveInsulin = pumpData.fetchActiveInsulins().blockingGet();
        return opt2ActiveInsulin.isPresent() ? opt2ActiveInsulin.get().getIobPartialStatusDuration() : null;
    }

    /**
     * Returns null when no active-insulin data is present; range and sign checks are left to
     * packActiveInsulin.
     */
    private Integer getIobPartialRemaining()
    {
        Optional2<com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin> opt2ActiveInsulin = pumpData.fetchActiveInsulins().blockingGet();
        return opt2ActiveInsulin.isPresent() ? opt2ActiveInsulin.get().getIobPartialStatusRemaining() : null;
    }

    /**
     * The returned units feed the shouldReport decision in packActiveInsulin; null here suppresses
     * the whole active-insulin block.
     */
    private Float getInsulinUnits()
    {
        Optional2<com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin> opt2ActiveInsulin = pumpData.fetchActiveInsulins().blockingGet();

        return opt2ActiveInsulin.isPresent() ? opt2ActiveInsulin.get().getValue() : null;
    }

    /**
     * PLGM is evaluated first, then LGS overrides it when supported and in a known state, except
     * that a PLGM SUSPEND_FIRED returns at once. For example, PLGM MONITORING with LGS
     * REFRACTORY_PERIOD gives REFRACTORY_PERIOD, while PLGM SUSPEND_FIRED with LGS MONITORING
     * gives SUSPEND_FIRED_PLGM. With neither feature supported the result stays FEATURE_OFF.
     */
    private static TherapyAlgorithmState.PlgmLgsStateEnum computePlgmLgsState(final DeliveryFeatures deliveryFeatures, final TherapyAlgorithmsState.PlgmSuspendState plgmSuspendState, final TherapyAlgorithmsState.LgsSuspendState lgsSuspendState)
    {
        TherapyAlgorithmState.PlgmLgsStateEnum plgmLgsState = TherapyAlgorithmState.PlgmLgsStateEnum.FEATURE_OFF;

        if (deliveryFeatures.getPlgmSupported() && plgmSuspendState != null)
        {
            switch(plgmSuspendState)
            {
                case REFRACTORY_PERIOD:
                    plgmLgsState = TherapyAlgorithmState.PlgmLgsStateEnum.REFRACTORY_PERIOD;
                    break;

                case SUSPEND_FIRED:
                    plgmLgsState = TherapyAlgorithmState.PlgmLgsStateEnum.SUSPEND_FIRED_PLGM;
                    // suspend fired is highest priority state for PLGM/LGS
                    // thus we have to fall out here.
                    return plgmLgsState;

                case MONITORING:
                    plgmLgsState = TherapyAlgorithmState.PlgmLgsStateEnum.MONITORING;
                    break;

                default:
                    break; // keep FEATURE_OFF for unsupported states
            }
        }

        if (deliveryFeatures.getLgsSupported() && lgsSuspendState != null)
        {
            switch(lgsSuspendState)
            {
                case REFRACTORY_PERIOD:
                    plgmLgsState = TherapyAlgorithmState.PlgmLgsStateEnum.REFRACTORY_PERIOD;
                    break;

                case SUSPEND_FIRED:
                    plgmLgsState = TherapyAlgorithmState.PlgmLgsStateEnum.SUSPEND_FIRED_LGS;
                    break;

                case MONITORING:
                    plgmLgsState = TherapyAlgorithmState.PlgmLgsStateEnum.MONITORING;
                    break;

                default:
                    break; // keep the current state for unsupported states
            }
        }

        return plgmLgsState;
    }

    /**
     * Converts the sensor glucose rate of change to an enum after validation.
     * @param trend to be converted
     * @return the matching rate of change, or NONE if the trend is not valid
     */
    private PeriodicPayload.SgRateOfChangeEnum toSgRateOfChangeEnum(float trend)
    {
        if (rangeChecker.isValidParameter(ParameterId.CGM_MEASUREMENT_TREND, trend))
        {
            // Truncates toward zero so that fractional trends in either direction fall to the
            // smaller arrow: 2.7 becomes 2 (UP_DOUBLE, index 5), -1.5 becomes -1 (DOWN, index 2),
            // and 4.2 becomes 4 and is clamped to 3 (UP_TRIPLE, index 6).
            int val = trend >= 0 ? (int) Math.floor(trend) : (int) Math.ceil(trend);
            if (val < -3)
            {
                val = -3;
            }
            else if (val > 3)
            {
                val = 3;
            }
            // shift the range -3..3 to the array index 0..6
            return sgRateOfChangeValues[val + Math.abs(-3)];
        }
        else
        {
            return PeriodicPayload.SgRateOfChangeEnum.NONE;
        }
    }

    /**
     * Negative remaining times, such as an already overdue calibration, become zero before they
     * are converted to hours and minutes.
     */
    private long clampToZero(long value)
    {
        return Math.max(value, 0L);
    }

    private SolvaVo getSolvaVo()
    {
        return pumpData.getSolvaVo();
    }

    /**
     * The start time is pump time minus the elapsed part of the period, where elapsed is duration
     * minus remaining; with a 60-minute duration, 20 minutes remaining and pump time 10:00,
     * elapsed is 40 minutes and the result is 09:20, formatted in 24-hour form.
     */
    private static String formatStartTime(long durationMs, long remainingMs, PumpTime pumpTime)
    {
        long startTimeMs = pumpTime.getPumpTimeMillis();
        return DateTimeUtils.formatTime24h(startTimeMs - (durationMs - remainingMs));
    }

    /**
     * Placing the constant first makes a null state compare as not connected instead of throwing.
     */
    private static Boolean isConnected(ConnectionState state)
    {
        return ConnectionState.CONNECTED.equals(state);
    }

    /**
     * Writes the time until calibration is due, then, for pumps that SolvaVo.isAhclOrNewer
     * accepts, the recommended-calibration time and the cal-free and final-calibration flags.
     */
    private void packCalibrationTimes(final PeriodicPayload periodicPayload, SensorCalibration sensorCalibration)
    {
        final SensorCalibrationTime sensorCalibrationDueTime = sensorCalibration.getSensorCalibrationTime();

        if (sensorCalibrationDueTime.isValid())
        {
            final long calibrationTimeMs = clampToZero(sensorCalibrationDueTime.getTimeUntilCalibrationDueMs());
            final int calibrationHours = (int) TimeUnit.MILLISECONDS.toHours(calibrationTimeMs);
            // toMinutes gives the total minutes, not the remainder after the hours, so 2 h 30 min
            // yields 2 hours and 150 minutes.
            final int calibrationMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(calibrationTimeMs);

            periodicPayload.setTimeToNextCalibrationHours(calibrationHours);
            periodicPayload.setTimeToNextCalibrationMinutes(calibrationMinutes);
        }
        else
        {
            // The same value 65535 is written to both fields whenever the due time is not valid.
            final int invalidTime = 65535;

            periodicPayload.setTimeToNextCalibrationHours(invalidTime);
            periodicPayload.setTimeToNextCalibrationMinutes(invalidTime);
        }

        if (SolvaVo.isAhclOrNewer(getSolvaVo()))
        {
            final SensorCalibrationTime sensorCalibrationRecommendedTime = sensorCalibration.getSensorCalibrationRecommendedTime();

            // INVALID is compared by identity; an INVALID recommended time writes 65535, while
            // EMPTY writes nothing and leaves the field as it was.
            if (sensorCalibrationRecommendedTime == SensorCalibrationTime.INVALID)
            {
                periodicPayload.setTimeToNextCalibrationRecommendedMinutes(65535);
            }
            else if (sensorCalibrationRecommendedTime != SensorCalibrationTime.EMPTY)
            {
                final long sensorCalibrationRecommendedTimeMs = clampToZero(sensorCalibrationRecommendedTime.getTimeUntilCalibrationDueMs());
                final int recommendedCalibrationMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(sensorCalibrationRecommendedTimeMs);

                periodicPayload.setTimeToNextCalibrationRecommendedMinutes(recommendedCalibrationMinutes);
            }


            // Without an active CGM or pump both flags are forced to false rather than taken from
            // the calibration data.
            if (pumpData.isCgmActive() || pumpData.isPumpActive())
            {
                periodicPayload.setCalFreeSensor(sensorCalibration.isCalFree());
                periodicPayload.finalCalibration(sensorCalibration.isNoFurtherCalibrationRequired());
            }
            else
            {
                periodicPayload.setCalFreeSensor(false);
                periodicPayload.finalCalibration(false);
            }
        }
    }

    /**
     * SensorLife.INVALID is compared by identity and written as 65535 in both fields; otherwise
     * hours and total minutes are derived from the clamped remaining lifetime, as for calibration
     * times.
     */
    private void packSensorLifeDuration(final PeriodicPayload periodicPayload, SensorLife sensorLife)
    {
        if (sensorLife == SensorLife.INVALID)
        {
            periodicPayload.setSensorDurationHours(65535);
            periodicPayload.setSensorDurationMinutes(65535);
        }
        else
        {
            final long sensorLifeTimeMs = clampToZero(sensorLife.getLifeTimeRemainingMs());
            final int sensorHours = (int) TimeUnit.MILLISECONDS.toHours(sensorLifeTimeMs);
            final int sensorMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(sensorLifeTimeMs);

            periodicPayload.setSensorDurationHours(sensorHours);
            periodicPayload.setSensorDurationMinutes(sensorMinutes);
        }
    }

    /**
     * Creates a new TherapyAlgorithmState on each call; durations are copied unchanged, and the
     * enums are converted by the helpers above.
     */
    private TherapyAlgorithmState buildTherapyAlgorithmState(final DeliveryFeatures deliveryFeatures, final TherapyAlgorithmsState therapyAlgorithmState)
    {
        TherapyAlgorithmState pkdTherapyAlgorithmState = new TherapyAlgorithmState();

        pkdTherapyAlgorithmState.setPlgmLgsState(computePlgmLgsState(deliveryFeatures, therapyAlgorithmState.getPlgmSuspendState(), therapyAlgorithmState.getLgsSuspendState()));
        pkdTherapyAlgorithmState.setAutoModeReadinessState(toAutoModeReadinessEnum(therapyAlgorithmState.getAutoModeReadinessState()));
        pkdTherapyAlgorithmState.setAutoModeShieldState(toAutoModeShieldEnum(therapyAlgorithmState.getAutoModeShieldState()));
        pkdTherapyAlgorithmState.setWaitToCalibrateDuration(therapyAlgorithmState.getWaitToCalibrateDuration());
        pkdTherapyAlgorithmState.setSafeBasalDuration(therapyAlgorithmState.getSafeBasalDuration());

        return pkdTherapyAlgorithmState;
    }

    /**
     * The block is attached only if insulin units are present and, when display formats exist, the
     * precision maps to a non-null value; missing display formats leave precision unset but do not
     * block reporting. When shouldReport is false the payload keeps whatever active-insulin value
     * it already had.
     */
    private void packActiveInsulin(final PeriodicPayload periodicPayload, final Optional2<DisplayFormats> opt2DisplayFormats)
    {
        ActiveInsulin packagedActiveInsulin = new ActiveInsulin();

        Float insulinUnits = getInsulinUnits();

        boolean shouldReport = true;

        shouldReport &= (insulinUnits != null);
        packagedActiveInsulin.setInsulinUnits(insulinUnits);

        if (opt2DisplayFormats.isPresent())
        {
            ActiveInsulin.DisplayPrecisionEnum displayPrecision = toDisplayPrecisionEnum(opt2DisplayFormats.get());
            shouldReport &= (displayPrecision != null);
            packagedActiveInsulin.setDisplayPrecision(displayPrecision);
        }


        final Integer iobPartialDuration = getIobPartialDuration();
        final Integer iobPartialRemaining = getIobPartialRemaining();

        // A duration is reported only when present, in range and strictly positive; any other case
        // is written as null.
        if (iobPartialDuration == null
            || !rangeChecker.isValidParameter(ParameterId.IOB_PARTIAL_STATUS_DURATION, iobPartialDuration)
            || !(iobPartialDuration > 0))
        {
            packagedActiveInsulin.setIobPartialStatusDuration(null);
        }
        else
        {
            packagedActiveInsulin.setIobPartialStatusDuration(iobPartialDuration);
        }

        // The start time needs both the duration and the remaining time to be valid and positive,
        // because it is derived from their difference.
        if (iobPartialDuration != null
            && rangeChecker.isValidParameter(ParameterId.IOB_PARTIAL_STATUS_DURATION, iobPartialDuration)
            && iobPartialDuration > 0
            && iobPartialRemaining != null
            && rangeChecker.isValidParameter(ParameterId.IOB_PARTIAL_STATUS_REMAINING, iobPartialRemaining)
            && iobPartialRemaining > 0)
        {
            // Both values are treated as minutes and converted to milliseconds to match the pump
            // clock.
            long iobPartialDurationMs = TimeUnit.MINUTES.toMillis(iobPartialDuration);
            long iobPartialRemainingMs = TimeUnit.MINUTES.toMillis(iobPartialRemaining);
            // Takes the first pump time emitted, or empty if the stream ends without one, in which
            // case no start time is set.
            Optional2<PumpTime> opt2PumpTimes = pumpData.getPumpTimes()
                .map(Optional2::of)
                .blockingFirst(Optional2.empty());

            opt2PumpTimes.map(t -> formatStartTime(iobPartialDurationMs, iobPartialRemainingMs, t))
                .ifPresent(packagedActiveInsulin::setIobPartialStatusStartTime);
        }

        if (shouldReport)
        {
            periodicPayload.setActiveInsulin(packagedActiveInsulin);
        }
    }

    /**
     * Nothing is written when no active basal is present; otherwise the base rate and pattern are
     * always set, and temp fields only for a PERCENT or ABSOLUTE temp basal.
     */
    private void packBasal(final PeriodicPayload periodicPayload)
    {
        Optional2<ActiveBasal> opt2ActiveBasal = pumpData.getActiveBasals().blockingGet();

        if (opt2ActiveBasal.isPresent())
        {
            Basal basal = new Basal();

            ActiveBasal activeBasal = opt2ActiveBasal.get();

            basal.setBasalRate(activeBasal.getRate());
            // Pattern numbers are 1-based, so pattern 1 maps to the first BasalPatternName
            // constant; a number of 0 would give index -1.
            basal.setActiveBasalPattern(BasalPatternName.values()[activeBasal.getPatternNumber() - 1]);

            TempBasalType tempBasalType;

            if (activeBasal.getTempBasalType() == ActiveBasal.TempBasalType.PERCENT)
            {
                float tempPercentRate = activeBasal.getTempBasalAdjustment();
                float activeBasalRate = activeBasal.getRate();

                tempBasalType = TempBasalType.RELATIVE;
                // For a percentage temp basal the absolute rate is computed from the active rate
                // and the percentage through PercentRounding, and both rate and percentage are
                // reported.
                float tempBasalRate = PercentRounding.roundPercent(activeBasalRate, tempPercentRate);

                basal.setTempBasalRate(tempBasalRate);
                basal.setTempBasalPercentage(tempPercentRate);
                basal.setTempBasalType(tempBasalType);

                if (activeBasal.getPresetTempBasalNumber() != null)
                {
                    // Preset temp numbers are 1-based like pattern numbers; a null number means no
                    // preset name is written.
                    basal.setPresetTempName(TempBasalName.values()[activeBasal.getPresetTempBasalNumber() - 1]);
                }

                basal.setTempBasalDurationRemaining(activeBasal.getTempBasalDurationRemaining());
            }
            else if (activeBasal.getTempBasalType() == ActiveBasal.TempBasalType.ABSOLUTE)
            {
                // For an absolute temp basal the adjustment already is the rate, so no percentage
                // is set.
                float tempBasalAdjustment = activeBasal.getTempBasalAdjustment();

                basal      .setTempBasalRate(tempBasalAdjustment);
                basal.setTempBasalType(TempBasalType.ABSOLUTE);

                if (activeBasal.getPresetTempBasalNumber() != null)
                {
                    basal.setPresetTempName(TempBasalName.values()[activeBasal.getPresetTempBasalNumber() - 1]);
                }

                basal.setTempBasalDurationRemaining(activeBasal.getTempBasalDurationRemaining());
            }

            periodicPayload.setBasal(basal);
        }
    }

    /**
     * Missing disposable information is reported as DURABLE, the same as an explicit
     * non-disposable sensor.
     */
    private void packCgmInfo(final PeriodicPayload periodicPayload)
    {
        Optional2<IsDisposable> optionalIsDisposable = pumpData.fetchDisposableStates().blockingGet();

        if (optionalIsDisposable.isPresent() && optionalIsDisposable.get().isDisposable())
        {
            periodicPayload.setCgmInfo(new CgmInfo().sensorType(SensorType.DISPOSABLE));
        }
        else
        {
            periodicPayload.setCgmInfo(new CgmInfo().sensorType(SensorType.DURABLE));
        }
    }

    private void packCommunicationState(PeriodicPayload periodicPayload)
    {
        if (featureToggle.isEnabled())
        {
            // Waits at most 800 ms for the first connection-state emission; take ends the stream
            // after that window, blockingFirst then yields empty, and the field is left unset.
            connectionManager.observeConnectionState()
                .take(800, TimeUnit.MILLISECONDS)
                .map(Optional2::of)
                .blockingFirst(Optional2.empty())
                .map(connectionState -> isConnected(connectionState))
                .ifPresent(periodicPayload::setPumpCommunicationState);
        }
        else
        {
            periodicPayload.setPumpCommunicationState(false);
        }
    }

    private void packEarlyCalibrationTime(final PeriodicPayload periodicPayload, final Optional2<DeliveryFeatures> optionalDeliveryFeatures)
    {
        final Optional2<EarlyCalibrationTime> optionalEarlyTime = pumpData.fetchEarlyCalibrationTimes().blockingGet();

        // Requires pump support for two calibrations in one day and both hours and minutes to pass
        // their range checks; otherwise null is written.
        if ((optionalDeliveryFeatures.isPresent())
            && (optionalDeliveryFeatures.get().isTwoCalibrationsOneDaySupported())
            && (optionalEarlyTime.isPresent())
            && (rangeChecker.isValidParameter(ParameterId.EARLY_SENSOR_CALIBRATION_TIME_HOURS, optionalEarlyTime.get().getHours()))
            && (rangeChecker.isValidParameter(ParameterId.EARLY_SENSOR_CALIBRATION_TIME_MINUTES, optionalEarlyTime.get().getMinutes())))
        {
            // Combines hours and minutes into total minutes, so 2 hours 15 minutes becomes 135.
            int time = optionalEarlyTime.get().getHours() * 60 + optionalEarlyTime.get().getMinutes();

            periodicPayload.setTimeToNextEarlyCalibrationMinutes(time);
        }
        else
        {
            periodicPayload.setTimeToNextEarlyCalibrationMinutes(null);
        }
    }


    /**
     * Any present feature set yields a unit, MGDL unless mmol/L display is enabled; absent
     * features leave the field unset.
     */
    private static void packGlucoseUnits(PeriodicPayload periodicPayload, Optional2<DeliveryFeatures> opt2DeliveryFeatures)
    {
        if (opt2DeliveryFeatures.isPresent())
        {
            if (opt2DeliveryFeatures.get().isShowingGlucoseInMmolPerLiter())
            {
                periodicPayload.setGlucoseUnits(PeriodicPayload.GlucoseUnitsEnum.MMOL_L);
            }
            else
            {
                periodicPayload.setGlucoseUnits(PeriodicPayload.GlucoseUnitsEnum.MGDL);
            }
        }
    }

    private void packGstBatteryLevel(final PeriodicPayload periodicPayload)
    {
        Optional2<SensorBattery> sensorBatteries = pumpData.getSensorBatteries().blockingGet();
        Optional2<IsDisposable> optionalIsDisposable = pumpData.fetchDisposableStates().blockingGet();
        // A disposable sensor always gets 255 regardless of battery data; otherwise the percentage
        // is written only if battery data is present and available, else the field is left unset.
        if (optionalIsDisposable.isPresent() && optionalIsDisposable.get().isDisposable())
        {
            periodicPayload.setGstBatteryLevel(255);
        }
        else if (sensorBatteries.map(SensorBattery::isAvailable).orElse(false))
        {
            periodicPayload.setGstBatteryLevel(sensorBatteries.get().getBatteryLevelPercent());
        }
    }

    private static void packGstCommunicationState(final PeriodicPayload periodicPayload, final Optional2<DeliveryState> optionalDeliveryState)
    {
        if (optionalDeliveryState.isPresent())
        {
            // Reports communication as up only when the sensor is on, paired and its signal is not
            // lost.
            periodicPayload.setGstCommunicationState(optionalDeliveryState.get().getSensorOn() && optionalDeliveryState.get().getSensorPaired() && !optionalDeliveryState.get().getGstSignalLost());
        }
    }

    /**
     * Leaves the pump battery level unset when no battery data is available.
     */
    private void packPumpBatteryLevel(final PeriodicPayload periodicPayload)
    {
        Optional2<PumpBattery> opt2PumpBattery = pumpData.fetchPumpBatteries().blockingGet();
        if (opt2PumpBattery.isPresent())
        {
            periodicPayload.setPumpBatteryLevel(opt2PumpBattery.get().getBatteryLevelPercent());
        }
    }

    @Override
    public void pack(BleNgpPeriodic bleNgpPeriodic)
    {
        log.debug("Collecting Pump State...");

        // These three values are fetched once here and shared by the static helpers; other helpers
        // fetch their own data, so values may come from different reads.
        Optional2<DisplayFormats> optionalDisplayFormats = pumpData.getDisplayFormats().blockingGet();
        Optional2<DeliveryFeatures> optionalDeliveryFeatures = pumpData.fetchDeliveryFeatures().blockingGet();
        Optional2<DeliveryState> optionalDeliveryState = pumpData.fetchDeliveryStates().blockingGet();
        // Makes sure the message carries a payload object before any helper writes to it.
        PeriodicPayload periodicPayload = PeriodicAccessor.ensurePayload(bleNgpPeriodic);

        log.debug("Packing communication state...");
        // Each helper writes its own payload fields and none reads another's output, so the call
        // order only affects the log sequence and the timing of the blocking reads.
        packCommunicationState(periodicPayload);

        log.debug("Packing reservoir level...");
        packReservoirLevel(periodicPayload, optionalDeliveryFeatures, optionalDeliveryState);

        log.debug("Packing reservoir remaining...");
        packReservoirRemainingUnits(periodicPayload, optionalDeliveryState);

        log.debug("Packing reservoir size...");
        packReservoirSize(periodicPayload, optionalDeliveryFeatures);

        log.debug("Packing pump battery level...");
        packPumpBatteryLevel(periodicPayload);

        log.debug("Packing GST battery level...");
        packGstBatteryLevel(periodicPayload);

        log.debug("Packing sensor calibration...");
        packSensorCalibration(periodicPayload);

        log.debug("Packing cgm info...");
        packCgmInfo(periodicPayload);

        log.debug("Packing glucose units...");
        packGlucoseUnits(periodicPayload, optionalDeliveryFeatures);

        log.debug("Packing time format...");
        packTimeFormat(periodicPayload, optionalDisplayFormats);

        log.debug("Packing GST communication state...");
        packGstCommunicationState(periodicPayload, optionalDeliveryState);

        log.debug("Packing sensor state...");
        packSensorState(periodicPayload, optionalDeliveryState);

        log.debug("Packing sensor duration...");
        packSensorExpiration(periodicPayload);

        log.debug("Packing SG rate of change...");
        packSgRateOfChange(periodicPayload);

        log.debug("Packing therapy algorithm state...");
        packTherapyAlgorithmState(periodicPayload, optionalDeliveryFeatures);

        log.debug("Packing basal...");
        packBasal(periodicPayload);

        log.debug("Packing active insulin...");
        // Display formats are passed so active-insulin precision uses the same fetch as the time
        // format.
        packActiveInsulin(periodicPayload, optionalDisplayFormats);

        log.debug("Packing pump delivery suspend state...");
        packSystemStatusTimeRemaining(periodicPayload, optionalDeliveryFeatures);

        log.debug("Packing system status time remaining...");
        packCalibrationIcon(periodicPayload, optionalDeliveryFeatures);

        log.debug("Packing sensor calibration icon...");
        packEarlyCalibrationTime(periodicPayload, optionalDeliveryFeatures);

        log.debug("Packing early sensor calibration time...");
        // Fetches the delivery state again rather than using optionalDeliveryState.
        packPumpDeliverySuspend(periodicPayload);

        log.debug("Packing SG below limit...");
        // Runs last, reading the low limit from the SolvaVo returned by the data source at this
        // point.
        packSgBelowLimit(periodicPayload);

        log.debug("Collecting Pump State completed.");
    }
}
