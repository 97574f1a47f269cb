/*
 * Scheduler whose notion of now is the elapsed real-time clock in milliseconds; each createWorker
 * call obtains a worker from the injected provider.
 */
package app.scheduler;

import app.platform2.ElapsedRealtimeClock;
import javax.inject.Provider;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Provides implementation of {@link Scheduler}
 * that operates using elapsed real time.
 */
public class RealTimeScheduler extends Scheduler {

    private final ElapsedRealtimeClock clock;
    private final Provider<RealTimeWorker> workerProvider;

    public RealTimeScheduler(ElapsedRealtimeClock clock, Provider<RealTimeWorker> remoteWorker) {
        this.clock = clock;
        this.workerProvider = remoteWorker;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return workerProvider.get();
    }

    @Override
    public long now(TimeUnit unit) {
        // Converts from milliseconds and truncates, so 1500 ms read in SECONDS gives 1.
        return unit.convert(
                clock.elapsedRealtime(),
                TimeUnit.MILLISECONDS
        );
    }
}
