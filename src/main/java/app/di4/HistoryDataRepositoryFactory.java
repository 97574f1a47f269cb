package app.di4;

import app.history.HistoryDataRepository;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDBFlowRepository;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Exposes the DBFlow history store under the HistoryDataRepository interface. The stored provider
 * is resolved only when get() runs, never in the constructor.
 */
public final class HistoryDataRepositoryFactory implements d_2<HistoryDataRepository> {
  private final a_2<HistoryDataDBFlowRepository> provider;

  public HistoryDataRepositoryFactory(a_2<HistoryDataDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static HistoryDataRepositoryFactory create(
      a_2<HistoryDataDBFlowRepository> provider) {
    return new HistoryDataRepositoryFactory(provider);
  }

  /**
   * Static entry point so callers that already hold the DBFlow repository can skip the provider.
   */
  public static HistoryDataRepository provideHistoryDataRepository(
      HistoryDataDBFlowRepository historyDBFlowRepository) {
    return g_2.f(
        RepositoryBindingsModule.provideHistoryDataRepository(historyDBFlowRepository));
  }

  @Override
  public HistoryDataRepository get() {
    // Asks the provider on every call; this class keeps no instance of its own.
    return provideHistoryDataRepository(provider.get());
  }
}
