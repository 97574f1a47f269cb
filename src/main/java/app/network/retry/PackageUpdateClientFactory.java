package app.network.retry;

import com.pririrex.bridarex.client.PackageUpdateClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageUpdateClientFactory implements Factory<PackageUpdateClient> {
  @Override
  public PackageUpdateClient get() {
    return newInstance();
  }

  public static PackageUpdateClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A new PackageUpdateClient is built on each call. The ClientFactories result goes through
   * Preconditions.checkNotNullFromProvides before this method returns it.
   */
  public static PackageUpdateClient newInstance() {
    return Preconditions.checkNotNullFromProvides(ClientFactories.packageUpdateClient());
  }

  private static final class InstanceHolder {
    private static final PackageUpdateClientFactory INSTANCE = new PackageUpdateClientFactory();
  }
}
