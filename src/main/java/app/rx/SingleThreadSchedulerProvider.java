/*
 * Each createScheduler call wraps a new single-thread executor, so tasks on one returned scheduler
 * run one after another on one thread, while separate calls give separate threads.
 */
package app.rx;

import io.reactivex.Scheduler;

import java.util.concurrent.Executors;

public class SingleThreadSchedulerProvider {
    public Scheduler createScheduler() {
        return io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());
    }
}
