/*
 * Dagger factory that yields an AlarmManagerProxy. get() takes a Context from the injected
 * provider and hands it to ApplicationModule.provideResourcesHelper. A null result is rejected by
 * checkNotNullFromProvides with a NullPointerException.
 */
package app.di3;

import android.content.Context;

import alarm.AlarmManagerProxy;

public final class ContextServiceFactory implements dagger.internal.Factory<AlarmManagerProxy> {
    private final javax.inject.Provider<Context> provider;

    public ContextServiceFactory(javax.inject.Provider<Context> provider) {
        this.provider = provider;
    }

    public static ContextServiceFactory create(javax.inject.Provider<Context> provider) {
        return new ContextServiceFactory(provider);
    }

    public static AlarmManagerProxy provideContext(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.provideResourcesHelper(context));
    }

    @Override
    public AlarmManagerProxy get() {
        return provideContext(this.provider.get());
    }
}
