/*
 * Keeps a list of data points and turns them into event groups for a requested range on one
 * background thread, using the injected compiler. requestData stores the range, cancels any
 * unfinished compile and submits a new one. That compile stores its result when it differs from
 * the last one and hands a copy to the caller's callback. setDataPoints replaces the points and
 * tells listeners, but does not start a compile itself. Once dispose has run, the collections are
 * emptied, the executor is shut down and the public entry points return early.
 */
package graph.data;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.EventGroup;
import callbacks.DataCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;

public class BaseGraphAdapter implements GraphAdapter {

    private static final Logger log = org.slf4j.LoggerFactory.getLogger("BaseGraphAdapter");

    private final AtomicBoolean disposed = new AtomicBoolean(false);
    private final List<DataPoint> dataPoints = new CopyOnWriteArrayList<>();
    private final List<EventGroup> compiledData = new CopyOnWriteArrayList<>();
    private final Set<Listener> listeners = new ConcurrentSkipListSet<>(
            (first, second) -> compareListeners(first, second));
    private final Set<DataCallback> updaters = new ConcurrentSkipListSet<>(
            (first, second) -> compareUpdaters(first, second));
    /**
     * Starts as an empty range at zero and is overwritten by each request; a compile reads
     * whatever value is current when it actually runs, not the one in place when it was submitted.
     */
    private final AtomicReference<DataRange> range = new AtomicReference<>(new DataRange(0L, 0L));
    /**
     * Futures of submitted compiles; touched only from scheduleCompile, which runs under the lock
     * of the synchronized requestData, so a plain list is enough.
     */
    private final List<Future<?>> tasks = new ArrayList<>();

    /**
     * One worker thread, so compiles, and the mapping jobs that ListGraphAdapter submits here, run
     * one at a time in submission order.
     */
    protected final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final GraphDataCompiler compiler;

    private void compile(Callback callback) {
        if (isDisposed()) {
            return;
        }
        // Snapshots of the points and updaters keep the compiler's input fixed even if
        // setDataPoints runs meanwhile on another thread.
        List<EventGroup> compiled = compiler.compile(range.get(), copyOf(dataPoints), copyOf(updaters));
        // List equality is element by element, so an identical result leaves the stored list
        // untouched; the callback is invoked either way.
        if (!compiled.equals(compiledData)) {
            compiledData.clear();
            compiledData.addAll(compiled);
        }
        callback.onCompiled(copyOf(compiledData));
    }

    private static <T> List<T> copyOf(Collection<T> list) {
        return new ArrayList<>(list);
    }

    // Identity-based ordering: only the very same instance counts as equal.
    private static int compareListeners(Listener first, Listener second) {
        return first == second ? 0 : 1;
    }

    private static int compareUpdaters(DataCallback first, DataCallback second) {
        return first == second ? 0 : 1;
    }

    /**
     * Exceptions are logged here because the returned futures are never read, so a failure inside
     * the task would otherwise go unnoticed.
     */
    private void compileSafely(Callback callback) {
        try {
            compile(callback);
        } catch (Exception ex) {
            log.error("An error occurred while compiling data points.", ex);
        }
    }

    private void scheduleCompile(DataRange range, Callback callback) {
        // The range is recorded before the shutdown check, so it is updated even when no compile
        // can be scheduled.
        this.range.set(new DataRange(range));
        if (executor.isShutdown()) {
            return;
        }
        Future<?> future;
        Iterator<Future<?>> it = this.tasks.iterator();
        while (it.hasNext()) {
            future = it.next();
            if (future.isDone() || future.isCancelled()) {
                continue;
            }
            log.debug("Cancelling not yet completed/cancelled task to compile data points");
            // cancel(true) drops a compile still queued and interrupts one that is running; a
            // dropped compile never calls its callback.
            future.cancel(true);
        }
        this.tasks.clear();
        BaseGraphAdapter self = this;
        future = this.executor.submit(() -> self.compileSafely(callback));
        this.tasks.add(future);
    }

    @Override
    public synchronized void requestData(DataRange range, Callback callback) {
        if (isDisposed()) {
            return;
        }
        // Equal begin and end pass, so a zero-length range is accepted; only a reversed range is
        // rejected.
        if (range.getBegin() > range.getEnd()) {
            throw new IllegalArgumentException("Range must have a positive duration");
        }
        scheduleCompile(range, callback);
    }

    @Override
    public void addListener(Listener listener) {
        if (isDisposed()) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public List<EventGroup> getCompiledData() {
        return copyOf(compiledData);
    }

    @Override
    public List<DataPoint> getDataPoints() {
        return new ArrayList<>(dataPoints);
    }

    @Override
    public synchronized void dispose() {
        // getAndSet lets the cleanup run once; every later call returns immediately.
        if (isDisposed() || disposed.getAndSet(true)) {
            return;
        }
        log.debug("Disposing adapter");
        listeners.clear();
        updaters.clear();
        dataPoints.clear();
        compiledData.clear();
        // shutdownNow interrupts a running task and discards queued ones; afterwards
        // scheduleCompile and updateAsync see isShutdown and return.
        executor.shutdownNow();
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    protected BaseGraphAdapter(GraphDataCompiler compiler) {
        this.compiler = compiler;
    }

    boolean isDisposed() {
        return disposed.get();
    }

    /**
     * Listeners run synchronously on the calling thread; when reached from ListGraphAdapter that
     * is the executor thread.
     */
    void notifyListeners() {
        if (isDisposed()) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }

    /**
     * Replaces the whole list without scheduling a compile, so new event groups appear only after
     * a further requestData.
     */
    public void setDataPoints(List<DataPoint> dataPoints) {
        if (isDisposed()) {
            log.warn("Failed to set data points, adapter disposed");
            return;
        }
        this.dataPoints.clear();
        this.dataPoints.addAll(dataPoints);
        notifyListeners();
    }
}
