/*
 * Supplies FirmwareUpdateManager instances to Dagger by combining a package-update service and a
 * firmware update exchange, each drawn from its own provider.
 */
package app.di.controller;

import app.firmware.update.FirmwareUpdateExchange;
import app.bridarex.PackageUpdateService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<FirmwareUpdateManager> {
    /**
     * Typed as the PackageUpdateService interface, so any implementation bound in the graph can be
     * injected.
     */
    private final Provider<PackageUpdateService> packageUpdateServiceProvider;
    private final Provider<FirmwareUpdateExchange> firmwareUpdateExchangeProvider;

    public ControllerFactory(Provider<PackageUpdateService> packageUpdateServiceProvider, Provider<FirmwareUpdateExchange> firmwareUpdateExchangeProvider) {
        this.packageUpdateServiceProvider = packageUpdateServiceProvider;
        this.firmwareUpdateExchangeProvider = firmwareUpdateExchangeProvider;
    }

    @Override
    public FirmwareUpdateManager get() {
        return newInstance(packageUpdateServiceProvider.get(), firmwareUpdateExchangeProvider.get());
    }

    public static ControllerFactory create(Provider<PackageUpdateService> packageUpdateServiceProvider, Provider<FirmwareUpdateExchange> firmwareUpdateExchangeProvider) {
        return new ControllerFactory(packageUpdateServiceProvider, firmwareUpdateExchangeProvider);
    }

    /**
     * Lets callers build a manager directly, bypassing the providers, with the service first and
     * the exchange second.
     */
    public static FirmwareUpdateManager newInstance(PackageUpdateService packageUpdateService, FirmwareUpdateExchange firmwareUpdateExchange) {
        return new FirmwareUpdateManager(packageUpdateService, firmwareUpdateExchange);
    }
}
