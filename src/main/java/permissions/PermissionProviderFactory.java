package permissions;

import dagger.internal.Factory;

/**
 * Only the factory is shared through the holder class. Every get() returns a new
 * EmptyPermissionProvider.
 */
public final class PermissionProviderFactory implements Factory<EmptyPermissionProvider> {
  @Override
  public EmptyPermissionProvider get() {
    return newInstance();
  }

  public static PermissionProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyPermissionProvider newInstance() {
    return new EmptyPermissionProvider();
  }

  private static final class InstanceHolder {
    private static final PermissionProviderFactory INSTANCE = new PermissionProviderFactory();
  }
}
