/*
 * Runs scheduled jobs on a single dedicated thread that each worker starts in its constructor.
 * Jobs wait in a priority queue ordered by their run time on the elapsed real-time clock. schedule
 * and the thread synchronize on the worker instance, and schedule notifies so the thread notices
 * newly added jobs. Waits are capped at maxWaitMillis, 5000 by default, so the clock is rechecked
 * regularly. Disposing the worker interrupts and joins the thread, and disposing a job's handle
 * flags the job and removes it from the queue.
 */
package app.scheduler;

import app.platform2.ElapsedRealtimeClock;
import io.reactivex.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.Disposable;

import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides implementation of {@link Scheduler.Worker} backed by elapsed real-time clock,
 * suitable for processing long-time tasks.
 *
 * <p>Can be disposed at any time: from this moment pending scheduled jobs
 * are no longer executed and the worker thread stops.
 */
public class RealTimeWorker extends Scheduler.Worker {

    private final Logger logger;
    private final ElapsedRealtimeClock clock;
    /**
     * Ordered by runAtMillis with the earliest at the head; guarded by the worker's monitor, which
     * the thread also waits on.
     */
    private final Queue<ScheduledJob> jobQueue = new PriorityQueue<>();
    private final AtomicBoolean disposed = new AtomicBoolean();
    private final AtomicLong jobIdCounter = new AtomicLong();
    /**
     * Upper bound on one wait, so the thread rechecks the clock at least this often even without a
     * notification.
     */
    private final int maxWaitMillis;
    private final Thread workerThread = new WorkerThread();

    /**
     * Creates the real time rxScheduler worker.
     *
     * @param clock The real-time clock to use for waiting.
     */
    public RealTimeWorker(ElapsedRealtimeClock clock) {
        this(clock, 5000);
    }

    RealTimeWorker(ElapsedRealtimeClock clock, int maxWaitMillis) {
        // The identity hash in the logger name tells apart the log lines of different workers.
        this.logger = LoggerFactory.getLogger("RealTimeThreadWorker-" + System.identityHashCode(this));
        this.clock = clock;
        this.maxWaitMillis = maxWaitMillis;
        this.workerThread.start();
    }

    /**
     * Example: at now 10000, a delay of 2 SECONDS gives 12000; conversion truncates, so 1500
     * MICROSECONDS counts as 1 ms.
     */
    private long computeRunAtMillis(long delay, TimeUnit unit) {
        if (delay < 0) {
            delay = 0; // negative delays are treated as immediate execution
        }
        long delayMillis = TimeUnit.MILLISECONDS.convert(delay, unit);
        return clock.elapsedRealtime() + delayMillis;
    }

    @Override
    public Disposable schedule(Runnable action, long delay, TimeUnit unit) {
        if (isDisposed()) {
            throw new IllegalStateException("Failed to schedule, worker is already disposed");
        }

        long id = jobIdCounter.incrementAndGet();
        long runAtMillis = computeRunAtMillis(delay, unit);
        ScheduledJob job = new ScheduledJob(id, action, runAtMillis);

        synchronized (this) {
            jobQueue.add(job);
            // Wakes the thread so it re-reads the head, which matters when the new job is due
            // before the one it is waiting for.
            this.notifyAll();
        }

        logger.debug("Scheduled job #{} in {} {}, runAtMillis={}", id, delay, unit, runAtMillis);

        return new ScheduledJobHandle(job);
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the first dispose interrupt and join the thread.
        if (disposed.compareAndSet(false, true)) {
            logger.debug("Disposing worker.");
            workerThread.interrupt();
            try {
                workerThread.join();
                logger.debug("Worker disposed.");
            } catch (InterruptedException ignore) {
                // keep the interrupt status so a worker thread disposing itself still stops
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }

    private class WorkerThread extends Thread {
        @Override
        public void run() {
            logger.debug("Thread started.");
            try {
                while (true) {
                    synchronized (RealTimeWorker.this) {
                        ScheduledJob job = jobQueue.peek();
                        if (job != null) {
                            long nowMillis = clock.elapsedRealtime();
                            long delayMillis = job.getRunAtMillis() - nowMillis;
                            // Catches a job whose handle flagged it before the handle removed it
                            // from the queue.
                            if (job.isDisposed()) {
                                logger.debug(
                                        "Discard job #{}", job.getId()
                                );
                                jobQueue.remove(job);
                            } else if (delayMillis <= 0) {
                                logger.debug(
                                        "Execute job #{}.", job.getId()
                                );
                                jobQueue.remove(job);
                                // The job runs while the monitor is held, so schedule and handle
                                // disposal from other threads block until it returns.
                                job.run();
                            } else {
                                // Example: a job due in 20000 ms with the default cap waits 5000
                                // ms and is then re-evaluated.
                                if (delayMillis > maxWaitMillis) {
                                    delayMillis = maxWaitMillis;
                                }
                                RealTimeWorker.this.wait(delayMillis);
                            }
                        } else {
                            // job queue is empty
                            RealTimeWorker.this.wait(maxWaitMillis);
                        }
                    }
                }
            } catch (InterruptedException ex) {
                // An interrupt surfacing from wait is the only exit from the loop.
                logger.debug("Thread interrupted.");
            }
        }
    }

    private class ScheduledJobHandle implements Disposable {

        private final ScheduledJob job;

        public ScheduledJobHandle(ScheduledJob job) {
            this.job = job;
        }

        @Override
        public void dispose() {
            // The flag is set before removal, so the thread discards the job even if it peeks in
            // between.
            job.dispose();
            synchronized (RealTimeWorker.this) {
                jobQueue.remove(job);
            }
            logger.debug("Disposed job #{}", job.getId());
        }

        @Override
        public boolean isDisposed() {
            return job.isDisposed();
        }
    }
}
