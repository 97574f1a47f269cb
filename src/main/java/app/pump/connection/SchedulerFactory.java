package app.pump.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SchedulerFactory implements Factory<Scheduler> {
    private final ConnectModule module;

    public SchedulerFactory(ConnectModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return Preconditions.checkNotNullFromProvides(module.getScheduler());
    }

    public static SchedulerFactory create(ConnectModule module) {
        return new SchedulerFactory(module);
    }
}
