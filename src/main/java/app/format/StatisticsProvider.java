/*
 * Dagger factory for DateFormatter, held as a lazily loaded singleton; get and create both return
 * a new DateFormatter on every call.
 */
package app.format;

import dagger.internal.Factory;

public final class StatisticsProvider implements Factory<DateFormatter> {

    public static StatisticsProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static DateFormatter create() {
        return new DateFormatter();
    }

    @Override
    public DateFormatter get() {
        return create();
    }

    /**
     * The holder class defers building the singleton until getInstance first runs.
     */
    private static final class InstanceHolder {
        private static final StatisticsProvider INSTANCE = new StatisticsProvider();

        static StatisticsProvider getInstance() {
            return INSTANCE;
        }
    }
}
