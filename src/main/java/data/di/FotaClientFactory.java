package data.di;

import permissions.BluetoothPermissionProvider;
import permissions.EmptyPermissionProvider;
import permissions.PermissionProvider;

public final class FotaClientFactory implements ej.d_2<PermissionProvider> {
  private final FotaFakeSwitchModule module;

  private final ik.a_2<BluetoothPermissionProvider> provider;

  private final ik.a_2<EmptyPermissionProvider> provider2;

  public FotaClientFactory(FotaFakeSwitchModule module,
      ik.a_2<BluetoothPermissionProvider> provider,
      ik.a_2<EmptyPermissionProvider> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  @Override
  public PermissionProvider get() {
    // Neither candidate is obtained here because get is never called on either provider. Only
    // selectImpl decides which one is used.
    return provideFotaClient(module, ej.c_2.a(provider), ej.c_2.a(provider2));
  }

  public static FotaClientFactory create(FotaFakeSwitchModule module,
      ik.a_2<BluetoothPermissionProvider> provider,
      ik.a_2<EmptyPermissionProvider> provider2) {
    return new FotaClientFactory(module, provider, provider2);
  }

  public static PermissionProvider provideFotaClient(FotaFakeSwitchModule instance,
      bj.a_2<BluetoothPermissionProvider> fotaClient,
      bj.a_2<EmptyPermissionProvider> emptyFotaClient) {
    return ej.g_2.f(instance.selectImpl(fotaClient, emptyFotaClient));
  }
}
