/*
 * Drives a firmware update on a real pump over GATT. Control point requests (confirm, cancel) go
 * through controlPoint, while bulk transfers (package download, status read) go through gattClient
 * in pieces of chunkSize. Each public method builds a FirmwareUpdateRequest with one op code, runs
 * the exchange and maps its events into RequestState or ProgressEvent values. Errors that
 * GattErrorChecker classifies as GATT, conversion or exchange failures are rewrapped as
 * ExchangeProtocolException naming the step, with the original as cause; other errors pass through
 * unchanged.
 */
package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointEvent;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReadResult;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriteEvent;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.WriterStatistics;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateControlPointError;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateNotConfirmedException;

import app.firmware2.FirmwareErrorCode;
import app.firmware2.FirmwareOpCode;
import app.firmware2.FirmwareUpdateRequest;
import app.firmware2.FirmwareUpdateResponse;
import app.firmware2.ResponseCode;
import app.platform2.ElapsedRealtimeClock;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.Objects;

public class PumpFirmwareUpdateExchange implements FirmwareUpdateExchange {

    private final TransactionExchange gattClient;
    private final ControlPointExchange controlPoint;
    private final ElapsedRealtimeClock clock;
    private final Integer chunkSize;

    PumpFirmwareUpdateExchange(TransactionExchange gattClient, ControlPointExchange controlPoint, ElapsedRealtimeClock clock, Integer chunkSize) {
        this.gattClient = gattClient;
        this.controlPoint = controlPoint;
        this.clock = clock;
        this.chunkSize = chunkSize;
    }

    /**
     * REQUEST_SENT becomes REQUESTED and RESPONSE_RECEIVED becomes CONFIRMED. Any other event type
     * throws, which errors the confirm stream and, not being a GATT error, reaches the caller
     * unwrapped.
     */
    private static RequestState toConfirmationState(ControlPointEvent<FirmwareUpdateResponse> event) {
        ControlPointEvent.EventType2 eventType = event.getType();
        switch (eventType) {
            case REQUEST_SENT:
                return RequestState.REQUESTED;
            case RESPONSE_RECEIVED:
                return RequestState.CONFIRMED;
            default:
                throw new IllegalArgumentException("Event type is not supported: " + eventType);
        }
    }

    /**
     * True only for a control point error whose response code is OPERATION_NOT_COMPLETED;
     * handleConfirmError turns that case into FirmwareUpdateNotConfirmedException.
     */
    private static boolean isOperationNotCompleted(Throwable e) {
        return e instanceof FirmwareUpdateControlPointError &&
                ((FirmwareUpdateControlPointError) e).getResponse() == ResponseCode.OPERATION_NOT_COMPLETED;
    }

    /**
     * Cancel failures of GATT kind are wrapped with a cancel-specific message; others are rethrown
     * as is.
     */
    private static CompletableSource wrapCancelError(Throwable e) throws Exception {
        return GattErrorChecker.isGattError(e) ?
                Completable.error(
                        new ExchangeProtocolException("Pump error while cancelling update", e)
                ) :
                Completable.error(e);
    }

    /**
     * The not-completed check runs first so the pump's FirmwareErrorCode survives in
     * FirmwareUpdateNotConfirmedException; only other GATT-level errors get the generic protocol
     * wrapper.
     */
    private static org.reactivestreams.Publisher handleConfirmError(Throwable e) throws Exception {
        if (isOperationNotCompleted(e)) {
            FirmwareErrorCode obteTor = ((FirmwareUpdateControlPointError) e).getErrorCode();
            return Flowable.error(
                    new FirmwareUpdateNotConfirmedException(obteTor)
            );
        }

        if (GattErrorChecker.isGattError(e)) {
            return Flowable.error(
                    new ExchangeProtocolException("Pump error while confirming update", e)
            );
        }

        return Flowable.error(e);
    }

    private static org.reactivestreams.Publisher handleDownloadError(Throwable e) throws Exception {
        return GattErrorChecker.isGattError(e) ?
                Flowable.error(
                        new ExchangeProtocolException("Pump error while downloading package", e)
                ) :
                Flowable.error(e);
    }

