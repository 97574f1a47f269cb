/*
 * Dagger factory for a MobileConfiguration built by the static ApplicationModule.provideDeviceInfo
 * from an Android Context and ParametersForTesting. Both inputs are fetched from their providers
 * on every get() and nothing is cached, so each call builds the value through the module again.
 */
package app.di3;

import android.content.Context;

import mobileconfig.MobileConfiguration;
import com.pririrex.minimed.data.ParametersForTesting;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextParametersFactory implements Factory<MobileConfiguration> {
  private final Provider<Context> contextProvider;

  private final Provider<ParametersForTesting> parametersForTestingProvider;

  public ContextParametersFactory(
      Provider<Context> contextProvider, Provider<ParametersForTesting> parametersForTestingProvider) {
    this.contextProvider = contextProvider;
    this.parametersForTestingProvider = parametersForTestingProvider;
  }

  public static ContextParametersFactory create(
      Provider<Context> contextProvider, Provider<ParametersForTesting> parametersForTestingProvider) {
    return new ContextParametersFactory(contextProvider, parametersForTestingProvider);
  }

  public static MobileConfiguration provideTestingSource(
      Context context, ParametersForTesting parametersForTesting) {
    // checkNotNullFromProvides makes a null from provideDeviceInfo throw NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideDeviceInfo(context, parametersForTesting));
  }

  @Override
  public MobileConfiguration get() {
    // The Context is resolved first, then the test parameters, matching the argument order.
    return provideTestingSource(contextProvider.get(), parametersForTestingProvider.get());
  }
}
