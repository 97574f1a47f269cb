package app.firmwareupdate;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Builds a BackendServiceWrapperImpl from a Context.
 */
public final class ServiceFactory implements d_2<BackendServiceWrapperImpl> {
    private final a_2<Context> contextProvider;

    public ServiceFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory create(a_2<Context> contextProvider) {
        return new ServiceFactory(contextProvider);
    }

    public static BackendServiceWrapperImpl newInstance(Context context) {
        return new BackendServiceWrapperImpl(context);
    }

    @Override
    public BackendServiceWrapperImpl get() {
        // A new BackendServiceWrapperImpl per call; nothing is cached.
        return newInstance(contextProvider.get());
    }
}
