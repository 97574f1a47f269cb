package app.platform;

/** Measures elapsed time from {@link #start()} on the monotonic clock. */
public class StopWatch {
    private final Clock clock;
    private long startedAt;

    public StopWatch(Clock clock) {
        this.clock = clock;
        this.startedAt = clock.getElapsedRealtime();
    }

    public void start() {
        startedAt = clock.getElapsedRealtime();
    }

    public long elapsedMillis() {
        return clock.getElapsedRealtime() - startedAt;
    }
}
