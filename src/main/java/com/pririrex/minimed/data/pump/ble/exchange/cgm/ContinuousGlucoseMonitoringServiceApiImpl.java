/*
 * Exposes a connected device's continuous glucose monitoring data as RxJava streams. Plain values
 * come from direct characteristic reads, and sensor details, calibration data and the last
 * measurement come from requests sent through a specific-operation control point and a
 * record-access control point. Each query turns a small set of known error responses into an empty
 * Maybe, so the caller sees "not available" rather than a failure, and any other error passes
 * through unchanged. Some of these fallbacks apply only when solvaVoAndFeatures reports the
 * SYNERGY variant. initialize subscribes to both control points, which none of the query methods
 * here do themselves.
 */
package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.connect.ble.api.gatt.GattErrorException;
import com.pririrex.minimed.data.pump.ble.SolvaVo;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmFeatureChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionRunTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionStartTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfNextCalibrationRecommendedChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfSensorExpirationChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetailsAnnunciation;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Arrays;

public class ContinuousGlucoseMonitoringServiceApiImpl implements ContinuousGlucoseMonitoringServiceApi {

    private final CgmFeatureChar cgmFeatureChar;
    private final CgmSessionStartTimeChar cgmSessionStartTimeChar;
    private final CgmTimeOfSensorExpirationChar cgmTimeOfSensorExpirationChar;
    private final CgmTimeOfNextCalibrationRecommendedChar cgmTimeOfNextCalibrationRecommendedChar;
    private final CgmSpecificOperationControlPoint cgmSpecificOperationControlPoint;
    private final CgmRecordAccessControlPoint cgmRecordAccessControlPoint;
    /**
     * Looked up only inside error handlers, in cgmFeature, isSensorDisposable and sensorDetails,
     * to decide whether an extra error code counts as empty for the current variant.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;
    private final CgmSessionRunTimeChar cgmSessionRunTimeChar;

    /**
     * Package-private, so code outside this package builds it through the factory's newInstance.
     * The parameter order puts the session run time characteristic fourth, which differs from the
     * field order, and the factory passes arguments in this parameter order.
     */
    ContinuousGlucoseMonitoringServiceApiImpl(
            CgmFeatureChar cgmFeatureChar,
            CgmSessionStartTimeChar cgmSessionStartTimeChar,
            CgmTimeOfSensorExpirationChar cgmTimeOfSensorExpirationChar,
            CgmSessionRunTimeChar cgmSessionRunTimeChar,
            CgmTimeOfNextCalibrationRecommendedChar cgmTimeOfNextCalibrationRecommendedChar,
            CgmSpecificOperationControlPoint cgmSpecificOperationControlPoint,
            CgmRecordAccessControlPoint cgmRecordAccessControlPoint,
            SolvaVoAndFeatures solvaVoAndFeatures) {
        this.cgmFeatureChar = cgmFeatureChar;
        this.cgmSessionStartTimeChar = cgmSessionStartTimeChar;
        this.cgmTimeOfSensorExpirationChar = cgmTimeOfSensorExpirationChar;
        this.cgmTimeOfNextCalibrationRecommendedChar = cgmTimeOfNextCalibrationRecommendedChar;
        this.cgmSpecificOperationControlPoint = cgmSpecificOperationControlPoint;
        this.cgmRecordAccessControlPoint = cgmRecordAccessControlPoint;
        this.solvaVoAndFeatures = solvaVoAndFeatures;
        this.cgmSessionRunTimeChar = cgmSessionRunTimeChar;
    }

    /**
     * Returns true only when the throwable is a CgmSpecificOperationError whose code is one of
     * errors. Any other throwable type, or an empty errors list, gives false. For example, a
     * PROCEDURE_NOT_COMPLETED error checked against (PROCEDURE_NOT_COMPLETED,
     * INVALID_STATE_FOR_COMMAND) gives true, and checked against INVALID_STATE_FOR_COMMAND alone
     * it gives false.
     */
    private static boolean isExpectedSocpErrorResponse(Throwable throwable, CgmSocpResponseCode... errors) {
        boolean isExpectedSocpErrorResponse = false;

        if (throwable instanceof CgmSpecificOperationError) {
            CgmSpecificOperationError specificOperationError = (CgmSpecificOperationError) throwable;
            CgmSocpResponseCode code = specificOperationError.getCode();

            isExpectedSocpErrorResponse = Arrays.asList(errors).contains(code);
        }

        return isExpectedSocpErrorResponse;
    }

