package app.fota;

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import ej.d_2;

import ik.a_2;

public final class ForegroundFactory implements d_2<DownloadCompleteNotifier> {
    /**
     * Field names do not follow the types: handlerProvider supplies CreateNotificationSpecUseCase,
     * and foregroundProvider supplies AppForegroundStateProvider.
     */
    private final a_2<CreateNotificationSpecUseCase> handlerProvider;
    private final a_2<NotificationPublisher> notificationProvider;
    private final a_2<AppForegroundStateProvider> foregroundProvider;

    public ForegroundFactory(a_2<CreateNotificationSpecUseCase> handlerProvider, a_2<NotificationPublisher> notificationProvider, a_2<AppForegroundStateProvider> foregroundProvider) {
        this.handlerProvider = handlerProvider;
        this.notificationProvider = notificationProvider;
        this.foregroundProvider = foregroundProvider;
    }

    public static ForegroundFactory create(a_2<CreateNotificationSpecUseCase> provider, a_2<NotificationPublisher> provider2, a_2<AppForegroundStateProvider> provider3) {
        return new ForegroundFactory(provider, provider2, provider3);
    }

    public static DownloadCompleteNotifier newInstance(CreateNotificationSpecUseCase createNotificationSpecUseCase, NotificationPublisher notificationPublisher, AppForegroundStateProvider appForegroundStateProvider) {
        return new DownloadCompleteNotifier(createNotificationSpecUseCase, notificationPublisher, appForegroundStateProvider);
    }

    @Override
    public DownloadCompleteNotifier get() {
        // Not cached: each call reads all three providers again, left to right, and returns a new
        // DownloadCompleteNotifier.
        return newInstance(handlerProvider.get(), notificationProvider.get(), foregroundProvider.get());
    }
}
