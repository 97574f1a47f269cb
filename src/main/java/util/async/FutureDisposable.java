/*
 * Disposable that holds a task's Future in an atomic reference, with the DONE and CANCELLED
 * sentinels as terminal states. setFuture installs a Future by compare-and-set unless a terminal
 * state is set; dispose swaps in CANCELLED and cancels whatever Future was installed.
 */
package util.async;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    protected static final FutureTask<Void> DONE = new FutureTask<>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);

    protected static final FutureTask<Void> CANCELLED = new FutureTask<>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);

    protected final Runnable task;

    protected Thread runner;

    FutureDisposable(Runnable task) {
        this.task = task;
    }

    public final void setFuture(Future<?> newFuture) {
        Future<?> future;
        do {
            future = get();
            if (future == DONE) {
                return;
            }
            if (future == CANCELLED) {
                // Dispose came first: cancel the new Future, without interrupting if this thread
                // is the runner.
                newFuture.cancel(runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(future, newFuture));
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        if (f != DONE && f != CANCELLED) {
            // Only a winning CAS cancels; null means setFuture has not run yet.
            if (compareAndSet(f, CANCELLED)) {
                if (f != null) {
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == DONE || f == CANCELLED;
    }
}
