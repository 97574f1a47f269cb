/*
 * Merges six upstream values into one SensorCalibrationRelatedData through RxJava's six-argument
 * Function6, whose raw Object parameters are cast back to their model types in apply.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationRelatedData;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;

import io.reactivex.functions.Function6;

public final class CalibrationCombiner implements Function6 {

  @Override
  public final Object apply(
      Object t1, Object t2,
      Object t3, Object t4,
      Object t5, Object t6) {
    // Casting is positional, so the sources must arrive as calibration record, session start time,
    // next recommended calibration, calibration context, sensor details and pump time; a value of
    // another type throws ClassCastException here.
    return new SensorCalibrationRelatedData((CalibrationDataRecord) t1, (CgmSessionStartTime) t2,
        (CgmTimeOfNextCalibrationRecommended) t3, (CalibrationContext) t4, (SensorDetails) t5, (PumpTime) t6);
  }
}
