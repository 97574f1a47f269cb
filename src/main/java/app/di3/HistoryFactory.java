/*
 * Dagger factory that resolves its AppComponentImpl dependency when get() runs and returns it,
 * viewed as IdsHistoryStreams, after a null check.
 */
package app.di3;

import com.pririrex.minimed.bl.pump.idshistory.AppComponentImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pump.ids.api.IdsHistoryStreams;

/**
 * Supplies a IdsHistoryStreams by passing an AppComponentImpl through the static
 * FeatureSwitchModule.asIdsHistory.
 */
public final class HistoryFactory implements Factory<IdsHistoryStreams> {
  private final Provider<AppComponentImpl> appComponentImplProvider;

  public HistoryFactory(Provider<AppComponentImpl> appComponentImplProvider) {
    this.appComponentImplProvider = appComponentImplProvider;
  }

  public static HistoryFactory create(
      Provider<AppComponentImpl> appComponentImplProvider) {
    return new HistoryFactory(appComponentImplProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from asIdsHistory into a NullPointerException, so
   * injected IdsHistoryStreams values are never null.
   */
  public static IdsHistoryStreams provideHistory(AppComponentImpl appComponentImpl) {
    return Preconditions.checkNotNullFromProvides(
        FeatureSwitchModule.asIdsHistory(appComponentImpl));
  }

  @Override
  public IdsHistoryStreams get() {
    // Each call asks the provider again; nothing is memoized in this factory.
    return provideHistory(appComponentImplProvider.get());
  }
}
