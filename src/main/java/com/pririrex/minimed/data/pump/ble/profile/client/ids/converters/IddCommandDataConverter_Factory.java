/*
 * Dagger factory for IddCommandDataConverter that builds a new converter from the
 * SolvaVoAndFeatures provider on each get call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class IddCommandDataConverter_Factory implements Factory<IddCommandDataConverter> {
    private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

    public IddCommandDataConverter_Factory(Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
        this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
    }

    public static IddCommandDataConverter_Factory create(Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
        return new IddCommandDataConverter_Factory(solvaVoAndFeaturesProvider);
    }

    /**
     * Static construction path for callers that already hold the features object rather than a
     * provider.
     */
    public static IddCommandDataConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
        return new IddCommandDataConverter(solvaVoAndFeatures);
    }

    @Override
    public IddCommandDataConverter get() {
        return newInstance(solvaVoAndFeaturesProvider.get());
    }
}
