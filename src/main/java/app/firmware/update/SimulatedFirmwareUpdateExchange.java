/*
 * Simulates a pump's firmware update without any device. It keeps an in-memory state, INSTALLED to
 * DOWNLOADING to DOWNLOADED and back to INSTALLED, plus installed and downloaded versions, which
 * getStatus() reports as PumpFirmwareStatus bytes. The shared FirmwareUpdateState drives outcomes:
 * isDownloadPending() turns download, confirm, cancel and status calls into simulated
 * ExchangeException failures, and getConfirmationStatus() decides whether confirming installs the
 * package. Timed steps use RxJava delays and intervals on the default computation scheduler, so
 * results arrive off the calling thread.
 */
package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateNotConfirmedException;

import app.firmware.model.DownloadState;
import app.firmware.model.FirmwareUpdateState;
import app.firmware.model.PumpFirmwareStatus;
import app.firmware.model.PumpFirmwareVersion;
import app.firmware2.FirmwareErrorCode;
import app.platform2.ElapsedRealtimeClock;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class SimulatedFirmwareUpdateExchange implements FirmwareUpdateExchange {

    /**
     * Starts INSTALLED with both versions equal, so status reports the installed version until a
     * download completes.
     */
    private DownloadState state = DownloadState.INSTALLED;

    private PumpFirmwareVersion installedVersion = new PumpFirmwareVersion("3.11.1001");
    private PumpFirmwareVersion downloadedVersion = new PumpFirmwareVersion("3.11.1001");

    private final ElapsedRealtimeClock clock;
    private final FirmwareUpdateState simulation;

    SimulatedFirmwareUpdateExchange(ElapsedRealtimeClock clock, FirmwareUpdateState simulation) {
        this.clock = clock;
        this.simulation = simulation;
    }

    private Completable startDownload(byte[] firmwarePackage) {
        return Completable.fromAction(
                () -> markDownloading(firmwarePackage)
        );
    }

    private Completable activatePackage() {
        return Completable.fromAction(
                () -> commitDownloadedPackage()
        );
    }

    private byte[] currentPackageInfo() {
        // Only DOWNLOADED reports the downloaded version; INSTALLED and DOWNLOADING report the
        // installed one. state is read once so the state placed in the status matches the one that
        // chose the version.
        DownloadState currentDownload = state;
        PumpFirmwareVersion version = currentDownload == DownloadState.DOWNLOADED ? downloadedVersion : installedVersion;
        PumpFirmwareStatus response = new PumpFirmwareStatus(currentDownload, version);
        return response.toBytes();
    }

    /**
     * Maps each non-confirmed simulated status to the pump error code of the same name. CONFIRMED
     * is unlisted and would throw, but confirmOrFail never passes it.
     */
    private FirmwareErrorCode toPumpConfirmationStatus(UpdateConfirmationStatus pumpConfirmationStatus) {
        switch (pumpConfirmationStatus) {
            case FOTA_NOT_POSSIBLE:
                return FirmwareErrorCode.FOTA_NOT_POSSIBLE;
            case BOLUS_IN_PROGRESS:
                return FirmwareErrorCode.BOLUS_IN_PROGRESS;
            case PLGM_SUSPENDED:
                return FirmwareErrorCode.PLGM_SUSPENDED;
            case BATTERY_LEVEL_INSUFFICIENT:
                return FirmwareErrorCode.BATTERY_LEVEL_INSUFFICIENT;
            case UNACKNOWLEDGED_ALARM:
                return FirmwareErrorCode.UNACKNOWLEDGED_ALARM;
            case BACKUP_BATTERY_LEVEL_INSUFFICIENT:
                return FirmwareErrorCode.BACKUP_BATTERY_LEVEL_INSUFFICIENT;
            case USER_CANCELLED:
                return FirmwareErrorCode.USER_CANCELLED;
            case BLOCK_MODE_ENABLED:
                return FirmwareErrorCode.BLOCK_MODE_ENABLED;
            case UNDEFINED_ERROR:
                return FirmwareErrorCode.UNDEFINED_ERROR;
            default:
                throw new IllegalArgumentException("Confirmation status is not supported: " + pumpConfirmationStatus);
        }
    }

    /**
     * A simulated error leaves the download state untouched; otherwise state returns to INSTALLED
     * and the downloaded version is reset to the installed one.
     */
    private CompletableSource cancelUpdate(Boolean simulatedError) throws Exception {
        if (simulatedError) {
            return Completable.error(new ExchangeException("Simulated pump error"));
        }
        return resetDownload();
    }

    /**
     * Runs after the five-second delay. A pending download fails confirmation; CONFIRMED installs
     * the downloaded version and then emits CONFIRMED; any other status fails with
     * FirmwareUpdateNotConfirmedException carrying the mapped code.
     */
    private org.reactivestreams.Publisher<RequestState> confirmOrFail(RequestState requestState) throws Exception {
        if (simulation.isDownloadPending()) {
            return Flowable.error(
                    new ExchangeException("Simulated pump error")
            );
        }
        UpdateConfirmationStatus confirmationStatus = simulation.getConfirmationStatus();
        if (confirmationStatus == UpdateConfirmationStatus.CONFIRMED) {
            return activatePackage()
                    .andThen(Flowable.just(requestState));
        }
        return Flowable.error(
                new FirmwareUpdateNotConfirmedException(toPumpConfirmationStatus(confirmationStatus))
        );
    }

    /**
     * Scales the tick index to a byte count: tick 1 gives 200 and tick 1000 gives 200000, matching
     * the fixed total in createProgress.
     */
    private static Long toRetryDelay(Long p) throws Exception {
        return p * 200L;
    }

    /**
     * Checked on every tick, so setting the pending flag mid-download fails the stream at the next
     * tick and leaves state at DOWNLOADING.
     */
    private org.reactivestreams.Publisher<Long> checkSimulatedError(Long p) throws Exception {
        if (simulation.isDownloadPending()) {
            return Flowable.error(
                    new ExchangeException("Simulated pump error")
            );
        }
        return Flowable.just(p);
    }

    /**
     * The total is fixed and the package length ignored, so progress reaches 100 percent at the
     * last tick whatever the package size.
     */
    private ProgressEvent createProgress(Long p) throws Exception {
        long totalBytes = 200000;
        long currentBytes = p;
        return new ProgressEvent(
                clock.elapsedRealtime(),
                totalBytes,
                currentBytes
        );
    }

    private SingleSource fetchStatus(Boolean simulatedError) throws Exception {
        if (simulatedError) {
            return Single.error(new ExchangeException("Simulated pump error."));
        }
        return Single.just(currentPackageInfo());
    }

    private void resetDownloadState() throws Exception {
        state = DownloadState.INSTALLED;
        downloadedVersion = installedVersion;
    }

    private void markDownloaded(byte[] firmwarePackage) throws Exception {
        state = DownloadState.DOWNLOADED;
        downloadedVersion = PumpFirmwareVersion.fromBytes(firmwarePackage);
    }

    private void markDownloading(byte[] firmwarePackage) throws Exception {
        state = DownloadState.DOWNLOADING;
        downloadedVersion = PumpFirmwareVersion.fromBytes(firmwarePackage);
    }

    private void commitDownloadedPackage() throws Exception {
        state = DownloadState.INSTALLED;
        installedVersion = downloadedVersion;
    }

    private Completable resetDownload() {
        return Completable.fromAction(
                () -> resetDownloadState()
        );
    }

    private Completable finishDownload(byte[] firmwarePackage) {
        return Completable.fromAction(
                () -> markDownloaded(firmwarePackage)
        );
    }

    @Override
    public Flowable<RequestState> confirmUpdate() {
        // REQUESTED is emitted at once; CONFIRMED follows five seconds later only if confirmOrFail
        // allows it, otherwise the stream ends with its error.
        return Flowable.just(RequestState.REQUESTED)
                .concatWith(Flowable.just(RequestState.CONFIRMED)
                        .delay(5, TimeUnit.SECONDS)
                        .flatMap(requestState -> confirmOrFail(requestState))
                );
    }

    @Override
    public Flowable<ProgressEvent> downloadPackage(byte[] firmwarePackage) {
        int maxChunks = 1000;
        // intervalRange emits 1 to 1000, one every 100 ms after a 100 ms initial delay, so a full
        // simulated download takes about 100 seconds.
        Flowable<ProgressEvent> progresses = Flowable
                .intervalRange(1, maxChunks, 100, 100, TimeUnit.MILLISECONDS)
                .map(p -> toRetryDelay(p))
                .concatMap(p -> checkSimulatedError(p))
                .map(p -> createProgress(p));

        // State becomes DOWNLOADING on subscription, the ticks run, and only a tick stream ending
        // without error marks the package DOWNLOADED.
        return startDownload(firmwarePackage)
                .andThen(progresses)
                .concatWith(
                        finishDownload(firmwarePackage)
                );
    }

    @Override
    public Completable cancel() {
        // The pending flag is read when cancel() is called, not after the five-second delay or at
        // subscription.
        return Single.just(simulation.isDownloadPending())
                .delay(5, TimeUnit.SECONDS)
                .flatMapCompletable(simulatedError -> cancelUpdate(simulatedError));
    }

    @Override
    public Single<byte[]> getStatus() {
        // As in cancel(), the flag is captured at call time, while the status bytes are built only
        // after the delay.
        return Single.just(simulation.isDownloadPending())
                .delay(5, TimeUnit.SECONDS)
                .flatMap(simulatedError -> fetchStatus(simulatedError));
    }

    @Override
    public Completable initialize() {
        return Completable.complete();
    }
}
