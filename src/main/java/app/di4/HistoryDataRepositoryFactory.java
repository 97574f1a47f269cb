/*
 * Turns a HistoryDataDBFlowRepository into the HistoryDataRepository binding through
 * RepositoryBindingsModule.asHistoryRepository. The Provider is resolved only inside get, once per
 * call, so whether instances are reused depends on that Provider's scoping.
 */
package app.di4;

import app.history.HistoryDataRepository;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDBFlowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HistoryDataRepositoryFactory implements Factory<HistoryDataRepository> {
  private final Provider<HistoryDataDBFlowRepository> provider;

  public HistoryDataRepositoryFactory(Provider<HistoryDataDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static HistoryDataRepositoryFactory create(
      Provider<HistoryDataDBFlowRepository> provider) {
    return new HistoryDataRepositoryFactory(provider);
  }

  public static HistoryDataRepository provideHistoryDataRepository(
      HistoryDataDBFlowRepository historyDBFlowRepository) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so a null binding
    // fails here instead of where it is used.
    return Preconditions.checkNotNullFromProvides(
        RepositoryBindingsModule.asHistoryRepository(historyDBFlowRepository));
  }

  @Override
  public HistoryDataRepository get() {
    return provideHistoryDataRepository(provider.get());
  }
}
