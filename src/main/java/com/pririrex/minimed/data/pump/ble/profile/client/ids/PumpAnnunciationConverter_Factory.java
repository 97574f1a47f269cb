/*
 * Dagger factory that builds PumpAnnunciationConverter instances from providers of the parameter
 * validator and the SolvaVoAndFeatures object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;

import dagger.internal.Factory;
import javax.inject.Provider;
import pump.parameter.ParameterPredicates;

public final class PumpAnnunciationConverter_Factory implements Factory<PumpAnnunciationConverter> {
    private final Provider<ParameterPredicates> valuesValidatorProvider;

    private final Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider;

    public PumpAnnunciationConverter_Factory(Provider<ParameterPredicates> valuesValidatorProvider, Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
        this.valuesValidatorProvider = valuesValidatorProvider;
        this.solvaVoAndFeaturesProvider = solvaVoAndFeaturesProvider;
    }

    /**
     * Static entry point equal to the constructor; it stores the providers without asking them for
     * anything.
     */
    public static PumpAnnunciationConverter_Factory create(Provider<ParameterPredicates> valuesValidatorProvider, Provider<SolvaVoAndFeatures> solvaVoAndFeaturesProvider) {
        return new PumpAnnunciationConverter_Factory(valuesValidatorProvider, solvaVoAndFeaturesProvider);
    }

    /**
     * Static construction path for callers that already hold both dependencies instead of
     * providers.
     */
    public static PumpAnnunciationConverter newInstance(ParameterPredicates valuesValidator, SolvaVoAndFeatures solvaVoAndFeatures) {
        return new PumpAnnunciationConverter(valuesValidator, solvaVoAndFeatures);
    }

    @Override
    public PumpAnnunciationConverter get() {
        // Asks both providers on every call and builds a new converter each time.
        return newInstance(valuesValidatorProvider.get(), solvaVoAndFeaturesProvider.get());
    }
}
