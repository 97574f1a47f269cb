/*
 * Obtains the Android KeyguardManager through the static AppModule.provideKeyguardManager, using a
 * Context drawn from the provider on each get(). A null result fails at once with a
 * NullPointerException.
 */
package app.di4;

import android.app.KeyguardManager;
import android.content.Context;

public final class KeyguardManagerFactory implements dagger.internal.Factory<KeyguardManager> {
    private final javax.inject.Provider<Context> contextProvider;

    public KeyguardManagerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static KeyguardManagerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new KeyguardManagerFactory(contextProvider);
    }

    public static KeyguardManager provideKeyguardManager(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideKeyguardManager(context));

    }

    @Override
    public KeyguardManager get(){
        return provideKeyguardManager(this.contextProvider.get());
    }
}
