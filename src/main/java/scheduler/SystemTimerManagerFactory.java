package scheduler;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SystemTimerManager on every get(), from the Context and AlarmManager read at that
 * call.
 */
public final class SystemTimerManagerFactory implements Factory<SystemTimerManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AlarmManager> alarmManagerProvider;

    public SystemTimerManagerFactory(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
        this.contextProvider = contextProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    public static SystemTimerManagerFactory create(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
        return new SystemTimerManagerFactory(contextProvider, alarmManagerProvider);
    }

    public static SystemTimerManager newInstance(Context context, AlarmManager alarmManager) {
        return new SystemTimerManager(context, alarmManager);
    }

    @Override
    public SystemTimerManager get() {
        return newInstance(contextProvider.get(), alarmManagerProvider.get());
    }
}
