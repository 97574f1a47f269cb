/*
 * Stores the current pump time as one of three "last time" records, chosen by the update type.
 * update reads a pump time snapshot, converts it to seconds, and hands a matching record to the
 * repository. The work runs on the RxJava io scheduler and is not awaited; a failure is only
 * logged with the update type.
 */
package app.format;

import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastBackfillProcessedTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastHistoryEventIddStatusChangedTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastTimeIddStatusFlagsUpdated;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.concurrent.TimeUnit;

/**
 * Responsible for updating the pump status data.
 */
public class PumpTimeStatusUpdater implements StatusUpdater {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("PumpTimeStatusUpdater");

    private final TypedRepository repository;
    private final PumpTimeSource pumpTimeSource;

    PumpTimeStatusUpdater(TypedRepository repository, PumpTimeSource pumpTimeSource) {
        this.repository = repository;
        this.pumpTimeSource = pumpTimeSource;
    }

    /**
     * Maps the update type to its record class and returns the repository's add operation, which
     * flatMap then subscribes to.
     */
    private SingleSource toRecord(UpdateType updateType, PumpTime pumpTime) throws Exception {
        // Conversion truncates, so 90500 ms gives 90 seconds.
        long pumpTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(pumpTime.getPumpTimeMillis());
        switch (updateType) {
            case IDD_STATUS_FLAGS_UPDATED:
                return repository.add(new LastTimeIddStatusFlagsUpdated(pumpTimeSeconds));
            case HISTORY_EVENT_IDD_STATUS_CHANGED:
                return repository.add(new LastHistoryEventIddStatusChangedTime(pumpTimeSeconds));
            case BACKFILL_PROCESSED:
                return repository.add(new LastBackfillProcessedTime(pumpTimeSeconds));
            default:
                return null;
        }
    }

    @Override
    public void update(UpdateType updateType) {
        // update returns at once; storing happens later on an io thread.
        pumpTimeSource.getPumpTimeSnapshot()
                .switchIfEmpty(Single.just(new PumpTime(0L, 0L)))
                .flatMap(pumpTime -> toRecord(updateType, pumpTime)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result -> { }, throwable -> logger.warn("Failed to store the pump time of {}.", updateType, throwable));
    }

    /**
     * Selects which record type toRecord builds from the pump time.
     */
    public enum UpdateType {
        IDD_STATUS_FLAGS_UPDATED,
        HISTORY_EVENT_IDD_STATUS_CHANGED,
        BACKFILL_PROCESSED
    }
}
