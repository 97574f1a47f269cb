/*
 * Dagger factory for PumpStatePackager, which combines a PumpDataSource, a ConfigHolder, a
 * RecordFilter and FeatureFlags. The four providers are stored untouched and only resolved inside
 * get. The static newInstance takes already resolved dependencies in the same order as the
 * PumpStatePackager constructor.
 */
package app.packager;

import app.bluetooth.state.FeatureFlags;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import config.ConfigHolder;

import rangefilter.RecordFilter;

public final class DataProviderFactory implements Factory<PumpStatePackager> {
    private final Provider<PumpDataSource> dataProvider;
    private final Provider<ConfigHolder> settingsProvider;
    private final Provider<RecordFilter> bleProvider;
    private final Provider<FeatureFlags> featureProvider;

    public DataProviderFactory(Provider<PumpDataSource> dataProvider, Provider<ConfigHolder> settingsProvider, Provider<RecordFilter> bleProvider, Provider<FeatureFlags> featureProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.bleProvider = bleProvider;
        this.featureProvider = featureProvider;
    }

    public static DataProviderFactory create(Provider<PumpDataSource> dataProvider, Provider<ConfigHolder> settingsProvider, Provider<RecordFilter> bleProvider, Provider<FeatureFlags> featureProvider) {
        return new DataProviderFactory(dataProvider, settingsProvider, bleProvider, featureProvider);
    }

    public static PumpStatePackager newInstance(PumpDataSource pumpDataSource, ConfigHolder configHolder, RecordFilter recordFilter, FeatureFlags featureFlags) {
        return new PumpStatePackager(pumpDataSource, configHolder, recordFilter, featureFlags);
    }

    @Override
    public PumpStatePackager get() {
        // Each call resolves all four providers and builds a new packager. The featureProvider
        // supplies the FeatureFlags built around the adapter state, so the packager can query
        // adapter state through it.
        return newInstance(dataProvider.get(), settingsProvider.get(), bleProvider.get(), featureProvider.get());
    }
}
