package app.connection;

import ej.d_2;
import ej.g_2;

import io.reactivex.Scheduler;

/**
 * One shared factory, yet each get() builds a new scheduler with its own single-thread executor.
 */
public final class SchedulerFactory implements d_2<Scheduler> {
    static public SchedulerFactory create() {
        return SingletonHolder.getInstance();
    }

    static public Scheduler provideScheduler() {
        return g_2.f(ConnectionModule.provideScheduler());
    }

    @Override
    public Scheduler get() {
        return provideScheduler();
    }

    /**
     * Created lazily on first create(); class initialization makes this thread-safe.
     */
    private static final class SingletonHolder {
        private static final SchedulerFactory instance = new SchedulerFactory();

        static SchedulerFactory getInstance() { return instance;}
    }
}
