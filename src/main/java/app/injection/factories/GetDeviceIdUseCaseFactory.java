/*
 * Dagger Factory for GetDeviceIdUseCase, pairing a DeviceIdSource with a ThrowableMapper. Both are
 * pulled from their providers on each get(), which returns a new use case every time; create()
 * wraps the two providers, and newInstance() builds from ready instances.
 */
package app.injection.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.device.DeviceIdSource;
import app.errors.ThrowableMapper;

public final class GetDeviceIdUseCaseFactory implements Factory<GetDeviceIdUseCase> {
  /**
   * Supplies the constructor's first argument; secondProvider supplies the ThrowableMapper that
   * follows it.
   */
  private final Provider<DeviceIdSource> provider;

  private final Provider<ThrowableMapper> secondProvider;

  public GetDeviceIdUseCaseFactory(Provider<DeviceIdSource> provider,
      Provider<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public GetDeviceIdUseCase get() {
    return new GetDeviceIdUseCase(provider.get(), secondProvider.get());
  }

  public static GetDeviceIdUseCaseFactory create(Provider<DeviceIdSource> provider,
      Provider<ThrowableMapper> secondProvider) {
    return new GetDeviceIdUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link GetDeviceIdUseCase#<init>}. */
  public static GetDeviceIdUseCase newInstance(DeviceIdSource arg0, ThrowableMapper arg1) {
    return new GetDeviceIdUseCase(arg0, arg1);
  }
}
