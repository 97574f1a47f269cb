package app.di4;

import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApiImpl;

/**
 * Exposes the concrete insulin delivery API under its interface. The binding returns its argument
 * unchanged.
 */
public final class InsulinDeliveryServiceApiFactory implements ej.d_2<InsulinDeliveryServiceApi> {
    private final ik.a_2<InsulinDeliveryServiceApiImpl> apiImplProvider;

    public InsulinDeliveryServiceApiFactory(ik.a_2<InsulinDeliveryServiceApiImpl> apiImplProvider) {
        this.apiImplProvider = apiImplProvider;
    }

    public static InsulinDeliveryServiceApiFactory create(ik.a_2<InsulinDeliveryServiceApiImpl> apiImplProvider) {
        return new InsulinDeliveryServiceApiFactory(apiImplProvider);
    }

    public static InsulinDeliveryServiceApi provideInsulinDeliveryServiceApi(InsulinDeliveryServiceApiImpl apiImpl) {
        return ej.g_2.f(PumpServiceBindingsModule.bindInsulinDeliveryServiceApi(apiImpl));

    }

    @Override
    public InsulinDeliveryServiceApi get(){
        // The implementation provider is resolved on every call. This factory caches nothing
        // between calls.
        return provideInsulinDeliveryServiceApi(this.apiImplProvider.get());
    }
}
