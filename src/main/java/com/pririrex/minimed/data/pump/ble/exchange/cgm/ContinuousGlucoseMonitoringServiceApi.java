package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.data.pump.ble.exchange.util.Initializable;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;

import io.reactivex.Maybe;

/**
 * API for performing queries and operations for Continuous Glucose Monitoring specified per Bluetooth
 * GATT Specification.
 */
public interface ContinuousGlucoseMonitoringServiceApi extends Initializable {

  /**
   * CGM Feature Characteristic
   *
   * @return stream emitting CGM feature of client device
   */
  Maybe<CgmFeature> cgmFeature();

  /**
   * Sensor disposability.
   *
   * @return stream emitting whether sensor is disposable
   */
  Maybe<IsDisposable> isSensorDisposable();

  /**
   * CGM Session Start Time Characteristic
   *
   * @return stream emitting start time of running CGM session
   */
  Maybe<CgmSessionStartTime> sessionStartTime();

  /**
   * CGM Measurement Characteristic
   *
   * @return stream emitting the most recent CGM measurement
   */
  Maybe<CgmMeasurement> lastCgmMeasurement();

  /**
   * Last calibration record.
   *
   * @return stream emitting the most recent calibration data record
   */
  Maybe<CalibrationDataRecord> lastCalibrationRecord();

  /**
   * Last calibration context.
   *
   * @return stream emitting calibration context of the current session
   */
  Maybe<CalibrationContext> lastCalibrationContext();

  /**
   * CGM Session Run Time Characteristic
   *
   * @return stream emitting CGM session run time of the current session
   */
  Maybe<CgmSessionRunTime> sessionRunTime();

  /**
   * Time of sensor expiration.
   *
   * @return stream emitting time of sensor expiration for the current session
   */
  Maybe<CgmTimeOfSensorExpiration> timeOfSensorExpiration();

  /**
   * Time of next recommended calibration.
   *
   * @return stream emitting time of next recommended calibration for the current session
   */
  Maybe<CgmTimeOfNextCalibrationRecommended> timeOfNextCalibrationRecommended();

  /**
   * Sensor details.
   *
   * @return stream emitting sensor details
   */
  Maybe<SensorDetails> sensorDetails();
}
