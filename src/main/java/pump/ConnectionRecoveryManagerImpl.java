/*
 * Decides between retrying and stopping pump communication by keeping a persisted attempt counter.
 * recover loads the stored CommunicationRecoveryContext, or EMPTY when none is stored, optionally
 * bumps and saves it, then hands the result to runRecovery. runRecovery either asks the
 * ConfigHolder to recover, or clears the context and asks it to stop. The repository is the only
 * shared state, so the count carries over between calls.
 */
package pump;

import com.pririrex.minimed.bl.pump.CommunicationRecoveryContext;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.platform2.ElapsedRealtimeClock;

import config.ConfigHolder;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link ConnectionRecoveryManager}.
 */
public class ConnectionRecoveryManagerImpl implements ConnectionRecoveryManager {

   private static final Logger logger = LoggerFactory.getLogger("PumpConnectionRecoveryManagerImpl");

   /**
    * Time window in which consecutive recovery attempts are counted together.
    */
   private static final long recoveryWindowMillis = TimeUnit.MINUTES.toMillis(3);

   private final TypedRepository repository;
   private final ElapsedRealtimeClock clock;

   /**
    * Supplies both outcome tasks, recoverCommunication and stopCommunication; nothing else is read
    * from it here.
    */
   private final ConfigHolder recoveryTasks;

   public ConnectionRecoveryManagerImpl(TypedRepository repository, ElapsedRealtimeClock clock, ConfigHolder recoveryTasks) {
      this.repository = repository;
      this.clock = clock;
      this.recoveryTasks = recoveryTasks;
   }

   @Override
   public Completable recover(boolean excludeAttempt) {
      Completable completable = Completable.fromAction(() -> logRecoveryRequested(excludeAttempt));
      // When the flag is true the stored context is read but not updated, so this request does not
      // count as an attempt.
      Single<CommunicationRecoveryContext> source = excludeAttempt
            ? loadRecoveryContext()
            : loadAndUpdateContext();

      return completable.andThen(source)
            .flatMapCompletable(this::runRecovery);
   }

   private static void logRecoveryRequested(boolean excludeAttempt) {
      logger.info("Connection recovery requested, exclude attempt: {}", excludeAttempt);
   }

   private Single<CommunicationRecoveryContext> loadAndUpdateContext() {
      return loadRecoveryContext()
            .flatMap(this::saveNextContext);
   }

   private Single<CommunicationRecoveryContext> loadRecoveryContext() {
      return repository.get(CommunicationRecoveryContext.class)
            .toSingle(CommunicationRecoveryContext.EMPTY);
   }

   private CompletableSource runRecovery(CommunicationRecoveryContext context) {
      // A count of 1 to 3 recovers; 4 or more clears the context first and then stops, so the next
      // counted attempt starts again from EMPTY.
      boolean recoveryAttemptsExceeded = context.getRecoveryAttempts() > 3;

      return recoveryAttemptsExceeded
            ? clearRecoveryContext()
            .andThen(Completable.fromAction(ConnectionRecoveryManagerImpl::logStopping))
            .andThen(recoveryTasks.stopCommunication())
            : Completable.fromAction(ConnectionRecoveryManagerImpl::logRecovering)
            .andThen(recoveryTasks.recoverCommunication());
   }

   private static void logStopping() {
      logger.info("Stopping the communication (recovery attempts exceeded).");
   }

   private static void logRecovering() {
      logger.info("Recoverying the communication.");
   }

   private SingleSource<CommunicationRecoveryContext> saveNextContext(CommunicationRecoveryContext context) {
      long currentTimeMillis = clock.elapsedRealtime();
      // A last time of -1 means no earlier attempt, so the delta is 0 and the attempt counts as
      // inside the window.
      long diffMillis = context.getLastRecoveryTimeMillis() != -1 ? currentTimeMillis - context.getLastRecoveryTimeMillis() : 0;
      logger.debug("Recovery attempts made {}, last at {}, now {}, delta {} sec.",
            context.getRecoveryAttempts(), context.getLastRecoveryTimeMillis(), currentTimeMillis, TimeUnit.MILLISECONDS.toSeconds(diffMillis));
      // Example: last at 100000 ms and now 250000 ms gives a delta of 150000 ms, within the 180000
      // ms window, so the count goes up by one; a delta of 200000 ms resets it to 1.
      CommunicationRecoveryContext newContext = diffMillis <= recoveryWindowMillis
            ? new CommunicationRecoveryContext(context.getRecoveryAttempts() + 1, currentTimeMillis)
            : new CommunicationRecoveryContext(1, currentTimeMillis);
      return repository.add(newContext);
   }

   private Completable clearRecoveryContext() {
      return repository.add(CommunicationRecoveryContext.EMPTY).ignoreElement();
   }

   @Override
   public Completable resetRecoveryContext() {
      // Results are delivered on the io scheduler.
      return repository.delete(CommunicationRecoveryContext.class).observeOn(io.reactivex.schedulers.Schedulers.io());
   }
}
