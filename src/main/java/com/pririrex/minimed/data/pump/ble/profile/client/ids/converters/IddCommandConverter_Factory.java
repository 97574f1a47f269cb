/*
 * Dagger factory for IddCommandConverter that holds a provider of SolvaVoAndFeatures and builds a
 * new converter on each get call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class IddCommandConverter_Factory implements Factory<IddCommandConverter> {
    private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

    public IddCommandConverter_Factory(Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
        this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
    }

    public static IddCommandConverter_Factory create(Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
        return new IddCommandConverter_Factory(solvaVoAndFeaturesProvider);
    }

    /**
     * Static construction path for callers that already hold the features object rather than a
     * provider.
     */
    public static IddCommandConverter newInstance(SolvaVoAndFeatures solvaVoAndFeatures) {
        return new IddCommandConverter(solvaVoAndFeatures);
    }

    @Override
    public IddCommandConverter get() {
        // The provider is asked again on every call.
        return newInstance(solvaVoAndFeaturesProvider.get());
    }
}
