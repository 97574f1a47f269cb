/*
 * Dagger factory that binds Session to StubSession. get() fetches a StubSession and returns it
 * through FeatureSwitchModule.asRecordSource, rejecting a null result.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.Session;
import session.StubSession;

public final class StatusFactory implements Factory<Session> {
  private final Provider<StubSession> stubSessionProvider;

  public StatusFactory(Provider<StubSession> stubSessionProvider) {
    this.stubSessionProvider = stubSessionProvider;
  }

  public static StatusFactory create(Provider<StubSession> stubSessionProvider) {
    return new StatusFactory(stubSessionProvider);
  }

  /**
   * No choice is made here; every Session from this factory comes from the StubSession provider.
   */
  public static Session provideStatus(StubSession stubSession) {
    return Preconditions.checkNotNullFromProvides(
        FeatureSwitchModule.asRecordSource(stubSession));
  }

  @Override
  public Session get() {
    return provideStatus(stubSessionProvider.get());
  }
}
