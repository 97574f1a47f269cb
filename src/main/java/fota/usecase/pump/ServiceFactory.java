/*
 * Supplies HandleAssociatedPumpUseCase objects assembled from three use cases: getting the last
 * associated pump, storing it, and clearing firmware-update data.
 */
package fota.usecase.pump;

import app.firmware.clear.ClearFirmwareUpdateDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<HandleAssociatedPumpUseCase> {

    private final Provider<GetLastAssociatedPumpUseCase> wrapperProvider;

    private final Provider<StoreLastAssociatedPumpUseCase> sessionProvider;

    private final Provider<ClearFirmwareUpdateDataUseCase> configProvider;

    public ServiceFactory(
            Provider<GetLastAssociatedPumpUseCase> wrapperProvider,
            Provider<StoreLastAssociatedPumpUseCase> sessionProvider,
            Provider<ClearFirmwareUpdateDataUseCase> configProvider) {
        this.wrapperProvider = wrapperProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    public static ServiceFactory create(
            Provider<GetLastAssociatedPumpUseCase> wrapperProvider,
            Provider<StoreLastAssociatedPumpUseCase> sessionProvider,
            Provider<ClearFirmwareUpdateDataUseCase> configProvider) {
        return new ServiceFactory(wrapperProvider, sessionProvider, configProvider);
    }

    /**
     * Static path for callers that already hold the three use cases; they reach the constructor in
     * the same order.
     */
    public static HandleAssociatedPumpUseCase provide(
            GetLastAssociatedPumpUseCase wrapper,
            StoreLastAssociatedPumpUseCase session,
            ClearFirmwareUpdateDataUseCase config) {
        return new HandleAssociatedPumpUseCase(wrapper, session, config);
    }

    @Override
    public HandleAssociatedPumpUseCase get() {
        // Each call asks all three providers for their current value, in this order, and builds a
        // new use case. Whether those values are shared between calls depends on the providers
        // passed in.
        return provide(wrapperProvider.get(), sessionProvider.get(), configProvider.get());
    }
}