    /**
     * Matches only a GattErrorException with status 0x02, the Bluetooth ATT Read Not Permitted
     * code. Other GATT statuses and other exception types give false.
     */
    private static boolean isGattReadNotPermittedError(Throwable throwable) {
        return throwable instanceof GattErrorException && ((GattErrorException) throwable).getErrorStatus() == 0x02;
    }

    /**
     * True only for a record access error carrying NO_RECORDS_FOUND, so every other RACP response
     * code still reaches the caller as an error.
     */
    private static boolean isNoRecordsFoundError(Throwable throwable) {
        return throwable instanceof CgmRecordAccessError
                && ((CgmRecordAccessError) throwable).getCode() == CgmRacpResponseCode.NO_RECORDS_FOUND;
    }

    @Override
    public Maybe<CgmFeature> cgmFeature() {
        // A read-not-permitted error becomes empty only on the SYNERGY variant, and on any other
        // variant the same error is re-emitted. Because the variant comparison comes first in the
        // &&, the lookup runs for every error, before the error kind is checked.
        return cgmFeatureChar.rxRead()
                .toMaybe()
                .onErrorResumeNext(error -> solvaVoAndFeatures.getSolvaVoOrThrowIfUnknown() == SolvaVo.SYNERGY
                        && isGattReadNotPermittedError(error) ? Maybe.empty() : Maybe.error(error));
    }

    @Override
    public Completable initialize() {
        // concatArray subscribes the two control points in sequence, so record access starts only
        // after the specific-operation control point completes, and a failure in the first means
        // the second is never subscribed.
        return Completable.concatArray(cgmSpecificOperationControlPoint.subscribe(), cgmRecordAccessControlPoint.subscribe());
    }

    @Override
    public Maybe<IsDisposable> isSensorDisposable() {
        // Sends the same request as sensorDetails, but keeps only whether the annunciation set
        // contains DISPOSABLE.
        CgmSocpRequest request = CgmSocpRequest.buildGetSensorDetailsRequest();

        return cgmSpecificOperationControlPoint.execute(request, false)
                .map(CgmSocpResponse::getSensorDetails)
                .flatMap(sensorDetails -> {
                    boolean isDisposable = sensorDetails.getAnnunciationAsSet().contains(SensorDetailsAnnunciation.DISPOSABLE);

                    return Single.just(new IsDisposable(isDisposable));
                })
                .toMaybe()
                .onErrorResumeNext(error -> {
                    // PROCEDURE_NOT_COMPLETED always maps to empty. INVALID_STATE_FOR_COMMAND maps
                    // to empty only on SYNERGY and stays an error on other variants. Because ||
                    // short-circuits, the variant is looked up only when the first check fails.
                    return isExpectedSocpErrorResponse(error, CgmSocpResponseCode.PROCEDURE_NOT_COMPLETED) ||
                            (solvaVoAndFeatures.getSolvaVoOrThrowIfUnknown() == SolvaVo.SYNERGY &&
                                    isExpectedSocpErrorResponse(error, CgmSocpResponseCode.INVALID_STATE_FOR_COMMAND))
                            ? Maybe.empty()
                            : Maybe.error(error);
                });
    }

    @Override
    public Maybe<CalibrationContext> lastCalibrationContext() {
        // 65535 (0xFFFF) is the record number the CGM Service uses to request the most recent
        // calibration, which is why the method returns only the last context.
        CgmSocpRequest request = CgmSocpRequest.buildGetCalibrationContextRequest(65535);

        // Only INVALID_STATE_FOR_COMMAND becomes empty here, with no variant check, unlike
        // lastCalibrationRecord, which also accepts PROCEDURE_NOT_COMPLETED.
        return cgmSpecificOperationControlPoint.execute(request, false)
                .map(CgmSocpResponse::getCalibrationContext)
                .toMaybe()
                .onErrorResumeNext(error -> isExpectedSocpErrorResponse(error, CgmSocpResponseCode.INVALID_STATE_FOR_COMMAND) ? Maybe.empty() : Maybe.error(error));
    }

