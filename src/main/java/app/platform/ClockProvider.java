package app.platform;

import dagger.internal.Factory;

public final class ClockProvider implements Factory<Clock> {
    private static final ClockProvider INSTANCE = new ClockProvider();

    public static ClockProvider create() {
        return INSTANCE;
    }

    public static Clock newInstance() {
        return new Clock();
    }

    @Override
    public Clock get() {
        return newInstance();
    }
}
