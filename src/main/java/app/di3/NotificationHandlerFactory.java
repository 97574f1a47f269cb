/*
 * Dagger factory for AnnunciationMetadataProvider. get() takes an AnnunciationMetadataProviderImpl
 * from its provider and passes it through ApplicationModule.asNotificationHandler.
 * checkNotNullFromProvides throws a NullPointerException when that call returns null.
 */
package app.di3;

import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;
import com.pririrex.minimed.bl.notification.AnnunciationMetadataProviderImpl;

public final class NotificationHandlerFactory implements dagger.internal.Factory<AnnunciationMetadataProvider> {
    private final javax.inject.Provider<AnnunciationMetadataProviderImpl> provider;

    public NotificationHandlerFactory(javax.inject.Provider<AnnunciationMetadataProviderImpl> provider) {
        this.provider = provider;
    }

    public static NotificationHandlerFactory create(javax.inject.Provider<AnnunciationMetadataProviderImpl> provider) {
        return new NotificationHandlerFactory(provider);
    }

    public static AnnunciationMetadataProvider provideNotificationHandler(AnnunciationMetadataProviderImpl manager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.asNotificationHandler(manager));
    }

    @Override
    public AnnunciationMetadataProvider get() {
        return provideNotificationHandler(this.provider.get());
    }
}
