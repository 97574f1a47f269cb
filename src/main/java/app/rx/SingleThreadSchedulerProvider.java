package app.rx;

import io.reactivex.b0_2;

import java.util.concurrent.Executors;

public class SingleThreadSchedulerProvider {
    /**
     * Each call wraps a newly created single-thread executor, so schedulers from separate calls
     * never share a thread.
     */
    public b0_2 createScheduler() {
        return fk.a_2.b(Executors.newSingleThreadExecutor());
    }
}
