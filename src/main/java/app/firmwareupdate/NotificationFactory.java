package app.firmwareupdate;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Despite its name, this builds a WorkerServiceWrapperImpl from a Context.
 */
public final class NotificationFactory implements d_2<WorkerServiceWrapperImpl> {
    private final a_2<Context> contextProvider;

    public NotificationFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationFactory create(a_2<Context> contextProvider) {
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
