package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the graph's history and setting streams are sampled and subscribed on.
 */
public final class SchedulerFactory {

    private SchedulerFactory() {
    }

    public static Scheduler defaultScheduler() {
        return Schedulers.computation();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
