/*
 * Builds one periodic message from the pump session and sends it to the backend, as a single
 * Completable run on the background scheduler. The session is prepared, the message is built, the
 * session is reset, and the message is then posted through sendBlePeriodic.
 */
package app.sync;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;

import io.reactivex.Completable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.syvador.periodic.PeriodicMessageSource;

import schedulers.SchedulerFactory;

import session.Session;

public class PeriodicDataSyncOperationProvider {

    private static final Logger log = LoggerFactory.getLogger("PeriodicDataSyncOperationProvider");

    private final PeriodicMessageSource periodicMessageSource;
    private final BackendApi2 backend;

    private final Session session;

    PeriodicDataSyncOperationProvider(final PeriodicMessageSource periodicMessageSource, final BackendApi2 backend,
                                      final Session session) {
        this.periodicMessageSource = periodicMessageSource;
        this.backend = backend;
        this.session = session;
    }

    public Completable createSyncSequence() {
        // doFinally sits on the prepare-then-build Single, so reset also runs if prepare or build
        // fails, or if the chain is disposed first. subscribeOn moves subscription of the whole
        // chain, including prepare, onto the background scheduler.
        return Completable.fromAction(() -> log.debug("Started periodic sequence."))
                .andThen(session.prepare())
                .andThen(periodicMessageSource.build())
                .doFinally(() -> resetPeriodic())
                .doOnSuccess((BleNgpPeriodic s) -> log.debug("Periodic message created."))
                .flatMapCompletable(backend::sendBlePeriodic)

                .subscribeOn(SchedulerFactory.background())
                .doOnComplete(() -> log.debug("Periodic sequence finished successfully."))
                .doOnError(e -> log.warn("Periodic sequence finished with error.", e))
                ;
    }

    /**
     * Resets the session once the message is built or has failed.
     */
    private void resetPeriodic() {
        session.reset();
    }
}
