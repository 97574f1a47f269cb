package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointEvent;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurements;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * API for running Record Access Control Point operations over GATT Specification.
 */
public interface CgmRecordAccessControlPoint extends ControlPointOperation<CgmRacpRequest, CgmRacpResponse> {
  /**
   * This literal equals the interface's simple name, but renaming the interface does not update
   * it. Keep it distinct from CgmSpecificOperationControlPoint.NAME.
   */
  String NAME = "CgmRecordAccessControlPoint";

  /**
   * Subscribe to control point related indication.
   *
   * @return completable stream
   */
  Completable subscribe();

  /**
   * Unsubscribe from control point related indication.
   *
   * @return completable stream
   */
  Completable unsubscribe();

  /**
   * Executes given command, but partial results are not returned.
   *
   * @param command          command to be executed
   * @param msgAcknowledgeOn specifies whether Control point exchange has to be confirmed upon reception
   *                          of command response or not
   * @return stream emitting response of command response
   */
  @Override
  Single<CgmRacpResponse> execute(CgmRacpRequest command, boolean msgAcknowledgeOn);

  /**
   * Executes given command.
   *
   * <p>
   * Emits all partial results, if required by control point exchange.
   * </p>
   *
   * @param command          command to be executed
   * @param msgAcknowledgeOn specifies whether Control point exchange has to be confirmed upon reception
   *                          of command response or not
   * @return stream emitting partial results and a response of command response
   */
  @Override
  Flowable<ControlPointEvent<CgmRacpResponse>> executeWithProgress(CgmRacpRequest command, boolean msgAcknowledgeOn);

  /**
   * Retrieve CGM records
   *
   * @param command          command to be executed
   * @param msgAcknowledgeOn specifies whether Control point exchange has to be confirmed upon reception
   * @return stream emitting response of command response
   */
  Flowable<CgmMeasurements> requestRecords(CgmRacpRequest command, boolean msgAcknowledgeOn);

  /**
   * Retrieve last CGM record
   *
   * @param command          command to be executed
   * @param msgAcknowledgeOn specifies whether Control point exchange has to be confirmed upon reception
   * @return stream emitting response of command response
   */
  Single<CgmMeasurements> requestRecord(CgmRacpRequest command, boolean msgAcknowledgeOn);
}
