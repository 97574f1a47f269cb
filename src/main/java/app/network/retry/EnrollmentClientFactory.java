package app.network.retry;

import com.pririrex.bridarex.client.EnrollmentClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnrollmentClientFactory implements Factory<EnrollmentClient> {
  @Override
  public EnrollmentClient get() {
    return newInstance();
  }

  public static EnrollmentClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A new EnrollmentClient is built on every call, and the ClientFactories result passes through
   * Preconditions.checkNotNullFromProvides before being returned.
   */
  public static EnrollmentClient newInstance() {
    return Preconditions.checkNotNullFromProvides(ClientFactories.enrollmentClient());
  }

  private static final class InstanceHolder {
    private static final EnrollmentClientFactory INSTANCE = new EnrollmentClientFactory();
  }
}
