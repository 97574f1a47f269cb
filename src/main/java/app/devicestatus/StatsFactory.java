/*
 * Dagger factory for ConfigurationStatusTextProvider. The factory itself is a single shared
 * object, while each create or get call builds a new provider.
 */
package app.devicestatus;

import dagger.internal.Factory;

public final class StatsFactory implements Factory<ConfigurationStatusTextProvider> {

    /**
     * The JVM initializes this holder only on first access, so the one factory instance is built
     * lazily and exactly once.
     */
    private static final class SingletonHolder {
        private static final StatsFactory instance = new StatsFactory();

        static StatsFactory getInstance() {
            return instance;
        }
    }

    public static app.devicestatus.StatsFactory getInstance() {
        return app.devicestatus.StatsFactory.SingletonHolder.getInstance();
    }

    public static ConfigurationStatusTextProvider create() {
        return new ConfigurationStatusTextProvider();
    }

    @Override
    public ConfigurationStatusTextProvider get() {
        return create(

        );
    }
}
