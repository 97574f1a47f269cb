/*
 * Supplies a MasRequestExecutor by feeding the MasRequestExecutorImpl from its provider through
 * NetworkModule.bindRequestExecutor.
 */
package data.injection;

import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasRequestExecutorFactory implements Factory<MasRequestExecutor> {
  private final NetworkModule module;

  private final Provider<MasRequestExecutorImpl> masRequestExecutorImplProvider;

  public MasRequestExecutorFactory(
      NetworkModule module, Provider<MasRequestExecutorImpl> masRequestExecutorImplProvider) {
    this.module = module;
    this.masRequestExecutorImplProvider = masRequestExecutorImplProvider;
  }

  public static MasRequestExecutorFactory create(
      NetworkModule module, Provider<MasRequestExecutorImpl> masRequestExecutorImplProvider) {
    return new MasRequestExecutorFactory(module, masRequestExecutorImplProvider);
  }

  public static MasRequestExecutor provide(
      NetworkModule module, MasRequestExecutorImpl masRequestExecutorImpl) {
    // A null from bindRequestExecutor surfaces at once as a NullPointerException rather than as a
    // null executor inside a consumer.
    return Preconditions.checkNotNullFromProvides(
        module.bindRequestExecutor(masRequestExecutorImpl));
  }

  @Override
  public MasRequestExecutor get() {
    // The implementation is requested anew on every call, and reuse across calls comes only from
    // that provider's own scope.
    return provide(module, masRequestExecutorImplProvider.get());
  }
}
