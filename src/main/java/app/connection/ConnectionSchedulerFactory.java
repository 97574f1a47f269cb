package app.connection;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class ConnectionSchedulerFactory implements Factory<Scheduler> {

    public ConnectionSchedulerFactory() {
    }

    @Override
    public Scheduler get() {
        return Schedulers.computation();
    }

    public static ConnectionSchedulerFactory create() {
        return new ConnectionSchedulerFactory();
    }
}
