package pump.packaging;

import app.network.retry.NetworkRetryPolicy;
import app.network.retry.RetryPolicy;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Provide Network retry policy module
 *
 */
public final class ModelProvider implements d_2<RetryPolicy> {
  private final BridarexApiProvider module;

  private final a_2<NetworkRetryPolicy> provider;

  public ModelProvider(BridarexApiProvider module,
      a_2<NetworkRetryPolicy> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModelProvider create(BridarexApiProvider module,
      a_2<NetworkRetryPolicy> provider) {
    return new ModelProvider(module, provider);
  }

  /**
   * Static form, so a caller that already holds a NetworkRetryPolicy can skip building a
   * ModelProvider.
   */
  public static RetryPolicy provide(BridarexApiProvider module,
      NetworkRetryPolicy networkRetryPolicy) {
    return g_2.f(module.getRetryErrorHandler(networkRetryPolicy));
  }

  @Override
  public RetryPolicy get() {
    // provider.get() is resolved on every call, before the module is asked for the retry handler.
    return provide(module, provider.get());
  }
}
