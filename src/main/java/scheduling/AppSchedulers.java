package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that time-in-range results and delivery features are handled on, off the main
 * thread.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    public static Scheduler background() {
        return Schedulers.computation();
    }
}
