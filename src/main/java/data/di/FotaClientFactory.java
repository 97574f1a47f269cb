/*
 * Dagger factory for a PermissionProvider. The module's selectImpl receives lazy handles to a
 * BluetoothPermissionProvider and an EmptyPermissionProvider, and its choice is returned after a
 * null check.
 */
package data.di;

import permissions.BluetoothPermissionProvider;
import permissions.EmptyPermissionProvider;
import permissions.PermissionProvider;

public final class FotaClientFactory implements dagger.internal.Factory<PermissionProvider> {
  private final FotaFakeSwitchModule module;

  private final javax.inject.Provider<BluetoothPermissionProvider> provider;

  private final javax.inject.Provider<EmptyPermissionProvider> provider2;

  public FotaClientFactory(FotaFakeSwitchModule module,
      javax.inject.Provider<BluetoothPermissionProvider> provider,
      javax.inject.Provider<EmptyPermissionProvider> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  @Override
  public PermissionProvider get() {
    // DoubleCheck.lazy wraps each provider, so neither implementation is built until the module
    // calls get on its Lazy, and then at most once per Lazy. New wrappers are made on every call,
    // so a later get starts without any cached instance.
    return provideFotaClient(module, dagger.internal.DoubleCheck.lazy(provider), dagger.internal.DoubleCheck.lazy(provider2));
  }

  public static FotaClientFactory create(FotaFakeSwitchModule module,
      javax.inject.Provider<BluetoothPermissionProvider> provider,
      javax.inject.Provider<EmptyPermissionProvider> provider2) {
    return new FotaClientFactory(module, provider, provider2);
  }

  public static PermissionProvider provideFotaClient(FotaFakeSwitchModule instance,
      dagger.Lazy<BluetoothPermissionProvider> fotaClient,
      dagger.Lazy<EmptyPermissionProvider> emptyFotaClient) {
    // Throws a NullPointerException if selectImpl returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.selectImpl(fotaClient, emptyFotaClient));
  }
}
