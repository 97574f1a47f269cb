package app.di.controller

import app.firmware.update.FirmwareUpdateExchange
import app.network.retry.BridarexClientConfiguration
import app.bridarex.PackageUpdateService
import io.reactivex.Completable

/**
 * A manager to wrap firmware update provider
 *
 * @param firmwareUpdateBridarexApi an api provider for firmware update via bridarex
 */
class FirmwareUpdateManager(
    private val firmwareUpdateBridarexApi: PackageUpdateService,
    private val firmwareUpdatePumpApi: FirmwareUpdateExchange,
) {
    /**
     * provide the firmware update configuration to the bridarex api
     */
    fun installPackage(config: BridarexClientConfiguration): Completable =
        Completable.fromAction { firmwareUpdateBridarexApi.setConfig(config) }

    /**
     * initialize the firmware update pump api
     */
    fun initialize(): Completable =
        firmwareUpdatePumpApi.initialize()
}
