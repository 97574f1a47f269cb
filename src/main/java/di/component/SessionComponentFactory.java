/*
 * Builds a per-session analytics layer on top of a FotaComponent. createBuilder returns a builder
 * that requires that single component. SessionComponentImpl keeps the component and asks it for
 * dependencies on every call, holding no providers or cached objects of its own. getFotaRepository
 * assembles a TrackingFirmwareUpdateEngine from the device session and fourteen tracking use
 * cases, each built fresh over the component's analytics event factory and analytics manager.
 */
package di.component;

import app.analytics.usecase.ReportErrorUseCase;
import app.analytics.usecase.TrackCheckForUpdateFailedEventUseCase;
import app.analytics.usecase.TrackCheckForUpdateStartedEventUseCase;
import app.analytics.usecase.TrackCheckInstalledPackageFailedEventUseCase;
import app.analytics.usecase.TrackCheckInstalledPackageStartedEventUseCase;
import app.analytics.usecase.TrackConfirmUpdateFailedEventUseCase;
import app.analytics.usecase.TrackConfirmUpdateFinishedEventUseCase;
import app.analytics.usecase.TrackConfirmUpdateStartedEventUseCase;
import app.analytics.usecase.TrackFirmwareDownloadCompletedUseCase;
import app.analytics.usecase.TrackFirmwareDownloadStartedUseCase;
import app.analytics.usecase.TrackUpToDateUseCase;
import app.analytics.usecase.TrackPackageUpdateUseCase;
import app.analytics.usecase.TrackNewUpdateAvailableUseCase;
import app.analytics.usecase.TrackUpdateCompletedUseCase;
import app.analytics.usecase.TrackingFirmwareUpdateEngine;

public final class SessionComponentFactory {
  /**
   * Returns a new builder on every call, so no builder state is shared between sessions.
   */
  public static FotaSubComponent.Builder createBuilder() {
    return new SessionBuilder();
  }

  /**
   * fotaComponent is the only input. It passes through dagger.internal.Preconditions.a in build() before
   * SessionComponentImpl is created.
   */
  private static final class SessionBuilder implements FotaSubComponent.Builder {
    private FotaComponent fotaComponent;

    @Override
    public FotaSubComponent build() {
      // Throws IllegalStateException if withFotaComponent was never called; a null passed to that
      // setter has already failed there with NullPointerException.
      dagger.internal.Preconditions.checkBuilderRequirement(fotaComponent, FotaComponent.class);
      return new SessionComponentImpl(fotaComponent);
    }

    @Override
    public SessionBuilder withFotaComponent(FotaComponent fotaComponent) {
      // Calling the setter again replaces the earlier component; build uses whichever component
      // was set last.
      this.fotaComponent = dagger.internal.Preconditions.checkNotNull(fotaComponent);
      return this;
    }
  }

  /**
   * Holds no scoped state, so two calls to the same getter can return distinct objects, apart from
   * whatever fotaComponent itself hands back.
   */
  private static final class SessionComponentImpl implements FotaSubComponent {
    private final SessionComponentImpl sessionComponent = this;

    private final FotaComponent fotaComponent;

    /**
     * Each create helper follows one pattern: it looks up getAnalyticsEventFactory and then
     * getAnalyticsManager, null-checking each, and builds a new use case; the helpers differ only
     * in the class they build.
     */
    private TrackCheckForUpdateFailedEventUseCase createSessionStore() {
      return new TrackCheckForUpdateFailedEventUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackCheckForUpdateStartedEventUseCase createSessionClient() {
      return new TrackCheckForUpdateStartedEventUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackCheckInstalledPackageFailedEventUseCase createSessionCache() {
      return new TrackCheckInstalledPackageFailedEventUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackCheckInstalledPackageStartedEventUseCase createSessionLog() {
      return new TrackCheckInstalledPackageStartedEventUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackConfirmUpdateFailedEventUseCase createSessionTimer() {
      return new TrackConfirmUpdateFailedEventUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackConfirmUpdateFinishedEventUseCase createSessionTracker() {
      return new TrackConfirmUpdateFinishedEventUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackConfirmUpdateStartedEventUseCase createSessionAuthenticator() {
      return new TrackConfirmUpdateStartedEventUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    /**
     * ReportErrorUseCase takes the same two inputs as the Track use cases, so error reports go
     * through the same factory and manager.
     */
    private ReportErrorUseCase createSessionUploader() {
      return new ReportErrorUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackFirmwareDownloadCompletedUseCase createSessionMapper() {
      return new TrackFirmwareDownloadCompletedUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackFirmwareDownloadStartedUseCase createSessionPolicy() {
      return new TrackFirmwareDownloadStartedUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackNewUpdateAvailableUseCase createSessionRetryPolicy() {
      return new TrackNewUpdateAvailableUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackUpToDateUseCase createSessionScheduler() {
      return new TrackUpToDateUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackPackageUpdateUseCase createSessionCleaner() {
      return new TrackPackageUpdateUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    private TrackUpdateCompletedUseCase createSessionMetrics() {
      return new TrackUpdateCompletedUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsEventFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getAnalyticsManager()));
    }

    @Override
    public app.fota.FirmwareUpdateNotificationManager getFirmwareUpdateNotificationManager() {
      // Delegates to fotaComponent.getConnectivityComponent; whether repeated calls yield the same
      // manager depends on that component.
      return dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getConnectivityComponent());
    }

    @Override
    public TrackingFirmwareUpdateEngine getFotaRepository() {
      // Each call makes one device-provider lookup plus two lookups for each of the fourteen
      // helpers, 29 calls on fotaComponent in all, and returns a new engine. The arguments follow
      // the engine constructor's order, not the order in which the helpers are declared.
      return new TrackingFirmwareUpdateEngine(dagger.internal.Preconditions.checkNotNullFromComponent(fotaComponent.getDeviceProvider()), createSessionClient(), createSessionStore(), createSessionScheduler(), createSessionCleaner(), createSessionPolicy(), createSessionUploader(), createSessionMapper(), createSessionAuthenticator(), createSessionTimer(), createSessionTracker(), createSessionLog(), createSessionCache(), createSessionMetrics(), createSessionRetryPolicy());
    }

    /**
     * Only stores the component; nothing is resolved until a getter runs, so an upstream null
     * surfaces on first use.
     */
    private SessionComponentImpl(final FotaComponent fotaComponentParam) {
      this.fotaComponent = fotaComponentParam;

    }
  }
}
