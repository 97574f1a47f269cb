/*
 * Dagger factory that resolves a BackendApiImpl from its provider on each get() and returns it
 * typed as BackendApi2 through BackendModule.asBackendApi.
 */
package app.di3;

import com.pririrex.minimed.bl.backend.BackendApiImpl;
import com.pririrex.minimed.bl.backend.BackendApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendAdapterFactory implements Factory<BackendApi2> {
  private final Provider<BackendApiImpl> backendApiProvider;

  public BackendAdapterFactory(
      Provider<BackendApiImpl> backendApiProvider) {
    this.backendApiProvider = backendApiProvider;
  }

  public static BackendAdapterFactory create(
      Provider<BackendApiImpl> backendApiProvider) {
    return new BackendAdapterFactory(backendApiProvider);
  }

  public static BackendApi2 provideBackendAdapter(BackendApiImpl backendApi) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers of this binding never receive null.
    return Preconditions.checkNotNullFromProvides(
        BackendModule.asBackendApi(backendApi));
  }

  @Override
  public BackendApi2 get() {
    return provideBackendAdapter(backendApiProvider.get());
  }
}
