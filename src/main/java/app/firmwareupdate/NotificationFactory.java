package app.firmwareupdate;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Despite its name, this builds a WorkerServiceWrapperImpl from a Context.
 */
public final class NotificationFactory implements Factory<WorkerServiceWrapperImpl> {
    private final Provider<Context> contextProvider;

    public NotificationFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationFactory create(Provider<Context> contextProvider) {
        return new NotificationFactory(contextProvider);
    }

    public static WorkerServiceWrapperImpl newInstance(Context context) {
        return new WorkerServiceWrapperImpl(context);
    }

    @Override
    public WorkerServiceWrapperImpl get() {
        // A new WorkerServiceWrapperImpl per call; nothing is cached.
        return newInstance(contextProvider.get());
    }
}
