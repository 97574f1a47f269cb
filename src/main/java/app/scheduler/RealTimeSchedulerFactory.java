/*
 * Dagger factory for RealTimeScheduler. The clock is resolved on each get, but the worker provider
 * itself is passed on, so workers are produced later, one per createWorker call.
 */
package app.scheduler;

import app.platform2.ElapsedRealtimeClock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealTimeSchedulerFactory implements Factory<RealTimeScheduler> {
  private final Provider<ElapsedRealtimeClock> clockProvider;
  private final Provider<RealTimeWorker> workerProvider;

  public RealTimeSchedulerFactory(
      Provider<ElapsedRealtimeClock> clockProvider, Provider<RealTimeWorker> workerProvider) {
    this.clockProvider = clockProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public RealTimeScheduler get() {
    // Each call builds a new scheduler around the clock resolved now.
    return newRealTimeScheduler(clockProvider.get(), workerProvider);
  }

  public static RealTimeSchedulerFactory create(
      Provider<ElapsedRealtimeClock> clockProvider, Provider<RealTimeWorker> workerProvider) {
    return new RealTimeSchedulerFactory(clockProvider, workerProvider);
  }

  public static RealTimeScheduler newRealTimeScheduler(
      ElapsedRealtimeClock clock, Provider<RealTimeWorker> remoteWorker) {
    return new RealTimeScheduler(clock, remoteWorker);
  }
}
