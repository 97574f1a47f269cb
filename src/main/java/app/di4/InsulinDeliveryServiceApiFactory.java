/*
 * Exposes InsulinDeliveryServiceApiImpl as the InsulinDeliveryServiceApi interface through the
 * static PumpServiceBindingsModule.bindInsulinDeliveryServiceApi. Unlike the operator and
 * therapy-data factories, no module instance is involved, so a module subclass cannot swap in a
 * simulation here.
 */
package app.di4;

import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApiImpl;

public final class InsulinDeliveryServiceApiFactory implements dagger.internal.Factory<InsulinDeliveryServiceApi> {
    private final javax.inject.Provider<InsulinDeliveryServiceApiImpl> apiImplProvider;

    public InsulinDeliveryServiceApiFactory(javax.inject.Provider<InsulinDeliveryServiceApiImpl> apiImplProvider) {
        this.apiImplProvider = apiImplProvider;
    }

    public static InsulinDeliveryServiceApiFactory create(javax.inject.Provider<InsulinDeliveryServiceApiImpl> apiImplProvider) {
        return new InsulinDeliveryServiceApiFactory(apiImplProvider);
    }

    public static InsulinDeliveryServiceApi provideInsulinDeliveryServiceApi(InsulinDeliveryServiceApiImpl apiImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PumpServiceBindingsModule.bindInsulinDeliveryServiceApi(apiImpl));

    }

    @Override
    public InsulinDeliveryServiceApi get(){
        // The implementation is taken from the provider on every call; whether callers get a new
        // or a shared object depends on the provider's scope.
        return provideInsulinDeliveryServiceApi(this.apiImplProvider.get());
    }
}
