package app.firmwareupdate;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a BackendServiceWrapperImpl from a Context.
 */
public final class ServiceFactory implements Factory<BackendServiceWrapperImpl> {
    private final Provider<Context> contextProvider;

    public ServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory create(Provider<Context> contextProvider) {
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
