package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointEvent;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * API for running CGM Specific Operation Control Point operations over GATT Specification.
 */
public interface CgmSpecificOperationControlPoint extends ControlPointOperation<CgmSocpRequest, CgmSocpResponse> {
  /**
   * This literal equals the interface's simple name, but renaming the interface does not update
   * it. Keep it distinct from CgmRecordAccessControlPoint.NAME.
   */
  String NAME = "CgmSpecificOperationControlPoint";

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
   * @param command command to be executed
   * @return stream emitting response of command response
   */
  @Override
  Single<CgmSocpResponse> execute(CgmSocpRequest command, boolean msgAcknowledgeOn);

  /**
   * Executes given command.
   *
   * <p>
   * Emits all partial results, if required by control point exchange.
   * </p>
   *
   * @param command command to be executed
   * @return stream emitting partial results and a response of command response
   */
  @Override
  Flowable<ControlPointEvent<CgmSocpResponse>> executeWithProgress(CgmSocpRequest command, boolean msgAcknowledgeOn);
}