    @Override
    public Maybe<CalibrationDataRecord> lastCalibrationRecord() {
        // Uses the same 65535 record number as lastCalibrationContext to ask for the most recent
        // calibration value.
        CgmSocpRequest request = CgmSocpRequest.buildGetCalibrationValueRequest(65535);

        // Both PROCEDURE_NOT_COMPLETED and INVALID_STATE_FOR_COMMAND become empty on every
        // variant.
        return cgmSpecificOperationControlPoint.execute(request, false)
                .map(CgmSocpResponse::getCalibrationDataRecord)
                .toMaybe()
                .onErrorResumeNext(error -> isExpectedSocpErrorResponse(error,
                        CgmSocpResponseCode.PROCEDURE_NOT_COMPLETED, CgmSocpResponseCode.INVALID_STATE_FOR_COMMAND) ? Maybe.empty() : Maybe.error(error));
    }

    /**
     * Because the map comes after onErrorResumeNext, an error thrown while extracting the value is
     * not caught and reaches the subscriber. Other RACP response codes also propagate unchanged.
     */
    @Override
    public Maybe<CgmMeasurement> lastCgmMeasurement() {
        // NO_RECORDS_FOUND is handled before the value extraction. Only the first entry of the
        // returned values is used.
        return cgmRecordAccessControlPoint.requestRecord(CgmRacpRequest.buildRequestLastRecord(), false)
                .toMaybe()
                .onErrorResumeNext(error -> isNoRecordsFoundError(error) ? Maybe.empty() : Maybe.error(error))
                .map(measurements -> measurements.getValues().get(0));
    }

    @Override
    public Maybe<SensorDetails> sensorDetails() {
        // The error mapping matches isSensorDisposable exactly, so changing one without the other
        // would make the two queries disagree on when sensor details count as absent.
        CgmSocpRequest request = CgmSocpRequest.buildGetSensorDetailsRequest();

        return cgmSpecificOperationControlPoint.execute(request, false)
                .map(CgmSocpResponse::getSensorDetails)
                .toMaybe()
                .onErrorResumeNext(error -> {
                    return isExpectedSocpErrorResponse(error, CgmSocpResponseCode.PROCEDURE_NOT_COMPLETED) ||
                            (solvaVoAndFeatures.getSolvaVoOrThrowIfUnknown() == SolvaVo.SYNERGY &&
                                    isExpectedSocpErrorResponse(error, CgmSocpResponseCode.INVALID_STATE_FOR_COMMAND))
                            ? Maybe.empty()
                            : Maybe.error(error);
                });
    }

    @Override
    public Maybe<CgmSessionRunTime> sessionRunTime() {
        // Read-not-permitted maps to empty on every variant here, unlike cgmFeature, which limits
        // that fallback to SYNERGY.
        return cgmSessionRunTimeChar.rxRead()
                .toMaybe()
                .onErrorResumeNext(error -> isGattReadNotPermittedError(error) ? Maybe.empty() : Maybe.error(error));
    }

    @Override
    public Maybe<CgmSessionStartTime> sessionStartTime() {
        // Same handling as sessionRunTime: only status 0x02 becomes empty, and other GATT failures
        // stay errors.
        return cgmSessionStartTimeChar.rxRead()
                .toMaybe()
                .onErrorResumeNext(error -> isGattReadNotPermittedError(error) ? Maybe.empty() : Maybe.error(error));
    }

    @Override
    public Maybe<CgmTimeOfNextCalibrationRecommended> timeOfNextCalibrationRecommended() {
        // Read-not-permitted gives empty and any other failure is re-emitted, with no variant
        // check.
        return cgmTimeOfNextCalibrationRecommendedChar.rxRead()
                .toMaybe()
                .onErrorResumeNext(error -> isGattReadNotPermittedError(error) ? Maybe.empty() : Maybe.error(error));
    }

    @Override
    public Maybe<CgmTimeOfSensorExpiration> timeOfSensorExpiration() {
        // Follows the same rule as the other time characteristic reads: only a read-not-permitted
        // status is turned into an empty result.
        return cgmTimeOfSensorExpirationChar.rxRead()
                .toMaybe()
                .onErrorResumeNext(error -> isGattReadNotPermittedError(error) ? Maybe.empty() : Maybe.error(error));
    }
}
