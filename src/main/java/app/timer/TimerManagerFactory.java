/*
 * Dependency-injection factory that builds a TimerManager from a context, clock and alarm proxy,
 * reaching its package-private constructor from the same package.
 */
package app.timer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.platform.Clock;

import alarm.AlarmManagerProxy;

public final class TimerManagerFactory implements Factory<TimerManager> {
    private final Provider<Clock> clockProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AlarmManagerProxy> alarmSchedulerProvider;

    public TimerManagerFactory(Provider<Context> contextProvider,
                               Provider<Clock> clockProvider,
                               Provider<AlarmManagerProxy> alarmScheduler) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.alarmSchedulerProvider = alarmScheduler;
    }

    /**
     * Static entry point that wraps the constructor; provider order is context, clock, then alarm
     * proxy.
     */
    public static TimerManagerFactory create(Provider<Context> contextProvider,
                                             Provider<Clock> clockProvider,
                                             Provider<AlarmManagerProxy> alarmScheduler) {
        return new TimerManagerFactory(contextProvider, clockProvider, alarmScheduler);
    }

    /**
     * Lets callers that already hold the three dependencies build one without providers.
     */
    public static TimerManager newInstance(Context context, Clock clock,
                                           AlarmManagerProxy alarmManagerProxy) {
        return new TimerManager(context, clock, alarmManagerProxy);
    }

    @Override
    public TimerManager get() {
        // Calls get on each provider on every call, so each call yields a new TimerManager and no
        // instance is cached here.
        return newInstance(
                contextProvider.get(),
                clockProvider.get(),
                alarmSchedulerProvider.get());
    }

}
