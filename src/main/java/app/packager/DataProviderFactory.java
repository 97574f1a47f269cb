package app.packager;

import app.bluetooth.state.FeatureFlags;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import ej.d_2;

import ik.a_2;

import je.ConfigHolder;

import rangefilter.RecordFilter;

/**
 * Builds a PumpStatePackager from four providers. create() wraps providers, and newInstance()
 * takes already-resolved values for callers that have them.
 */
public final class DataProviderFactory implements d_2<PumpStatePackager> {
    private final a_2<PumpDataSource> dataProvider;
    private final a_2<ConfigHolder> settingsProvider;
    private final a_2<RecordFilter> bleProvider;
    private final a_2<FeatureFlags> featureProvider;

    public DataProviderFactory(a_2<PumpDataSource> dataProvider, a_2<ConfigHolder> settingsProvider, a_2<RecordFilter> bleProvider, a_2<FeatureFlags> featureProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.bleProvider = bleProvider;
        this.featureProvider = featureProvider;
    }

    public static DataProviderFactory create(a_2<PumpDataSource> dataProvider, a_2<ConfigHolder> settingsProvider, a_2<RecordFilter> bleProvider, a_2<FeatureFlags> featureProvider) {
        return new DataProviderFactory(dataProvider, settingsProvider, bleProvider, featureProvider);
    }

    public static PumpStatePackager newInstance(PumpDataSource pumpDataSource, ConfigHolder configHolder, RecordFilter recordFilter, FeatureFlags featureFlags) {
        return new PumpStatePackager(pumpDataSource, configHolder, recordFilter, featureFlags);
    }

    @Override
    public PumpStatePackager get() {
        // Not cached: every call reads all four providers again, left to right, and returns a new
        // packager.
        return newInstance(dataProvider.get(), settingsProvider.get(), bleProvider.get(), featureProvider.get());
    }
}
