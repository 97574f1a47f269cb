/*
 * Supplies Scheduler values. Every get calls ConnectionModule.provideScheduler again, so each
 * result is a new scheduler with its own thread, while create hands back one shared factory.
 */
package app.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulerFactory implements Factory<Scheduler> {
    static public SchedulerFactory create() {
        return SingletonHolder.getInstance();
    }

    static public Scheduler provideScheduler() {
        return Preconditions.checkNotNullFromProvides(ConnectionModule.provideScheduler());
    }

    @Override
    public Scheduler get() {
        return provideScheduler();
    }

    /**
     * The JVM creates this instance when getInstance first runs.
     */
    private static final class SingletonHolder {
        private static final SchedulerFactory instance = new SchedulerFactory();

        static SchedulerFactory getInstance() { return instance;}
    }
}
