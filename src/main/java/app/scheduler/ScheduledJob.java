package app.scheduler;

import java.util.Objects;

import io.reactivex.disposables.Disposable;

/**
 * Provides an implementation of scheduled job, suitable for
 * a priority queue ordering.
 *
 * This class is package-private, and should not be used directly.
 */
class ScheduledJob implements Comparable<ScheduledJob>, Disposable {

    // volatile to force memory barriers - as it might be modified by a different thread
    private volatile boolean disposed;

    private final long id;
    private final Runnable runnable;
    private final long runAtMillis;

    /**
     * Creates the instance with provided job parameters.
     *
     * @param id        The job ID.
     * @param runnable  The action to be invoked.
     * @param runAtMillis The absolute point in time to run the job,
     *                     according to elapsed realtime clock.
     *
     */
    ScheduledJob(long id, Runnable runnable, long runAtMillis) {
        this.id = id;
        this.runnable = runnable;
        this.runAtMillis = runAtMillis;
    }

    @Override
    public int compareTo(ScheduledJob another) {
        // Ordering uses only the run time. Jobs with equal runAtMillis compare as 0, so their
        // queue order is unspecified. This makes compareTo inconsistent with equals.
        return Long.compare(runAtMillis, another.runAtMillis);
    }

    /**
     * Executes the job.
     */
    void run() {
        // Runs on the calling thread, and exceptions reach the caller.
        runnable.run();
    }

    /**
     * Gets this job Id.
     *
     * @return The job Id.
     */
    long getId() {
        return id;
    }

    /**
     * Gets the absolute point in time when this job should be executed.
     * @return The point in time (millis).
     */
    long getRunAtMillis() {
        return runAtMillis;
    }

    @Override
    public void dispose() {
        // Only sets the flag. Removing the job from a queue is left to the caller or the worker
        // loop.
        disposed = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScheduledJob job = (ScheduledJob) o;
        // The id keeps two jobs with the same runnable and time distinct, so queue removal by
        // equals takes out only this job.
        return id == job.id
                && runAtMillis == job.runAtMillis
                && Objects.equals(runnable, job.runnable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, runnable, runAtMillis);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public String toString() {
        return "Job{"
                + "id=" + id
                + ", runnable=" + runnable
                + ", runAtMillis=" + runAtMillis
                + '}';
    }
}
