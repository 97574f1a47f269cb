package app.di3;

import android.content.Context;

import alarm.AlarmManagerProxy;

/**
 * Produces an AlarmManagerProxy from a Context through ApplicationModule.provideResourcesHelper.
 */
public final class ContextServiceFactory implements ej.d_2<AlarmManagerProxy> {
    private final ik.a_2<Context> provider;

    public ContextServiceFactory(ik.a_2<Context> provider) {
        this.provider = provider;
    }

    public static ContextServiceFactory create(ik.a_2<Context> provider) {
        return new ContextServiceFactory(provider);
    }

    public static AlarmManagerProxy provideContext(Context context) {
        return ej.g_2.f(ApplicationModule.provideResourcesHelper(context));
    }

    @Override
    public AlarmManagerProxy get() {
        // The Context is fetched again on every call.
        return provideContext(this.provider.get());
    }
}
