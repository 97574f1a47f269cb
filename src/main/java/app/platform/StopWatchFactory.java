package app.platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopWatchFactory implements Factory<StopWatch> {
    private final Provider<Clock> clockProvider;

    public StopWatchFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static StopWatchFactory create(Provider<Clock> clockProvider) {
        return new StopWatchFactory(clockProvider);
    }

    @Override
    public StopWatch get() {
        return new StopWatch(clockProvider.get());
    }
}
