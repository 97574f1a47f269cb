/*
 * Dagger factory for RetryPolicy that delegates to the BridarexApiProvider module: get takes a
 * NetworkRetryPolicy from its provider, and the module's getRetryErrorHandler turns it into the
 * returned policy.
 */
package pump.packaging;

import app.network.retry.NetworkRetryPolicy;
import app.network.retry.RetryPolicy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provide Network retry policy module
 *
 */
public final class ModelProvider implements Factory<RetryPolicy> {
  private final BridarexApiProvider module;

  private final Provider<NetworkRetryPolicy> provider;

  public ModelProvider(BridarexApiProvider module,
      Provider<NetworkRetryPolicy> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModelProvider create(BridarexApiProvider module,
      Provider<NetworkRetryPolicy> provider) {
    return new ModelProvider(module, provider);
  }

  public static RetryPolicy provide(BridarexApiProvider module,
      NetworkRetryPolicy networkRetryPolicy) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(module.getRetryErrorHandler(networkRetryPolicy));
  }

  @Override
  public RetryPolicy get() {
    return provide(module, provider.get());
  }
}
