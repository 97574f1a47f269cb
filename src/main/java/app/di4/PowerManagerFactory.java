package app.di4;

import android.content.Context;
import android.os.PowerManager;

/**
 * The context provider is queried on every get(). No PowerManager is held between calls.
 */
public final class PowerManagerFactory implements ej.d_2<PowerManager> {
    private final ik.a_2<Context> contextProvider;

    public PowerManagerFactory(ik.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PowerManagerFactory create(ik.a_2<Context> contextProvider) {
        return new PowerManagerFactory(contextProvider);
    }

    public static PowerManager providePowerManager(Context context) {
        return ej.g_2.f(AppModule.providePowerManager(context));

    }

    @Override
    public PowerManager get(){
        return providePowerManager(this.contextProvider.get());
    }
}
