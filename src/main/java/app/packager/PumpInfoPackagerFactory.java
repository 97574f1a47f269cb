/*
 * Dagger-style factory for PumpInfoPackager built around one provider of the pump data source. get
 * pulls a value and passes it to createInstance, which calls the package-private constructor.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PumpInfoPackagerFactory implements Factory<PumpInfoPackager> {
  private final Provider<PumpDataSource> deviceInfoProvider;

  public PumpInfoPackagerFactory(Provider<PumpDataSource> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public PumpInfoPackager get() {
    return createInstance(deviceInfoProvider.get());
  }

  public static PumpInfoPackagerFactory create(Provider<PumpDataSource> deviceInfoProvider) {
    return new PumpInfoPackagerFactory(deviceInfoProvider);
  }

  public static PumpInfoPackager createInstance(PumpDataSource deviceInfoSource) {
    return new PumpInfoPackager(deviceInfoSource);
  }
}