    private static byte[] extractData(GattStreamReadResult r) throws Exception {
        return r.data;
    }

    private static SingleSource handleStatusError(Throwable e) throws Exception {
        return GattErrorChecker.isGattError(e) ?
                Single.error(
                        new ExchangeProtocolException("Pump error while getting status", e)
                ) :
                Single.error(e);
    }

    /**
     * Turns one write event into zero or one progress event. Only STATISTICS events produce a
     * ProgressEvent, with the package length as total and the writer's bytesTransferred as
     * current; other types are dropped as an empty publisher. For a 200000-byte package with 50000
     * bytes written this gives ProgressEvent(now, 200000, 50000).
     */
    private org.reactivestreams.Publisher progressOnStatistics(byte[] firmwarePackage, GattStreamWriteEvent o) throws Exception {
        long totalBytes = firmwarePackage.length;
        long timestamp = clock.elapsedRealtime();
        if (o.type == GattStreamWriteEvent.Type.STATISTICS) {
            // A STATISTICS event without stats fails the download with NullPointerException, which
            // handleDownloadError passes through unwrapped.
            WriterStatistics statistics = Objects.requireNonNull(o.stats);
            return Flowable.just(
                    new ProgressEvent(timestamp, totalBytes, statistics.bytesTransferred)
            );
        }
        return Flowable.empty();
    }

    private org.reactivestreams.Publisher progressFlow(byte[] firmwarePackage, Flowable<GattStreamWriteEvent<FirmwareUpdateResponse>> p) {
        // concatMap keeps progress events in the order of the write events they come from.
        return p
                .concatMap(o -> progressOnStatistics(firmwarePackage, o));
    }

    private FlowableTransformer<GattStreamWriteEvent<FirmwareUpdateResponse>, ProgressEvent> progressTransformer(byte[] firmwarePackage) {
        return p -> progressFlow(firmwarePackage, p);
    }

    @Override
    public Flowable<RequestState> confirmUpdate() {
        FirmwareUpdateRequest confirmation = new FirmwareUpdateRequest(FirmwareOpCode.CONFIRM);
        // Emits REQUESTED when the confirm request is sent and CONFIRMED when the pump responds,
        // then completes or fails via handleConfirmError.
        return controlPoint
                .executeWithProgress(confirmation, false)
                .map(e -> toConfirmationState(e))
                .onErrorResumeNext(e -> {
                    return handleConfirmError(e);
                });
    }

    @Override
    public Flowable<ProgressEvent> downloadPackage(byte[] firmwarePackage) {
        FirmwareUpdateRequest download = new FirmwareUpdateRequest(FirmwareOpCode.DOWNLOAD);
        // Progress mapping is applied before onErrorResumeNext, so errors raised while mapping
        // also pass through handleDownloadError.
        return gattClient
                .sendWithProgress(download, firmwarePackage, chunkSize, true)
                .compose(progressTransformer(firmwarePackage))
                .onErrorResumeNext(e -> {
                    return handleDownloadError(e);
                });
    }

    @Override
    public Completable cancel() {
        FirmwareUpdateRequest cancellation = new FirmwareUpdateRequest(FirmwareOpCode.CANCEL);
        // The response value is discarded by ignoreElement; callers see only completion or the
        // mapped error.
        return controlPoint
                .execute(cancellation, false)
                .ignoreElement()
                .onErrorResumeNext(e -> wrapCancelError(e));
    }

    @Override
    public Single<byte[]> getStatus() {
        FirmwareUpdateRequest request = new FirmwareUpdateRequest(FirmwareOpCode.GET_STATUS);
        // The status payload is returned as raw bytes taken from the read result; parsing is left
        // to the caller.
        return gattClient
                .receive(request, chunkSize, true)
                .map(r -> extractData(r))
                .onErrorResumeNext(e -> handleStatusError(e));
    }

    @Override
    public Completable initialize() {
        return gattClient.initialize();
    }

}
