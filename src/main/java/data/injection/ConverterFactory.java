/*
 * Binds the ConnectivityMonitor interface to ConnectivityMonitorImpl: get obtains the
 * implementation from its provider and passes it through
 * ConnectivityModule.bindConnectivityMonitor, whose result becomes the injected monitor.
 */
package data.injection;

import app.connectivity2.ConnectivityMonitor;
import app.connectivity2.ConnectivityMonitorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConverterFactory implements Factory<ConnectivityMonitor> {
  private final ConnectivityModule module;

  private final Provider<ConnectivityMonitorImpl> connectivityMonitorImplProvider;

  public ConverterFactory(
      ConnectivityModule module,
      Provider<ConnectivityMonitorImpl> connectivityMonitorImplProvider) {
    this.module = module;
    this.connectivityMonitorImplProvider = connectivityMonitorImplProvider;
  }

  public static ConverterFactory create(
      ConnectivityModule module,
      Provider<ConnectivityMonitorImpl> connectivityMonitorImplProvider) {
    return new ConverterFactory(module, connectivityMonitorImplProvider);
  }

  public static ConnectivityMonitor provide(
      ConnectivityModule module, ConnectivityMonitorImpl connectivityMonitorImpl) {
    // Whatever bindConnectivityMonitor returns is what consumers see; a null result throws here
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        module.bindConnectivityMonitor(connectivityMonitorImpl));
  }

  @Override
  public ConnectivityMonitor get() {
    // Whether the implementation is shared depends entirely on how its provider is scoped, because
    // this factory adds no caching.
    return provide(module, connectivityMonitorImplProvider.get());
  }
}
