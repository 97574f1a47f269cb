/*
 * Dagger factory for LowGlucoseSuspendMapper, which needs three converters: stopped, restarted and
 * therapy context. The factory holds one provider for each. get pulls one converter from each
 * provider and passes all three to newInstance, which calls the package-private constructor.
 * create is the static way to build the factory from its providers.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryRestartedEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryStoppedEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LowGlucoseSuspendMapperFactory implements Factory<LowGlucoseSuspendMapper> {

    /**
     * The providers are stored unread, so building the factory obtains no converter; converters
     * are requested only in get.
     */
    private final Provider<InsulinDeliveryStoppedEventDataConverter> stoppedConverterProvider;

    private final Provider<InsulinDeliveryRestartedEventDataConverter> restartedConverterProvider;

    private final Provider<TherapyContextDataConverter> therapyContextConverterProvider;

    public LowGlucoseSuspendMapperFactory(Provider<InsulinDeliveryStoppedEventDataConverter> stoppedConverterProvider, Provider<InsulinDeliveryRestartedEventDataConverter> restartedConverterProvider, Provider<TherapyContextDataConverter> therapyContextConverterProvider) {
        this.stoppedConverterProvider = stoppedConverterProvider;
        this.restartedConverterProvider = restartedConverterProvider;
        this.therapyContextConverterProvider = therapyContextConverterProvider;
    }

    public static LowGlucoseSuspendMapperFactory create(Provider<InsulinDeliveryStoppedEventDataConverter> stoppedConverterProvider, Provider<InsulinDeliveryRestartedEventDataConverter> restartedConverterProvider,
                                                        Provider<TherapyContextDataConverter> therapyContextConverterProvider) {
        return new LowGlucoseSuspendMapperFactory(stoppedConverterProvider, restartedConverterProvider, therapyContextConverterProvider);
    }

    public static LowGlucoseSuspendMapper newInstance(InsulinDeliveryStoppedEventDataConverter insulinDeliveryStoppedEventDataConverter, InsulinDeliveryRestartedEventDataConverter insulinDeliveryRestartedEventDataConverter,
                                                      TherapyContextDataConverter therapyContextDataConverter) {
        // Passes the three converters straight through in the constructor's order: stopped,
        // restarted, then therapy context.
        return new LowGlucoseSuspendMapper(insulinDeliveryStoppedEventDataConverter, insulinDeliveryRestartedEventDataConverter, therapyContextDataConverter);
    }

    @Override
    public LowGlucoseSuspendMapper get() {
        // Asks each provider once per call, so every get builds a new mapper around whatever
        // converters the providers return at that moment.
        return LowGlucoseSuspendMapperFactory.newInstance(this.stoppedConverterProvider.get(), this.restartedConverterProvider.get(), this.therapyContextConverterProvider.get());
    }
}
