/*
 * Looks up the ConnectivityManager system service, via AppModule.provideConnectivityManager, from
 * the Context supplied by its provider.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // If getSystemService returns null, this check throws a NullPointerException rather than
    // injecting null.
    return checkNotNullFromProvides(AppModule.provideConnectivityManager(context));
  }

  @Override
  public ConnectivityManager get() {
    // Nothing is cached here, so each call repeats the system service lookup.
    return provideConnectivityManager(contextProvider.get());
  }
}
