package app.di.controller;

import app.firmware.update.FirmwareUpdateExchange;
import app.bridarex.PackageUpdateService;
import ej.d_2;
import ik.a_2;

/**
 * Creates a new FirmwareUpdateManager on each get(). Both the PackageUpdateService and the
 * FirmwareUpdateExchange provider are read on every call.
 */
public final class ControllerFactory implements d_2<FirmwareUpdateManager> {
    private final a_2<PackageUpdateService> packageUpdateServiceProvider;
    private final a_2<FirmwareUpdateExchange> firmwareUpdateExchangeProvider;

    public ControllerFactory(a_2<PackageUpdateService> packageUpdateServiceProvider, a_2<FirmwareUpdateExchange> firmwareUpdateExchangeProvider) {
        this.packageUpdateServiceProvider = packageUpdateServiceProvider;
        this.firmwareUpdateExchangeProvider = firmwareUpdateExchangeProvider;
    }

    @Override
    public FirmwareUpdateManager get() {
        return newInstance(packageUpdateServiceProvider.get(), firmwareUpdateExchangeProvider.get());
    }

    public static ControllerFactory create(a_2<PackageUpdateService> packageUpdateServiceProvider, a_2<FirmwareUpdateExchange> firmwareUpdateExchangeProvider) {
        return new ControllerFactory(packageUpdateServiceProvider, firmwareUpdateExchangeProvider);
    }

    /**
     * Direct construction for callers that already hold both dependencies; no provider lookup
     * happens.
     */
    public static FirmwareUpdateManager newInstance(PackageUpdateService packageUpdateService, FirmwareUpdateExchange firmwareUpdateExchange) {
        return new FirmwareUpdateManager(packageUpdateService, firmwareUpdateExchange);
    }
}
