/*
 * Dagger factory that builds a new RealTimeWorker, and so starts a new thread, on every get, using
 * the clock resolved for that call.
 */
package app.scheduler;

import app.platform2.ElapsedRealtimeClock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealTimeWorkerFactory implements Factory<RealTimeWorker> {
  private final Provider<ElapsedRealtimeClock> clockProvider;

  public RealTimeWorkerFactory(Provider<ElapsedRealtimeClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public RealTimeWorker get() {
    return newRealTimeWorker(clockProvider.get());
  }

  public static RealTimeWorkerFactory create(Provider<ElapsedRealtimeClock> clockProvider) {
    return new RealTimeWorkerFactory(clockProvider);
  }

  public static RealTimeWorker newRealTimeWorker(ElapsedRealtimeClock clock) {
    return new RealTimeWorker(clock);
  }
}
