package app.di3;

import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;
import com.pririrex.minimed.bl.notification.AnnunciationMetadataProviderImpl;

/**
 * Exposes AnnunciationMetadataProviderImpl under the AnnunciationMetadataProvider interface
 * through ApplicationModule.asNotificationHandler.
 */
public final class NotificationHandlerFactory implements ej.d_2<AnnunciationMetadataProvider> {
    private final ik.a_2<AnnunciationMetadataProviderImpl> provider;

    public NotificationHandlerFactory(ik.a_2<AnnunciationMetadataProviderImpl> provider) {
        this.provider = provider;
    }

    public static NotificationHandlerFactory create(ik.a_2<AnnunciationMetadataProviderImpl> provider) {
        return new NotificationHandlerFactory(provider);
    }

    public static AnnunciationMetadataProvider provideNotificationHandler(AnnunciationMetadataProviderImpl manager) {
        return ej.g_2.f(ApplicationModule.asNotificationHandler(manager));
    }

    @Override
    public AnnunciationMetadataProvider get() {
        // Each get() asks the provider for an implementation. Whether it is shared depends on how
        // that provider is bound.
        return provideNotificationHandler(this.provider.get());
    }
}
