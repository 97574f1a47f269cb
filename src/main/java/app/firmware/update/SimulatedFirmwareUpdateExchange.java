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

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.g0_2;
import io.reactivex.g_2;
import io.reactivex.j_2;

import java.util.concurrent.TimeUnit;

/**
 * Fake pump for firmware update flows. State changes only when the returned streams run, and the
 * FirmwareUpdateState download-pending flag injects errors.
 */
public class SimulatedFirmwareUpdateExchange implements FirmwareUpdateExchange {

    /**
     * Starts with nothing downloaded; both versions are equal, so status reports the installed
     * one.
     */
    private DownloadState state = DownloadState.INSTALLED;

    private PumpFirmwareVersion installedVersion = new PumpFirmwareVersion("3.11.1001");
    private PumpFirmwareVersion downloadedVersion = new PumpFirmwareVersion("3.11.1001");

    private final ElapsedRealtimeClock pumpConnection;
    private final FirmwareUpdateState simulation;

    SimulatedFirmwareUpdateExchange(ElapsedRealtimeClock pumpConnection, FirmwareUpdateState simulation) {
        this.pumpConnection = pumpConnection;
        this.simulation = simulation;
    }

    private c_2 startDownload(byte[] firmwarePackage) {
        return c_2.E(
                () -> markDownloading(firmwarePackage)
        );
    }

    private c_2 activatePackage() {
        return c_2.E(
                () -> commitDownloadedPackage()
        );
    }

    private byte[] currentPackageInfo() {
        DownloadState currentDownload = state;
        // While DOWNLOADING the installed version is still reported; the new one shows only once
        // DOWNLOADED.
        PumpFirmwareVersion version = currentDownload == DownloadState.DOWNLOADED ? downloadedVersion : installedVersion;
        PumpFirmwareStatus response = new PumpFirmwareStatus(currentDownload, version);
        return response.toBytes();
    }

    /**
     * CONFIRMED never reaches this mapping, because confirmOrFail handles it first.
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

    private g_2 cancelUpdate(Boolean simulatedError) throws Exception {
        // On a simulated error the download state is left as it is.
        if (simulatedError) {
            return c_2.C(new ExchangeException("Simulated pump error"));
        }
        return resetDownload();
    }

    private vl.b_2<RequestState> confirmOrFail(RequestState requestState) throws Exception {
        // The pending flag fails confirmation whatever confirmation status is configured.
        if (simulation.isDownloadPending()) {
            return j_2.error(
                    new ExchangeException("Simulated pump error")
            );
        }
        UpdateConfirmationStatus confirmationStatus = simulation.getConfirmationStatus();
        // Only CONFIRMED commits the downloaded package as installed.
        if (confirmationStatus == UpdateConfirmationStatus.CONFIRMED) {
            return activatePackage()
                    .g(j_2.just(requestState));
        }
        return j_2.error(
                new FirmwareUpdateNotConfirmedException(toPumpConfirmationStatus(confirmationStatus))
        );
    }

    /**
     * Turns a tick into a byte count: tick 1 gives 200, tick 1000 gives 200000.
     */
    private static Long toRetryDelay(Long p) throws Exception {
        return p * 200L;
    }

    private vl.b_2<Long> checkSimulatedError(Long p) throws Exception {
        // Checked on every tick, so setting the flag mid-download fails the stream at the next
        // tick.
        if (simulation.isDownloadPending()) {
            return j_2.error(
                    new ExchangeException("Simulated pump error")
            );
        }
        return j_2.just(p);
    }

    private ProgressEvent createProgress(Long p) throws Exception {
        // Matches the last tick, 1000 * 200, and does not depend on the package size.
        long totalBytes = 200000;
        long currentBytes = p;
        return new ProgressEvent(
                pumpConnection.elapsedRealtime(),
                totalBytes,
                currentBytes
        );
    }

    private g0_2 fetchStatus(Boolean simulatedError) throws Exception {
        if (simulatedError) {
            return c0_2.v(new ExchangeException("Simulated pump error."));
        }
        return c0_2.G(currentPackageInfo());
    }

    private void resetDownloadState() throws Exception {
        state = DownloadState.INSTALLED;
        // Keeps status reports consistent after a cancel.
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

    private c_2 resetDownload() {
        return c_2.E(
                () -> resetDownloadState()
        );
    }

    private c_2 finishDownload(byte[] firmwarePackage) {
        return c_2.E(
                () -> markDownloaded(firmwarePackage)
        );
    }

    @Override
    public j_2<RequestState> confirmUpdate() {
        // REQUESTED is emitted at once; CONFIRMED waits five seconds, and then confirmOrFail
        // decides the outcome.
        return j_2.just(RequestState.REQUESTED)
                .concatWith(j_2.just(RequestState.CONFIRMED)
                        .delay(5, TimeUnit.SECONDS)
                        .flatMap(requestState -> confirmOrFail(requestState))
                );
    }

    @Override
    public j_2<ProgressEvent> downloadPackage(byte[] firmwarePackage) {
        int maxChunks = 1000;
        // 1000 ticks 100 ms apart, so a full simulated download takes about 100 seconds.
        j_2<ProgressEvent> progresses = j_2
                .intervalRange(1, maxChunks, 100, 100, TimeUnit.MILLISECONDS)
                .map(p -> toRetryDelay(p))
                .concatMap(p -> checkSimulatedError(p))
                .map(p -> createProgress(p));

        // DOWNLOADED is set only after the progress stream completes; a simulated error stops the
        // stream before that, so the state never reaches DOWNLOADED.
        return startDownload(firmwarePackage)
                .g(progresses)
                .concatWith(
                        finishDownload(firmwarePackage)
                );
    }

    @Override
    public c_2 cancel() {
        // The pending flag is read when cancel() is called, not when the result is subscribed.
        return c0_2.G(simulation.isDownloadPending())
                .n(5, TimeUnit.SECONDS)
                .z(simulatedError -> cancelUpdate(simulatedError));
    }

    @Override
    public c0_2<byte[]> getStatus() {
        // As in cancel(), the flag is read at call time.
        return c0_2.G(simulation.isDownloadPending())
                .n(5, TimeUnit.SECONDS)
                .y(simulatedError -> fetchStatus(simulatedError));
    }

    @Override
    public c_2 initialize() {
        return c_2.l();
    }
}
