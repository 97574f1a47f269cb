package app.injection.factories;

import ej.d_2;

import ik.a_2;

import app.device.DeviceIdSource;
import app.errors.ThrowableMapper;

/**
 * provider supplies DeviceIdSource, not a config. It goes first and ThrowableMapper second,
 * matching GetDeviceIdUseCase's constructor.
 */
public final class GetDeviceIdUseCaseFactory implements d_2<GetDeviceIdUseCase> {
  private final a_2<DeviceIdSource> provider;

  private final a_2<ThrowableMapper> secondProvider;

  public GetDeviceIdUseCaseFactory(a_2<DeviceIdSource> provider,
      a_2<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public GetDeviceIdUseCase get() {
    // Each call builds a new use case from freshly read sources.
    return new GetDeviceIdUseCase(provider.get(), secondProvider.get());
  }

  public static GetDeviceIdUseCaseFactory create(a_2<DeviceIdSource> provider,
      a_2<ThrowableMapper> secondProvider) {
    return new GetDeviceIdUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link GetDeviceIdUseCase#<init>}. */
  public static GetDeviceIdUseCase newInstance(DeviceIdSource arg0, ThrowableMapper arg1) {
    return new GetDeviceIdUseCase(arg0, arg1);
  }
}
