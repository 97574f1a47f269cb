/*
 * Obtains the Android PowerManager through the static AppModule.providePowerManager, passing a
 * Context fetched from the provider on each get(). The factory stores only that provider and
 * throws a NullPointerException if the module returns null.
 */
package app.di4;

import android.content.Context;
import android.os.PowerManager;

public final class PowerManagerFactory implements dagger.internal.Factory<PowerManager> {
    private final javax.inject.Provider<Context> contextProvider;

    public PowerManagerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PowerManagerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new PowerManagerFactory(contextProvider);
    }

    public static PowerManager providePowerManager(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.providePowerManager(context));

    }

    @Override
    public PowerManager get(){
        return providePowerManager(this.contextProvider.get());
    }
}
