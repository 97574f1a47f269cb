/*
 * Dagger factory that builds a new TimeInRangePackager on each get, using the data provider that
 * the injected Provider returns at that moment.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeInRangePackagerFactory implements Factory<TimeInRangePackager> {
    private final Provider<TimeInRangeDataProvider> provider;

    public TimeInRangePackagerFactory(Provider<TimeInRangeDataProvider> provider) {
        this.provider = provider;
    }

    public static TimeInRangePackagerFactory create(Provider<TimeInRangeDataProvider> provider) {
        return new TimeInRangePackagerFactory(provider);
    }

    public static TimeInRangePackager newInstance(TimeInRangeDataProvider provider) {
        return new TimeInRangePackager(provider);
    }

    @Override
    public TimeInRangePackager get() {
        return newInstance(provider.get());
    }
}
