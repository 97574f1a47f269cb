package app.di4;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The context is taken from the provider on each get(). This factory keeps no KeyguardManager of
 * its own.
 */
public final class KeyguardManagerFactory implements ej.d_2<KeyguardManager> {
    private final ik.a_2<Context> contextProvider;

    public KeyguardManagerFactory(ik.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static KeyguardManagerFactory create(ik.a_2<Context> contextProvider) {
        return new KeyguardManagerFactory(contextProvider);
    }

    /**
     * Static, so it can be called with any Context, not only the injected one.
     */
    public static KeyguardManager provideKeyguardManager(Context context) {
        return ej.g_2.f(AppModule.provideKeyguardManager(context));

    }

    @Override
    public KeyguardManager get(){
        return provideKeyguardManager(this.contextProvider.get());
    }
}
