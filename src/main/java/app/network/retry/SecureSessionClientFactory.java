package app.network.retry;

import com.pririrex.bridarex.client.SecureSessionClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureSessionClientFactory implements Factory<SecureSessionClient> {
  @Override
  public SecureSessionClient get() {
    return newInstance();
  }

  public static SecureSessionClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A new SecureSessionClient is built on each call. The ClientFactories result goes through
   * Preconditions.checkNotNullFromProvides before this method returns it.
   */
  public static SecureSessionClient newInstance() {
    return Preconditions.checkNotNullFromProvides(ClientFactories.secureSessionClient());
  }

  private static final class InstanceHolder {
    private static final SecureSessionClientFactory INSTANCE = new SecureSessionClientFactory();
  }
}
