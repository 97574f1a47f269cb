/*
 * Dagger Factory that supplies a ScheduleFinishInstallNotificationUseCase built from a
 * CreateNotificationSpecUseCase, a NotificationPublisher and a TimerManager. The three providers
 * are held from construction and are only queried when get() runs, and each call yields a new use
 * case.
 */
package app.firmwareupdate2;

import app.fota.CreateNotificationSpecUseCase;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.TimerManager;

public final class ControllerFactory implements Factory<ScheduleFinishInstallNotificationUseCase> {
    private final Provider<CreateNotificationSpecUseCase> configProvider;

    private final Provider<NotificationPublisher> notificationProvider;

    private final Provider<TimerManager> statusProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get().
     */
    public ControllerFactory(Provider<CreateNotificationSpecUseCase> configProvider,
            Provider<NotificationPublisher> notificationProvider,
            Provider<TimerManager> statusProvider) {
        this.configProvider = configProvider;
        this.notificationProvider = notificationProvider;
        this.statusProvider = statusProvider;
    }

    public static ControllerFactory create(
            Provider<CreateNotificationSpecUseCase> configProvider,
            Provider<NotificationPublisher> notificationProvider,
            Provider<TimerManager> statusProvider) {
        return new ControllerFactory(configProvider, notificationProvider, statusProvider);
    }

    /**
     * Constructs the use case from already resolved instances, passed in the order spec creator,
     * publisher, timer manager.
     */
    public static ScheduleFinishInstallNotificationUseCase newInstance(
            CreateNotificationSpecUseCase createNotificationSpecUseCase,
            NotificationPublisher notificationPublisher, TimerManager timerManager) {
        return new ScheduleFinishInstallNotificationUseCase(createNotificationSpecUseCase, notificationPublisher, timerManager);
    }

    /**
     * Resolves the three providers in field order, so any side effects of the providers' get()
     * happen in that order, then delegates to newInstance.
     */
    @Override
    public ScheduleFinishInstallNotificationUseCase get() {
        return newInstance(configProvider.get(), notificationProvider.get(),
                statusProvider.get());
    }
}
